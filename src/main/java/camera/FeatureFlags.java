/*
 * Captures at construction whether the feature set reports c0_2, exposed as the immutable
 * hasStabilization flag.
 */
package camera;

import u.c0_2;

import y.l1_2;

public final class FeatureFlags {

    public final boolean hasStabilization;

    public FeatureFlags(l1_2 cameraFeatures) {
        hasStabilization = cameraFeatures.a(c0_2.class);
    }
}
