/*
 * Fetches a u.g_2 entry from the given feature set once at construction; hasFeature reports
 * whether that lookup returned non-null.
 */
package camera;

import y.l1_2;

public final class CameraFeatureHolder {

    public final u.g_2 feature;

    public CameraFeatureHolder(l1_2 cameraFeatures) {
        feature = cameraFeatures.b(u.g_2.class);
    }

    public final boolean hasFeature() {
        return feature != null;
    }
}
