/*
 * Holder for the root layout and the four text views of one channel row. All five are supplied by
 * the creator, and the class looks nothing up itself.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of itemview_frequencies that a channel row keeps.
 */
public final class FrequencyItemBinding {
    public final ConstraintLayout root;
    public final TextView SRFC;
    public final TextView channel;
    public final TextView frequency;
    public final TextView satName;

    public FrequencyItemBinding(ConstraintLayout root, TextView SRFC, TextView channel, TextView frequency, TextView satName) {
        this.root = root;
        this.SRFC = SRFC;
        this.channel = channel;
        this.frequency = frequency;
        this.satName = satName;
    }
}
