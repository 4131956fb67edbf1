/*
 * Room access to watch-history rows, found per config id and key or listed for one config.
 */
package com.fongmi.android.tv.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import models.History;

@Dao
public interface HistoryDao {

    /**
     * key is backquoted because KEY is an SQL keyword.
     */
    @Query("SELECT * FROM History WHERE cid = :cid AND `key` = :key")
    History find(int cid, String key);

    @Query("SELECT * FROM History WHERE cid = :cid")
    List<History> findByConfig(int cid);

    @Query("DELETE FROM History")
    void deleteAll();

    /** Stores the history, new or not. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void update(History history);
}
