package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Shows and hides the player controller's parts: the bottom bar slides out and the background,
 * center and bottom fade; a missing part is left out.
 */
public final class ControllerLayout {

    public final View backgroundView;
    public final View centerView;
    public final View bottomView;
    private boolean shown = true;

    public ControllerLayout(View backgroundView, View centerView, View bottomView) {
        this.backgroundView = backgroundView;
        this.centerView = centerView;
        this.bottomView = bottomView;
    }

    /** Moves the bottom bar down by the share of its height. */
    public void updateAnimation(float value) {
        // value 0 leaves the bar in place and 1 moves it down by its full height; 0.5 on a 120 px
        // bar moves it 60 px.
        if (bottomView != null) bottomView.setTranslationY(bottomView.getHeight() * value);
    }

    public void show() {
        // Only a hidden controller animates in, so a repeated show() does not restart the fade
        // from 0.
        if (!shown) animate(false);
    }

    public void hide() {
        animate(true);
    }

    private void animate(boolean hide) {
        // The state flips before the animations start, so a click during them already sees the new
        // state.
        shown = !hide;
        // Hiding slides 0 to 1 and fades 1 to 0; showing runs both the other way. Listener 0 gets
        // the slide's values, listener 1 the fade's.
        ValueAnimator slide = ValueAnimator.ofFloat(hide ? 0 : 1, hide ? 1 : 0);
        slide.addUpdateListener(new ControllerAnimListener(this, 0));
        ValueAnimator fade = ValueAnimator.ofFloat(hide ? 1 : 0, hide ? 0 : 1);
        fade.addUpdateListener(new ControllerAnimListener(this, 1));
        slide.start();
        fade.start();
    }

    /** The layout's buttons show the hidden controller and hide the shown one. */
    public static void handleClick(ControllerLayout layout, View view) {
        if (layout.shown) layout.hide();
        else layout.show();
    }
}
