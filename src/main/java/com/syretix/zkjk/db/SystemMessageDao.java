/*
 * Room DAO for the systemMessage table. Every write takes one or more messages at once, and every
 * read is scoped to one userId, except the read by id. Reads return LiveData, which Room re-runs
 * and re-emits whenever the table changes, so observers see later inserts and status updates
 * without asking again. The date-ordered reads put the newest message first, and the LIMIT 1 forms
 * give only that newest row.
 */
package com.syretix.zkjk.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syretix.zkjk.data.model.SystemMessage;

import java.util.List;

/**
 * Access to the systemMessage table, the push messages kept per user. Type 1/2 are system
 * notices, 3 event messages, 4 health reports; status 0 is unread.
 */
@Dao
public interface SystemMessageDao {

    /**
     * REPLACE means a message that clashes with a stored row's key takes that row's place instead
     * of failing, so inserting a message again refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SystemMessage... systemMessages);

    /**
     * Update matches rows by primary key. A message with no stored row changes nothing.
     */
    @Update
    void update(SystemMessage... systemMessages);

    @Delete
    void delete(SystemMessage... systemMessages);

    /**
     * Newest message of one type, read or unread. Emits null while the user has no message of that
     * type.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND type = :type ORDER BY date DESC LIMIT 1")
    LiveData<SystemMessage> queryOneByType(String userId, int type);

    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND type = 1 AND type = 2  AND status = 0")
    LiveData<List<SystemMessage>> queryBroadcastsByUserId(String userId);

    /**
     * Unread event messages with no ORDER BY, so they come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId  AND type = 3 AND status = 0")
    LiveData<List<SystemMessage>> queryMessageListByUserId(String userId);

    /**
     * Unread messages of every type for the user, unordered.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND status = 0")
    LiveData<List<SystemMessage>> queryByUserId(String userId);

    @Query("SELECT * FROM systemMessage WHERE id = :id")
    LiveData<SystemMessage> queryById(String id);

    /**
     * Read and unread messages of one type, newest first.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND type = :type ORDER BY date DESC")
    LiveData<List<SystemMessage>> queryByType(String userId, int type);

    /**
     * Either of two types, mixed by date. For example, type1 = 3 and type2 = 4 give event messages
     * and health reports interleaved, newest first.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND (type = :type1 Or type= :type2) ORDER BY date DESC")
    LiveData<List<SystemMessage>> queryByTypeRange(String userId, int type1, int type2);

    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND (type = :type1 or type = :type2) ORDER BY date DESC")
    LiveData<List<SystemMessage>> queryByTypes(String userId, int type1, int type2);

    /**
     * Single newest message of either type. Emits null when neither type has a row.
     */
    @Query("SELECT * FROM systemMessage WHERE userId = :userId AND (type = :type1 or type= :type2) ORDER BY date DESC LIMIT 1")
    LiveData<SystemMessage> queryOneByTypes(String userId, int type1, int type2);
}
