/*
 * Holds the satellite finder screen's views as final references, with root as the layout's top
 * ConstraintLayout. It looks nothing up itself, so whoever builds it must pass each view already
 * found in the inflated layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.NativeAdLayout;

/**
 * Views of activity_satellite_finder_methods that the finder screen keeps.
 */
public final class SatelliteFinderBinding {
    public final ConstraintLayout root;
    public final TextView advertiserArea;
    public final View cameraView;
    public final View circle;
    public final View compassView;
    public final View mapView;
    public final ImageView menuIcon;
    public final FrameLayout nativeContainer;
    /**
     * NativeAdLayout is the Audience Network's container type for native ads, kept beside the
     * plain FrameLayout above.
     */
    public final NativeAdLayout nativeFbContainer;
    public final TextView selectsatellite;
    public final ConstraintLayout setByCamera;
    public final ConstraintLayout setByCompass;
    public final ConstraintLayout setByMap;
    public final View view;
    public final View view2;
    public final View view3;

    /**
     * Stores its sixteen arguments as given, in the same order as the fields. No argument is
     * checked, so a wrong or null view shows up only when that field is used.
     */
    public SatelliteFinderBinding(ConstraintLayout root, TextView advertiserArea, View cameraView, View circle,
                                  View compassView, View mapView, ImageView menuIcon, FrameLayout nativeContainer,
                                  NativeAdLayout nativeFbContainer, TextView selectsatellite, ConstraintLayout setByCamera,
                                  ConstraintLayout setByCompass, ConstraintLayout setByMap, View view, View view2, View view3) {
        this.root = root;
        this.advertiserArea = advertiserArea;
        this.cameraView = cameraView;
        this.circle = circle;
        this.compassView = compassView;
        this.mapView = mapView;
        this.menuIcon = menuIcon;
        this.nativeContainer = nativeContainer;
        this.nativeFbContainer = nativeFbContainer;
        this.selectsatellite = selectsatellite;
        this.setByCamera = setByCamera;
        this.setByCompass = setByCompass;
        this.setByMap = setByMap;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
    }
}
