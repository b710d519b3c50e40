// Stand-in for CameraX: something bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
    /** Called by the camera provider when it binds this use case. */
    public abstract void onBound(CameraSelector selector);
}
