/*
 * Provides a no-argument subclass whose overridden method does nothing.
 */
package app.ads;

import r4.p_2;

public final class EmptyAdCallback extends p_2.a_2 {
    public EmptyAdCallback() {
        super();
    }

    @Override
    public final void a() {
    }
}
