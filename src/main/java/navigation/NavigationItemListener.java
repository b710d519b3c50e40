/*
 * Handles taps in the main screen's navigation drawer. It first closes the drawer without
 * animation, then maps the item id to an action. The action is either clicking the matching
 * main-screen button, so that the same code path runs, sharing the app, or going through back
 * handling.
 */
package navigation;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;

/**
 * The main menu's drawer (type 3): the drawer closes, then each item does what the screen's own
 * button does.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int type;
    public final MainActivity activity;

    public NavigationItemListener(int type, MainActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Passing false means no animation, so the drawer is already shut when the chosen action
        // starts.
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        int id = item.getItemId();
        if (id == R.id.nav_satellite_finder) {
            // performClick runs the button's own click listener, so the drawer item and the button
            // share one path and stay in step.
            activity.binding.satelliteFinder.performClick();
        } else if (id == R.id.nav_compass) {
            activity.binding.compass.performClick();
        } else if (id == R.id.nav_frequency) {
            activity.binding.frequency.performClick();
        } else if (id == R.id.nav_location) {
            activity.binding.location.performClick();
        } else if (id == R.id.nav_share) {
            activity.shareApp();
        } else if (id == R.id.nav_exit) {
            // Exit goes through the activity's back handling rather than finishing directly, so
            // whatever onBackPressed does on this screen applies.
            activity.onBackPressed();
        }
        // Returns true for every id, unknown ones included, which tells the NavigationView that
        // the item was handled.
        return true;
    }
}
