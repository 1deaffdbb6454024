/*
 * Declares how delay records are stored: single or list inserts that replace on key conflict,
 * deletes by entity, a full read and a full clear, each carried out by DelayDao_Impl.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Delay;

import java.util.List;

@Dao
public interface DelayDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDelay(Delay delay);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDelay(List<Delay>  delay);

    @Delete
    void delete(Delay delay);

    @Delete
    void deleteAll(List<Delay>  delay);

    @Query("select * from tbl_delay")
    List<Delay> getDelays();

    @Query("delete from tbl_delay")
    void deleteAll();

}
