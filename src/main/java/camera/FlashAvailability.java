/*
 * Reads FLASH_INFO_AVAILABLE from a characteristics wrapper and turns a missing value into false.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

import s.z_2;

import x.y0_2;

public final class FlashAvailability {

    public static boolean isFlashAvailable(z_2 cameraCharacteristics) {
        Boolean isFlashAvailable = cameraCharacteristics.a(CameraCharacteristics.FLASH_INFO_AVAILABLE);

        // A null value is logged as a warning and then treated as no flash, so callers always get
        // a plain boolean.
        if (isFlashAvailable == null) {
            y0_2.h("FlashAvailability",
                    "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }

        return isFlashAvailable != null ? isFlashAvailable : false;
    }
}
