/*
 * Room access to kept videos: find one by config id and key, list them all, add one, remove one or
 * remove every one.
 */
package com.fongmi.android.tv.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import models.Keep;

@Dao
public interface KeepDao {

    @Query("SELECT * FROM Keep WHERE cid = :cid AND `key` = :key")
    Keep find(int cid, String key);

    @Query("SELECT * FROM Keep")
    List<Keep> findAll();

    @Query("DELETE FROM Keep")
    void deleteAll();

    /**
     * REPLACE overwrites a keep whose key clashes instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Keep keep);

    @Delete
    void delete(Keep keep);
}
