package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The seek area of a control bar.
 */
public class CustomSeekView extends FrameLayout {

    /**
     * Only the constructor layout inflation calls; nothing is added to the FrameLayout.
     */
    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
