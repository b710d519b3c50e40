/*
 * Tests the main menu: its buttons and drawer items reaching their screens through the ad path,
 * handleAdStatus choosing between no ad and two ad libraries, native ad areas following a remote
 * database status, the exit and share actions, location permission handling and the in-app update
 * check. Ad fill flags, the ad show count, the update version code and the remote native status
 * outlive a single test, so restore() puts each back afterwards. Most tests build the menu through
 * main(), which grants permissions and sets a fix first; the permission test builds the menu bare
 * so that it has to ask.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.FrequencyCalculatorActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.LocationActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.MainActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SatelliteFinderMethodsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * The database node whose status child decides which native ad area shows.
     */
    private final DatabaseReference nativeAd =
            FirebaseDatabase.getInstance().getReference().child("AdmobLive").child("MainAct").child("NativeAd");

    @After
    public void restore() {
        // Fill flags of the two ad libraries; false makes ad requests come back empty, which
        // handleAdStatusShowsTheChosenAdBeforeTheScreen relies on.
        com.google.android.gms.ads.StandInFill.fill = false;
        com.facebook.ads.StandInFill.fill = false;
        MainActivity.Companion.setAdShowCount(0);
        AppUpdateManager.availableVersionCode = 0;
        // Back to "false", the status that the first assertions of
        // nativeAreasFollowTheMainActSettings expect.
        nativeAd.child("status").setValue("false");
    }

    private static MainActivity main() {
        Device.grantAll();
        Device.at(40.0, -3.7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.idle(200);
        return main;
    }

    @Test
    public void eachButtonOpensItsScreenThroughTheAdPath() {
        MainActivity main = main();
        View[] buttons = {main.binding.satelliteFinder, main.binding.compass, main.binding.frequency, main.binding.location};
        Class<?>[] screens = {SatelliteFinderMethodsActivity.class, CompassAndMapActivity.class,
                FrequencyCalculatorActivity.class, LocationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The 6 s idle covers the ad path's delays before the screen starts, including the
            // interstitial's 5 s wait checked below.
            Device.idle(6000);
            assertEquals(screens[i].getName(), Device.startedClass(main));
        }
        // The menu copied the fix from Device.at into the compass screen's companion coordinates.
        assertEquals(40.0, CompassAndMapActivity.Companion.getLatitude(), 1e-9);
        assertEquals(-3.7, CompassAndMapActivity.Companion.getLongitude(), 1e-9);
    }

    @Test
    public void handleAdStatusShowsTheChosenAdBeforeTheScreen() {
        MainActivity main = main();
        // Status "none" starts the screen at once with no ad.
        main.handleAdStatus(main, LocationActivity.class, "none", null, null);
        assertEquals(LocationActivity.class.getName(), Device.startedClass(main));

        // With a count of 1, status "true" and no fill, the screen starts and the count resets to
        // 0.
        MainActivity.Companion.setAdShowCount(1);
        main.handleAdStatus(main, LocationActivity.class, "true", "unit", null);
        assertEquals(LocationActivity.class.getName(), Device.startedClass(main));
        assertEquals(0, MainActivity.Companion.getAdShowCount());

        // With fill the ad shows first; after the 100 ms idle the screen has started and the count
        // has gone from 0 to 1.
        com.google.android.gms.ads.StandInFill.fill = true;
        main.handleAdStatus(main, LocationActivity.class, "true", "unit", null);
        Device.idle(100);
        assertEquals(LocationActivity.class.getName(), Device.startedClass(main));
        assertEquals(1, MainActivity.Companion.getAdShowCount());

        // Status "false" uses the placement of the other library; with no fill it starts at once
        // and resets the count from 1 to 0.
        main.handleAdStatus(main, LocationActivity.class, "false", null, "placement");
        assertEquals(LocationActivity.class.getName(), Device.startedClass(main));
        assertEquals(0, MainActivity.Companion.getAdShowCount());

        // With fill, the interstitial holds the start back: nothing after 1 s, the screen after 6
        // s in all, and the count stays 0.
        com.facebook.ads.StandInFill.fill = true;
        main.handleAdStatus(main, LocationActivity.class, "false", null, "placement");
        Device.idle(1000);
        assertNull("the interstitial shows 5 s after loading", Device.startedClass(main));
        Device.idle(5000);
        assertEquals(LocationActivity.class.getName(), Device.startedClass(main));
        assertEquals(0, MainActivity.Companion.getAdShowCount());
    }

    @Test
    public void nativeAreasFollowTheMainActSettings() {
        MainActivity main = main();
        // With status "false", only nativeFbContainer is visible.
        assertEquals(View.VISIBLE, main.binding.nativeFbContainer.getVisibility());
        assertEquals(View.INVISIBLE, main.binding.nativeContainer.getVisibility());
        assertEquals(View.INVISIBLE, main.binding.advertiserArea.getVisibility());

        // A change reaches the shown menu but no longer a closed one
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup().destroy();
        nativeAd.child("status").setValue("true");
        Device.idle(100);
        assertEquals(View.VISIBLE, main.binding.nativeContainer.getVisibility());
        assertEquals(View.INVISIBLE, closed.get().binding.nativeContainer.getVisibility());
        // A menu built after the change starts with nativeContainer shown and nativeFbContainer
        // hidden.
        main = main();
        assertEquals(View.VISIBLE, main.binding.nativeContainer.getVisibility());
        assertEquals(View.INVISIBLE, main.binding.nativeFbContainer.getVisibility());

        // An unrecognised value such as "off" hides both areas.
        nativeAd.child("status").setValue("off");
        main = main();
        assertEquals(View.INVISIBLE, main.binding.nativeContainer.getVisibility());
        assertEquals(View.INVISIBLE, main.binding.nativeFbContainer.getVisibility());
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity main = main();
        // Back opens the exit dialog instead of leaving.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // No only dismisses the dialog.
        dialog.findViewById(R.id.dilog_no).performClick();
        assertFalse(dialog.isShowing());

        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // Rate us opens the store listing through a market URI built from the package name.
        dialog.findViewById(R.id.dilog_rateus).performClick();
        Intent store = Device.nextStarted(main);
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());

        // Exit on the same dialog finishes the activity.
        dialog.findViewById(R.id.dilog_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareOffersTheAppLink() {
        MainActivity main = main();
        main.binding.share.performClick();
        Intent chooser = Device.nextStarted(main);
        // Share goes through a chooser whose wrapped send intent carries a link with the package
        // id.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.lantevo.satellitedirector.satfinder.satellitelocator"));
    }

    @Test
    public void drawerOpensAndItsItemsAct() {
        MainActivity main = main();
        // The drawer opens with a slide that only advances as frames are drawn.
        main.binding.menuIcon.performClick();
        drawFrames(main);
        assertTrue(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_frequency, 0);
        // The same 6 s as for the buttons, since this drawer item also reaches its screen through
        // the ad path.
        Device.idle(6000);
        assertEquals(FrequencyCalculatorActivity.class.getName(), Device.startedClass(main));
        drawFrames(main);
        // Choosing an item also closes the drawer.
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, Device.nextStarted(main).getAction());
        main.binding.menuIcon.performClick();
        drawFrames(main);
        main.binding.navView.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        // Exit closes the drawer and shows the same exit dialog as back.
        assertFalse(main.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dilog_exit));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The drawer slides as the screen draws, which the test host does not do by itself. */
    private static void drawFrames(MainActivity main) {
        // Sixty frames of 16 ms, about 960 ms, each followed by computeScroll so the drawer's
        // scroller moves.
        for (int i = 0; i < 60; i++) {
            Device.idle(16);
            main.binding.drawerLayout.computeScroll();
        }
    }

    @Test
    public void locationDenialsAndDisabledProvidersAsk() {
        // Built without grantAll, so the menu must have requested a permission during setup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // With a rationale due, the explanation dialog appears, and its negative button leads to
        // the toast.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        main.onRequestPermissionsResult(100, permissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for app to work properly.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle(100);
        assertEquals("Permission necessary.", ShadowToast.getTextOfLatestToast());

        // With no rationale, the dialog points to the app's settings page instead.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
        main.onRequestPermissionsResult(100, permissions, denied);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission is necessary for app to work. Goto settings to give permission.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", Device.nextStarted(main).getAction());

        // With both providers off and permission granted, the Enable Location dialog sends the
        // user to location source settings.
        main.setGpsEnabled(false);
        main.setNetworkEnabled(false);
        main.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Enable Location", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", Device.nextStarted(main).getAction());

        // With a provider on, the grant reads the device's position at once
        Device.grantAll();
        Device.at(40.0, -3.7);
        // Latitude is zeroed first, so 40.0 afterwards can only come from the read that this grant
        // triggers.
        CompassAndMapActivity.Companion.setLatitude(0.0);
        main.setGpsEnabled(true);
        main.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Device.idle(100);
        assertEquals(40.0, CompassAndMapActivity.Companion.getLatitude(), 1e-9);
    }

    @Test
    public void updateCheckStartsTheStoreFlowOnlyWhenAnUpdateIsThere() {
        MainActivity main = main();
        // While the version code is 0 no flow starts and the request code stays -1; with code 2 an
        // update is available, and a fresh menu starts the flow with request code 500.
        assertEquals(-1, main.getAppUpdateHelper().appUpdateManager.startedFlowRequestCode);
        AppUpdateManager.availableVersionCode = 2;
        main = main();
        assertEquals(500, main.getAppUpdateHelper().appUpdateManager.startedFlowRequestCode);
    }
}
