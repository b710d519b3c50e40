/*
 * Holds the start screen's root view and its privacy check box and start button, found by id.
 * Instances come only from inflate, which builds the view tree first.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

/**
 * Views of activity_start.
 */
public final class ActivityStartBinding {
    public final View root;
    public final CheckBox privacyCheckBox;
    public final Button startButton;

    private ActivityStartBinding(View root) {
        this.root = root;
        privacyCheckBox = root.findViewById(R.id.privacyCheckBox);
        startButton = root.findViewById(R.id.startButton);
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        // A null parent with attach set to false leaves the root unattached, so the caller must
        // place it in a window or view itself.
        return new ActivityStartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }
}
