// Stand-in for CameraX: a bound camera.
package androidx.camera.core;

public final class Camera {
    public final CameraSelector selector;

    public Camera(CameraSelector selector) {
        this.selector = selector;
    }
}
