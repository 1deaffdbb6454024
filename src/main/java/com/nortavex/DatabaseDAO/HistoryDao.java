/*
 * Keeps history rows per project and date. Reads and the scoped delete select by project id and
 * date, while setColor and setQty each change one column of a single row found by project, date
 * and his_id. Inserts replace on key conflict, and deleteAll() with no arguments wipes every
 * project and date.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.DaysHistory;

import java.util.List;

@Dao
public interface HistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(DaysHistory daysHistory);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHistory(List<DaysHistory> daysHistory);

    @Delete
    void deleteHistory(DaysHistory daysHistory);

    @Query("select * from tbl_history where his_project_id = :projectid and date = :date order by his_id")
    List<DaysHistory> getHistory(String projectid,String date);

    /**
     * All three keys must match; if any one differs, no row is updated and no error is raised.
     */
    @Query("Update tbl_history set color = :color where his_project_id = :projectid and date = :date and his_id = :id")
    void setColor(String projectid,String date,String id ,long color);

    @Query("Update tbl_history set qty = :qty where his_project_id = :projectid and date = :date and his_id = :id")
    void setQty(String projectid,String date,String id ,long qty);

    @Query("Delete from tbl_history")
    void deleteAll();

    @Query("Delete from tbl_history where his_project_id = :projectid and date = :date")
    void deleteAll(String projectid,String date);
}
