/*
 * Implements VendorDao against a RoomDatabase for the tbl_vendor table. The constructor prepares
 * an insert-or-replace adapter, a delete adapter matched on vendor_count, and a reusable delete
 * statement scoped to one project. Every write runs inside a transaction that rolls back if its
 * statement throws. The two lookups run the same project_id query and copy each row into a new
 * Vendor, reading vendor_count into the public count field.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Vendor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VendorDao_Impl implements VendorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVendor;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVendor;

  // One compiled statement reused across deleteVendors calls; each acquire has to be paired with a
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteVendors;

  public VendorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVendor = new EntityInsertionAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a count of 0 as NULL and any other value unchanged, so count 0 is
        // written as NULL and count 7 as 7. OR REPLACE overwrites an existing row that conflicts
        // on a key.
        return "INSERT OR REPLACE INTO `tbl_vendor`(`vendor_name`,`vendor_id`,`project_id`,`vendor_count`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        if (value.getVendorName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVendorName());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        // count is read straight from the field and always bound with bindLong; this slot is never
        // bound as null.
        stmt.bindLong(4, value.count);
      }
    };
    this.__deletionAdapterOfVendor = new EntityDeletionOrUpdateAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on vendor_count alone. The name, vendor id and project of the passed
        // Vendor have no effect on which rows are removed.
        return "DELETE FROM `tbl_vendor` WHERE `vendor_count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        // The value bound here is the one in count, which can differ from what the insert stored,
        // because the insert turns 0 into NULL.
        stmt.bindLong(1, value.count);
      }
    };
    this.__preparedStmtOfDeleteVendors = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_vendor where project_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertVendor(Vendor rowItems) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVendor.insert(rowItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVendor(List<Vendor> vendorList) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction: if any vendor fails, none of the vendors in
      // the list is kept.
      __insertionAdapterOfVendor.insert(vendorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<Vendor> vendorList) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once for each vendor inside this one transaction; an empty
      // list deletes nothing.
      __deletionAdapterOfVendor.handleMultiple(vendorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVendors(String project_id) {
    // The statement is acquired before the transaction begins and released after endTransaction in
    // finally, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVendors.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null project_id binds NULL, and since project_id = NULL is never true, nothing is
      // deleted.
      if (project_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, project_id);
      }
      // The number of rows removed is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVendors.release(_stmt);
    }
  }

  @Override
  public List<Vendor> getVendors(String project_id) {
    // A null project_id matches no row, so the result is an empty list.
    final String _sql = "select * from tbl_vendor where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final List<Vendor> _result = new ArrayList<Vendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vendor _item;
        _item = new Vendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        // The count is read with getInt and has no null check, unlike the string columns.
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Vendor> getallVendors(String project_id) {
    // This is the same SQL, binding and row mapping as getVendors, so for a given project_id both
    // return equal lists.
    final String _sql = "select * from tbl_vendor where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final List<Vendor> _result = new ArrayList<Vendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vendor _item;
        _item = new Vendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
