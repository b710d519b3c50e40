/*
 * Attaches one throwable as suppressed to another, using Throwable.addSuppressed unless the
 * reported Android SDK level is below 19, in which case the parent implementation handles it.
 */
package compat;

import e4.i_2;

public class ThrowableCompat extends t9.a_2 {

    @Override
    public final void a(Throwable cause, Throwable exception) {
        i_2.e(cause, "cause");
        i_2.e(exception, "exception");
        boolean supportsSuppressed = true;
        // An unknown SDK level (null) counts as supported, so runtimes without android.os.Build
        // take the addSuppressed path; e.g. sdkInt 18 goes to super.a.
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt.intValue() < 19) {
            supportsSuppressed = false;
        }
        if (supportsSuppressed) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        // Read reflectively so the class also loads where android.os.Build is missing.
        static {
            Integer num;
            try {
                Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                num = (Integer) (!(obj instanceof Integer) ? null : obj);
            } catch (Throwable th) {
                num = null;
            }
            // A value of zero or below is discarded as null, which also leads to addSuppressed
            // being used.
            sdkInt = (num == null || num.intValue() > 0) ? num : null;
        }
    }
}
