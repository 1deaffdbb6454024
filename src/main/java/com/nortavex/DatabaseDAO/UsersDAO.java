/*
 * Declares Room access to the tbl_users table: it inserts single users or lists, updates and
 * deletes a single user, and reads either every row or the rows matching one projectId and emp_id.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.nortavex.Users;

import java.util.List;

@Dao
public interface UsersDAO {

    @Insert
    public void insetUser(Users user);

    @Insert
    public void insertAllUsers(List<Users> users);


    @Update
    public void updateUsers(Users user);

    @Delete
    void deleteUsers(Users user);

    /**
     * Both conditions must match, so a null argument finds no rows.
     */
    @Query("select * from tbl_users where projectId=:projectId and emp_id=:empId")
    List<Users> getUsers(String projectId, String empId);

    @Query("select * from tbl_users")
    List<Users> getAllUsers();
}
