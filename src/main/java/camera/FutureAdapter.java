/*
 * One object that adapts a stored target to several callback interfaces; each method casts target
 * to the type it needs, so only the methods matching how the instance was built can run.
 */
package camera;

import a8.t_2;

import v7.i2_2;
import v7.j2;

import w5.cz1;
import w5.d60;
import w5.e70;
import w5.f60;
import w5.gy1;
import w5.ik1;
import w5.jz1;
import w5.p90;
import w5.x60;

public final class FutureAdapter implements gy1, ik1, n6.d_2, t_2 {

    public final Object target;

    public FutureAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void g_4(Object obj) {
        f60 source = (f60) target;
        d60 details = (d60) source;
        ((x60) obj).t3(new e70(details.i, details.j));
    }

    /**
     * Fills target from u.k_2.a(u.n.class) instead of taking it from the caller.
     */
    public FutureAdapter() {
        target = u.k_2.a(u.n.class);
    }

    /**
     * Copies a finished task into the future: cancel(false) when l() is true, else k() goes to m
     * when m() is true, else the task's exception goes to n; a null exception there throws
     * IllegalStateException.
     */
    @Override
    public final void d(n6.h_2 task) {
        jz1 future = (jz1) target;
        if (task.l()) {
            future.cancel(false);
            return;
        }
        if (task.m()) {
            future.m(task.k());
            return;
        }
        Exception exception = task.j();
        if (exception == null) {
            throw new IllegalStateException();
        }
        future.n(exception);
    }

    @Override
    public final Object zza_2() {
        return i2_2.a(((j2) ((t_2) target)).a());
    }

    @Override
    public final cz1 zza_3() {
        // Ignores target and returns p90.k(null).
        return p90.k(null);
    }
}
