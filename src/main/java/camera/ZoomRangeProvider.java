/*
 * Copies the range from the feature set's u.a_2 entry at construction; zoomRange stays null when
 * that entry is absent.
 */
package camera;

import android.util.Range;

import y.l1_2;

public final class ZoomRangeProvider {

    public final Range<Integer> zoomRange;

    public ZoomRangeProvider(l1_2 cameraFeatures) {
        u.a_2 feature = cameraFeatures.b(u.a_2.class);

        zoomRange = feature == null ? null : feature.a;
    }
}
