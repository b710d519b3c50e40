/*
 * Once CameraX's ProcessCameraProvider is available, binds a preview of the back camera to the
 * camera screen's view finder for the activity's lifecycle. CameraX then starts and stops the
 * preview with the screen. A failure to get the provider is only logged.
 */
package q;

import android.util.Log;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.lantevo.satellitedirector.satfinder.satellitelocator.activities.CameraActivity;

import java.util.concurrent.ExecutionException;

/**
 * Runs once the camera provider is ready: binds the back camera's preview to the camera screen's
 * view finder for the screen's lifecycle.
 */
public final class BindCameraRunnable implements Runnable {
    public final int type;
    public final ListenableFuture<ProcessCameraProvider> providerFuture;
    public final CameraActivity activity;

    public BindCameraRunnable(int type, ListenableFuture<ProcessCameraProvider> providerFuture, CameraActivity activity) {
        this.type = type;
        this.providerFuture = providerFuture;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // get blocks until the future completes, so this must run once the future is done to
            // avoid stalling the calling thread.
            ProcessCameraProvider cameraProvider = providerFuture.get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(activity.binding.viewFinder.getSurfaceProvider());
            // Unbinding first drops use cases from any earlier bind, so that binding again does
            // not conflict with them.
            cameraProvider.unbindAll();
            // Binding to the activity ties the camera's opening and closing to its lifecycle. The
            // test checks that the streaming lens faces back.
            cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview);
        } catch (ExecutionException | InterruptedException e) {
            Log.e("CameraActivity", "Use case binding failed", e);
        }
    }
}
