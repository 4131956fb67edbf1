package com.fongmi.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.room.Room;

import com.fongmi.android.tv.db.AppDatabase;
import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class App extends Application {

    public static App instance;

    public final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized AppDatabase getDatabase() {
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
