/*
 * Sets up the Robolectric device that the tests share: permissions, compass sensors, GPS location,
 * and a paused main looper that tests advance by hand. Tests call grantAll, compass and at before
 * building an activity, then idle, fix or nextStarted afterwards to let posted work run and to
 * read what it started.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** The emulated device the tests share: sensors, location and permissions, and the main looper. */
final class Device {
    private Device() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void grantAll() {
        // Granted before activities are built, so they find location and camera already allowed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    static void compass(boolean present) {
        // With present false only the feature flag is cleared; sensors added earlier in the same
        // test stay.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, present);
        if (present) {
            SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
            // Orientation is added alongside the two raw sensors that CompassTest.reading feeds.
            for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
                shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
            }
        }
    }

    static void at(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on and GPS enabled; the network provider is left untouched.
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps(latitude, longitude));
    }

    /** A new fix from the GPS, as a moving device reports it to those listening. */
    static void fix(double latitude, double longitude) {
        // simulateLocation hands the fix to listeners registered with the manager; the 100 ms idle
        // lets callbacks posted to the main looper run before the test reads results.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gps(latitude, longitude));
        idle(100);
    }

    private static Location gps(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock, running every task that falls due within the
        // span, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start, or null once none is left.
        idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String startedClass(Activity activity) {
        Intent next = nextStarted(activity);
        // Null both when nothing started and when the intent has no component, as with action-only
        // intents such as a chooser or a settings page.
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
