// Stand-in for CameraX: the view that shows the preview; with no camera device it shows a dark
// panel naming the camera that streams to it.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private CameraSelector streamingCamera;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return request -> {
            streamingCamera = request.camera;
            setBackgroundColor(Color.rgb(40, 40, 48));
            TextView label = new TextView(getContext());
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setText(request.camera.lensFacing == CameraSelector.LENS_FACING_BACK ? "Back camera preview" : "Front camera preview");
            removeAllViews();
            addView(label);
        };
    }

    public CameraSelector getStreamingCamera() {
        return streamingCamera;
    }
}
