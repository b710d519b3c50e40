package db;

import android.os.VibrationEffect;

/**
 * The compass screen's vibration when the device points at the satellite: one 80 ms pulse.
 */
public final class VibrationEffects {
    private VibrationEffects() {
    }

    public static VibrationEffect oneShot() {
        return VibrationEffect.createOneShot(80L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
