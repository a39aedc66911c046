/*
 * Forwards each frame's animated value to target.setScrimAlpha, so the animator must produce
 * Integer values or the cast throws.
 */
package app.animation;

import android.animation.ValueAnimator;

public final class ScrimAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final JumpArgsFactory target;

    public ScrimAlphaListener(JumpArgsFactory target) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator anim) {
        int alpha = (Integer) anim.getAnimatedValue();
        target.setScrimAlpha(alpha);
    }
}
