/*
 * Drives the compass-and-map screen under Robolectric with one fixed satellite and a device at
 * 52.52, 13.40, then checks its labels, map marker or line, rotation messages, dialogs and
 * navigation. Each test builds the screen through screen(), which prepares permissions, sensors
 * and location before the activity is created, because the assertions read what the activity shows
 * right after setup. reading() feeds paired accelerometer and magnetometer events either straight
 * into one listener or to every listener the sensor manager holds, and endAngle() reads where a
 * view's rotation animation finishes. The latitude and longitude on the activity's companion are
 * static state that several tests set or read.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Tasks;
import com.lantevo.satellitedirector.satfinder.satellitelocator.R;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.HelpActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;

import app.satellite.listeners.SatelliteLocationCompleteListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.Arrays;

import sensor.CompassSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
    /**
     * Extras for one satellite at longitude 19.2 on the equator, with azimuth 172.7 and elevation
     * 29.7; the type extra picks the compass or the map layout, and infoHelpChoiceAndBackAct
     * reuses this intent as the result of a new satellite choice.
     */
    private static Intent astra(String type) {
        return new Intent(Device.app(), CompassAndMapActivity.class).putExtra("type", type)
                .putExtra("Longitude", 19.2).putExtra("Latitude", 0.0).putExtra("CurrentAzimuth", 172.7)
                .putExtra("ElevationAngle", 29.7).putExtra("Direction", "S")
                .putExtra("SatelliteName", "Astra 1KR/1L/1M/1N").putExtra("SkewAngle", 4.4);
    }

    /**
     * Order matters: grants, compass sensors and the last known fix must exist before
     * buildActivity runs setup, and the companion coordinates are set too, so the screen sees the
     * same position whichever source it reads. The 300 ms idle lets work posted during setup run
     * before any assertion.
     */
    private static CompassAndMapActivity screen(String type) {
        Device.grantAll();
        Device.compass(true);
        Device.at(52.52, 13.40);
        CompassAndMapActivity.Companion.setLatitude(52.52);
        CompassAndMapActivity.Companion.setLongitude(13.40);
        CompassAndMapActivity screen = Robolectric.buildActivity(CompassAndMapActivity.class, astra(type)).setup().get();
        Device.idle(300);
        return screen;
    }

    /**
     * A flat device whose top points the given number of degrees east of magnetic north: to the
     * given listener, or with none to every listener of the device's sensors.
     */
    private static void reading(SensorEventListener listener, double heading) {
        SensorManager sensors = (SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE);
        double h = Math.toRadians(heading);
        // With the device flat, gravity lies on z and the horizontal field is (-20 sin h, 20 cos
        // h); for h = 90 this is (-20, 0), so north lies along the device's left side and its top
        // faces east. The z part of -40 has no effect on the heading of a flat device.
        for (SensorEvent event : new SensorEvent[]{
                SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[]{0f, 0f, 9.81f}).build(),
                SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD))
                        .setValues(new float[]{(float) (-20 * Math.sin(h)), (float) (20 * Math.cos(h)), -40f}).build()}) {
            // A given listener gets the pair directly, bypassing the sensor manager, so this works
            // whether or not that listener ever registered.
            if (listener != null) {
                listener.onSensorChanged(event);
            } else {
                shadowOf(sensors).sendSensorEventToListeners(event);
            }
        }
    }

    /** The angle that a view's rotation ends at. */
    private static float endAngle(View view) {
        Animation turn = view.getAnimation();
        // Width, height and parent sizes of 100 give a rotation that pivots on a relative point
        // something to resolve against; the pivot only adds translation and leaves the angle
        // untouched.
        turn.initialize(100, 100, 100, 100);
        Transformation end = new Transformation();
        // If the animation has no start time yet, the first call fixes it at 1000, and the call at
        // 2000 reads the state one second later, past the end of any rotation lasting at most a
        // second.
        turn.getTransformation(1000, end);
        turn.getTransformation(2000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        // A rotation by θ stores cos θ in MSCALE_X and sin θ in MSKEW_Y, so atan2 recovers θ in
        // (-180, 180]; a turn to 270 reads as -90.
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    @Test
    public void compassScreenShowsTheSatelliteAndTurnsWithTheSensor() {
        CompassAndMapActivity screen = screen("compass");
        assertEquals("Astra 1KR/1L/1M/1N", screen.satelliteNameView.getText().toString());
        assertEquals("29.7", screen.elevationAngleView.getText().toString());
        assertEquals("LNB Skew: 4.4", ((TextView) screen.findViewById(R.id.skew_angle)).getText().toString());
        // Both sides are wrapped in lists so a failure prints the positions; on the compass layout
        // the first marker sits at the device and no line is drawn.
        assertEquals(Arrays.asList(new LatLng(52.52, 13.40)), Arrays.asList(screen.mMap.getMarkers().get(0).getPosition()));
        assertTrue(screen.mMap.getPolylines().isEmpty());

        // Heading 90 against azimuth 172.7 leaves 82.7 to turn clockwise, shown as the whole
        // number 82.
        reading(null, 90);
        Device.idle(100);
        assertEquals("Rotate 82° to the Right", screen.sotwLabel.getText().toString());
        // The dial turns back by the heading and the arrow points at the satellite on it
        assertEquals(-90f, endAngle(screen.mainCompassDial), 0.5f);
        // The arrow ends at azimuth minus heading: 172.7 - 90 = 82.7.
        assertEquals(82.7f, endAngle(screen.arrowView), 0.5f);
        // At heading 180 the gap is 172.7 - 180 = -7.3, inside the near band that
        // rotationMessageBands pins down.
        reading(null, 180);
        Device.idle(100);
        assertEquals("Near to Perfect", screen.sotwLabel.getText().toString());
    }

    @Test
    public void compassSensorGivesTheHeadingOfKnownReadings() {
        CompassAndMapActivity screen = screen("compass");
        // A one-element array lets the lambda store the azimuth, since a lambda can only capture
        // effectively final locals.
        float[] heading = new float[1];
        CompassSensor compass = new CompassSensor(screen);
        // The callback receives the azimuth in degrees; readings go in through reading(compass, …)
        // without the sensor manager.
        compass.listener = azimuth -> heading[0] = azimuth;
        reading(compass, 0);
        assertEquals(0f, heading[0], 0.5f);
        reading(compass, 90);
        assertEquals(90f, heading[0], 0.5f);
        // At 225 the field is about (14.1, -14.1) in x and y; expecting 225 rather than -135 pins
        // the reported heading to the 0 to 360 range.
        reading(compass, 225);
        assertEquals(225f, heading[0], 0.5f);
    }

    @Test
    public void aFailedLastLocationFallsBackToLiveUpdates() {
        CompassAndMapActivity screen = screen("compass");
        // A task failed with an exception; afterwards only the simulated live fix can move the
        // companion latitude, so the assertion proves live updates were requested.
        new SatelliteLocationCompleteListener(screen).onComplete(Tasks.forException(new IllegalStateException("Location off")));
        Device.fix(48.85, 2.35);
        assertEquals(48.85, CompassAndMapActivity.Companion.getLatitude(), 1e-9);
    }

    @Test
    public void rotationMessageBands() {
        CompassAndMapActivity screen = screen("compass");
        // The satellite azimuth is set directly, while getRotationMessage takes the heading.
        screen.currentAzimuth = 150.7;
        // The expectations fit flooring the signed gap azimuth - heading: 0.5 is Perfect, -7.5 and
        // 9.8 are near, -10.3 floors to -11 and reads 11° left, and 50.7 floors to 50° right.
        assertEquals("Perfect", screen.getRotationMessage(150.2f));
        assertEquals("Near to Perfect", screen.getRotationMessage(158.2f));
        assertEquals("Near to Perfect", screen.getRotationMessage(140.9f));
        assertEquals("Rotate 11° to the Left", screen.getRotationMessage(161f));
        assertEquals("Rotate 50° to the Right", screen.getRotationMessage(100f));
        // Across north the gap wraps: 359 - 1 = 358 counts as -2, which is near, and 359 - 20 =
        // 339 counts as -21, which reads 21° left.
        screen.currentAzimuth = 359.0;
        assertEquals("Near to Perfect", screen.getRotationMessage(1f));
        assertEquals("Rotate 21° to the Left", screen.getRotationMessage(20f));
    }

    @Test
    public void mapShowsTheLineAndItsTypesAndZoomAct() {
        CompassAndMapActivity screen = screen("map");
        // The line runs from the device to the point under the satellite, built from the Latitude
        // and Longitude extras (0.0, 19.2).
        assertEquals(Arrays.asList(new LatLng(52.52, 13.40), new LatLng(0.0, 19.2)), screen.mMap.getPolylines().get(0).getPoints());
        // GoogleMap type codes are 1 normal, 2 satellite, 3 terrain and 4 hybrid; every pick must
        // also close its dialog.
        int[] types = {2, 4, 1, 3};
        int[] views = {R.id.satellite, R.id.hybrid, R.id.normal, R.id.terrain};
        for (int i = 0; i < views.length; i++) {
            // The type dialog is reopened each round because a pick closes it.
            screen.findViewById(R.id.map_type).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(views[i]).performClick();
            assertEquals(types[i], screen.mMap.getMapType());
            assertFalse(dialog.isShowing());
        }
        float zoom = screen.mMap.getCameraPosition().zoom;
        screen.findViewById(R.id.zoom_in).performClick();
        // Zoom moves in steps of exactly one level, so no tolerance is allowed.
        assertEquals(zoom + 1, screen.mMap.getCameraPosition().zoom, 0f);
        screen.findViewById(R.id.zoom_out).performClick();
        assertEquals(zoom, screen.mMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void infoHelpChoiceAndBackAct() {
        CompassAndMapActivity screen = screen("compass");
        screen.findViewById(R.id.info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        // The info dialog echoes the intent extras as text.
        assertEquals("19.2", ((TextView) info.findViewById(R.id.longitude)).getText().toString());
        assertEquals("S", ((TextView) info.findViewById(R.id.direction)).getText().toString());
        assertEquals("172.7", ((TextView) info.findViewById(R.id.azimuth)).getText().toString());

        screen.findViewById(R.id.helpsat).performClick();
        // nextStarted idles first, so a start posted to the looper is recorded before it is read.
        Intent help = Device.nextStarted(screen);
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        // Splash 2 is what this screen sends; HelpTest shows that 1 leads from skip on to the
        // start screen instead.
        assertEquals(2, help.getIntExtra("Splash", 0));

        screen.satelliteNameView.performClick();
        // Choosing a satellite is a start for result, so it is read from the for-result list
        // rather than through nextStarted.
        ShadowActivity.IntentForResult choice = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectSatelliteActivity.class.getName(), choice.intent.getComponent().getClassName());
        // The result keeps the base extras but changes name, elevation and skew, and the screen
        // must refresh its views from it.
        shadowOf(screen).receiveResult(choice.intent, Activity.RESULT_OK, astra("compass")
                .putExtra("SatelliteName", "Hot Bird").putExtra("ElevationAngle", 30.1).putExtra("SkewAngle", 0.0));
        assertEquals("Hot Bird", screen.satelliteNameView.getText().toString());
        assertEquals("30.1", screen.elevationAngleView.getText().toString());

        screen.findViewById(R.id.sat_back_button).performClick();
        // The back button finishes the screen rather than starting another.
        assertTrue(screen.isFinishing());
    }
}
