/*
 * Tracks whether a repeating capture has actually started and starts capture sessions after video
 * output surfaces are ready. When the feature flag is set, startFuture comes from n0.c_2.a with a
 * RepeatingRequestStarter that stores its completer here; the capture callback then completes that
 * completer on the first started capture or cancels it on an aborted sequence, clearing it either
 * way. Without the flag, startFuture is b0.e_2.e(null) and no completer is stored.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

import java.util.ArrayList;
import java.util.List;

import r.p2_2;

import y.j0_2;
import y.l1_2;

public final class RepeatingRequestController {

    public final Object lock;
    public final e8.a_2<Void> startFuture;
    public boolean closed;
    public n0.c_2.a_2<Void> completer;
    public final CameraCaptureSession.CaptureCallback captureCallback;
    public final boolean hasCameraFeature;

    public RepeatingRequestController(l1_2 cameraFeatures) {
        lock = new Object();
        captureCallback = new CameraCaptureSession.CaptureCallback() {

            @Override
            public final void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
                // Sets d on the completer and calls c only when cancel(true) on its future returns
                // true; the field is cleared even if cancelling fails.
                n0.c_2.a_2<Void> pending = completer;
                if (pending != null) {
                    pending.d = true;
                    n0.c_2.d_2<Void> future = pending.b;
                    if ((future != null && future.j.cancel(true)) ? true : false) {
                        pending.c();
                    }
                    completer = null;
                }
            }

            @Override
            public final void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
                n0.c_2.a_2<Void> pending = completer;
                if (pending != null) {
                    // Only the first started capture after a completer is stored completes it with
                    // null; later starts find the field null.
                    pending.b(null);
                    completer = null;
                }
            }
        };

        hasCameraFeature = cameraFeatures.a(u.h_2.class);

        startFuture = hasCameraFeature ? n0.c_2.a(new RepeatingRequestStarter(this)) : b0.e_2.e(null);
    }

    /**
     * Gathers each video output's f() surface, waits on them through b0.e_2.h, then on the
     * d.b_2.e() executor runs CaptureSessionCreator with the deferrable list as outputs; the
     * surface result itself is not passed on.
     */
    public final e8.a_2<Void> startSession(CameraDevice cameraDevice, t.g_2 sessionCallback, List<j0_2> list, List<p2_2> videoOutputs, SessionCallback sessionConfig) {
        ArrayList surfaces = new ArrayList();
        for (p2_2 output : videoOutputs) {
            surfaces.add(output.f());
        }

        return b0.d_2.b(b0.e_2.h(surfaces))
                .d(new CaptureSessionCreator(sessionConfig, cameraDevice, sessionCallback, list), d.b_2.e());
    }

    public interface SessionCallback {
    }
}
