/*
 * The owner's required type depends on the method used: c expects a RepeatingRequestController,
 * stores the completer on it and returns a descriptive tag, while a expects a y1.n, calls k and
 * returns null.
 */
package camera;

public final class RepeatingRequestStarter implements n0.c_2.c_3, m.a_2 {

    public final Object owner;

    public RepeatingRequestStarter(Object owner) {
        this.owner = owner;
    }

    @Override
    public final Object a(Object obj) {
        ((y1.n) owner).k();
        return null;
    }

    @Override
    public final Object c(n0.c_2.a_2 completer) {
        RepeatingRequestController starter = (RepeatingRequestController) owner;
        starter.completer = completer;
        return "WaitForRepeatingRequestStart[" + starter + "]";
    }
}
