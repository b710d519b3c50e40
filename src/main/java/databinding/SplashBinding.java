/*
 * Holds the splash screen's views as final references: the root layout, a Lottie animation view,
 * the loading title text and one more view. The constructor only stores them, so the caller
 * supplies views already looked up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of activity_blank that the splash screen keeps.
 */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final TextView loadingTitle;
    public final View view;

    public SplashBinding(ConstraintLayout root, LottieAnimationView animationView, TextView loadingTitle, View view) {
        this.root = root;
        this.animationView = animationView;
        this.loadingTitle = loadingTitle;
        this.view = view;
    }
}
