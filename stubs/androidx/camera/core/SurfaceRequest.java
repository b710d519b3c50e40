// Stand-in for CameraX: a camera's request for a surface to draw its frames on.
package androidx.camera.core;

public final class SurfaceRequest {
    public final CameraSelector camera;

    SurfaceRequest(CameraSelector camera) {
        this.camera = camera;
    }
}
