package util;

import android.widget.TextView;

import com.fongmi.android.tv.App;

import java.util.TimerTask;

import app.dispatch.TaskRunner;

/** A tick of the clock, handled on the main thread. */
public final class ClockTask extends TimerTask {

    public final Clock clock;
    private final TextView view;

    public ClockTask(Clock clock, TextView view) {
        this.clock = clock;
        this.view = view;
    }

    @Override
    public void run() {
        // Runs on the timer's thread. Views may only be touched on the main thread, so the work is
        // posted there.
        App.post(new TaskRunner(this, view, 22));
    }
}
