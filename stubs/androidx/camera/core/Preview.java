// Stand-in for CameraX: the preview use case; once bound, it asks its surface provider for a
// surface.
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;
    private CameraSelector boundCamera;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        request();
    }

    @Override
    public void onBound(CameraSelector selector) {
        boundCamera = selector;
        request();
    }

    private void request() {
        if (surfaceProvider != null && boundCamera != null) {
            // Unlike CameraX's, this request holds only the camera: no resolution, no Surface to
            // provide.
            surfaceProvider.onSurfaceRequested(new SurfaceRequest(boundCamera));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
