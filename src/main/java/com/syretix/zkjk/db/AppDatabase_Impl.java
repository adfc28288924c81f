/*
 * Room database over two tables, systemMessage and information, with one lazily created DAO for
 * each. createOpenHelper builds the schema delegate that creates, drops, validates and opens those
 * tables, and passes it to the configured SQLite helper factory. onOpen stores the opened database
 * and starts the invalidation tracker, which is set up to watch the same two table names.
 * clearAllTables empties both tables in one transaction, then checkpoints the log and compacts the
 * file.
 */
package com.syretix.zkjk.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that a thread taking the unlocked fast path sees a fully built DAO, which the
  // double-checked locking below relies on.
  private volatile SystemMessageDao systemMessageDao;

  private volatile InformationDao informationDao;

  @Override
  public InformationDao informationDao() {
    // Fast path without the lock once the DAO exists.
    if (informationDao != null) {
      return informationDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two racing first callers do not both build a DAO;
        // both get the same instance.
        if(informationDao == null) {
          informationDao = new InformationDaoImpl(this);
        }
        return informationDao;
      }
    }
  }

  @Override
  public SystemMessageDao systemMessageDao() {
    // Same double-checked creation as informationDao, with the same lock.
    if (systemMessageDao != null) {
      return systemMessageDao;
    } else {
      synchronized(this) {
        if(systemMessageDao == null) {
          systemMessageDao = new SystemMessageDaoImpl(this);
        }
        return systemMessageDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `systemMessage`");
      _db.execSQL("DELETE FROM `information`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Sits in finally, so it runs even if a delete threw. A FULL checkpoint moves write-ahead
      // log pages into the main database file before compacting.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Queries that observe these two names are notified when writes touch them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "systemMessage","information");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 2 is the schema version; opening a file with another version goes through migration or the
    // drop-and-create path.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets a repeated create call leave existing tables and data alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `systemMessage` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `userId` INTEGER, `status` INTEGER NOT NULL, `title` TEXT, `date` INTEGER, `description` TEXT, `extras` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `information` (`id` TEXT NOT NULL, `title` TEXT, `content` TEXT, `type` TEXT, `is_collect` INTEGER NOT NULL, `cover_imgs` TEXT, `source` TEXT, `favour_num` TEXT, `comment_num` TEXT, `time` TEXT, `format_time` TEXT, `is_favour` INTEGER NOT NULL, `is_allow_comment` INTEGER NOT NULL, `userId` TEXT, `isSelect` INTEGER NOT NULL, `describe` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash, the same string passed below as the first hash; on
        // later opens the stored value is compared with it to detect schema drift.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '42de0d67492a4c8538d9143c918ea392')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration: both tables are dropped, then each registered callback
        // is told, in order.
        _db.execSQL("DROP TABLE IF EXISTS `systemMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `information`");
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialized, since tracker setup works on
        // this connection.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migrating; this schema defines none, so this is the
        // library's standard step.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected shape of each table and compares it with what SQLite reports. Column
      // arguments are name, type, not-null, primary-key position (1 for id, 0 for the rest),
      // default and source. The first mismatch returns an error showing both shapes.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsSystemMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSystemMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsSystemMessage.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, 1));
        _columnsSystemMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSystemMessage.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsSystemMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSystemMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemMessage = new TableInfo("systemMessage", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
        final TableInfo _existingSystemMessage = TableInfo.read(_db, "systemMessage");
        // When systemMessage does not match, information is never checked.
        if (! _infoSystemMessage.equals(_existingSystemMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "systemMessage(com.syretix.zkjk.data.model.SystemMessage).\n"
                  + " Expected:\n" + _infoSystemMessage + "\n"
                  + " Found:\n" + _existingSystemMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsInformation = new HashMap<String, TableInfo.Column>(16);
        _columnsInformation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInformation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsInformation.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        _columnsInformation.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsInformation.put("is_collect", new TableInfo.Column("is_collect", "INTEGER", true, 0, null, 1));
        _columnsInformation.put("cover_imgs", new TableInfo.Column("cover_imgs", "TEXT", false, 0, null, 1));
        _columnsInformation.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, 1));
        _columnsInformation.put("favour_num", new TableInfo.Column("favour_num", "TEXT", false, 0, null, 1));
        _columnsInformation.put("comment_num", new TableInfo.Column("comment_num", "TEXT", false, 0, null, 1));
        _columnsInformation.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsInformation.put("format_time", new TableInfo.Column("format_time", "TEXT", false, 0, null, 1));
        _columnsInformation.put("is_favour", new TableInfo.Column("is_favour", "INTEGER", true, 0, null, 1));
        _columnsInformation.put("is_allow_comment", new TableInfo.Column("is_allow_comment", "INTEGER", true, 0, null, 1));
        _columnsInformation.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsInformation.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, 1));
        _columnsInformation.put("describe", new TableInfo.Column("describe", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInformation = new TableInfo("information", _columnsInformation, _foreignKeysInformation, _indicesInformation);
        final TableInfo _existingInformation = TableInfo.read(_db, "information");
        if (! _infoInformation.equals(_existingInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "information(com.syretix.zkjk.data.model.Information).\n"
                  + " Expected:\n" + _infoInformation + "\n"
                  + " Found:\n" + _existingInformation);
        }
        // Both tables matched, so the open continues.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "42de0d67492a4c8538d9143c918ea392", "acb6540acb30802053d6c389f8c7e8c2");
    // The database file name comes from the Room configuration; the callback above runs on create,
    // open and version change.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so a different SQLite backend can be plugged in
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
