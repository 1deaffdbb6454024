/*
 * Stores and reads vendor-selection rows in two SQLite tables, tbl_selectedVendor and
 * tbl_selectedVendor2, through Room. The constructor builds one insertion, deletion or update
 * adapter per entity-level operation and one reusable statement per bulk write, and every later
 * call goes through those objects and the shared RoomDatabase. Each write runs inside its own
 * transaction, which commits only when setTransactionSuccessful is reached before endTransaction.
 * Each read binds one key or none, walks the cursor copying every column into a new entity, and
 * closes the cursor and releases the query in a finally block. Entity-level deletes and updates
 * match rows on vendor_count, while bulk operations select rows by project_id and the integer flag
 * in last_update.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.SelectedVendor2;
import com.nortavex.offlineModule.SelectedVendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UpdateVendorDao against the database handed to the constructor. Every field is final
 * and assigned once in the constructor, so all calls on one instance share the same adapters and
 * statements; a change to a query string or column list only has to be made in one place, but the
 * bind indexes in the matching bind method must be changed with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateVendorDao_Impl implements UpdateVendorDao {
  // Database used for every transaction and cursor query in this class; it is also passed to each
  // adapter and shared statement so they prepare their SQL against the same connection source.
  private final RoomDatabase __db;

  // Inserts whole SelectedVendor entities into tbl_selectedVendor with INSERT OR IGNORE, so a row
  // that would break a constraint is skipped without an error and the row already stored is kept
  // unchanged.
  private final EntityInsertionAdapter __insertionAdapterOfSelectedVendor;

  // Inserts SelectedVendor2 entities into tbl_selectedVendor2 with INSERT OR REPLACE, so on a
  // constraint conflict the stored row is deleted and the new one written in its place, unlike the
  // ignore behaviour used for the first table.
  private final EntityInsertionAdapter __insertionAdapterOfSelectedVendor2;

  // Deletes tbl_selectedVendor2 rows by the entity's count value alone; no other column of the
  // entity takes part in the match.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSelectedVendor2;

  // Rewrites every column of tbl_selectedVendor rows whose vendor_count equals the entity's count,
  // using UPDATE OR REPLACE so constraint conflicts remove the conflicting row instead of failing.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSelectedVendor;

  // Each of these statements is acquired at the start of its method and released in finally, so
  // the cached statement goes back for reuse even when binding or execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeletebyId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResource;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnline;

  // No SQL runs here; each anonymous subclass only supplies the SQL text and, where needed, how an
  // entity's fields map onto the numbered placeholders.
  public UpdateVendorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSelectedVendor = new EntityInsertionAdapter<SelectedVendor>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders in the same order as the column list; the bind method below must
        // fill exactly these indexes. Placeholder 13 is wrapped in nullif, so a count of 0 is
        // stored as NULL while any other count is stored as is, e.g. count 7 gives 7 and count 0
        // gives NULL.
        return "INSERT OR IGNORE INTO `tbl_selectedVendor`(`vendor_name`,`vendor_id`,`update_online`,`last_update`,`remarks`,`actual`,`resource_Id`,`resource_name`,`res_plan`,`u_Id`,`selected_date`,`project_id`,`vendor_count`,`last_update_res`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedVendor value) {
        // bindString does not accept a null value, so every nullable string is checked and bound
        // with bindNull instead. vendorName is read as a field here while most other columns go
        // through getters; both must stay in step with the entity class.
        if (value.vendorName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.vendorName);
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getUpdateOnline() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateOnline());
        }
        // lastupdate is a primitive number, so it is bound directly with no null check; it can
        // never be written as NULL by this adapter.
        stmt.bindLong(4, value.lastupdate);
        if (value.getRemark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemark());
        }
        if (value.getActual() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActual());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResourceId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceName());
        }
        if (value.getRes_plan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRes_plan());
        }
        if (value.getUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectId());
        }
        // Fills the nullif placeholder, so the value written depends on whether count is 0 as
        // described at the query.
        stmt.bindLong(13, value.count);
        // last_update_res exists only in tbl_selectedVendor; the second table's adapter below has
        // no fourteenth placeholder.
        if (value.last_update_res == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.last_update_res);
        }
      }
    };
    // Same column layout as the first table minus last_update_res, so only thirteen placeholders;
    // conflicts replace the stored row rather than skipping the new one.
    this.__insertionAdapterOfSelectedVendor2 = new EntityInsertionAdapter<SelectedVendor2>(__db) {
      @Override
      public String createQuery() {
        // As in the first table, placeholder 13 passes through nullif, so a count of 0 is written
        // as NULL.
        return "INSERT OR REPLACE INTO `tbl_selectedVendor2`(`vendor_name`,`vendor_id`,`update_online`,`last_update`,`remarks`,`actual`,`resource_Id`,`resource_name`,`res_plan`,`u_Id`,`selected_date`,`project_id`,`vendor_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedVendor2 value) {
        // Unlike the first table's adapter, the vendor name comes from a getter here because
        // SelectedVendor2 is a different entity class.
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
        if (value.getUpdateOnline() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateOnline());
        }
        // Bound as a number with no null case, mirroring the first table's adapter.
        stmt.bindLong(4, value.lastupdate);
        if (value.getRemark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemark());
        }
        if (value.getActual() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActual());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResourceId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceName());
        }
        if (value.getRes_plan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRes_plan());
        }
        if (value.getUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectId());
        }
        // Last placeholder; it feeds nullif(?, 0), so 0 becomes NULL in the stored row.
        stmt.bindLong(13, value.count);
      }
    };
    this.__deletionAdapterOfSelectedVendor2 = new EntityDeletionOrUpdateAdapter<SelectedVendor2>(__db) {
      @Override
      public String createQuery() {
        // Every row whose vendor_count equals the bound value is deleted, so if several rows share
        // a count they are all removed by one entity.
        return "DELETE FROM `tbl_selectedVendor2` WHERE `vendor_count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedVendor2 value) {
        // Only the count is bound; the rest of the entity is ignored by this delete.
        stmt.bindLong(1, value.count);
      }
    };
    this.__updateAdapterOfSelectedVendor = new EntityDeletionOrUpdateAdapter<SelectedVendor>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the first fourteen set the new column values and the last selects
        // the row. Here vendor_count is set from the plain placeholder 13 without nullif, so a
        // count of 0 is written as 0 on update, unlike on insert.
        return "UPDATE OR REPLACE `tbl_selectedVendor` SET `vendor_name` = ?,`vendor_id` = ?,`update_online` = ?,`last_update` = ?,`remarks` = ?,`actual` = ?,`resource_Id` = ?,`resource_name` = ?,`res_plan` = ?,`u_Id` = ?,`selected_date` = ?,`project_id` = ?,`vendor_count` = ?,`last_update_res` = ? WHERE `vendor_count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedVendor value) {
        if (value.vendorName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.vendorName);
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getUpdateOnline() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUpdateOnline());
        }
        stmt.bindLong(4, value.lastupdate);
        if (value.getRemark() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemark());
        }
        if (value.getActual() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActual());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getResourceId());
        }
        if (value.getResourceName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getResourceName());
        }
        if (value.getRes_plan() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRes_plan());
        }
        if (value.getUid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUid());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProjectId());
        }
        // Writes the new vendor_count; because the WHERE clause is bound to the same value, the
        // row's key is kept as it is, e.g. count 5 updates only rows whose vendor_count is already
        // 5.
        stmt.bindLong(13, value.count);
        if (value.last_update_res == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.last_update_res);
        }
        // WHERE `vendor_count` = ?
        stmt.bindLong(15, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every tbl_selectedVendor row of the given project regardless of its last_update
        // flag.
        final String _query = "delete from tbl_selectedVendor where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one vendor's rows within one project, but only those whose last_update is 0 or
        // 1; rows with any other last_update value survive.
        final String _query = "delete from tbl_selectedVendor where project_id=? and vendor_id=? and (last_update=1 or last_update=0)";
        return _query;
      }
    };
    this.__preparedStmtOfDeletebyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets tbl_selectedVendor2, not tbl_selectedVendor, and the single placeholder is
        // compared with project_id; only rows flagged last_update=1 are removed.
        final String _query = "delete from tbl_selectedVendor2 where project_id=?  and last_update=1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the flag from 1 to 0 for one project; rows already at 0 or at any other value
        // are left alone, so after this call getLastVendors for that project returns an empty
        // list.
        final String _query = "update tbl_selectedVendor set last_update=0 where last_update=1 and project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets last_update to the caller's value on every row of the project, whatever the current
        // flag, so it can move rows between the sets returned by getLastVendors and
        // getOtherVendors.
        final String _query = "update tbl_selectedVendor set last_update =? where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets update_online to 0 for all rows of the project; no row outside that project is
        // touched.
        final String _query = "update tbl_selectedVendor set update_online=0 where project_id=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either every non-ignored row is committed or, if
  // any insert throws, none are. Rows skipped by INSERT OR IGNORE do not throw and do not stop the
  // rest of the list.
  @Override
  public void insertVendorAll(final List<SelectedVendor> selectedVendors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedVendor.insert(selectedVendors);
      // Marking success before endTransaction is what makes the insert commit; if insert throws,
      // this line is skipped and endTransaction in finally rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes a list into tbl_selectedVendor2 in one transaction; a row that conflicts replaces the
  // stored one instead of being skipped.
  @Override
  public void insertVendorUpdate(final List<SelectedVendor2> selectedVendors) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSelectedVendor2.insert(selectedVendors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per element, matching each on its count; an empty list
  // deletes nothing and commits an empty transaction.
  @Override
  public void deletevenders(final List<SelectedVendor2> selectedVendors) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSelectedVendor2.handleMultiple(selectedVendors);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the full-row update once per element inside one transaction, so a failure part way
  // through rolls back the earlier updates in the same call as well.
  @Override
  public void updateResourceList(final List<SelectedVendor> resources) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSelectedVendor.handleMultiple(resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it only after
  // endTransaction, in finally, so it is always handed back. A null project id binds NULL, and
  // project_id=NULL is never true in SQL, so a null argument deletes nothing.
  @Override
  public void deleteAll(final String projectid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (projectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectid);
      }
      // Returns the number of deleted rows, which this method discards; callers cannot tell
      // whether anything matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes one vendor's flagged rows for one project; a null project id or vendor id binds NULL
  // and therefore matches no row.
  @Override
  public void delete(final String projectid, final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (projectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectid);
      }
      // Second placeholder is vendor_id, so the project id must be bound first as shown.
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // The id parameter is bound to project_id of tbl_selectedVendor2, so this removes every flagged
  // row of that project in the second table, not a single row by its own key.
  @Override
  public void deletebyId(final String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletebyId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletebyId.release(_stmt);
    }
  }

  // Clears the last_update=1 flag for one project in one transaction; a null project id binds NULL
  // and changes no row.
  @Override
  public void updateStatus(final String projectid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (projectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  // The new last_update value arrives as a String and is bound as text; the project id selects
  // which rows receive it.
  @Override
  public void updateResource(final String projectid, final String lastupdate) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResource.acquire();
    __db.beginTransaction();
    try {
      // the SET value comes first in the statement, the project id second
      int _argIndex = 1;
      if (lastupdate == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, lastupdate);
      }
      _argIndex = 2;
      if (projectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateResource.release(_stmt);
    }
  }

  // Resets update_online for every row of a project inside its own transaction; a null id updates
  // nothing.
  @Override
  public void updateOnline(final String projectid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnline.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (projectid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectid);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOnline.release(_stmt);
    }
  }

  // Reads every tbl_selectedVendor row of a project without a transaction. The result is a new
  // list, empty when no row matches, and never null.
  @Override
  public List<SelectedVendor> getVendors(final String projectid) {
    final String _sql = "select * from tbl_selectedVendor where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectid);
    }
    // The cursor holds the rows until closed, which the finally block below guarantees.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop, so the order of columns
      // returned by select * does not matter; a missing column makes getColumnIndexOrThrow throw
      // before any row is read.
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final int _cursorIndexOfLastUpdateRes = _cursor.getColumnIndexOrThrow("last_update_res");
      // The list is sized from the cursor's row count so it need not grow while rows are added.
      final List<SelectedVendor> _result = new ArrayList<SelectedVendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor _item;
        _item = new SelectedVendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.vendorName = _tmpVendorName;
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpUpdateOnline;
        _tmpUpdateOnline = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdateOnline);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        // lastupdate is stored as a primitive int, so the entity cannot carry a NULL last_update
        // through this read.
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResourceName);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        // The stored count is read back as an int; this is the value the update and delete
        // adapters later use to find the row.
        _item.count = _tmpCount;
        final String _tmpLast_update_res;
        _tmpLast_update_res = _cursor.getString(_cursorIndexOfLastUpdateRes);
        _item.last_update_res = _tmpLast_update_res;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query to Room's pool happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same read as getVendors but for tbl_selectedVendor2, which has no last_update_res column, so
  // thirteen columns are mapped into SelectedVendor2.
  @Override
  public List<SelectedVendor2> getVendors2(final String projectid) {
    final String _sql = "select * from tbl_selectedVendor2 where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Looked up once per call; a renamed column in tbl_selectedVendor2 would throw here before
      // any row is built.
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final List<SelectedVendor2> _result = new ArrayList<SelectedVendor2>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor2 _item;
        _item = new SelectedVendor2();
        final String _tmpVendor_name;
        _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendor_name);
        final String _tmpVendor_id;
        _tmpVendor_id = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendor_id);
        final String _tmpUpdate_online;
        _tmpUpdate_online = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdate_online);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResource_id;
        _tmpResource_id = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResource_id);
        final String _tmpResource_name;
        _tmpResource_name = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResource_name);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpU_id;
        _tmpU_id = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpU_id);
        final String _tmpSelected_date;
        _tmpSelected_date = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpSelected_date);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProject_id);
        final int _tmpVendor_count;
        _tmpVendor_count = _cursor.getInt(_cursorIndexOfCount);
        // Last column copied; the loop then adds the finished entity, so the list keeps the
        // cursor's row order.
        _item.count = _tmpVendor_count;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts distinct vendor ids across the whole table, all projects together; count ignores NULLs,
  // so ids A, A, B and NULL give 2.
  @Override
  public int getUpdatesNosResource() {
    final String _sql = "select count(distinct vendor_id) from tbl_selectedVendor";
    // No placeholders, so the query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query always yields one row, so moveToFirst succeeds; the 0 branch only
      // covers a cursor that unexpectedly has no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at most one row: the project's row with the largest vendor_count, because of order by
  // desc and limit 1. SQLite sorts NULL below every number, so a NULL count is chosen only when
  // all the project's counts are NULL; no match gives an empty list.
  @Override
  public List<SelectedVendor> getLastRowData(final String projectid) {
    final String _sql = "Select * from tbl_selectedVendor where project_id=? order by vendor_count desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final int _cursorIndexOfLastUpdateRes = _cursor.getColumnIndexOrThrow("last_update_res");
      final List<SelectedVendor> _result = new ArrayList<SelectedVendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor _item;
        _item = new SelectedVendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.vendorName = _tmpVendorName;
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpUpdateOnline;
        _tmpUpdateOnline = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdateOnline);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResourceName);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpLast_update_res;
        _tmpLast_update_res = _cursor.getString(_cursorIndexOfLastUpdateRes);
        _item.last_update_res = _tmpLast_update_res;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Filters on last_update_res across all projects, with no project condition; a null argument
  // binds NULL and returns an empty list.
  @Override
  public List<SelectedVendor> getLastSubmittedData(final String lastupdate) {
    final String _sql = "Select * from tbl_selectedVendor where last_update_res = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lastupdate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lastupdate);
    }
    // Read without a transaction, like the other lookups; the rows reflect whatever was committed
    // when the query ran.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final int _cursorIndexOfLastUpdateRes = _cursor.getColumnIndexOrThrow("last_update_res");
      final List<SelectedVendor> _result = new ArrayList<SelectedVendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor _item;
        _item = new SelectedVendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.vendorName = _tmpVendorName;
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpUpdateOnline;
        _tmpUpdateOnline = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdateOnline);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResourceName);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpLast_update_res;
        _tmpLast_update_res = _cursor.getString(_cursorIndexOfLastUpdateRes);
        _item.last_update_res = _tmpLast_update_res;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the project's rows whose last_update is 1, the same set that updateStatus resets
  // to 0 and deletebyId's counterpart flag selects in the second table.
  @Override
  public List<SelectedVendor> getLastVendors(final String projectid) {
    final String _sql = "select * from tbl_selectedVendor where project_id=? and last_update=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final int _cursorIndexOfLastUpdateRes = _cursor.getColumnIndexOrThrow("last_update_res");
      final List<SelectedVendor> _result = new ArrayList<SelectedVendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor _item;
        _item = new SelectedVendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.vendorName = _tmpVendorName;
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpUpdateOnline;
        _tmpUpdateOnline = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdateOnline);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResourceName);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpLast_update_res;
        _tmpLast_update_res = _cursor.getString(_cursorIndexOfLastUpdateRes);
        _item.last_update_res = _tmpLast_update_res;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the project's rows with last_update 0; rows holding any other value appear in neither
  // this list nor getLastVendors.
  @Override
  public List<SelectedVendor> getOtherVendors(final String projectid) {
    final String _sql = "select * from tbl_selectedVendor where project_id=? and last_update=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfUpdateOnline = _cursor.getColumnIndexOrThrow("update_online");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfRemark = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActual = _cursor.getColumnIndexOrThrow("actual");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resource_Id");
      final int _cursorIndexOfResourceName = _cursor.getColumnIndexOrThrow("resource_name");
      final int _cursorIndexOfResPlan = _cursor.getColumnIndexOrThrow("res_plan");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("u_Id");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("selected_date");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final int _cursorIndexOfLastUpdateRes = _cursor.getColumnIndexOrThrow("last_update_res");
      final List<SelectedVendor> _result = new ArrayList<SelectedVendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedVendor _item;
        _item = new SelectedVendor();
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.vendorName = _tmpVendorName;
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpUpdateOnline;
        _tmpUpdateOnline = _cursor.getString(_cursorIndexOfUpdateOnline);
        _item.setUpdateOnline(_tmpUpdateOnline);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpActual;
        _tmpActual = _cursor.getString(_cursorIndexOfActual);
        _item.setActual(_tmpActual);
        final String _tmpResourceId;
        _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item.setResourceId(_tmpResourceId);
        final String _tmpResourceName;
        _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        _item.setResourceName(_tmpResourceName);
        final String _tmpRes_plan;
        _tmpRes_plan = _cursor.getString(_cursorIndexOfResPlan);
        _item.setRes_plan(_tmpRes_plan);
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        _item.setUid(_tmpUid);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpLast_update_res;
        _tmpLast_update_res = _cursor.getString(_cursorIndexOfLastUpdateRes);
        _item.last_update_res = _tmpLast_update_res;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports whether any row in any project has last_update=1: the query returns that column only
  // for such rows, so the first value read is always 1, and an empty result gives 0.
  @Override
  public int getcheck_data() {
    final String _sql = "select last_update from tbl_selectedVendor where last_update=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // Only the first matching row is read; with three flagged rows the result is still 1, not 3.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closed and released in finally, as in every read here, so an exception while reading still
      // frees the cursor and the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
