/*
 * Runs a daemon timer that fires a ClockTask at once and then every 1000 ms, at a fixed rate. It
 * also holds a date, an HH:mm:ss formatter and a callback as public fields.
 */
package util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Ticks every second: the callback hears it and the view shows the time (TaskRunner 22).
 */
public final class Clock {

    public interface Callback {
        void onClockTick();
    }

    public final Date date = new Date();
    public final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public Callback callback;
    private Timer timer;

    public void start(TextView view) {
        // Cancelling any earlier timer first keeps a single timer per Clock.
        stop();
        timer = new Timer(true);
        timer.scheduleAtFixedRate(new ClockTask(this, view), 0, 1000);
    }

    public void stop() {
        if (timer != null) timer.cancel();
        timer = null;
    }
}
