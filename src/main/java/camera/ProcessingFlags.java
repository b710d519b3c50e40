package camera;

import y.l1_2;

public final class ProcessingFlags {

    public final boolean isFeatureEnabled;
    public final boolean isQuirkPresent;

    public ProcessingFlags(l1_2 cameraFeatures) {
        isFeatureEnabled = cameraFeatures.a(u.q_2.class);
        // This flag comes from u.k_2 and does not depend on cameraFeatures.
        isQuirkPresent = u.k_2.a(u.j_2.class) != null;
    }
}
