/*
 * Forwards each animation frame's Float value to one of two targets chosen by kind. Kind 0 stores
 * the value on a time bar and redraws that bar's bounds. Any other kind scales a clear icon's view
 * equally on both axes. The target is cast according to kind, so a mismatched pair throws
 * ClassCastException.
 */
package app.ui;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

import textfield.ClearIconDelegate;

public final class AnimUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimUpdateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:
                DefaultTimeBar timeBar = (DefaultTimeBar) target;
                // The animator must produce Float values, or this cast fails.
                timeBar.P = (Float) animator.getAnimatedValue();
                timeBar.invalidate(timeBar.bounds);
                break;
            default:
                ClearIconDelegate clearIcon = (ClearIconDelegate) target;
                float value = (Float) animator.getAnimatedValue();
                clearIcon.iconView.setScaleX(value);
                clearIcon.iconView.setScaleY(value);
                break;
        }
    }
}
