/*
 * Holds four untyped slots whose roles depend on the constructor used. In the source-and-holder
 * form, each load callback first runs updateDispatchers, which maps the period id and window index
 * into the holder's space and refreshes the cached dispatchers in second and third; only then is
 * the event passed to second. The other constructors set up pools with a 32-slot variable array,
 * boolean flag arrays, or four collaborators that zza hands to first.b.b.
 */
package solver;

import android.util.Pair;

import java.io.IOException;

import w5.bo1;
import w5.db1;
import w5.dm1;
import w5.f71;
import w5.fe2;
import w5.fj2;
import w5.gh2;
import w5.he2;
import w5.hh2;
import w5.im1;
import w5.pj2;
import w5.qj2;
import w5.ul1;
import w5.wr1;
import w5.y70;
import w5.yi2;

import z4.n0_2;

/**
 * Holds four values whose meaning depends on the constructor used.
 */
public final class EventForwarder implements bo1, qj2, hh2 {
    /**
     * The four slots are cast back to the types their constructor stored, so each method works
     * only on an instance built by the matching constructor.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    /**
     * Seeds second and third with source's current e and f values, so updateDispatchers can reuse
     * them when nothing changed.
     */
    public EventForwarder(he2 source, fe2 holder) {
        fourth = source;
        second = source.e;
        third = source.f;
        this.first = holder;
    }

    /**
     * Maps the given id into the holder and offsets the window index, recreating
     * the dispatchers when they no longer match.
     *
     * @return false when the id does not belong to the holder
     */
    public final boolean updateDispatchers(int windowIndex, fj2 periodId) {
        // Stays null when periodId is null, so events without a period are still forwarded, only
        // with a null id.
        fj2 childId = null;
        if (periodId != null) {
            fe2 holder = (fe2) this.first;
            for (int index = 0; index < holder.c.size(); index++) {
                if (((fj2) holder.c.get(index)).d == periodId.d) {
                    Object periodUid = periodId.a;
                    childId = periodId.b(Pair.create(holder.b, periodUid));
                    break;
                }
            }
            // A period whose d matches no entry in holder.c is dropped, and the event is not
            // forwarded.
            if (childId == null) {
                return false;
            }
        }
        // Example: windowIndex 2 with holder.d of 3 gives 5.
        int childWindowIndex = windowIndex + ((fe2) this.first).d;
        pj2 mediaDispatcher = (pj2) this.second;
        // A new dispatcher is built only when the window index or the id differ, so repeated
        // events reuse the cached one.
        if (mediaDispatcher.a != childWindowIndex || !wr1.f(mediaDispatcher.b, childId)) {
            this.second = ((he2) fourth).e.a(childWindowIndex, childId);
        }
        gh2 drmDispatcher = (gh2) this.third;
        if (drmDispatcher.a != childWindowIndex || !wr1.f(drmDispatcher.b, childId)) {
            this.third = ((he2) fourth).f.a(childWindowIndex, childId);
        }
        return true;
    }

    public EventForwarder() {
        first = new Pool<>();
        second = new Pool<>();
        third = new Pool<>();
        fourth = new SolverVariable[32];
    }

    public EventForwarder(db1 first, dm1 second, ul1 third, f71 fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * third and fourth get first.a entries each, matching first's size; Java starts them all
     * false.
     */
    public EventForwarder(y70 first, boolean[] second) {
        this.first = first;
        this.second = second;
        int size = first.a;
        third = new boolean[size];
        fourth = new boolean[size];
    }

    /**
     * d, o, s, u and w share one pattern: remap, then forward to second only on success.
     */
    @Override
    public final void d(int windowIndex, fj2 periodId, yi2 loadInfo, n0_2 loadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            ((pj2) second).d(loadInfo, loadData);
        }
    }

    @Override
    public final void o(int windowIndex, fj2 periodId, n0_2 loadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            ((pj2) second).b(loadData);
        }
    }

    @Override
    public final void s(int windowIndex, fj2 periodId, yi2 loadInfo, n0_2 loadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            ((pj2) second).f(loadInfo, loadData);
        }
    }

    @Override
    public final void u(int windowIndex, fj2 periodId, yi2 loadInfo, n0_2 loadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            ((pj2) second).c(loadInfo, loadData);
        }
    }

    @Override
    public final void w(int windowIndex, fj2 periodId, yi2 loadInfo, n0_2 loadData, IOException error, boolean canceled) {
        if (updateDispatchers(windowIndex, periodId)) {
            ((pj2) second).e(loadInfo, loadData, error, canceled);
        }
    }

    @Override
    public final void zza() throws im1 {
        db1 first = (db1) this.first;
        dm1 second = (dm1) this.second;
        ul1 third = (ul1) this.third;
        f71 fourth = (f71) this.fourth;
        // Needs the four-argument constructor; other constructors leave these slots holding other
        // types, and the casts fail.
        first.b.b(second, third, fourth);
    }
}
