/*
 * Maps Users objects to and from rows of the users table in a RoomDatabase. The constructor
 * prepares three statement adapters: an insert-or-replace over all sixteen columns, a delete keyed
 * on emp_id, and an update keyed on emp_id. The write methods run these adapters between
 * beginTransaction, setTransactionSuccessful and endTransaction, so a statement that throws leaves
 * nothing behind. The two read methods acquire a pooled query, bind any arguments, copy every
 * cursor row into a new Users through its setters, and close the cursor and release the query in
 * finally. Every column travels as a string, and a null Java value is bound as SQL NULL.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Users;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UsersDAO_Impl implements UsersDAO {
  // The one database that every adapter, transaction and query in this class uses; it is fixed at
  // construction.
  private final RoomDatabase __db;

  // Built once in the constructor and shared by insertAllUsers and insetUser, so both follow the
  // same column order and replace rule.
  private final EntityInsertionAdapter __insertionAdapterOfUsers;

  // Used only by deleteUsers; it reads nothing from the passed Users except getEmployee_id.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUsers;

  // Used only by updateUsers; it rewrites all sixteen columns of the row whose emp_id matches.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUsers;

  // Only the adapters are set up here; no SQL runs until one of the DAO methods is called.
  public UsersDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsers = new EntityInsertionAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides on a unique or primary key removes the
        // old row and takes its place. Inserting a user whose key already exists therefore
        // overwrites that user instead of throwing.
        return "INSERT OR REPLACE INTO `users`(`emp_name`,`username`,`user_id`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`ehsRoleId`,`pm_role_name`,`pm_role_id`,`logo`,`empCode`,`qmsRoleName`,`qmsRoleId`,`empId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        // This null check is the same for every field: a null getter result is bound as SQL NULL
        // rather than as text.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployee_id());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoleId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          // The password is written exactly as getPassword returns it, and getUsers later compares
          // against this same column.
          stmt.bindString(8, value.getPassword());
        }
        if (value.getEhsRoleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEhsRoleId());
        }
        if (value.getPmRoleName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPmRoleName());
        }
        if (value.getPmRoleId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPmRoleId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogo());
        }
        // Position 13 is empCode, which is a different column from emp_id at position 4 and empId
        // at position 16.
        if (value.getEmpCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmpCode());
        }
        if (value.getQmsRoleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQmsRoleName());
        }
        if (value.getQmsRoleId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQmsRoleId());
        }
        // The empId column is filled from getEmpId and is separate from emp_id, which is filled
        // from getEmployee_id.
        if (value.getEmpId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmpId());
        }
      }
    };
    this.__deletionAdapterOfUsers = new EntityDeletionOrUpdateAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on emp_id. If getEmployee_id is null, NULL is bound, and because
        // emp_id = NULL is never true in SQL, no row is deleted.
        return "DELETE FROM `users` WHERE `emp_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        if (value.getEmployee_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmployee_id());
        }
      }
    };
    this.__updateAdapterOfUsers = new EntityDeletionOrUpdateAdapter<Users>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops the statement and throws, and
        // updateUsers then rolls back its transaction. The SET list follows the same column order
        // as the insert, so positions 1 to 16 bind exactly as they do there.
        return "UPDATE OR ABORT `users` SET `emp_name` = ?,`username` = ?,`user_id` = ?,`emp_id` = ?,`phone` = ?,`role_name` = ?,`role_id` = ?,`password` = ?,`ehsRoleId` = ?,`pm_role_name` = ?,`pm_role_id` = ?,`logo` = ?,`empCode` = ?,`qmsRoleName` = ?,`qmsRoleId` = ?,`empId` = ? WHERE `emp_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Users value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        // Position 4 writes emp_id from the same getter that supplies the WHERE key at position
        // 17, so an update rewrites the key with its current value.
        if (value.getEmployee_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployee_id());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhoneNumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoleId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPassword());
        }
        if (value.getEhsRoleId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEhsRoleId());
        }
        if (value.getPmRoleName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPmRoleName());
        }
        if (value.getPmRoleId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPmRoleId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLogo());
        }
        if (value.getEmpCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmpCode());
        }
        if (value.getQmsRoleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQmsRoleName());
        }
        if (value.getQmsRoleId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQmsRoleId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmpId());
        }
        // Position 17 fills the WHERE clause. A null getEmployee_id matches no row, so the update
        // changes nothing and raises no error.
        if (value.getEmployee_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEmployee_id());
        }
      }
    };
  }

  @Override
  public void insertAllUsers(List<Users> usersList) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. For
    // example, if the third of three users fails, none of the three is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsers.insert(usersList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insetUser(Users users) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsers.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUsers(Users users) {
    __db.beginTransaction();
    try {
      // The number of rows deleted, which handle returns, is not passed back to the caller.
      __deletionAdapterOfUsers.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUsers(Users users) {
    __db.beginTransaction();
    try {
      // If no row has the same emp_id, the update affects zero rows and still completes normally.
      __updateAdapterOfUsers.handle(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Users> getAllUsers() {
    // There is no filter or ORDER BY, so the list holds every row in whatever order SQLite returns
    // them.
    final String _sql = "SELECT * FROM users";
    // The query is taken from a pool with zero bound arguments, and the finally block must release
    // it after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result has no column of that name.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEhsRoleId = _cursor.getColumnIndexOrThrow("ehsRoleId");
      final int _cursorIndexOfPmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
      final int _cursorIndexOfPmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final int _cursorIndexOfQmsRoleName = _cursor.getColumnIndexOrThrow("qmsRoleName");
      final int _cursorIndexOfQmsRoleId = _cursor.getColumnIndexOrThrow("qmsRoleId");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      // The list is sized from the row count; an empty table gives an empty list, never null.
      final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Users _item;
        _item = new Users();
        final String _tmpName;
        // A SQL NULL in any column comes back from getString as null, so the matching field in
        // Users stays null.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployee_id(_tmpEmployee_id);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpRoleId;
        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpEhsRoleId;
        _tmpEhsRoleId = _cursor.getString(_cursorIndexOfEhsRoleId);
        _item.setEhsRoleId(_tmpEhsRoleId);
        final String _tmpPmRoleName;
        _tmpPmRoleName = _cursor.getString(_cursorIndexOfPmRoleName);
        _item.setPmRoleName(_tmpPmRoleName);
        final String _tmpPmRoleId;
        _tmpPmRoleId = _cursor.getString(_cursorIndexOfPmRoleId);
        _item.setPmRoleId(_tmpPmRoleId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpEmpCode;
        _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        _item.setEmpCode(_tmpEmpCode);
        final String _tmpQmsRoleName;
        _tmpQmsRoleName = _cursor.getString(_cursorIndexOfQmsRoleName);
        _item.setQmsRoleName(_tmpQmsRoleName);
        final String _tmpQmsRoleId;
        _tmpQmsRoleId = _cursor.getString(_cursorIndexOfQmsRoleId);
        _item.setQmsRoleId(_tmpQmsRoleId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup or setter throws
      // partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Users> getUsers(String username, String password) {
    // Both username and password must be equal to the stored text under SQLite's default
    // comparison, which is case-sensitive. A null argument binds NULL, which never compares equal,
    // so that call returns an empty list.
    final String _sql = "select * from users where username=? and password=?";
    // The 2 here is the number of placeholders, which are bound by the two blocks that follow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The index is set explicitly to 2 so the password fills the second placeholder.
    _argIndex = 2;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEhsRoleId = _cursor.getColumnIndexOrThrow("ehsRoleId");
      final int _cursorIndexOfPmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
      final int _cursorIndexOfPmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
      final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final int _cursorIndexOfQmsRoleName = _cursor.getColumnIndexOrThrow("qmsRoleName");
      final int _cursorIndexOfQmsRoleId = _cursor.getColumnIndexOrThrow("qmsRoleId");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      // Several rows can share one username and password pair, so the caller receives every match,
      // and an empty list when none match.
      final List<Users> _result = new ArrayList<Users>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Users _item;
        _item = new Users();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployee_id(_tmpEmployee_id);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpRoleId;
        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpEhsRoleId;
        _tmpEhsRoleId = _cursor.getString(_cursorIndexOfEhsRoleId);
        _item.setEhsRoleId(_tmpEhsRoleId);
        final String _tmpPmRoleName;
        _tmpPmRoleName = _cursor.getString(_cursorIndexOfPmRoleName);
        _item.setPmRoleName(_tmpPmRoleName);
        final String _tmpPmRoleId;
        _tmpPmRoleId = _cursor.getString(_cursorIndexOfPmRoleId);
        _item.setPmRoleId(_tmpPmRoleId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpEmpCode;
        _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        _item.setEmpCode(_tmpEmpCode);
        final String _tmpQmsRoleName;
        _tmpQmsRoleName = _cursor.getString(_cursorIndexOfQmsRoleName);
        _item.setQmsRoleName(_tmpQmsRoleName);
        final String _tmpQmsRoleId;
        _tmpQmsRoleId = _cursor.getString(_cursorIndexOfQmsRoleId);
        _item.setQmsRoleId(_tmpQmsRoleId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      // No row limit is applied, so a caller that needs one user has to pick from this list.
      return _result;
    } finally {
      // As in getAllUsers, the cursor and the pooled query are released whether the loop ends
      // normally or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
