/*
 * Room queries for stored configs, looked up by id, by url and type, or by type with the newest
 * time first.
 */
package com.fongmi.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import app.bean.Config;

@Dao
public interface ConfigDao {

    /**
     * REPLACE overwrites a row whose key clashes instead of failing, and the returned long is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Config config);

    @Query("SELECT * FROM Config WHERE id = :id")
    Config findById(int id);

    @Query("SELECT * FROM Config WHERE url = :url AND type = :type")
    Config find(String url, int type);

    /**
     * Room returns null here when no config has the type.
     */
    @Query("SELECT * FROM Config WHERE type = :type ORDER BY time DESC LIMIT 1")
    Config findLatest(int type);

    @Query("SELECT * FROM Config")
    List<Config> findAll();

    @Query("DELETE FROM Config WHERE url = :url AND type = :type")
    void delete(String url, int type);

    @Query("SELECT * FROM Config WHERE type = :type ORDER BY time DESC")
    List<Config> findByType(int type);
}
