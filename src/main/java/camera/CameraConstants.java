/*
 * Holds a fixed 320x240 preview size and a default z.b_2 built with false, plus a zoom control
 * obtained per instance from u.k_2.a.
 */
package camera;

import android.util.Size;

import u.z_2;

public final class CameraConstants {

    public static final Size PREVIEW_SIZE = new Size(320, 240);
    public static final z.b_2 DEFAULT_CONFIG = new z.b_2(false);

    public final z_2 zoomControl;

    public CameraConstants() {
        zoomControl = u.k_2.a(z_2.class);
    }
}
