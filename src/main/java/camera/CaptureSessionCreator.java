/*
 * Stage in an asynchronous chain that, when invoked, opens a capture session on the stored camera
 * device with the stored callback and output list.
 */
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import r.a3_2;
import r.y2_2;

public final class CaptureSessionCreator implements b0.a_2 {
    public final RepeatingRequestController.SessionCallback sessionConfig;
    public final CameraDevice cameraDevice;
    public final t.g_2 sessionCallback;
    public final List outputs;

    public CaptureSessionCreator(RepeatingRequestController.SessionCallback sessionConfig, CameraDevice cameraDevice, t.g_2 sessionCallback, List outputs) {
        this.sessionConfig = sessionConfig;
        this.cameraDevice = cameraDevice;
        this.sessionCallback = sessionCallback;
        this.outputs = outputs;
    }

    @Override
    public final e8.a_2 a(Object obj) {
        // The incoming value is ignored; sessionConfig must be an r.y2_2, because its a field is
        // what gets passed on, and any other type makes the cast throw ClassCastException.
        return a3_2.v(((y2_2) sessionConfig).a, cameraDevice, sessionCallback, outputs);
    }
}
