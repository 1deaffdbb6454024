/*
 * Stores and reads location records in a Room database. An insert-or-replace adapter writes
 * LocationModel rows into tbl_location, and a delete adapter removes tbl_layout rows by their
 * numeric id. A shared statement clears one project's locations, and getLayouts maps matching rows
 * back into LocationModel objects. Each write runs in its own transaction on the one RoomDatabase
 * the instance holds, so a batch either commits whole or is rolled back if an exception escapes.
 * The read is deferred: its arguments are bound at once, but the query runs only when the returned
 * Maybe is subscribed.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LocationDao_Impl implements LocationDao {
  /**
   * Every adapter, statement and query below runs against this database, and all transactions open
   * and close on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insertLocation overloads; it binds one
   * LocationModel per executed row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocationModel;

  /**
   * Deletes tbl_layout rows keyed on LayoutModel.count, not on any string id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLayoutModel;

  /**
   * Kept so deleteAll can acquire the same compiled statement on each call instead of preparing it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocationModel = new EntityInsertionAdapter<LocationModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it. nullif(?, 0)
        // writes NULL instead of 0 for id, so a model whose count is 7 targets row 7, while one
        // whose count is still 0 does not claim id 0.
        return "INSERT OR REPLACE INTO `tbl_location`(`id`,`location_name`,`location_id`,`project_id`,`tower_id`,`layout_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationModel value) {
        // Placeholder 1 is the id column, filled from count; the column order in the query fixes
        // placeholders 1 to 6.
        stmt.bindLong(1, value.count);
        // Null strings are bound as SQL NULL through bindNull rather than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          // getId feeds location_id, not the id column, which comes from count.
          stmt.bindString(3, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectId());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTowerId());
        }
        if (value.getLayoutId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLayoutId());
        }
      }
    };
    this.__deletionAdapterOfLayoutModel = new EntityDeletionOrUpdateAdapter<LayoutModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_layout` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayoutModel value) {
        // The single placeholder is the tbl_layout id, taken from count.
        stmt.bindLong(1, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null projectId binds NULL, and project_id=NULL matches no row in SQL, so nothing is
        // deleted.
        final String _query = "delete from tbl_location where project_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertLocation(LocationModel layout) {
    // setTransactionSuccessful is reached only if the insert returns normally; otherwise
    // endTransaction rolls the transaction back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocationModel.insert(layout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLocation(List<LocationModel> layouts) {
    __db.beginTransaction();
    try {
      // All rows in the list commit together or not at all.
      __insertionAdapterOfLocationModel.insert(layouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLayout(List<LayoutModel> layout) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element inside this one transaction; an empty list
      // deletes nothing.
      __deletionAdapterOfLayoutModel.handleMultiple(layout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String projectId) {
    // The statement must go back through release; the finally block does this even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      if (projectId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Maybe<List<LocationModel>> getLayouts(String projectId, String towerId) {
    // The placeholders are tower first, then project, the reverse of the parameter order, which
    // the binding below follows.
    final String _sql = "select * from tbl_location where tower_id=? and project_id=?";
    // The query comes from Room's shared pool sized for 2 arguments and is returned to it in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (towerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, towerId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // The Callable runs on each subscription. Because it always returns a list, a match on no rows
    // emits an empty list rather than completing empty.
    return Maybe.fromCallable(new Callable<List<LocationModel>>() {
      @Override
      public List<LocationModel> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if any
          // of these columns is missing from the result.
          final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("location_name");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("location_id");
          final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
          final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
          final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("layout_id");
          final List<LocationModel> _result = new ArrayList<LocationModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocationModel _item;
            _item = new LocationModel();
            // The id column goes back into count, mirroring how insert binds it.
            _item.count = _cursor.getInt(_cursorIndexOfCount);
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
            _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
            _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage collected, so it stays
        // held while the Maybe is reachable.
        _statement.release();
      }
    });
  }
}
