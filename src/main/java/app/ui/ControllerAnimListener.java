package app.ui;

import android.animation.ValueAnimator;

public final class ControllerAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ControllerLayout controller;

    public ControllerAnimListener(ControllerLayout controllerView, int kind) {
        this.kind = kind;
        this.controller = controllerView;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Kind 0 forwards the value to updateAnimation. Any other kind sets the same alpha on each
        // of the three views that exist, skipping nulls.
        switch (kind) {
            case 0:
                ControllerLayout slideView = (ControllerLayout) controller;
                slideView.updateAnimation((Float)animator.getAnimatedValue());
                break;
            default:
                ControllerLayout fadeView = (ControllerLayout) controller;
                float alpha = (Float) animator.getAnimatedValue();
                if (fadeView.backgroundView != null) {
                    fadeView.backgroundView.setAlpha(alpha);
                }
                if (fadeView.centerView != null) {
                    fadeView.centerView.setAlpha(alpha);
                }
                if (fadeView.bottomView != null) {
                    fadeView.bottomView.setAlpha(alpha);
                }
                break;
        }
    }
}
