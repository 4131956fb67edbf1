// Stand-in for media3-ui's DefaultTimeBar, whose fields the app's listeners use but the served
// media3-ui keeps private: a bar that shows the played share, with a scrubber whose scale (P)
// animates when it shows or hides.
package androidx.media3.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import app.ui.AnimUpdateAdapter;

public class DefaultTimeBar extends View {

    public float P = 1;
    public final Rect bounds = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator scrubber = new ValueAnimator();
    private long position;
    private long duration;

    public DefaultTimeBar(Context context) {
        super(context);
        paint.setColor(0xFFFFFFFF);
        scrubber.addUpdateListener(new AnimUpdateAdapter(this, 0));
    }

    public void setProgress(long position, long duration) {
        this.position = position;
        this.duration = duration;
        invalidate(bounds);
    }

    public void showScrubber() {
        animateScrubber(1);
    }

    public void hideScrubber() {
        animateScrubber(0);
    }

    private void animateScrubber(float scale) {
        scrubber.cancel();
        scrubber.setFloatValues(P, scale);
        scrubber.start();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        bounds.set(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the played part and scrubber are drawn; media3 also draws buffered and unplayed
        // parts and ad marks.
        float played = duration <= 0 ? 0 : bounds.width() * Math.min(1f, (float) position / duration);
        canvas.drawRect(bounds.left, bounds.centerY() - 2, bounds.left + played, bounds.centerY() + 2, paint);
        canvas.drawCircle(bounds.left + played, bounds.centerY(), bounds.height() / 2f * P, paint);
    }
}
