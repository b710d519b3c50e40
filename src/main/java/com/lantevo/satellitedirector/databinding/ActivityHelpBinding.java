/*
 * Inflates activity_help without a parent and looks up the pager and its four buttons once,
 * keeping them as final fields. inflate is the only way to create one.
 */
package com.lantevo.satellitedirector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.lantevo.satellitedirector.satfinder.satellitelocator.R;

/**
 * Views of activity_help.
 */
public final class ActivityHelpBinding {
    public final View root;
    public final ViewPager viewPager;
    public final Button next;
    public final Button previous;
    public final Button skip;
    public final Button done;

    private ActivityHelpBinding(View root) {
        this.root = root;
        viewPager = root.findViewById(R.id.viewPager);
        next = root.findViewById(R.id.next);
        previous = root.findViewById(R.id.previous);
        skip = root.findViewById(R.id.skip);
        done = root.findViewById(R.id.done);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the returned root has no layout parameters from a
        // container until setContentView adds it.
        return new ActivityHelpBinding(inflater.inflate(R.layout.activity_help, null, false));
    }
}
