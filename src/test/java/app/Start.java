package app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lantevo.satellitedirector.satfinder.satellitelocator.SplashAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's start (README): launches the manifest's launcher on an emulated device with a
 * compass, a camera, location at -Dlocation=LAT,LON and the permissions granted, then carries out
 * -Dsteps ("tap:ID_NAME", "back", "wait:SECONDS", space-separated). After the launch and each step
 * it prints the shown activity and its texts and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    private final Deque<ShadowActivity.IntentForResult> requests = new LinkedList<>();
    private int screen;
    private int toasts;

    @Test
    public void run() throws IOException {
        String[] position = System.getProperty("location", "51.5072,-0.1276").split(",");
        device(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        shown.push(Robolectric.buildActivity(SplashAct.class).setup());
        requests.push(null);
        report("launch");
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                Dialog dialog = shownDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
            } else if (step.startsWith("wait:")) {
                idle(Double.parseDouble(step.substring(5)));
            } else if (step.startsWith("tap:")) {
                tap(step.substring(4));
            } else {
                throw new IllegalArgumentException("Unknown step " + step);
            }
            report(step);
        }
    }

    private static void device(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private Activity top() {
        return shown.peek().get();
    }

    private void tap(String idName) {
        Activity activity = top();
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = shownDialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = activity.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + activity.getClass().getSimpleName());
        }
        // A tap lands on the innermost clickable view under the finger
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The latest dialog, while it shows over the top screen. */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == top() ? dialog : null;
    }

    private static Class<? extends Activity> appActivity(Intent intent) {
        try {
            return intent.getComponent() == null ? null
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Follows started and finished activities the way the system would, then prints the top one. */
    private void report(String step) throws IOException {
        idle(0.5);
        boolean moved = true;
        while (moved) {
            moved = false;
            Activity activity = top();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Class<? extends Activity> cls = started == null ? null : appActivity(started.intent);
            if (started != null && cls == null) {
                System.out.println("   (outside the app: " + started.intent + ")");
                moved = true;
            } else if (started != null) {
                ActivityController<? extends Activity> previous = shown.peek();
                if (activity.isFinishing()) {
                    shown.pop().pause().stop().destroy();
                    requests.pop();
                } else {
                    previous.pause().stop();
                }
                shown.push(Robolectric.buildActivity(cls, started.intent).setup());
                requests.push(started);
                moved = true;
            } else if (activity.isFinishing() && shown.size() > 1) {
                ActivityController<? extends Activity> done = shown.pop();
                ShadowActivity.IntentForResult request = requests.pop();
                done.pause().stop().destroy();
                if (request.requestCode >= 0) {
                    shadowOf(top()).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                shown.peek().start().resume();
                moved = true;
            }
            idle(0.2);
        }
        Activity activity = top();
        View window = activity.getWindow().getDecorView();
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            // Frames, so that what moves as the screen draws (the drawer) settles
            Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            for (int i = 0; i < 30; i++) {
                idle(0.016);
                window.draw(new Canvas(frame));
            }
        }
        List<String> texts = new ArrayList<>();
        Dialog dialog = shownDialog();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), texts);
        }
        texts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + step + " -> " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        png(activity, dialog);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void png(Activity activity, Dialog dialog) throws IOException {
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + (screen++) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file);
    }
}
