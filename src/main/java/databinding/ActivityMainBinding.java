/*
 * Inflates activity_main, whose root must be a DrawerLayout, and finds the navigation view, menu
 * icon, five menu buttons and three ad views once, keeping them as final fields. The root is
 * exposed twice, as root and drawerLayout, which are the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.material.navigation.NavigationView;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

/**
 * Views of activity_main.
 */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final DrawerLayout drawerLayout;
    public final NavigationView navView;
    public final ImageView menuIcon;
    public final Button satelliteFinder;
    public final Button compass;
    public final Button frequency;
    public final Button location;
    public final Button share;
    public final FrameLayout nativeContainer;
    public final NativeAdLayout nativeFbContainer;
    public final TextView advertiserArea;

    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        drawerLayout = root;
        // findViewById returns null for an id the layout lacks, so such a field would be null
        // rather than throwing here.
        navView = root.findViewById(R.id.navView);
        menuIcon = root.findViewById(R.id.menuIcon);
        satelliteFinder = root.findViewById(R.id.satelliteFinder);
        compass = root.findViewById(R.id.compass);
        frequency = root.findViewById(R.id.frequency);
        location = root.findViewById(R.id.location);
        share = root.findViewById(R.id.share);
        nativeContainer = root.findViewById(R.id.nativeContainer);
        nativeFbContainer = root.findViewById(R.id.nativeFbContainer);
        advertiserArea = root.findViewById(R.id.advertiserArea);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a DrawerLayout; with no
        // parent and attachToRoot false, the root is returned unattached.
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
