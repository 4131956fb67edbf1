/*
 * Room database holding configs, history and kept videos in one schema at version 1, with no
 * schema file exported; get() returns the App's single lazily built instance.
 */
package com.fongmi.android.tv.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fongmi.android.tv.App;

import app.bean.Config;
import models.History;
import models.Keep;

@Database(entities = {Config.class, History.class, Keep.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();

    public abstract HistoryDao getHistoryDao();

    public abstract KeepDao getKeepDao();

    public static AppDatabase get() {
        return App.instance.getDatabase();
    }
}
