package com.syretix.zkjk.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.syretix.zkjk.data.model.Information;

import java.util.List;

/**
 * Access to the information table, the articles a user has opened, kept per user.
 */
@Dao
public interface InformationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Information... information);

    @Delete
    void delete(Information... information);

    @Query("SELECT * FROM information WHERE userId = :userId")
    LiveData<List<Information>> queryByUserId(String userId);
}
