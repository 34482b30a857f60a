/*
 * Concrete Room database for schema version 1, holding one LeaderBoard table. createOpenHelper
 * builds a delegate that creates, drops, validates and opens the schema, then passes it to the
 * SQLite helper factory from the configuration. createInvalidationTracker names the tables that
 * change observers follow, clearAllTables deletes all rows and compacts the file, and
 * leaderBoardDao lazily builds the single DAO. The two hash strings given to RoomOpenHelper are
 * checked against the identity stored in room_master_table whenever an existing file opens.
 */
package com.pelbelia.plinkit.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao;
import com.pelbelia.plinkit.data.local.repositories.daos.LeaderBoardDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile, so the double-checked creation in leaderBoardDao shows other threads a fully built
   * DAO.
   */
  public volatile LeaderBoardDao _leaderBoardDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version; a stored file with another version goes
    // through migration or the configured fallback.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key and cannot be null; currentSeasonId, name and expire allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaderBoard` (`id` TEXT NOT NULL, `currentSeasonId` TEXT, `name` TEXT, `expire` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the schema identity into row 42 so the next open can compare it with the expected
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63f8674a57f0022a010789666c35e79d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LeaderBoard`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            if (mCallbacks.get(_i) == null) {
              throw null;
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database for later queries and prepares change tracking on it before
        // any user callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected LeaderBoard shape: four columns, no foreign keys and no indices.
        // Primary-key position 1 marks id as the only key column. That shape is compared with what
        // the file actually contains; on a mismatch the result is false, and both descriptions go
        // into the error message.
        final HashMap<String, TableInfo.Column> _columnsLeaderBoard = new HashMap<String, TableInfo.Column>(4);
        _columnsLeaderBoard.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoard.put("currentSeasonId", new TableInfo.Column("currentSeasonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoard.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderBoard.put("expire", new TableInfo.Column("expire", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderBoard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderBoard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderBoard = new TableInfo("LeaderBoard", _columnsLeaderBoard, _foreignKeysLeaderBoard, _indicesLeaderBoard);
        final TableInfo _existingLeaderBoard = TableInfo.read(_db, "LeaderBoard");
        if (! _infoLeaderBoard.equals(_existingLeaderBoard)) {
          return new RoomOpenHelper.ValidationResult(false, "LeaderBoard(com.pelbelia.plinkit.data.local.entities.LeaderBoard).\n"
                  + " Expected:\n" + _infoLeaderBoard + "\n"
                  + " Found:\n" + _existingLeaderBoard);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "63f8674a57f0022a010789666c35e79d", "b839f6a382686e87489a130bc3819c9d");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The SQLite helper cannot be configured without a context, so a missing one fails here before
    // anything opens.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views exist, so both maps are empty and LeaderBoard is the only
    // tracked table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LeaderBoard");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming are blocking disk work, so a call on the main thread is rejected
    // unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LeaderBoard`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves pending pages into the main file. VACUUM then shrinks
      // the file, but SQLite refuses to vacuum inside a transaction, hence the inTransaction
      // check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LeaderBoardDao leaderBoardDao() {
    // Double-checked lazy creation: the unlocked read serves the common case, and the re-check
    // under the lock stops two threads from each building a DAO.
    if (_leaderBoardDao != null) {
      return _leaderBoardDao;
    } else {
      synchronized(this) {
        if(_leaderBoardDao == null) {
          _leaderBoardDao = new LeaderBoardDao_Impl(this);
        }
        return _leaderBoardDao;
      }
    }
  }
}
