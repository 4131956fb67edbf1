/*
 * Feeds a ControllerLayout's animation frames into it. Kind 0 hands the value to updateAnimation.
 * Any other kind uses the value as the alpha of the background, center and bottom views together,
 * so they fade in step.
 */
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
        switch (kind) {
            case 0:
                controller.updateAnimation((Float)animator.getAnimatedValue());
                break;
            default:
                float alpha = (Float) animator.getAnimatedValue();
                // Each view is null-checked separately, so a layout that lacks some of them still
                // fades the rest.
                if (controller.backgroundView != null) {
                    controller.backgroundView.setAlpha(alpha);
                }
                if (controller.centerView != null) {
                    controller.centerView.setAlpha(alpha);
                }
                if (controller.bottomView != null) {
                    controller.bottomView.setAlpha(alpha);
                }
                break;
        }
    }
}
