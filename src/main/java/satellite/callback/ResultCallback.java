/*
 * Declares a source that returns a Result and can be reset.
 */
package satellite.callback;

import result.Result;

public interface ResultCallback {
    Result getResult();
    void reset();
}
