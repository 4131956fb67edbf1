/*
 * Application object the rest of the code reaches through its static instance. It installs crash
 * handling, tracks the resumed activity, and offers a shared Gson, a main-thread Handler, a cached
 * thread pool and a Room database built on first use. Background work runs through execute and
 * hands results back to the main thread through post. Every static helper reads the instance set
 * in onCreate, so none may be called before it runs.
 */
package com.fongmi.android.tv;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.room.Room;

import com.fongmi.android.tv.db.AppDatabase;
import com.fongmi.android.tv.ui.activity.CrashActivity;
import com.google.gson.Gson;

import app.ui.ControlClickListener;
import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {

    /**
     * Null until onCreate assigns it.
     */
    public static App instance;

    public final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so tasks given to
     * execute run concurrently with no order between them.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private AppDatabase database;
    /** The progress dialog on screen; null while none is. */
    public AlertDialog progress;
    /**
     * The last resumed activity; pausing or stopping it leaves it here, and only destroying that
     * same activity clears it.
     */
    private Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CaocConfig.Builder.create().errorActivity(CrashActivity.class).apply();
        CustomActivityOnCrash.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
                // Only the library's default error screen gets its more-info button rewired;
                // CrashActivity sets its own listeners.
                if (started instanceof DefaultErrorActivity) {
                    started.findViewById(cat.ereza.customactivityoncrash.R.id.customactivityoncrash_error_activity_more_info_button)
                            .setOnClickListener(new ControlClickListener(started, 3));
                }
            }

            @Override
            public void onActivityResumed(Activity resumed) {
                activity = resumed;
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Compared by identity so destroying some other activity keeps the tracked one.
                if (activity == destroyed) activity = null;
            }
        });
    }

    /** The activity on screen; null while none is. */
    public static Activity activity() {
        return instance.activity;
    }

    public synchronized AppDatabase getDatabase() {
        // Built under the method's lock, so concurrent first calls share one instance; main-thread
        // queries are allowed, which the activities' direct DAO calls need.
        if (database == null) database = Room.databaseBuilder(this, AppDatabase.class, "app.db").allowMainThreadQueries().build();
        return database;
    }

    public static void post(Runnable runnable) {
        instance.handler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        instance.handler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        instance.handler.removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        instance.executor.execute(runnable);
    }
}
