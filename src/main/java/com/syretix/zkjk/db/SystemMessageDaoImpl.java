/*
 * Stores and reads message rows of the SQLite table systemMessage through Room, as the
 * implementation of SystemMessageDao. The constructor builds three statement adapters on the
 * shared RoomDatabase, and insert, update and delete each run one adapter call inside a
 * transaction. Each query method binds its arguments once into a pooled RoomSQLiteQuery. It then
 * returns LiveData from the database's invalidation tracker, which re-runs a Callable after writes
 * to the table and maps each cursor row to a SystemMessage with the same eight-column pattern.
 * Single-row queries emit null when nothing matches, and list queries emit an empty list.
 */
package com.syretix.zkjk.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.syretix.zkjk.data.model.SystemMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works on the one RoomDatabase passed to the constructor. Writes run synchronously
 * on the calling thread, while reads run only when the returned LiveData computes its value.
 */
public final class SystemMessageDaoImpl implements SystemMessageDao {
  /**
   * Shared database handle: it supplies the transactions for the three write methods, the executor
   * path for cursor reads, and the invalidation tracker behind every LiveData result.
   */
  private final RoomDatabase __db;

  /**
   * Wraps the INSERT OR REPLACE statement. It is built once, so repeated insert calls reuse one
   * compiled statement instead of parsing the SQL each time.
   */
  private final EntityInsertionAdapter<SystemMessage> __insertionAdapterOfSystemMessage;

  /**
   * Binds only the id, so a delete removes the row holding that id, whatever the other fields of
   * the passed object contain.
   */
  private final EntityDeletionOrUpdateAdapter<SystemMessage> __deletionAdapterOfSystemMessage;

  /**
   * Binds all eight columns and then the id again for the WHERE clause, so the row to change is
   * located by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<SystemMessage> __updateAdapterOfSystemMessage;

  /**
   * The adapters are created here, but they compile their SQL only when first used, so
   * constructing the DAO does no database work.
   */
  public SystemMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessage = new EntityInsertionAdapter<SystemMessage>(__db) {
      // Placeholders are 1-based and follow the column order in the INSERT text from createQuery.
      // A new column needs a bind at the matching position, or values shift into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        // Nullable reference fields go through bindNull when absent, because bindString and
        // bindLong take no null. The stored column then holds SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Type is bound as a long with no null check, so the getter must always yield a value.
        stmt.bindLong(2, value.getType());
        // A null userId is stored as NULL; a present one is unboxed and bound as an integer.
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        // Status, like type, is bound with no null check.
        stmt.bindLong(4, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        // When present, the date is stored as an integer. Rows with a NULL date sort after every
        // dated row in the ORDER BY date DESC queries below.
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getExtras() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtras());
        }
      }

      // When the new row collides with an existing row on a uniqueness constraint, SQLite deletes
      // the old row and inserts this one. Inserting a message whose key already exists therefore
      // overwrites it instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `systemMessage` (`id`,`type`,`userId`,`status`,`title`,`date`,`description`,`extras`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfSystemMessage = new EntityDeletionOrUpdateAdapter<SystemMessage>(__db) {
      // Only position 1 is bound, matching the single placeholder in the DELETE. A null id binds
      // NULL, and since `id = NULL` is never true in SQL, such an object deletes nothing.
      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `systemMessage` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfSystemMessage = new EntityDeletionOrUpdateAdapter<SystemMessage>(__db) {
      // Positions 1 to 8 feed the SET list in the same order as the insert binding, and position 9
      // feeds the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getType());
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUserId());
        }
        stmt.bindLong(4, value.getStatus());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getExtras() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExtras());
        }
        // The id is bound a second time for the WHERE clause. Positions 1 and 9 carry the same
        // value, so the SET leaves the id unchanged and an update never moves a row to another id.
        // With a null id the WHERE matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }

      // OR ABORT makes a constraint violation throw instead of skipping the row. Inside update()
      // that exception leaves setTransactionSuccessful uncalled, so the whole batch rolls back.
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `systemMessage` SET `id` = ?,`type` = ?,`userId` = ?,`status` = ?,`title` = ?,`date` = ?,`description` = ?,`extras` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Writes all given messages in one transaction: either every row lands or, if any insert throws,
   * none do. An empty array opens and commits a transaction that writes nothing.
   */
  @Override
  public void insert(final SystemMessage... systemMessages) {
    // Room rejects blocking DAO calls made from inside a coroutine-based transaction, so this
    // check runs before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in array order. A later
      // duplicate key therefore replaces an earlier element from the same call.
      __insertionAdapterOfSystemMessage.insert(systemMessages);
      // Marks the transaction for commit only after every element has run. Reaching endTransaction
      // without this call rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so the transaction is always closed, committing or rolling back, and no
      // transaction stays open after an exception.
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row of each message, located by id, in one transaction. Objects whose id matches
   * no row change nothing and raise no error, and the affected-row count from handleMultiple is
   * dropped.
   */
  @Override
  public void update(final SystemMessage... systemMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once for each element, binding it through the
      // update adapter's bind method.
      __updateAdapterOfSystemMessage.handleMultiple(systemMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row of each message by id in one transaction. Ids with no row are ignored, and a
   * failure partway rolls back the earlier deletes of the same call.
   */
  @Override
  public void delete(final SystemMessage... systemMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSystemMessage.handleMultiple(systemMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the newest row for one user and type, judged by date. For example, matching rows dated
   * 100, 300 and NULL yield the one dated 300. A NULL-dated row comes back only when it is the
   * sole match.
   */
  @Override
  public LiveData<SystemMessage> queryOneByType(final String userId, final int type) {
    // The second argument is the number of placeholders the pooled query object is sized for; here
    // they are userId and type.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND type = ? ORDER BY date DESC LIMIT 1", 2);
    // A null userId binds NULL, and `userId = NULL` never holds in SQL, so the LiveData then emits
    // null.
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    int _argIndex = 2;
    statement.bindLong(_argIndex, type);
    // Room re-runs the Callable whenever its invalidation tracker reports a write to
    // systemMessage, so observers see fresh results after insert, update or delete. The false flag
    // means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<SystemMessage>() {
      @Override
      public SystemMessage call() throws Exception {
        // Each invalidation runs the same bound statement again. The statement is not released
        // after use because later re-runs still need it.
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          // Column positions are looked up by name once per run, before rows are read, so the
          // mapping does not depend on the column order of SELECT *. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final SystemMessage _result;
          // moveToFirst returns false on an empty result, and the LiveData then emits null instead
          // of throwing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            // Android's getInt returns 0 for a NULL column, so isNull is checked first to keep an
            // absent userId as null rather than 0.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            // Status goes into an int local with no null check, so a NULL stored there reads as 0.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            // The same isNull guard keeps a missing date as null instead of 0, which would
            // otherwise look like a real timestamp.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            // Arguments follow the constructor's order: id, type, userId, status, title, date,
            // description, extras. Swapping two same-typed ones, such as title and description,
            // still compiles but mislabels the data.
            _result = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when a column lookup or the mapping
          // throws.
          _cursor.close();
        }
      }

      // Runs only when the Callable is garbage collected, since the LiveData may call it any
      // number of times before then. That is when the pooled statement goes back to Room.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SystemMessage>> queryBroadcastsByUserId(final String userId) {
    // Only the userId placeholder is bound, so acquire is told 1 argument. The type and status
    // conditions are literals in the SQL text.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND type = 1 AND type = 2  AND status = 0", 1);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          // Sizes the list to the cursor's row count so adding rows never regrows it. An empty
          // cursor gives an empty list, never null.
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          // The cursor starts before the first row, so each pass reads exactly one row and the
          // loop stops after the last.
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Lists one user's rows of type 3 with status 0. There is no ORDER BY, so row order is whatever
   * SQLite returns and should not be relied on.
   */
  @Override
  public LiveData<List<SystemMessage>> queryMessageListByUserId(final String userId) {
    // Type and status are literals, leaving userId as the single bound argument.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ?  AND type = 3 AND status = 0", 1);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          // Rows are copied into a new list on each run, so every emission is a separate list
          // built from the current table.
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Emits all of one user's rows with status 0, across every type and in no defined order. A null
   * userId yields an empty list.
   */
  @Override
  public LiveData<List<SystemMessage>> queryByUserId(final String userId) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND status = 0", 1);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          // Same row-to-object mapping as the other list queries; a change to the SystemMessage
          // constructor must be repeated in each of them.
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Looks up a message by id and maps only the first row the cursor returns. It emits null when
   * the id is absent or passed as null.
   */
  @Override
  public LiveData<SystemMessage> queryById(final String id) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE id = ?", 1);
    if (id == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<SystemMessage>() {
      @Override
      public SystemMessage call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final SystemMessage _result;
          // With no ORDER BY or LIMIT, this branch takes whichever row SQLite delivers first and
          // ignores any further rows.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _result = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SystemMessage>> queryByType(final String userId, final int type) {
    // Same filter as queryOneByType but without LIMIT, so all matching rows come back newest date
    // first.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND type = ? ORDER BY date DESC", 2);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    // For example, matching rows dated 300, NULL and 100 come out as 300, 100, NULL, because
    // SQLite treats NULL as smaller than any value and DESC places it last.
    int _argIndex = 2;
    statement.bindLong(_argIndex, type);
    // An empty list, not null, is emitted when the user has no row of this type.
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Matches exactly the two given type values, not a span between them. For example, type1 = 1 and
   * type2 = 3 return rows of types 1 and 3 but not 2, and passing the same value twice behaves
   * like queryByType.
   */
  @Override
  public LiveData<List<SystemMessage>> queryByTypeRange(final String userId, final int type1,
      final int type2) {
    // Three placeholders are declared: userId, then the two type values. SQL keywords are
    // case-insensitive, so the mixed-case Or works like OR.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND (type = ? Or type= ?) ORDER BY date DESC", 3);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    // _argIndex walks positions 2 and 3 in the order the type placeholders appear in the SQL text.
    int _argIndex = 2;
    statement.bindLong(_argIndex, type1);
    _argIndex = 3;
    statement.bindLong(_argIndex, type2);
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SystemMessage>> queryByTypes(final String userId, final int type1,
      final int type2) {
    // Same query as queryByTypeRange, so the two methods return the same rows for the same
    // arguments.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND (type = ? or type = ?) ORDER BY date DESC", 3);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    // type1 fills the first type placeholder and type2 the second. Because the condition is an OR,
    // swapping them returns the same rows.
    int _argIndex = 2;
    statement.bindLong(_argIndex, type1);
    _argIndex = 3;
    statement.bindLong(_argIndex, type2);
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<List<SystemMessage>>() {
      @Override
      public List<SystemMessage> call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final List<SystemMessage> _result = new ArrayList<SystemMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemMessage _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _item = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * Emits the single newest row across two types. For example, a type-1 row dated 500 and a type-2
   * row dated 700 for the same user yield the type-2 row, and no match yields null.
   */
  @Override
  public LiveData<SystemMessage> queryOneByTypes(final String userId, final int type1,
      final int type2) {
    // LIMIT 1 after the descending sort keeps only the top row, so the cursor never holds more
    // than one row here.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM systemMessage WHERE userId = ? AND (type = ? or type= ?) ORDER BY date DESC LIMIT 1", 3);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    int _argIndex = 2;
    statement.bindLong(_argIndex, type1);
    _argIndex = 3;
    statement.bindLong(_argIndex, type2);
    return __db.getInvalidationTracker().createLiveData(new String[]{"systemMessage"}, false, new Callable<SystemMessage>() {
      @Override
      public SystemMessage call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtras = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
          final SystemMessage _result;
          // When two matching rows share the newest date, the query does not define which of them
          // comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final Integer _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpExtras;
            _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
            _result = new SystemMessage(_tmpId,_tmpType,_tmpUserId,_tmpStatus,_tmpTitle,_tmpDate,_tmpDescription,_tmpExtras);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the LiveData's Callable is collected, as in every query
      // method of this class.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
