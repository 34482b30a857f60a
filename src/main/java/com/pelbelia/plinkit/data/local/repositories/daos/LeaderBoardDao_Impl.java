package com.pelbelia.plinkit.data.local.repositories.daos;

import android.database.Cursor;

import com.pelbelia.plinkit.data.local.entities.LeaderBoard;

import f.a.a.a.a;

import g.t.b;
import g.t.c;
import g.t.h_2;
import g.t.j_2;
import g.t.l_2;
import g.t.n_2;
import g.v.a.f_2;
import g.v.a.g.e;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import l.c.i_2;

/**
 * Maps LeaderBoard to its table. Expire is stored as epoch milliseconds, and a null Date is stored
 * as NULL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LeaderBoardDao_Impl implements LeaderBoardDao {
  public final h_2 __db;

  public final c<LeaderBoard> __insertionAdapterOfLeaderBoard;

  public final b<LeaderBoard> __deletionAdapterOfLeaderBoard;

  public final b<LeaderBoard> __updateAdapterOfLeaderBoard;

  public final n_2 __preparedStmtOfDeleteAll;

  public LeaderBoardDao_Impl(h_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderBoard = new c<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // An insert whose id matches an existing row replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `LeaderBoard` (`id`,`currentSeasonId`,`name`,`expire`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(f_2 stmt, LeaderBoard value) {
        if (value.getId() == null) {
          ((e) stmt).b.bindNull(1);
        } else {
          ((e) stmt).b.bindString(1, value.getId());
        }
        if (value.getCurrentSeasonId() == null) {
          ((e) stmt).b.bindNull(2);
        } else {
          ((e) stmt).b.bindString(2, value.getCurrentSeasonId());
        }
        if (value.getName() == null) {
          ((e) stmt).b.bindNull(3);
        } else {
          ((e) stmt).b.bindString(3, value.getName());
        }
        final Long _tmp;
        // The Date is stored as its millisecond value. For example, new Date(1000) is stored as
        // 1000.
        _tmp = value.getExpire() == null ? null : value.getExpire().getTime();
        if (_tmp == null) {
          ((e) stmt).b.bindNull(4);
        } else {
          ((e) stmt).b.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfLeaderBoard = new b<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed object play no part.
        return "DELETE FROM `LeaderBoard` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, LeaderBoard value) {
        if (value.getId() == null) {
          ((e) stmt).b.bindNull(1);
        } else {
          ((e) stmt).b.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLeaderBoard = new b<LeaderBoard>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice, once in SET and once in WHERE, both from getId(), so an update
        // can never move a row to a new id. If no row has that id, nothing changes.
        return "UPDATE OR ABORT `LeaderBoard` SET `id` = ?,`currentSeasonId` = ?,`name` = ?,`expire` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 stmt, LeaderBoard value) {
        if (value.getId() == null) {
          ((e) stmt).b.bindNull(1);
        } else {
          ((e) stmt).b.bindString(1, value.getId());
        }
        if (value.getCurrentSeasonId() == null) {
          ((e) stmt).b.bindNull(2);
        } else {
          ((e) stmt).b.bindString(2, value.getCurrentSeasonId());
        }
        if (value.getName() == null) {
          ((e) stmt).b.bindNull(3);
        } else {
          ((e) stmt).b.bindString(3, value.getName());
        }
        final Long _tmp;
        _tmp = value.getExpire() == null ? null : value.getExpire().getTime();
        if (_tmp == null) {
          ((e) stmt).b.bindNull(4);
        } else {
          ((e) stmt).b.bindLong(4, _tmp);
        }
        if (value.getId() == null) {
          ((e) stmt).b.bindNull(5);
        } else {
          ((e) stmt).b.bindString(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new n_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LeaderBoard";
        return _query;
      }
    };
  }

  @Override
  public l.c.b insert(final List<LeaderBoard> leaderBoards) {
    // The whole list is written in one transaction, so a failure partway through leaves none of
    // the list stored.
    return l.c.b.a(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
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
  public l.c.b update(final LeaderBoard leaderBoard) {
    return l.c.b.a(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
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
  public l.c.b delete(final LeaderBoard leaderBoard) {
    return l.c.b.a(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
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
    // The DELETE runs right away on the calling thread rather than inside a deferred Callable like
    // the other writes.
    __db.assertNotSuspendingTransaction();
    final f_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      ((g.v.a.g.f_2) _stmt).b();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended, including when the DELETE
      // throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public i_2<List<LeaderBoard>> getLeaderBoards() {
    final j_2 _statement = j_2.a("SELECT * FROM LeaderBoard", 0);
    return l_2.a(__db, false, new String[]{"LeaderBoard"}, new Callable<List<LeaderBoard>>() {
      @Override
      public List<LeaderBoard> call() throws Exception {
        final Cursor _cursor = g.t.q.b.a(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a.a(_cursor, "id");
          final int _cursorIndexOfCurrentSeasonId = a.a(_cursor, "currentSeasonId");
          final int _cursorIndexOfName = a.a(_cursor, "name");
          final int _cursorIndexOfExpire = a.a(_cursor, "expire");
          // Column indexes are resolved once, before the loop. The list is sized to the row count
          // so it never grows.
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
            // This null check keeps a NULL expire as a null Date. Otherwise the value would be
            // read as 0 and become the epoch.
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }
}
