/*
 * Stores the business-unit, division and project lookup lists for several modules, each in its own
 * table: plain business units, scout copies, three-layer-audit copies and division lists. The
 * refresh pattern these methods support is a delete that empties a table, followed by a REPLACE
 * insert of the fresh list. Reads then filter by project or division id and sort by name.
 * deleteAll(projectId) limits the clear to one project's business units, while deleteproject2 and
 * deleteThreeLayerAuditProject empty whole project tables.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ThreeLayerAuditBu;
import com.nortavex.Models.ThreeLayerAuditDivision;

import java.util.List;

@Dao
public interface BuDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBu(BusinessUnit businessUnit);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBuList(List<BusinessUnit> businessUnit);

    /**
     * Empties tbl_bu for every project; deleteAll(projectId) further down removes only one
     * project's rows.
     */
    @Query("delete from tbl_bu")
    void deleteBu();

    @Query("select * from tbl_bu where project_id = :projectId order by bu_name")
    List<BusinessUnit> getBU(String projectId);

    @Query("select * from tbl_bu where division_id = :divisionId order by bu_name")
    List<BusinessUnit> getBudivisionWise(String divisionId);

    /**
     * This overload removes only the given rows, matched by primary key, and leaves the rest of
     * tbl_bu in place.
     */
    @Delete
    void deleteBu(List<BusinessUnit> businessUnits);

    /**
     * The table is spelled tbl_scooutbu here and in the two reads below, and any new query must
     * use that exact spelling.
     */
    @Query("delete from tbl_scooutbu")
    void deleteBu2();

    /**
     * Clears the whole tbl_projects table, not business units.
     */
    @Query("delete from tbl_projects")
    void deleteproject2();

    /**
     * Refills tbl_scooutbu; a row whose key already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBuList2(List<ScoutBu> businessUnit);
    @Query("select * from tbl_scooutbu order by bu_name")
    List<ScoutBu> getScoutBus();
    @Query("select * from tbl_scooutbu where division_id = :divisionId order by bu_name")
    List<ScoutBu> getScoutBudivisionWise(String divisionId);

//  3 Layer Audit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertThreeLayerAuditBu(List<ThreeLayerAuditBu> ThreeLayerAuditBus);

    /**
     * Empties the three-layer-audit business-unit table; pair it with insertThreeLayerAuditBu for
     * a full refresh.
     */
    @Query("delete from tbl_three_layer_audit_bu")
    void deleteThreeLayerAuditBu();

    @Query("select * from tbl_three_layer_audit_bu order by bu_name")
    List<ThreeLayerAuditBu> getThreeLayerAuditBus();
    /**
     * Reads every business unit across all projects; getBU is the project-filtered form.
     */
    @Query("select * from tbl_bu order by bu_name")
    List<BusinessUnit> getBus();
    @Query("select * from tbl_three_layer_audit_bu where project_id = :projectId order by bu_name")
    List<BusinessUnit> getBus(String projectId);
    @Query("select * from tbl_three_layer_audit_bu where division_id = :divisionId order by bu_name")
    List<ThreeLayerAuditBu> getThreeLayerAuditBudivisionWise(String divisionId);

//  Scout Division

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void  insertScoutDivisionList(List<ScoutDivision> scoutDivisions);

    /**
     * Only an insert and this delete exist here for tbl_scott_division; this interface declares no
     * read for that table.
     */
    @Query("delete from tbl_scott_division")
    void deleteScoutDivision();

//  Division List

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDivisionList(List<DivisionModel> divisionModels);

    @Query("delete from tbl_division_bu")
    void deleteDivision();

    /**
     * Has no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("select * from tbl_division_bu")
    List<DivisionModel> getDivisionList();

    //  Three Layer Audit Division

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void  insertThreeLayerAuditDivisionList(List<ThreeLayerAuditDivision> ThreeLayerauditDivisions);

    @Query("delete from tbl_three_layer_audit_division")
    void deleteThreeLayerAuditDivision();

    @Query("select * from tbl_three_layer_audit_division order by division_name")
    List<ThreeLayerAuditDivision> getThreeLayerDivisionList();

    /**
     * Clears one project's business units. A null projectId deletes nothing, because project_id =
     * NULL is never true in SQL.
     */
    @Query("delete from tbl_bu where project_id = :projectId")
    void deleteAll(String projectId);
//  Three Layer Delete

    @Query("delete from tbl_three_layer_audit_projects")
    void deleteThreeLayerAuditProject();
}
