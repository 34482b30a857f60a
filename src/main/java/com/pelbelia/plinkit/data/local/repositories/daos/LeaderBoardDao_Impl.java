/*
 * Room-backed implementation of the leaderboard DAO. The constructor builds an insert adapter, an
 * update adapter, a delete adapter and a shared delete-all statement, all bound to one
 * RoomDatabase. Each method runs its SQL inside a database transaction. insert, update and delete
 * return Completables that do nothing until subscribed. The read is an Observable that runs the
 * query again whenever Room reports a change to the LeaderBoard table. Fields map column by column
 * to LeaderBoard getters and setters, and expire is stored as epoch milliseconds.
 */
package com.pelbelia.plinkit.data.local.repositories.daos;

import android.database.Cursor;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import androidx.room.util.CursorUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaderBoardDao_Impl implements LeaderBoardDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LeaderBoard> __insertionAdapterOfLeaderBoard;

  public final EntityDeletionOrUpdateAdapter<LeaderBoard> __deletionAdapterOfLeaderBoard;

  public final EntityDeletionOrUpdateAdapter<LeaderBoard> __updateAdapterOfLeaderBoard;

  // deleteAll acquires this statement and releases it each time, so one compiled DELETE is reused
  // across calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LeaderBoardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderBoard = new EntityInsertionAdapter<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an incoming row that conflicts with a stored key overwrites that row
        // instead of failing the insert.
        return "INSERT OR REPLACE INTO `LeaderBoard` (`id`,`currentSeasonId`,`name`,`expire`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaderBoard value) {
        // Placeholders are 1-based and follow the column order of the INSERT; a null string binds
        // NULL rather than throwing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCurrentSeasonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrentSeasonId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Long _tmp;
        // A Date becomes epoch milliseconds: a Date at 1,500 ms binds 1500, and a null Date binds
        // NULL.
        _tmp = value.getExpire() == null ? null : value.getExpire().getTime();
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLeaderBoard = new EntityDeletionOrUpdateAdapter<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only; a null id binds NULL, and id = NULL matches no row, so
        // nothing is deleted.
        return "DELETE FROM `LeaderBoard` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaderBoard value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLeaderBoard = new EntityDeletionOrUpdateAdapter<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement; the first placeholder rewrites
        // id to the same value that the fifth one matches on.
        return "UPDATE OR ABORT `LeaderBoard` SET `id` = ?,`currentSeasonId` = ?,`name` = ?,`expire` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeaderBoard value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCurrentSeasonId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrentSeasonId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Long _tmp;
        _tmp = value.getExpire() == null ? null : value.getExpire().getTime();
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Placeholder 5 picks the row to change; if no stored id equals it, the update touches no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeaderBoard";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final List<LeaderBoard> leaderBoards) {
    // fromCallable defers the work until subscription, and each new subscription runs the insert
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction; if any row throws, setTransactionSuccessful is
          // skipped, endTransaction rolls back every row and the Completable signals the error.
          __insertionAdapterOfLeaderBoard.insert(leaderBoards);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final LeaderBoard leaderBoard) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates only this entity; a failure rolls back through endTransaction just as in
          // insert.
          __updateAdapterOfLeaderBoard.handle(leaderBoard);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final LeaderBoard leaderBoard) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes by the entity's id inside its own transaction, so a failure leaves the table
          // unchanged.
          __deletionAdapterOfLeaderBoard.handle(leaderBoard);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    // Room checks that this blocking call is not made while a suspending transaction is in
    // progress.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is returned even
      // when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<LeaderBoard>> getLeaderBoards() {
    // The query takes no arguments (0), and one pooled statement serves every rerun of the
    // Observable, so it is freed only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LeaderBoard", 0);
    // The table array tells Room which invalidations trigger the callable again, so each write to
    // LeaderBoard makes the Observable emit a fresh full list.
    return RxRoom.createObservable(__db, false, new String[]{"LeaderBoard"}, new Callable<List<LeaderBoard>>() {
      @Override
      public List<LeaderBoard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrentSeasonId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSeasonId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          // The list is sized to the cursor's row count, so adding rows never grows the backing
          // array.
          final List<LeaderBoard> _result = new ArrayList<LeaderBoard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeaderBoard _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item = new LeaderBoard();
            _item.setId(_tmpId);
            final String _tmpCurrentSeasonId;
            _tmpCurrentSeasonId = _cursor.getString(_cursorIndexOfCurrentSeasonId);
            _item.setCurrentSeasonId(_tmpCurrentSeasonId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Date _tmpExpire;
            final Long _tmp;
            // isNull is checked first so a NULL expire stays a null Date; getLong alone cannot
            // signal NULL.
            if (_cursor.isNull(_cursorIndexOfExpire)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfExpire);
            }
            _tmpExpire = _tmp == null ? null : new Date(_tmp);
            _item.setExpire(_tmpExpire);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query goes back to Room's pool only when the callable itself is finalized, since
        // every rerun needs it.
        _statement.release();
      }
    });
  }
}
