// Stand-in for the push-down click helper (not served by the registries): the view shrinks while
// pressed and its click listener runs on release.
package com.thekhaeng.pushdownanim;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks the view while pressed and restores it on release or cancel; the touch listener returns
 * false, so the view still handles the click.
 */
public final class PushDownAnim {
    public static final float DEFAULT_PUSH_SCALE = 0.97f;
    private final View view;
    private float scale = DEFAULT_PUSH_SCALE;

    private PushDownAnim(View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim anim = new PushDownAnim(view);
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(anim.scale).scaleY(anim.scale).setDuration(50);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(125);
            }
            return false;
        });
        return anim;
    }

    public PushDownAnim setScale(float scale) {
        this.scale = scale;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
        return this;
    }
}
