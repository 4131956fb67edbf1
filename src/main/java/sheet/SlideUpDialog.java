/*
 * Makes a dialog whose window fills the screen with a full-size outside frame, and puts any
 * content view inside that frame, pinned to the bottom at its own height. Clicks that land on the
 * frame itself go to a listener built with code 13. The cancel settings are also copied into
 * public fields.
 */
package sheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.ui.DialogClickListener;

/**
 * A dialog that rises from the bottom of the screen over a touchable outside area.
 */
public class SlideUpDialog extends AppCompatDialog {

    /**
     * Mirrors the value last passed to setCancelable; true until then.
     */
    public boolean cancelable = true;
    public boolean closeOnTouchOutside;
    /**
     * Records that setCanceledOnTouchOutside was called, so a false closeOnTouchOutside can be
     * told apart from the unset default.
     */
    public boolean closeOnTouchOutsideSet;
    public final FrameLayout outside;

    public SlideUpDialog(Context context) {
        super(context);
        outside = new FrameLayout(context);
        outside.setOnClickListener(new DialogClickListener(this, 13));
        super.setContentView(outside, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The window is stretched to match the frame, so the outside area covers the whole screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(View view) {
        // A clickable content view consumes its own taps, so they don't reach the outside frame's
        // listener.
        view.setClickable(true);
        outside.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        closeOnTouchOutside = cancel;
        closeOnTouchOutsideSet = true;
    }
}
