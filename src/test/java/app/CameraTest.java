/*
 * Robolectric tests of the camera screen. Each test builds CameraActivity with a satellite's name
 * and angles in the intent, then checks the values shown and how orientation readings move the
 * device angles, arrows and bar. Other tests check how denied camera and location permissions are
 * answered and that the title and back button navigate.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import androidx.camera.core.CameraSelector;

import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CompassAndMapActivity;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.SelectSatelliteActivity;

import gb.ActivityCameraBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    /**
     * The extras carry the satellite's name and angles, and the first test expects azimuth,
     * elevation and skew to appear exactly as given with a degree sign.
     */
    private static CameraActivity camera() {
        Device.compass(true);
        Intent intent = new Intent(Device.app(), CameraActivity.class)
                .putExtra("Longitude", 19.2).putExtra("CurrentAzimuth", 172.7).putExtra("ElevationAngle", 29.7)
                .putExtra("SatelliteName", "Astra 1KR/1L/1M/1N").putExtra("SkewAngle", 4.4);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        Device.idle(300);
        return camera;
    }

    private static void orientation(CameraActivity camera, float azimuth, float pitch, float roll) {
        SensorManager sensors = (SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE);
        // Feeds a TYPE_ORIENTATION event of azimuth, pitch and roll straight into onSensorChanged,
        // without going through the sensor manager, so each step is deterministic.
        camera.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION)).setValues(new float[]{azimuth, pitch, roll}).build());
    }

    @Test
    public void showsTheSatelliteOverTheBackCameraPreview() {
        Device.grantAll();
        CameraActivity camera = camera();
        assertEquals("Astra 1KR/1L/1M/1N", camera.binding.tittle.getText().toString());
        assertEquals("172.7°", camera.binding.satelliteAzimuth.getText().toString());
        assertEquals("29.7°", camera.binding.satelliteElevation.getText().toString());
        assertEquals("4.4°", camera.binding.satelliteLnbSkew.getText().toString());
        // Checks that the preview is fed by the back-facing lens.
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.binding.viewFinder.getStreamingCamera().lensFacing);
    }

    @Test
    public void orientationDrivesDeviceAnglesArrowsAndBar() {
        Device.grantAll();
        CameraActivity camera = camera();
        ActivityCameraBinding b = camera.binding;

        // Below the sky: elevation 0, then the red band of skew 298 clears the hint
        orientation(camera, 37f, 30f, 5.4f);
        // Azimuth 37 shows as given, while roll 5.4 is expected as 5.0°, so the skew text drops
        // the fraction.
        assertEquals("37.0°", b.deviceAzimuth.getText().toString());
        assertEquals("0.0°", b.deviceElevation.getText().toString());
        assertEquals("5.0°", b.deviceLnbSkew.getText().toString());
        assertEquals("", b.deviceInfo.getText().toString());
        // The bar is full at 100 in the red band and reads 60 at skew 8, as the next step asserts.
        assertEquals(100, b.simpleProgressBar.getProgress());
        assertEquals(View.VISIBLE, b.topImage.getVisibility());
        assertEquals(View.VISIBLE, b.rightImage.getVisibility());
        assertEquals(View.GONE, b.leftImage.getVisibility());

        // Elevation 130 gives skew 8: "Perfect", the arrows hide and the bar shows 60
        orientation(camera, 200f, -220f, 0f);
        // The expected elevations fit minus pitch minus 90 with negatives shown as 0: pitch -220
        // gives 130, -120 gives 30, and 30 gives 0.
        assertEquals("130.0°", b.deviceElevation.getText().toString());
        assertEquals("Perfect", b.deviceInfo.getText().toString());
        assertEquals(60, b.simpleProgressBar.getProgress());
        assertEquals(View.GONE, b.topImage.getVisibility());
        assertEquals(View.GONE, b.leftImage.getVisibility());

        // Elevation 30 gives skew 208, the red band; past the satellite's azimuth the left arrow shows
        orientation(camera, 200f, -120f, 0f);
        assertEquals("30.0°", b.deviceElevation.getText().toString());
        assertEquals("", b.deviceInfo.getText().toString());
        assertEquals(100, b.simpleProgressBar.getProgress());
        assertEquals(View.VISIBLE, b.bottomImage.getVisibility());
        assertEquals(View.VISIBLE, b.leftImage.getVisibility());

        // A NaN azimuth must not change the screen: the elevation stays 30.0° even though pitch 10
        // differs from the previous reading.
        orientation(camera, Float.NaN, 10f, 0f);
        assertEquals("30.0°", b.deviceElevation.getText().toString());
    }

    @Test
    public void cameraDenialExplainsOrSendsToSettings() {
        CameraActivity camera = camera();
        String[] permissions = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // When a rationale is expected, a denial under request code 12 shows the explaining
        // dialog, and its positive button asks for the camera permission again under the same
        // code.
        shadowOf(camera.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        camera.onRequestPermissionsResult(12, permissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission is necessary for app to work", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle(100);
        assertEquals(12, shadowOf(camera).getLastRequestedPermission().requestCode);

        // Without a rationale, the dialog points to settings, and its negative button finishes the
        // screen.
        shadowOf(camera.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        camera.onRequestPermissionsResult(12, permissions, denied);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission is necessary for app to work. Allow from settings", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle(100);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void locationAnswersLeaveTheCameraAndAGrantReadsThePosition() {
        shadowOf(Device.app()).grantPermissions(Manifest.permission.CAMERA);
        CameraActivity camera = camera();
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // A location denial under request code 100 must show no dialog at all.
        camera.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        Device.grantAll();
        Device.at(40.0, -3.7);
        // Latitude is reset to 0 first, so the later 40.0 can only come from reading the device's
        // position after the grant.
        CompassAndMapActivity.Companion.setLatitude(0.0);
        camera.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Device.idle(100);
        assertEquals(40.0, CompassAndMapActivity.Companion.getLatitude(), 1e-9);
    }

    @Test
    public void titleOpensTheSelectionAndBackCloses() {
        Device.grantAll();
        CameraActivity camera = camera();
        // The title click must start SelectSatelliteActivity, and the back button then finishes
        // the camera screen.
        camera.binding.tittle.performClick();
        assertEquals(SelectSatelliteActivity.class.getName(), Device.startedClass(camera));
        camera.binding.satBackButton.performClick();
        assertTrue(camera.isFinishing());
    }
}
