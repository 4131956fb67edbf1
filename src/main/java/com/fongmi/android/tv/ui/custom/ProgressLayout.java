/*
 * Places a spinner and an empty-text label at its centre, and setState picks which of its children
 * show by state number. Every child other than those two counts as content, so layout children
 * come up in state 1.
 */
package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.o00.android.movie.R;

/**
 * Shows a progress indicator in state 0, its content in state 1 and an empty notice in state 2.
 */
public class ProgressLayout extends FrameLayout {

    private final ProgressBar progress;
    private final TextView empty;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        empty = new TextView(context);
        empty.setText(R.string.empty);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starting in state 0 means the spinner shows and the empty label is hidden until a caller
        // moves the state on.
        setState(0);
    }

    public void setState(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The state a child belongs to: for example, setState(2) shows only the empty label
            // and hides the spinner and every content child.
            int shownIn = child == progress ? 0 : child == empty ? 2 : 1;
            child.setVisibility(shownIn == state ? VISIBLE : GONE);
        }
    }
}
