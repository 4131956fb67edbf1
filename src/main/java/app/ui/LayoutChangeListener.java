/*
 * Handles layout changes for two targets, picked by action. For 0, it keeps the player
 * controller's settings popup sized and placed when the view's dimensions change. For any other
 * value, it passes the view to the detail activity's layout helper on every layout pass.
 */
package app.ui;

import android.view.View;

import com.fongmi.android.tv.ui.activity.DetailActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final Object target;
    public final int action;

    public LayoutChangeListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {

        switch(action) {
            case 0:
                androidx.media3.ui.PlayerControlView controllerView = (androidx.media3.ui.PlayerControlView) target;
                // Reposition the open settings popup when the view's size changed.
                int widthChanged = (right - left) - (oldRight - oldLeft);
                int heightChanged = (bottom - top) - (oldBottom - oldTop);
                // A pure move keeps width and height, so both differences are zero and no update
                // happens; a closed popup is also skipped.
                if ((widthChanged != 0 || heightChanged != 0) && controllerView.popup.isShowing()) {
                    // Sizing comes first because x and y read the popup's new width and height.
                    controllerView.sizePopup();
                    // Right-aligns the popup inside the view, less margin. With view 1000, popup 400
                    // and margin 16, x is 584.
                    int x = controllerView.getWidth() - controllerView.popup.getWidth() - controllerView.margin;
                    // The negative y lifts the popup by its own height plus the margin; height 300
                    // with margin 16 gives -316.
                    int y = -controllerView.popup.getHeight() - controllerView.margin;
                    // Passing -1 for width and height keeps the popup's current size.
                    controllerView.popup.update(view, x, y, -1, -1);
                }
                break;
            default:
                DetailActivity activity = (DetailActivity) target;
                activity.layoutHelper.onLayout(activity, view);
                break;
        }
    }
}
