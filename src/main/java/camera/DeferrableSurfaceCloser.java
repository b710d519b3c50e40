/*
 * Computes three flags from two feature sets once at construction, then on demand closes every
 * surface in a given list and logs it when any flag is set.
 */
package camera;

import java.util.List;

import u.b0_2;
import u.x_2;

import x.y0_2;

import y.j0_2;
import y.l1_2;

public final class DeferrableSurfaceCloser {

    public final boolean hasPreviewSurface;
    public final boolean hasImageCapture;
    public final boolean hasVideoCapture;

    public DeferrableSurfaceCloser(l1_2 cameraFeatures, l1_2 feature) {
        hasPreviewSurface = feature.a(b0_2.class);
        hasImageCapture = cameraFeatures.a(x_2.class);
        hasVideoCapture = cameraFeatures.a(u.i_2.class);
    }

    public final void closeDeferrableSurfaces(List<j0_2> surfaces) {
        // Does nothing unless at least one of the three flags is true; a null list is also
        // skipped, while an empty list still writes the log line.
        if (hasPreviewSurface || hasImageCapture || hasVideoCapture) {
            if (surfaces != null) {
                for (j0_2 surface : surfaces) {
                    surface.a();
                }
                y0_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
            }
        }
    }
}
