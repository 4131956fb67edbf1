package com.fongmi.android.tv.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fongmi.android.tv.App;

import app.bean.Config;

@Database(entities = {Config.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();

    public static AppDatabase get() {
        return App.instance.getDatabase();
    }
}
