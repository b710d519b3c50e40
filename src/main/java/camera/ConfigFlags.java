/*
 * Records at construction whether the feature set contains a u.d_2 entry; enabled starts false and
 * is left for callers to set.
 */
package camera;

import y.l1_2;

public final class ConfigFlags {

    public final boolean isSupported;
    public boolean enabled = false;

    public ConfigFlags(l1_2 cameraFeatures) {
        isSupported = cameraFeatures.b(u.d_2.class) != null;
    }
}
