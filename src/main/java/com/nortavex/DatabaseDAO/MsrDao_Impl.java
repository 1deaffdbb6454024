/*
 * Stores and reads a three-level grandparent, parent and child hierarchy plus two tables of MSR
 * creation records, all through the RoomDatabase passed to the constructor. Each insert method
 * wraps one adapter's batch insert in a transaction, so a list is kept whole or not at all, and
 * each delete method empties one table with a reusable shared statement. Read methods acquire a
 * pooled RoomSQLiteQuery, bind arguments by position, walk the cursor copying each column into a
 * fresh model, and release cursor and query in a finally block. Parent rows are looked up by
 * grand_parent_id and child rows by parent_id, while tbl_msrPartBCreate rows are narrowed by
 * msr_row_id, then part_id, then headerId. The adapters and shared statements are built once in
 * the constructor and reused by the methods on this instance.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.MSRChildModel;
import com.nortavex.Models.MsrCreateModel;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.Models.MsrPartBCreateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MsrDao; each method blocks the calling thread until its SQL has run and returns plain
 * lists or values rather than observable results.
 */
public final class MsrDao_Impl implements MsrDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against;
   * transactions begin and end on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the grandparent INSERT; being a shared statement, it is compiled on first use
   * and reused by later insert calls.
   */
  private final EntityInsertionAdapter<MsrGrandParentModel> __insertionAdapterOfMsrGrandParentModel;

  private final EntityInsertionAdapter<MsrParentModel> __insertionAdapterOfMsrParentModel;

  private final EntityInsertionAdapter<MSRChildModel> __insertionAdapterOfMSRChildModel;

  private final EntityInsertionAdapter<MsrCreateModel> __insertionAdapterOfMsrCreateModel;

  private final EntityInsertionAdapter<MsrPartBCreateModel> __insertionAdapterOfMsrPartBCreateModel;

  /**
   * Shared statements for the three unconditional deletes; each is acquired before use and has to
   * be released afterwards so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteGrandParentMsr;

  private final SharedSQLiteStatement __preparedStmtOfDeleteParentMsr;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChildMsr;

  /**
   * Only creates the helper objects; no SQL is compiled or run until a method first acquires one
   * of them.
   */
  public MsrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMsrGrandParentModel = new EntityInsertionAdapter<MsrGrandParentModel>(__db) {
      // Supplies the SQL the adapter compiles; the column list fixes the meaning of each
      // placeholder index used by bind.
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing or skipping the row; nullif(?, 0) stores a row_id of 0 as NULL, so a model
        // whose row_id was left at 0 is not written with key 0 and the table's own definition
        // decides what that NULL becomes.
        return "INSERT OR ABORT INTO `tbl_msrGrandParent`(`row_id`,`id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      // Called by insert once per list item before that item's statement is executed; placeholder
      // indexes start at 1 and must follow the column order in createQuery, so adding a column
      // means changing both.
      @Override
      public void bind(SupportSQLiteStatement stmt, MsrGrandParentModel value) {
        stmt.bindLong(1, value.getRow_id());
        // bindString does not accept null, so each nullable string field takes a separate branch
        // that binds SQL NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__insertionAdapterOfMsrParentModel = new EntityInsertionAdapter<MsrParentModel>(__db) {
      // Same row_id handling as the grandparent insert, with one more column, grand_parent_id,
      // which getParentData filters on.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_msrParentModel`(`row_id`,`id`,`name`,`grand_parent_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      // Binds four placeholders; only row_id is a number, the rest are strings or NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, MsrParentModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // A null grand_parent_id is stored as NULL, and such a row cannot later be found through
        // getParentData, because grand_parent_id=? is not true when either side is NULL.
        if (value.getGrand_parent_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrand_parent_id());
        }
      }
    };
    this.__insertionAdapterOfMSRChildModel = new EntityInsertionAdapter<MSRChildModel>(__db) {
      // Nineteen placeholders: row_id through nullif first, then eighteen plain values in the
      // listed column order, ending with state.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_msrChild`(`row_id`,`child_name`,`parent_id`,`grand_parent_id`,`value2`,`month`,`year`,`tran2Id`,`last_year`,`id`,`last_month_value`,`date`,`input_type_flag_name`,`remarks`,`fld_ehs_work_permit_pb_id`,`value`,`input_type_flag`,`answer`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds all nineteen child columns; every field except row_id and state is a string that may
      // be null.
      @Override
      public void bind(SupportSQLiteStatement stmt, MSRChildModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getChild_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChild_name());
        }
        // parent_id is the key getChildModelData looks rows up by; a null here leaves the row
        // unreachable through that method.
        if (value.getParent_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParent_id());
        }
        if (value.getGrand_parent_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGrand_parent_id());
        }
        if (value.getValue2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue2());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYear());
        }
        if (value.getTran2Id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTran2Id());
        }
        if (value.getLast_year() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLast_year());
        }
        // id is read straight from the public field, not through a getter as the other columns
        // are, and getChildModelData writes it back the same way.
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.id);
        }
        if (value.getLast_month_value() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLast_month_value());
        }
        if (value.getDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDate());
        }
        if (value.getInput_type_flag_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInput_type_flag_name());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRemarks());
        }
        if (value.getFld_ehs_work_permit_pb_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFld_ehs_work_permit_pb_id());
        }
        if (value.getValue() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getValue());
        }
        if (value.getInput_type_flag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInput_type_flag());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAnswer());
        }
        // state is bound with bindLong and has no null branch; getChildModelData restores it with
        // getInt.
        stmt.bindLong(19, value.getState());
      }
    };
    this.__insertionAdapterOfMsrCreateModel = new EntityInsertionAdapter<MsrCreateModel>(__db) {
      // Rows written by this statement are the ones getMsrCreateForOfflineTab lists and getRowId
      // inspects.
      @Override
      public String createQuery() {
        // Eight columns; only row_id goes through nullif, so a model with row_id 0 leaves the key
        // to the table while the other seven values are stored as given.
        return "INSERT OR ABORT INTO `tbl_msrCreate`(`row_id`,`tran1Id`,`status`,`programId`,`locationId`,`month`,`year`,`createdBy`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      // Binds row_id as a number and the other seven fields as strings or NULL, in the order of
      // the column list above.
      @Override
      public void bind(SupportSQLiteStatement stmt, MsrCreateModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getTran1Id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTran1Id());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationId());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getYear());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedBy());
        }
      }
    };
    this.__insertionAdapterOfMsrPartBCreateModel = new EntityInsertionAdapter<MsrPartBCreateModel>(__db) {
      // Sixteen columns; part_id, headerId and msr_row_id are the values the three Part B read
      // methods filter and group on.
      @Override
      public String createQuery() {
        // msr_row_id is bound as a string at placeholder 2, while the three Part B queries receive
        // it as an int and bind it with bindLong.
        return "INSERT OR ABORT INTO `tbl_msrPartBCreate`(`row_id`,`msr_row_id`,`part_name`,`part_id`,`tran2Id`,`headerId`,`headerName`,`subHeaderId`,`subHeaderName`,`remarks`,`yearNo`,`optionId`,`month`,`value`,`answer`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds sixteen placeholders; positions 4 and 6 carry part_id and headerId, the grouping
      // keys of the Part B reads.
      @Override
      public void bind(SupportSQLiteStatement stmt, MsrPartBCreateModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getMsr_row_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsr_row_id());
        }
        if (value.getPart_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPart_name());
        }
        if (value.getPart_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPart_id());
        }
        if (value.getTran2Id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTran2Id());
        }
        if (value.getHeaderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeaderId());
        }
        if (value.getHeaderName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeaderName());
        }
        if (value.getSubHeaderId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubHeaderId());
        }
        if (value.getSubHeaderName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubHeaderName());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemarks());
        }
        if (value.getYearNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getYearNo());
        }
        if (value.getOptionId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOptionId());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMonth());
        }
        if (value.getValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getValue());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnswer());
        }
        if (value.getDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDate());
        }
      }
    };
    // No WHERE clause: running this statement removes every row of tbl_msrGrandParent.
    this.__preparedStmtOfDeleteGrandParentMsr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_msrGrandParent";
        return _query;
      }
    };
    // This statement names only tbl_msrParentModel; the grandparent and child tables are emptied
    // by their own delete methods.
    this.__preparedStmtOfDeleteParentMsr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_msrParentModel";
        return _query;
      }
    };
    // Empties tbl_msrChild; none of the three deletes touch tbl_msrCreate or tbl_msrPartBCreate,
    // which have no delete method in this class.
    this.__preparedStmtOfDeleteChildMsr = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_msrChild";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: insert binds and executes each item with one reused
   * statement, and if any row aborts, setTransactionSuccessful is skipped and endTransaction rolls
   * back rows already written. Example: three items where the second raises a constraint error
   * leave none of the three stored, and the exception reaches the caller.
   */
  @Override
  public void insertGrandParentMsrMaster(final List<MsrGrandParentModel> item) {
    // beginTransaction sits before try so the finally block only ends a transaction that actually
    // started.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsrGrandParentModel.insert(item);
      // Reached only after every item was inserted; endTransaction commits only when this flag has
      // been set.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception, so the transaction is not left open after a failed
      // insert.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch as insertGrandParentMsrMaster; an empty list commits an empty
   * transaction and writes nothing.
   */
  @Override
  public void insertParentMsrMaster(final List<MsrParentModel> item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsrParentModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes child rows in one transaction; a failure partway leaves tbl_msrChild as it was before
   * the call.
   */
  @Override
  public void insertChildMsrMaster(final List<MSRChildModel> item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMSRChildModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional pattern; the rows written here are what getMsrCreateForOfflineTab returns
   * and what getRowId reads the highest key from.
   */
  @Override
  public void insertMsrCreate(final List<MsrCreateModel> item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsrCreateModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores Part B rows in one transaction; their msr_row_id, part_id and headerId values are what
   * the three Part B queries filter and group on.
   */
  @Override
  public void insertMsrPartbCreate(final List<MsrPartBCreateModel> item) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMsrPartBCreateModel.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement, runs it inside a transaction, then ends the transaction before
   * releasing the statement back for the next call.
   */
  @Override
  public void deleteGrandParentMsr() {
    // acquire comes before beginTransaction and outside try, so release in finally only ever
    // returns a statement that was actually handed out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGrandParentMsr.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows that executeUpdateDelete returns is discarded; an empty table is
      // not an error and simply removes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally, after endTransaction, so a failing delete still gives the
      // statement back.
      __preparedStmtOfDeleteGrandParentMsr.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release sequence as deleteGrandParentMsr, applied to
   * tbl_msrParentModel.
   */
  @Override
  public void deleteParentMsr() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParentMsr.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteParentMsr.release(_stmt);
    }
  }

  /**
   * Same acquire, transaction and release sequence, applied to tbl_msrChild.
   */
  @Override
  public void deleteChildMsr() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildMsr.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChildMsr.release(_stmt);
    }
  }

  /**
   * Reads every tbl_msrCreate row with no filter and no ORDER BY, so list order is whatever SQLite
   * returns; an empty table yields an empty list, not null.
   */
  @Override
  public List<MsrCreateModel> getMsrCreateForOfflineTab() {
    final String _sql = "Select * from tbl_msrCreate";
    // The second argument is the number of bind arguments, zero here; the query object comes from
    // a shared pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, which
      // fails the call before any row is mapped.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfTran1Id = _cursor.getColumnIndexOrThrow("tran1Id");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("programId");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      // getCount presizes the list to the number of rows the cursor holds.
      final List<MsrCreateModel> _result = new ArrayList<MsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrCreateModel _item;
        _item = new MsrCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpTran1Id;
        _tmpTran1Id = _cursor.getString(_cursorIndexOfTran1Id);
        _item.setTran1Id(_tmpTran1Id);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocationId(_tmpLocationId);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every Part B row matching all three keys, with no grouping, so several rows under one
   * header each appear. Passing null for part_id or headerId binds NULL, and part_id=NULL is not
   * true in SQL, so the result is then empty even if rows with a NULL part_id exist.
   */
  @Override
  public List<MsrPartBCreateModel> getMsrCreatePartBforSubHeader(int msr_row_id, String part_id,
      String headerId) {
    final String _sql = "Select * from tbl_msrPartBCreate where msr_row_id=? and part_id=? and headerId=?";
    // 3 is the placeholder count, which must match the binds at indexes 1 to 3 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // msr_row_id arrives as an int, the same type getRowId returns, and is bound as a number even
    // though insertMsrPartbCreate stores this column from a string.
    _statement.bindLong(_argIndex, msr_row_id);
    _argIndex = 2;
    // A null part_id is bound as SQL NULL instead of reaching bindString, which does not accept
    // null.
    if (part_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, part_id);
    }
    _argIndex = 3;
    if (headerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfMsrRowId = _cursor.getColumnIndexOrThrow("msr_row_id");
      final int _cursorIndexOfPartName = _cursor.getColumnIndexOrThrow("part_name");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("part_id");
      final int _cursorIndexOfTran2Id = _cursor.getColumnIndexOrThrow("tran2Id");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("headerId");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("headerName");
      final int _cursorIndexOfSubHeaderId = _cursor.getColumnIndexOrThrow("subHeaderId");
      final int _cursorIndexOfSubHeaderName = _cursor.getColumnIndexOrThrow("subHeaderName");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfYearNo = _cursor.getColumnIndexOrThrow("yearNo");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("optionId");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Sized from getCount so the list does not have to grow while rows are added.
      final List<MsrPartBCreateModel> _result = new ArrayList<MsrPartBCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrPartBCreateModel _item;
        _item = new MsrPartBCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpMsr_row_id;
        _tmpMsr_row_id = _cursor.getString(_cursorIndexOfMsrRowId);
        _item.setMsr_row_id(_tmpMsr_row_id);
        final String _tmpPart_name;
        _tmpPart_name = _cursor.getString(_cursorIndexOfPartName);
        _item.setPart_name(_tmpPart_name);
        final String _tmpPart_id;
        _tmpPart_id = _cursor.getString(_cursorIndexOfPartId);
        _item.setPart_id(_tmpPart_id);
        final String _tmpTran2Id;
        _tmpTran2Id = _cursor.getString(_cursorIndexOfTran2Id);
        _item.setTran2Id(_tmpTran2Id);
        final String _tmpHeaderId;
        _tmpHeaderId = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeaderId(_tmpHeaderId);
        final String _tmpHeaderName;
        _tmpHeaderName = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeaderName(_tmpHeaderName);
        final String _tmpSubHeaderId;
        _tmpSubHeaderId = _cursor.getString(_cursorIndexOfSubHeaderId);
        _item.setSubHeaderId(_tmpSubHeaderId);
        final String _tmpSubHeaderName;
        _tmpSubHeaderName = _cursor.getString(_cursorIndexOfSubHeaderName);
        _item.setSubHeaderName(_tmpSubHeaderName);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpYearNo;
        _tmpYearNo = _cursor.getString(_cursorIndexOfYearNo);
        _item.setYearNo(_tmpYearNo);
        final String _tmpOptionId;
        _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
        _item.setOptionId(_tmpOptionId);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        // Rows are appended in cursor order, which the query does not fix because it has no ORDER
        // BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally so the pooled query is returned even when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * GROUP BY headerId with SELECT * makes SQLite return one row per distinct headerId among the
   * matching rows, taking the other columns from one row of that group. Example: rows with
   * headerId H1, H1 and H2 give two models, one for H1 and one for H2; rows with a NULL headerId
   * fall together into one group of their own.
   */
  @Override
  public List<MsrPartBCreateModel> getMsrCreatePartBforHeader(int msr_row_id, String part_id) {
    // Two placeholders, msr_row_id then part_id; headerId appears only in the grouping, not as a
    // filter.
    final String _sql = "Select * from tbl_msrPartBCreate where msr_row_id=? and part_id=? group by headerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, msr_row_id);
    _argIndex = 2;
    // A null part_id matches no row, because part_id=NULL is not true in SQL.
    if (part_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, part_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfMsrRowId = _cursor.getColumnIndexOrThrow("msr_row_id");
      final int _cursorIndexOfPartName = _cursor.getColumnIndexOrThrow("part_name");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("part_id");
      final int _cursorIndexOfTran2Id = _cursor.getColumnIndexOrThrow("tran2Id");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("headerId");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("headerName");
      final int _cursorIndexOfSubHeaderId = _cursor.getColumnIndexOrThrow("subHeaderId");
      final int _cursorIndexOfSubHeaderName = _cursor.getColumnIndexOrThrow("subHeaderName");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfYearNo = _cursor.getColumnIndexOrThrow("yearNo");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("optionId");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // One list entry per group, not per stored row, so the size counts distinct headerId values.
      final List<MsrPartBCreateModel> _result = new ArrayList<MsrPartBCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrPartBCreateModel _item;
        _item = new MsrPartBCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpMsr_row_id;
        _tmpMsr_row_id = _cursor.getString(_cursorIndexOfMsrRowId);
        _item.setMsr_row_id(_tmpMsr_row_id);
        final String _tmpPart_name;
        _tmpPart_name = _cursor.getString(_cursorIndexOfPartName);
        _item.setPart_name(_tmpPart_name);
        final String _tmpPart_id;
        _tmpPart_id = _cursor.getString(_cursorIndexOfPartId);
        _item.setPart_id(_tmpPart_id);
        final String _tmpTran2Id;
        _tmpTran2Id = _cursor.getString(_cursorIndexOfTran2Id);
        _item.setTran2Id(_tmpTran2Id);
        final String _tmpHeaderId;
        _tmpHeaderId = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeaderId(_tmpHeaderId);
        final String _tmpHeaderName;
        _tmpHeaderName = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeaderName(_tmpHeaderName);
        final String _tmpSubHeaderId;
        _tmpSubHeaderId = _cursor.getString(_cursorIndexOfSubHeaderId);
        _item.setSubHeaderId(_tmpSubHeaderId);
        final String _tmpSubHeaderName;
        _tmpSubHeaderName = _cursor.getString(_cursorIndexOfSubHeaderName);
        _item.setSubHeaderName(_tmpSubHeaderName);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpYearNo;
        _tmpYearNo = _cursor.getString(_cursorIndexOfYearNo);
        _item.setYearNo(_tmpYearNo);
        final String _tmpOptionId;
        _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
        _item.setOptionId(_tmpOptionId);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor first, then the pooled query, in the same order as every read here.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row per distinct part_id among rows with this msr_row_id, with the other columns
   * taken from one row in each group. Example: rows (P1, H1), (P1, H2) and (P2, H3) give two
   * models, for P1 and P2, and the P1 model carries H1 or H2 depending on which row SQLite picks.
   */
  @Override
  public List<MsrPartBCreateModel> getMsrCreatePartBforPart(int msr_row_id) {
    // The widest of the three Part B reads: only msr_row_id filters, and the grouping key moves up
    // from headerId to part_id.
    final String _sql = "Select * from tbl_msrPartBCreate where msr_row_id=? group by part_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound as a number; the int parameter cannot be null, so there is no null branch here unlike
    // the string keys of the other two Part B reads.
    _statement.bindLong(_argIndex, msr_row_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfMsrRowId = _cursor.getColumnIndexOrThrow("msr_row_id");
      final int _cursorIndexOfPartName = _cursor.getColumnIndexOrThrow("part_name");
      final int _cursorIndexOfPartId = _cursor.getColumnIndexOrThrow("part_id");
      final int _cursorIndexOfTran2Id = _cursor.getColumnIndexOrThrow("tran2Id");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("headerId");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("headerName");
      final int _cursorIndexOfSubHeaderId = _cursor.getColumnIndexOrThrow("subHeaderId");
      final int _cursorIndexOfSubHeaderName = _cursor.getColumnIndexOrThrow("subHeaderName");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfYearNo = _cursor.getColumnIndexOrThrow("yearNo");
      final int _cursorIndexOfOptionId = _cursor.getColumnIndexOrThrow("optionId");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      // Each list entry stands for one part_id group, so a result of size 2 means two distinct
      // parts were stored for this msr_row_id.
      final List<MsrPartBCreateModel> _result = new ArrayList<MsrPartBCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrPartBCreateModel _item;
        _item = new MsrPartBCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpMsr_row_id;
        _tmpMsr_row_id = _cursor.getString(_cursorIndexOfMsrRowId);
        _item.setMsr_row_id(_tmpMsr_row_id);
        final String _tmpPart_name;
        _tmpPart_name = _cursor.getString(_cursorIndexOfPartName);
        _item.setPart_name(_tmpPart_name);
        final String _tmpPart_id;
        _tmpPart_id = _cursor.getString(_cursorIndexOfPartId);
        _item.setPart_id(_tmpPart_id);
        final String _tmpTran2Id;
        _tmpTran2Id = _cursor.getString(_cursorIndexOfTran2Id);
        _item.setTran2Id(_tmpTran2Id);
        final String _tmpHeaderId;
        _tmpHeaderId = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeaderId(_tmpHeaderId);
        final String _tmpHeaderName;
        _tmpHeaderName = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeaderName(_tmpHeaderName);
        final String _tmpSubHeaderId;
        _tmpSubHeaderId = _cursor.getString(_cursorIndexOfSubHeaderId);
        _item.setSubHeaderId(_tmpSubHeaderId);
        final String _tmpSubHeaderName;
        _tmpSubHeaderName = _cursor.getString(_cursorIndexOfSubHeaderName);
        _item.setSubHeaderName(_tmpSubHeaderName);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpYearNo;
        _tmpYearNo = _cursor.getString(_cursorIndexOfYearNo);
        _item.setYearNo(_tmpYearNo);
        final String _tmpOptionId;
        _tmpOptionId = _cursor.getString(_cursorIndexOfOptionId);
        _item.setOptionId(_tmpOptionId);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally like the other reads, so an exception during mapping does not leak the
      // cursor.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unfiltered read of tbl_msrGrandParent in whatever order SQLite returns; an empty table gives
   * an empty list.
   */
  @Override
  public List<MsrGrandParentModel> getGrandParentData() {
    // No placeholders, hence the argument count of 0 passed to acquire below.
    final String _sql = "select * from tbl_msrGrandParent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // Only three columns are mapped, matching the three columns the grandparent insert writes.
      final List<MsrGrandParentModel> _result = new ArrayList<MsrGrandParentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrGrandParentModel _item;
        _item = new MsrGrandParentModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns parent rows whose grand_parent_id equals the argument; a null argument matches nothing
   * because a comparison with NULL is not true.
   */
  @Override
  public List<MsrParentModel> getParentData(String grand_parent_id) {
    final String _sql = "select * from tbl_msrParentModel where grand_parent_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // bindString does not accept null, so a null key is bound as SQL NULL, which then matches no
    // row.
    if (grand_parent_id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, grand_parent_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGrandParentId = _cursor.getColumnIndexOrThrow("grand_parent_id");
      // The list holds only rows of the requested grand_parent_id; an unknown key yields an empty
      // list rather than null.
      final List<MsrParentModel> _result = new ArrayList<MsrParentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MsrParentModel _item;
        _item = new MsrParentModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpGrand_parent_id;
        _tmpGrand_parent_id = _cursor.getString(_cursorIndexOfGrandParentId);
        _item.setGrand_parent_id(_tmpGrand_parent_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs whether or not mapping succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns child rows whose parent_id equals the argument, mapping all nineteen columns written
   * by insertChildMsrMaster; a null parentId matches no row.
   */
  @Override
  public List<MSRChildModel> getChildModelData(final String parentId) {
    // The doubled space after where has no effect on the SQL.
    final String _sql = "Select * from tbl_msrChild where  parent_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null parentId is bound as SQL NULL instead of reaching bindString.
    if (parentId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, parentId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfChildName = _cursor.getColumnIndexOrThrow("child_name");
      final int _cursorIndexOfParentId = _cursor.getColumnIndexOrThrow("parent_id");
      final int _cursorIndexOfGrandParentId = _cursor.getColumnIndexOrThrow("grand_parent_id");
      final int _cursorIndexOfValue2 = _cursor.getColumnIndexOrThrow("value2");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("month");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("year");
      final int _cursorIndexOfTran2Id = _cursor.getColumnIndexOrThrow("tran2Id");
      final int _cursorIndexOfLastYear = _cursor.getColumnIndexOrThrow("last_year");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLastMonthValue = _cursor.getColumnIndexOrThrow("last_month_value");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfInputTypeFlagName = _cursor.getColumnIndexOrThrow("input_type_flag_name");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      // All nineteen column indexes are resolved before the loop, so a missing column fails the
      // call before any model is built.
      final int _cursorIndexOfFldEhsWorkPermitPbId = _cursor.getColumnIndexOrThrow("fld_ehs_work_permit_pb_id");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfInputTypeFlag = _cursor.getColumnIndexOrThrow("input_type_flag");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final List<MSRChildModel> _result = new ArrayList<MSRChildModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MSRChildModel _item;
        _item = new MSRChildModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpChild_name;
        _tmpChild_name = _cursor.getString(_cursorIndexOfChildName);
        _item.setChild_name(_tmpChild_name);
        final String _tmpParent_id;
        _tmpParent_id = _cursor.getString(_cursorIndexOfParentId);
        _item.setParent_id(_tmpParent_id);
        final String _tmpGrand_parent_id;
        _tmpGrand_parent_id = _cursor.getString(_cursorIndexOfGrandParentId);
        _item.setGrand_parent_id(_tmpGrand_parent_id);
        final String _tmpValue2;
        _tmpValue2 = _cursor.getString(_cursorIndexOfValue2);
        _item.setValue2(_tmpValue2);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpTran2Id;
        _tmpTran2Id = _cursor.getString(_cursorIndexOfTran2Id);
        _item.setTran2Id(_tmpTran2Id);
        final String _tmpLast_year;
        _tmpLast_year = _cursor.getString(_cursorIndexOfLastYear);
        _item.setLast_year(_tmpLast_year);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // id is set on the public field directly, the counterpart of how the insert reads
        // value.id.
        _item.id = _tmpId;
        final String _tmpLast_month_value;
        _tmpLast_month_value = _cursor.getString(_cursorIndexOfLastMonthValue);
        _item.setLast_month_value(_tmpLast_month_value);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpInput_type_flag_name;
        _tmpInput_type_flag_name = _cursor.getString(_cursorIndexOfInputTypeFlagName);
        _item.setInput_type_flag_name(_tmpInput_type_flag_name);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpFld_ehs_work_permit_pb_id;
        _tmpFld_ehs_work_permit_pb_id = _cursor.getString(_cursorIndexOfFldEhsWorkPermitPbId);
        _item.setFld_ehs_work_permit_pb_id(_tmpFld_ehs_work_permit_pb_id);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpInput_type_flag;
        _tmpInput_type_flag = _cursor.getString(_cursorIndexOfInputTypeFlag);
        _item.setInput_type_flag(_tmpInput_type_flag);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final int _tmpState;
        // state is read with getInt and passed to setState, restoring what bindLong wrote at
        // placeholder 19.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as the other reads: cursor closed, then pooled query released.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest row_id in tbl_msrCreate, or 0 when the table is empty. Example: rows with
   * row_id 3, 7 and 5 sort to 7, 5, 3, LIMIT 1 keeps 7, and 7 is returned.
   */
  @Override
  public int getRowId() {
    // Sorting descending and keeping one row yields only the top key instead of reading the whole
    // table.
    final String _sql = "Select row_id from tbl_msrCreate order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst is false when the query returned no row, which is the empty-table case.
      if(_cursor.moveToFirst()) {
        // Column 0 is row_id, the only column selected.
        _result = _cursor.getInt(0);
      } else {
        // 0 is the fallback for an empty table, so a caller cannot distinguish it from a stored
        // row_id of 0 by the value alone.
        _result = 0;
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query even if reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
