/*
 * Reports whether flash-based auto-exposure is requested in a batch of capture requests, but only
 * when a lookup made at construction succeeded and the caller says flash is enabled.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import java.util.List;

import u.a0_2;

public final class AeModeChecker {

    public final boolean aeModeSupported;

    public AeModeChecker() {
        // Fixed at construction: true when u.k_2.a returns non-null for a0_2.class, and it gates
        // every later check.
        aeModeSupported = u.k_2.a(a0_2.class) != null;
    }

    /**
     * Returns true when the check applies and any request uses the auto-flash or always-flash AE mode.
     */
    public final boolean hasFlashAeMode(List<CaptureRequest> captureRequests, boolean flashEnabled) {
        // Returns false at once, without reading any request, if either flag is false; an empty
        // list also yields false.
        if (aeModeSupported && flashEnabled) {
            for (CaptureRequest captureRequest : captureRequests) {
                int aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE);

                if (aeMode == CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH
                        || aeMode == CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH) {
                    return true;
                }
            }
        }
        return false;
    }
}
