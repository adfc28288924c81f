/*
 * Maps Information objects to rows of the information table and back through Room. insert and
 * delete each run in one transaction and bind every object's fields into statements whose adapters
 * are built once in the constructor. queryByUserId returns a LiveData that reruns its query
 * whenever Room sees the information table change. One converter instance turns the cover image
 * list to text on write and back on read, and isSelect is stored as 0 or 1.
 */
package com.syretix.zkjk.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syretix.zkjk.data.model.Information;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the information table, written the way Room generates it. The cover image
 * list goes through Information.InformationConverters as JSON text.
 */
public final class InformationDaoImpl implements InformationDao {
  /**
   * The database every adapter and query below runs against; its invalidation tracker drives the
   * LiveData refresh.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Information> __insertionAdapterOfInformation;

  /**
   * One converter instance is shared by the insert binding and the query mapping, so both
   * directions use the same text form of the cover image list.
   */
  private final Information.InformationConverters __informationConverters = new Information.InformationConverters();

  private final EntityDeletionOrUpdateAdapter<Information> __deletionAdapterOfInformation;

  public InformationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInformation = new EntityInsertionAdapter<Information>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indexes in bind (1 is id, 16 is describe), so
        // adding or moving a column means renumbering every bind call to match. OR REPLACE removes
        // the conflicting row and writes the new one, so inserting an article already stored
        // overwrites all its columns.
        return "INSERT OR REPLACE INTO `information` (`id`,`title`,`content`,`type`,`is_collect`,`cover_imgs`,`source`,`favour_num`,`comment_num`,`time`,`format_time`,`is_favour`,`is_allow_comment`,`userId`,`isSelect`,`describe`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Information value) {
        // Each nullable String is bound as SQL NULL when null, because bindString rejects a null
        // argument.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        stmt.bindLong(5, value.getIs_collect());
        final String _tmp;
        // The converter's output decides the column: a null result stores NULL, and any text is
        // stored as it is.
        _tmp = __informationConverters.objectToString(value.getCover_imgs());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getFavour_num() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFavour_num());
        }
        if (value.getComment_num() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getComment_num());
        }
        if (value.getTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTime());
        }
        if (value.getFormat_time() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFormat_time());
        }
        stmt.bindLong(12, value.getIs_favour());
        stmt.bindLong(13, value.getIs_allow_comment());
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
        final int _tmp_1;
        // SQLite has no boolean column type, so isSelect is written as 1 for true and 0 for false;
        // the query maps it back.
        _tmp_1 = value.isIsSelect() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        if (value.getDescribe() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescribe());
        }
      }
    };
    this.__deletionAdapterOfInformation = new EntityDeletionOrUpdateAdapter<Information>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so only the id is bound and the other fields of the passed
        // objects are ignored. A null id binds NULL, and id = NULL matches no row, so such an
        // object deletes nothing.
        return "DELETE FROM `information` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Information value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final Information... information) {
    // Room's guard against calling this blocking method from inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    // All passed objects go in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInformation.insert(information);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction ends, committing or rolling back,
      // whatever happens in the try.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Information... information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object; an empty call deletes nothing and still
      // commits an empty transaction.
      __deletionAdapterOfInformation.handleMultiple(information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Information>> queryByUserId(final String userId) {
    final String _sql = "SELECT * FROM information WHERE userId = ?";
    // acquire takes a pooled statement sized for one argument; the callable holds it and returns
    // it to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId binds NULL, and userId = NULL matches nothing, so the LiveData emits an empty
    // list rather than failing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The table array lists what to watch: any write to information, including this DAO's insert
    // and delete, reruns call off the main thread and posts the new list. false means the query
    // runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"information"}, false, new Callable<List<Information>>() {
      @Override
      public List<Information> call() throws Exception {
        // Runs the bound statement; the same statement is reused on every rerun, so its argument
        // stays the userId given at creation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run; getColumnIndexOrThrow throws if
          // the table lacks a column, so the entity and this mapping must change together.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsCollect = CursorUtil.getColumnIndexOrThrow(_cursor, "is_collect");
          final int _cursorIndexOfCoverImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_imgs");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfFavourNum = CursorUtil.getColumnIndexOrThrow(_cursor, "favour_num");
          final int _cursorIndexOfCommentNum = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_num");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFormatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "format_time");
          final int _cursorIndexOfIsFavour = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favour");
          final int _cursorIndexOfIsAllowComment = CursorUtil.getColumnIndexOrThrow(_cursor, "is_allow_comment");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
          final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
          // Sized from the row count, so the list never grows while filling; zero rows give an
          // empty list, not null.
          final List<Information> _result = new ArrayList<Information>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Information _item;
            _item = new Information();
            final String _tmpId;
            // getString returns null for a NULL column, and that null goes straight into the
            // setter.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final int _tmpIs_collect;
            _tmpIs_collect = _cursor.getInt(_cursorIndexOfIsCollect);
            _item.setIs_collect(_tmpIs_collect);
            final List<String> _tmpCover_imgs;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCoverImgs);
            // The stored text is parsed back by the same converter that wrote it; what a NULL
            // column yields is up to stringToObject.
            _tmpCover_imgs = __informationConverters.stringToObject(_tmp);
            _item.setCover_imgs(_tmpCover_imgs);
            final String _tmpSource;
            _tmpSource = _cursor.getString(_cursorIndexOfSource);
            _item.setSource(_tmpSource);
            final String _tmpFavour_num;
            _tmpFavour_num = _cursor.getString(_cursorIndexOfFavourNum);
            _item.setFavour_num(_tmpFavour_num);
            final String _tmpComment_num;
            _tmpComment_num = _cursor.getString(_cursorIndexOfCommentNum);
            _item.setComment_num(_tmpComment_num);
            final String _tmpTime;
            _tmpTime = _cursor.getString(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final String _tmpFormat_time;
            _tmpFormat_time = _cursor.getString(_cursorIndexOfFormatTime);
            _item.setFormat_time(_tmpFormat_time);
            final int _tmpIs_favour;
            _tmpIs_favour = _cursor.getInt(_cursorIndexOfIsFavour);
            _item.setIs_favour(_tmpIs_favour);
            final int _tmpIs_allow_comment;
            _tmpIs_allow_comment = _cursor.getInt(_cursorIndexOfIsAllowComment);
            _item.setIs_allow_comment(_tmpIs_allow_comment);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final boolean _tmpIsSelect;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelect);
            // Any nonzero value reads true: the 1 that bind writes gives true, and 0 gives false.
            _tmpIsSelect = _tmp_1 != 0;
            _item.setIsSelect(_tmpIsSelect);
            final String _tmpDescribe;
            _tmpDescribe = _cursor.getString(_cursorIndexOfDescribe);
            _item.setDescribe(_tmpDescribe);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes in finally, even when a column lookup throws, so no cursor is left
          // open after a refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage collected; until then it stays
        // reserved for this LiveData.
        _statement.release();
      }
    });
  }
}
