/*
 * Stores and reads training records in a Room-backed SQLite database: training master entries,
 * users, trade name/id pairs and full training submissions. The constructor builds one insertion
 * adapter per entity type and one reusable delete statement per delete operation, all tied to the
 * same RoomDatabase. The public methods only pick the right adapter or statement. Every insert and
 * delete runs inside its own transaction. Every read runs a select, copies each cursor row into a
 * new model object through its setters, and closes the cursor before returning. List-typed fields
 * of TotalTrainingData become single text columns through Converters on the way in and are parsed
 * back on the way out.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
import com.nortavex.NameAndIdModel;
import com.nortavex.TotalTrainingData;
import com.nortavex.TrainingMaster;
import com.nortavex.UserModelNew;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TrainingDao over the RoomDatabase given to the constructor. Instances keep no data of
 * their own beyond that database and the statements built from it.
 */
public final class TrainingDao_Impl implements TrainingDao {
  /**
   * The database used by every adapter, statement and query below. Its transactions bracket each
   * write method.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per table. Each pairs an INSERT OR REPLACE statement with a bind step
   * that maps the model's getters to the ? placeholders in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTrainingMaster;

  private final EntityInsertionAdapter __insertionAdapterOfUserModelNew;

  private final EntityInsertionAdapter __insertionAdapterOfNameAndIdModel;

  private final EntityInsertionAdapter __insertionAdapterOfTotalTrainingData;

  /**
   * Reusable delete statements. Each one is acquired before use and released in a finally block,
   * so the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTrainingMaster;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTotalData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTotalData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTradeList;

  public TrainingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainingMaster = new EntityInsertionAdapter<TrainingMaster>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row whose key collides with an existing one replaces that row instead
        // of failing. nullif(?, 0) turns an r_id of 0 into NULL, so a model whose r_id was left at
        // 0 is not stored with a literal 0 in that column.
        return "INSERT OR REPLACE INTO `tbl_training_master`(`t_id`,`t_name`,`url`,`r_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrainingMaster value) {
        // A null getter result is bound as SQL NULL with bindNull. Only non-null strings go
        // through bindString; the same pattern repeats for every nullable column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // r_id is a primitive int field read directly, so it is never null. A value of 0 becomes
        // NULL through the nullif in the query.
        stmt.bindLong(4, value.r_id);
      }
    };
    this.__insertionAdapterOfUserModelNew = new EntityInsertionAdapter<UserModelNew>(__db) {
      @Override
      public String createQuery() {
        // Follows the same replace and nullif(?, 0) rules as the training master insert. r_id is
        // the fourth of six placeholders, so the bind order must match this column list exactly.
        return "INSERT OR REPLACE INTO `tbl_Usermodel`(`emp_name`,`emp_id`,`user_name`,`r_id`,`user_id`,`isSelected`) VALUES (?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserModelNew value) {
        if (value.getEmp_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmp_name());
        }
        if (value.getUser_employee_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUser_employee_id());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUser_name());
        }
        stmt.bindLong(4, value.r_id);
        if (value.getUser_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUser_id());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0. getUserlist reads any
        // non-zero value back as true.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__insertionAdapterOfNameAndIdModel = new EntityInsertionAdapter<NameAndIdModel>(__db) {
      @Override
      public String createQuery() {
        // Here r_id is the third placeholder, between name and value, so the bind indexes below
        // follow that order rather than the model's field order.
        return "INSERT OR REPLACE INTO `tbl_trade`(`id`,`name`,`r_id`,`value`,`isSelected`) VALUES (?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NameAndIdModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.r_id);
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        final int _tmp;
        // Uses the same 1/0 encoding for the selection flag as the user table. gettradeList
        // decodes it with the same non-zero test.
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfTotalTrainingData = new EntityInsertionAdapter<TotalTrainingData>(__db) {
      @Override
      public String createQuery() {
        // There are twenty-two placeholders and only the first, row_id, passes through nullif. A
        // TotalTrainingData with r_id 0 therefore gets NULL in row_id, while every other column is
        // bound as given.
        return "INSERT OR REPLACE INTO `tbl_totalTrainingData`(`row_id`,`flag`,`name_staff`,`project_id`,`project_name`,`training_type_master_id`,`training_type_name`,`training_date`,`desription_of_training`,`training_conducted_as`,`training_from`,`training_to`,`createdBy`,`createdByName`,`contractor_name`,`no_of_participants`,`fld_staff_type`,`name_of_workers`,`name_of_participants`,`name_worker`,`digital_signature`,`attachment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TotalTrainingData value) {
        // r_id fills row_id, the column that getRowId orders by and that deletetotalData matches
        // on.
        stmt.bindLong(1, value.r_id);
        if (value.getFlag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlag());
        }
        if (value.getStaafName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStaafName());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_id());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProject_name());
        }
        if (value.getTraining_type_master_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTraining_type_master_id());
        }
        if (value.getTraining_type_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTraining_type_name());
        }
        if (value.getTraining_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTraining_date());
        }
        if (value.getDesription_of_training() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDesription_of_training());
        }
        if (value.getTraining_conducted_as() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTraining_conducted_as());
        }
        if (value.getTraining_from() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTraining_from());
        }
        if (value.getTraining_to() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTraining_to());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCreatedBy());
        }
        if (value.getCreatedByName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedByName());
        }
        final String _tmp;
        // contractor_name is an ArrayList on the model but a single text column here.
        // Converters.fromArrayList produces the string, and a null result is bound as NULL.
        // getTrainingTotalData reverses this with Converters.fromString.
        _tmp = Converters.fromArrayList(value.getContractor_name());
        if (_tmp == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp);
        }
        if (value.getNo_of_participants() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNo_of_participants());
        }
        if (value.getFld_staff_type() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFld_staff_type());
        }
        if (value.getName_of_workers() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getName_of_workers());
        }
        final String _tmp_1;
        // The participant-name list goes through the same conversion into column 19.
        _tmp_1 = Converters.fromArrayList(value.getName_of_participants());
        if (_tmp_1 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_1);
        }
        if (value.getName_worker() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getName_worker());
        }
        if (value.getDigital_signature() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDigital_signature());
        }
        final String _tmp_2;
        // The image list is written to the column named attachment. The read path maps attachment
        // back through setImgjsonArray.
        _tmp_2 = Converters.fromArrayList(value.getImgjsonArray());
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteTrainingMaster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no where clause, so it empties the whole table.
        final String _query = "delete from tbl_training_master";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_Usermodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTotalData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the row whose row_id equals the bound value. SQLite table names are
        // case-insensitive, so tbl_totaltrainingdata names the same table as tbl_totalTrainingData
        // elsewhere in this class.
        final String _query = "delete from tbl_totaltrainingdata where row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllTotalData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes all saved training submissions, whatever their flag.
        final String _query = "delete from tbl_totalTrainingData";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTradeList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties tbl_trade. insertTradeList only replaces rows with matching keys, so this is how
        // stale trade entries are cleared.
        final String _query = "delete from tbl_trade";
        return _query;
      }
    };
  }

  @Override
  public void insertTraining(TrainingMaster userList) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrainingMaster.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserTrainee(UserModelNew userList) {
    // Wraps the single-user insert in its own transaction, the same way insertTraining does.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserModelNew.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTaringMasterList(List<TrainingMaster> trainingMasterList) {
    // All rows in the list commit together. If one row fails partway through, the rows already
    // inserted by this call are rolled back as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrainingMaster.insert(trainingMasterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTradeList(List<NameAndIdModel> trainingMasterList) {
    __db.beginTransaction();
    try {
      // Rows whose key matches an existing trade are replaced, and other existing rows stay. Call
      // deleteTradelist first to rebuild the table from scratch.
      __insertionAdapterOfNameAndIdModel.insert(trainingMasterList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUserList(List<UserModelNew> userList) {
    __db.beginTransaction();
    try {
      // Inserts the whole user list in one transaction, so it commits either fully or not at all.
      __insertionAdapterOfUserModelNew.insert(userList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTotaltrainingDataOnline(
      List<TotalTrainingData> totaltraininDataOnlineList) {
    __db.beginTransaction();
    try {
      // Inserts every submission in one transaction. Entries with r_id 0 get a NULL row_id through
      // the nullif in the insert query.
      __insertionAdapterOfTotalTrainingData.insert(totaltraininDataOnlineList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrainingMaster() {
    // The statement is acquired before the transaction begins and released after it ends, inside
    // the finally, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrainingMaster.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards the
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTrainingMaster.release(_stmt);
    }
  }

  @Override
  public void deleteUserList() {
    // Clears every row of tbl_Usermodel, using the same acquire, transaction and release order as
    // deleteTrainingMaster.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserList.release(_stmt);
    }
  }

  /**
   * Runs the statement from __preparedStmtOfDeleteAllTotalData, so it clears tbl_totalTrainingData.
   */
  @Override
  public void deleteTotalData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTotalData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllTotalData.release(_stmt);
    }
  }

  @Override
  public void deletetotalData(int i) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTotalData.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binds the argument to the single ? in "row_id=?". For example, i = 5 removes the row with
      // row_id 5, and a value with no matching row removes nothing without raising an error.
      _stmt.bindLong(_argIndex, i);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTotalData.release(_stmt);
    }
  }

  @Override
  public void deleteTradelist() {
    // Empties tbl_trade in a transaction and releases the shared statement afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTradeList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTradeList.release(_stmt);
    }
  }

  @Override
  public List<TrainingMaster> getTrainingMaster() {
    // Has no where clause or order by, so rows come back in whatever order SQLite returns them.
    final String _sql = "select * from tbl_training_master";
    // acquire(sql, 0) takes a pooled query object that has no arguments. _statement.release() in
    // the finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column is missing, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("t_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("t_name");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("r_id");
      // The list capacity is preset to the row count. An empty table gives an empty list, never
      // null.
      final List<TrainingMaster> _result = new ArrayList<TrainingMaster>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TrainingMaster _item;
        _item = new TrainingMaster();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final int _tmpRId;
        _tmpRId = _cursor.getInt(_cursorIndexOfRId);
        _item.r_id = _tmpRId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserModelNew> getUserlist() {
    // Reads the whole user table and rebuilds each UserModelNew through its setters.
    final String _sql = "select * from tbl_Usermodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfUserEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("r_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<UserModelNew> _result = new ArrayList<UserModelNew>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserModelNew _item;
        _item = new UserModelNew();
        final String _tmpEmp_name;
        _tmpEmp_name = _cursor.getString(_cursorIndexOfEmpName);
        _item.setEmp_name(_tmpEmp_name);
        final String _tmpUser_employee_id;
        _tmpUser_employee_id = _cursor.getString(_cursorIndexOfUserEmployeeId);
        _item.setUser_employee_id(_tmpUser_employee_id);
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        _item.setUser_name(_tmpUser_name);
        final int _tmpRId;
        _tmpRId = _cursor.getInt(_cursorIndexOfRId);
        _item.r_id = _tmpRId;
        final String _tmpUser_id;
        _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        _item.setUser_id(_tmpUser_id);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        // 0 maps to false, and any other integer, normally the 1 written by the insert, maps to
        // true.
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NameAndIdModel> gettradeList() {
    // Reads every trade row with no filter or ordering.
    final String _sql = "select * from tbl_trade";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("r_id");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfIsSelected = _cursor.getColumnIndexOrThrow("isSelected");
      final List<NameAndIdModel> _result = new ArrayList<NameAndIdModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NameAndIdModel _item;
        _item = new NameAndIdModel();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpRId;
        _tmpRId = _cursor.getInt(_cursorIndexOfRId);
        _item.r_id = _tmpRId;
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final boolean _tmpIsSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TotalTrainingData> getTrainingTotalData(String flag) {
    // A null flag is bound as NULL. Because "flag = NULL" is never true in SQL, that call returns
    // an empty list, not the rows whose flag is null.
    final String _sql = "select * from tbl_totalTrainingData where flag= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (flag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, flag);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfStaafName = _cursor.getColumnIndexOrThrow("name_staff");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfTrainingTypeMasterId = _cursor.getColumnIndexOrThrow("training_type_master_id");
      final int _cursorIndexOfTrainingTypeName = _cursor.getColumnIndexOrThrow("training_type_name");
      final int _cursorIndexOfTrainingDate = _cursor.getColumnIndexOrThrow("training_date");
      final int _cursorIndexOfDesriptionOfTraining = _cursor.getColumnIndexOrThrow("desription_of_training");
      final int _cursorIndexOfTrainingConductedAs = _cursor.getColumnIndexOrThrow("training_conducted_as");
      final int _cursorIndexOfTrainingFrom = _cursor.getColumnIndexOrThrow("training_from");
      final int _cursorIndexOfTrainingTo = _cursor.getColumnIndexOrThrow("training_to");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfCreatedByName = _cursor.getColumnIndexOrThrow("createdByName");
      final int _cursorIndexOfContractorName = _cursor.getColumnIndexOrThrow("contractor_name");
      final int _cursorIndexOfNoOfParticipants = _cursor.getColumnIndexOrThrow("no_of_participants");
      final int _cursorIndexOfFldStaffType = _cursor.getColumnIndexOrThrow("fld_staff_type");
      final int _cursorIndexOfNameOfWorkers = _cursor.getColumnIndexOrThrow("name_of_workers");
      final int _cursorIndexOfNameOfParticipants = _cursor.getColumnIndexOrThrow("name_of_participants");
      final int _cursorIndexOfNameWorker = _cursor.getColumnIndexOrThrow("name_worker");
      final int _cursorIndexOfDigitalSignature = _cursor.getColumnIndexOrThrow("digital_signature");
      final int _cursorIndexOfAttachment = _cursor.getColumnIndexOrThrow("attachment");
      // One TotalTrainingData is built per matching row. A flag with no matches gives an empty
      // list.
      final List<TotalTrainingData> _result = new ArrayList<TotalTrainingData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TotalTrainingData _item;
        _item = new TotalTrainingData();
        final int _tmpRId;
        _tmpRId = _cursor.getInt(_cursorIndexOfRId);
        _item.r_id = _tmpRId;
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpStaafName;
        _tmpStaafName = _cursor.getString(_cursorIndexOfStaafName);
        _item.setStaafName(_tmpStaafName);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        final String _tmpProject_name;
        _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProject_name(_tmpProject_name);
        final String _tmpTraining_type_master_id;
        _tmpTraining_type_master_id = _cursor.getString(_cursorIndexOfTrainingTypeMasterId);
        _item.setTraining_type_master_id(_tmpTraining_type_master_id);
        final String _tmpTraining_type_name;
        _tmpTraining_type_name = _cursor.getString(_cursorIndexOfTrainingTypeName);
        _item.setTraining_type_name(_tmpTraining_type_name);
        final String _tmpTraining_date;
        _tmpTraining_date = _cursor.getString(_cursorIndexOfTrainingDate);
        _item.setTraining_date(_tmpTraining_date);
        final String _tmpDesription_of_training;
        _tmpDesription_of_training = _cursor.getString(_cursorIndexOfDesriptionOfTraining);
        _item.setDesription_of_training(_tmpDesription_of_training);
        final String _tmpTraining_conducted_as;
        _tmpTraining_conducted_as = _cursor.getString(_cursorIndexOfTrainingConductedAs);
        _item.setTraining_conducted_as(_tmpTraining_conducted_as);
        final String _tmpTraining_from;
        _tmpTraining_from = _cursor.getString(_cursorIndexOfTrainingFrom);
        _item.setTraining_from(_tmpTraining_from);
        final String _tmpTraining_to;
        _tmpTraining_to = _cursor.getString(_cursorIndexOfTrainingTo);
        _item.setTraining_to(_tmpTraining_to);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpCreatedByName;
        _tmpCreatedByName = _cursor.getString(_cursorIndexOfCreatedByName);
        _item.setCreatedByName(_tmpCreatedByName);
        final ArrayList<String> _tmpContractor_name;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfContractorName);
        // The stored text is turned back into an ArrayList through Converters.fromString, the
        // counterpart of the fromArrayList call in the insert.
        _tmpContractor_name = Converters.fromString(_tmp);
        _item.setContractor_name(_tmpContractor_name);
        final String _tmpNo_of_participants;
        _tmpNo_of_participants = _cursor.getString(_cursorIndexOfNoOfParticipants);
        _item.setNo_of_participants(_tmpNo_of_participants);
        final String _tmpFld_staff_type;
        _tmpFld_staff_type = _cursor.getString(_cursorIndexOfFldStaffType);
        _item.setFld_staff_type(_tmpFld_staff_type);
        final String _tmpName_of_workers;
        _tmpName_of_workers = _cursor.getString(_cursorIndexOfNameOfWorkers);
        _item.setName_of_workers(_tmpName_of_workers);
        final ArrayList<String> _tmpName_of_participants;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfNameOfParticipants);
        _tmpName_of_participants = Converters.fromString(_tmp_1);
        _item.setName_of_participants(_tmpName_of_participants);
        final String _tmpName_worker;
        _tmpName_worker = _cursor.getString(_cursorIndexOfNameWorker);
        _item.setName_worker(_tmpName_worker);
        final String _tmpDigital_signature;
        _tmpDigital_signature = _cursor.getString(_cursorIndexOfDigitalSignature);
        _item.setDigital_signature(_tmpDigital_signature);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttachment);
        // The attachment column fills imgjsonArray, matching the column that column 22 of the
        // insert writes.
        _item.setImgjsonArray(Converters.fromString(_tmp_2));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRowId() {
    // Returns only the highest row_id. For example, rows 3, 7 and 5 give 7.
    final String _sql = "Select row_id from tbl_totalTrainingData order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst returns false when the table has no rows, and the method then returns 0.
      if(_cursor.moveToFirst()) {
        // Uses column index 0 because the select names only row_id.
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
}
