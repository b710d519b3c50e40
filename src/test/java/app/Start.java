/*
 * Drives the app the way a person would and records what each step shows. device prepares the
 * emulated hardware and permissions before launch pushes the launcher. Each step then acts on the
 * top activity or its dialog. report settles the activity stack by following starts and finishes
 * and handing results to the activity below, then prints texts and saves a screenshot. The shown
 * and requests stacks are pushed and popped together, one entry per live activity, while
 * permission requests wait in their own stack until an allow or deny step answers the latest.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The app's start (README): launches the manifest's launcher on an emulated device with a
 * compass, a camera, location at -Dlocation=LAT,LON and the permissions granted (-Dpermissions=none,
 * -Dlocation=off and -Dcompass=none take them away), then carries out -Dsteps ("tap:ID_NAME[:N]",
 * "back", "wait:SECONDS", "sensor:TYPE:V1,V2,V3", "allow", "deny", "relaunch", space-separated).
 * After the launch and each step it prints the shown activity and its texts and writes
 * target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * The extra under which the platform lists the permissions a request asks for; answer reads it
     * from the request and sends the same names back with the results.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    /**
     * The start request behind each shown activity, with null for the launcher; a LinkedList is
     * used because ArrayDeque rejects null elements.
     */
    private final Deque<ShadowActivity.IntentForResult> requests = new LinkedList<>();
    /** The system permission dialogs that the app opened and no answer has met yet, the latest first. */
    private final Deque<Map.Entry<Activity, Intent>> permissionRequests = new ArrayDeque<>();
    /**
     * Deny answers per permission over the whole run, kept across relaunch, so the rationale flag
     * is true after the first denial and false from the second on.
     */
    private final Map<String, Integer> denials = new HashMap<>();
    /**
     * Index of the next screenshot file; it advances only when a file is written.
     */
    private int screen;
    /**
     * Toasts already reported, so each new toast is printed once.
     */
    private int toasts;

    @Test
    public void run() throws IOException {
        device();
        launch();
        report("launch");
        // An empty or missing steps property splits to a single empty string, which is skipped, so
        // only the launch is reported.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            if (step.equals("back")) {
                // A dialog showing over the top activity takes the back press first, as it would
                // on a device.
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
            } else if (step.startsWith("sensor:")) {
                sensor(step.substring(7));
            } else if (step.equals("allow") || step.equals("deny")) {
                answer(step.equals("allow"));
            } else if (step.equals("relaunch")) {
                // Only the top activity is running, so only it is paused and stopped before every
                // controller is destroyed; requests is popped alongside to keep the pairing.
                // Pending permission requests point at destroyed activities and are dropped, while
                // granted permissions and denial counts carry over to the new launch.
                shown.peek().pause().stop();
                while (!shown.isEmpty()) {
                    shown.pop().destroy();
                    requests.pop();
                }
                permissionRequests.clear();
                launch();
            } else {
                throw new IllegalArgumentException("Unknown step " + step);
            }
            report(step);
        }
    }

    private static void device() {
        if (!System.getProperty("permissions", "").equals("none")) {
            Device.grantAll();
        }
        Device.compass(!System.getProperty("compass", "").equals("none"));
        shadowOf(Device.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Without a location property the device stands at this default position; "off" disables
        // location and both providers instead.
        String location = System.getProperty("location", "51.5072,-0.1276");
        if (location.equals("off")) {
            LocationManager locations = (LocationManager) Device.app().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setLocationEnabled(false);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        } else {
            // The value must be "LAT,LON"; without a comma, position[1] throws.
            String[] position = location.split(",");
            Device.at(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        }
    }

    /** The launcher, as a user opens the app. */
    private void launch() {
        shown.push(Robolectric.buildActivity(SplashAct.class).setup());
        // The launcher has no start request. report only unwinds a finished activity while another
        // lies below it, so this null is never handed a result.
        requests.push(null);
    }

    /** "TYPE:V1,V2,V3": the device's sensor of that type delivers the reading to its listeners. */
    private static void sensor(String reading) {
        // For "accelerometer:0,0,9.8", parts is [accelerometer, 0,0,9.8] and values becomes {0, 0,
        // 9.8}.
        String[] parts = reading.split(":");
        String[] text = parts[1].split(",");
        float[] values = new float[text.length];
        for (int i = 0; i < text.length; i++) {
            values[i] = Float.parseFloat(text[i]);
        }
        // Names other than these three map to -1.
        int type = parts[0].equals("accelerometer") ? Sensor.TYPE_ACCELEROMETER
                : parts[0].equals("magnetic_field") ? Sensor.TYPE_MAGNETIC_FIELD
                : parts[0].equals("orientation") ? Sensor.TYPE_ORIENTATION : -1;
        SensorManager sensors = (SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensors.getDefaultSensor(type);
        // The step fails when the device offers no default sensor of the resolved type.
        if (sensor == null) {
            throw new IllegalArgumentException("No sensor " + parts[0]);
        }
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values)
                .setTimestamp(System.nanoTime()).build(), sensor);
    }

    /**
     * Answers the latest pending permission request as the system dialog would, through the
     * activity's result: a denied permission asks for a rationale after its first denial and no
     * more after a second.
     */
    private void answer(boolean allow) {
        // poll takes the head, which report pushed last, so the most recent request is answered
        // first.
        Map.Entry<Activity, Intent> request = permissionRequests.poll();
        if (request == null) {
            throw new IllegalStateException("No pending permission request");
        }
        String[] permissions = request.getValue().getStringArrayExtra(PERMISSION_NAMES);
        Application app = Device.app();
        for (String permission : permissions) {
            if (allow) {
                // Granting on the application makes the app's later permission checks succeed.
                shadowOf(app).grantPermissions(permission);
            } else {
                // merge returns the updated count: a first denial gives 1 and a rationale, and a
                // second gives 2 and none, as after a repeated denial on a device.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission,
                        denials.merge(permission, 1, Integer::sum) == 1);
            }
        }
        int[] results = new int[permissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent result = new Intent().putExtra(PERMISSION_NAMES, permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The result is delivered to the requesting activity against its original request intent,
        // as the system dialog would return it.
        shadowOf(request.getKey()).receiveResult(request.getValue(), Activity.RESULT_OK, result);
    }

    private Activity top() {
        return shown.peek().get();
    }

    /** "ID_NAME" or "ID_NAME:N": the first or N-th shown view with that id, in the dialog first. */
    private void tap(String target) {
        String idName = target.split(":")[0];
        // N counts from 1, so "save:2" picks the second shown view with the id save.
        int n = target.contains(":") ? Integer.parseInt(target.split(":")[1]) : 1;
        Activity activity = top();
        // Ids from the app's package are tried first, then the platform's own, such as those of a
        // standard alert dialog's buttons.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = shownDialog();
        List<View> found = new ArrayList<>();
        // A match in a shown dialog wins; the activity's window is searched only when the dialog
        // has none.
        if (dialog != null) {
            shown(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            shown(activity.getWindow().getDecorView(), id, found);
        }
        if (found.size() < n) {
            throw new IllegalArgumentException("No view " + target + " on " + activity.getClass().getSimpleName());
        }
        View view = found.get(n - 1);
        // A tap lands on the innermost clickable view under the finger
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Collects in depth-first tree order, which is the order N counts in; isShown also leaves out
     * views with a hidden ancestor.
     */
    private static void shown(View view, int id, List<View> out) {
        if (view.getId() == id && view.isShown()) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    /** The latest dialog, while it shows over the top screen. */
    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        // A dialog's context may wrap the activity, so wrappers are peeled until an activity or a
        // plain context remains.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A dialog belonging to an activity lower in the stack is not on screen and is ignored.
        return context == top() ? dialog : null;
    }

    private static Class<? extends Activity> appActivity(Intent intent) {
        try {
            // An intent without an explicit component, or naming a class not on the classpath, is
            // treated as leaving the app.
            return intent.getComponent() == null ? null
                    : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void idle(double seconds) {
        // Advances the main looper's clock and runs whatever falls due; "wait:1.5" becomes 1500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Follows started and finished activities the way the system would, then prints the top one. */
    private void report(String step) throws IOException {
        idle(0.5);
        boolean moved = true;
        // Repeats until a pass sees no start and no finish, since a new activity may at once start
        // or finish another.
        while (moved) {
            moved = false;
            Activity activity = top();
            // Taking the next started intent removes it from the activity's queue, so each start
            // is handled once.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Class<? extends Activity> cls = started == null ? null : appActivity(started.intent);
            if (started != null && cls == null) {
                // Only permission requests are kept for a later answer; other outside intents are
                // just logged.
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
                    permissionRequests.push(new AbstractMap.SimpleEntry<>(activity, started.intent));
                }
                System.out.println("   (outside the app: " + started.intent + ")");
                moved = true;
            } else if (started != null) {
                ActivityController<? extends Activity> previous = shown.peek();
                // An activity that finishes as it starts the next leaves the stack with its
                // request, so back cannot return to it. Otherwise it stays below, stopped.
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
                // A plain start carries a negative request code and gets no result; a start for
                // result receives the finished activity's code and intent.
                if (request.requestCode >= 0) {
                    shadowOf(top()).receiveResult(request.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                // The uncovered activity is started and resumed again, as on a return.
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
            // Thirty frames 16 ms apart give about half a second of drawing before texts and the
            // screenshot are taken.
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

    /**
     * A hidden or gone view drops its whole subtree, and empty texts are left out.
     */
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
        // A window without size yields no file and uses up no screen number.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + (screen++) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file);
    }
}
