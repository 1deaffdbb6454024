/*
 * Declares Room queries for incident reporting. Most cover lookup tables (areas, floors, incident
 * types, body parts, vendors, work activities, managers and EHS in-charges, injury types), each
 * with an insert, a select and a delete-all. The rest store incident rows keyed by not_closed and
 * witness and injured-person rows keyed by incident_id. Room implements each method from its
 * annotation. Inserts marked REPLACE overwrite rows with the same key. Plain @Insert methods use
 * Room's default ABORT strategy and throw on a key conflict.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.InjuredPersonModel;
import com.nortavex.Models.BodyPartInjuryModel;
import com.nortavex.Models.FieldAreaIncidentModel;
import com.nortavex.Models.FloorIncidentModel;
import com.nortavex.Models.IncidentContractorModel;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.IncidentTypeModel;
import com.nortavex.Models.InjuryTypeModel;
import com.nortavex.Models.ReasonOfInjuryModel;
import com.nortavex.Models.WitnessModel;
import com.nortavex.Models.WorkActivityMasterModel;
import com.nortavex.ProjectManagerAndEHSInchargeModel;

import java.util.List;

@Dao
public interface IncidentDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertIncidentArea(List<FieldAreaIncidentModel> list);

    @Query("SELECT * FROM tbl_incident_area")
    public List<FieldAreaIncidentModel> getArea();

    @Query("DELETE FROM tbl_incident_area")
    void deleteIncidentAera();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertIncidentFloor(List<FloorIncidentModel> list);

    @Query("DELETE FROM tbl_incident_floor")
    void deleteIncidentFloor();

    /**
     * Only floors whose area_id equals the argument are returned; an unknown area gives an empty
     * list.
     */
    @Query("SELECT * FROM tbl_incident_floor where area_id=:area_id")
    public List<FloorIncidentModel> getFloor(String area_id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertIncidentType(List<IncidentTypeModel> list);

    @Query("SELECT * FROM tbl_incident_type")
    public List<IncidentTypeModel> getIncidentType();

    @Query("DELETE FROM tbl_incident_type")
    void deleteIncidentType();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBodyPartInjury(List<BodyPartInjuryModel> list);

    @Query("SELECT * FROM tbl_body_part_injury")
    public List<BodyPartInjuryModel> getBodyPartInjury();

    @Query("DELETE FROM tbl_body_part_injury")
    void deleteBodyPartInjury();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVendor(List<IncidentContractorModel> list);

    @Query("SELECT * FROM tbl_vendor")
    public List<IncidentContractorModel> getVendor();

    @Query("DELETE FROM tbl_vendor")
    void deleteVendor();

    /**
     * Removes incident rows whose not_closed equals the argument; getIncidentRowId takes the
     * maximum of this same column.
     */
    @Query("DELETE FROM tbl_incident where not_closed=:id")
    void deleteIncidentData(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void submitIncident(List<IncidentCreationModel> list);

    @Query("SELECT * FROM tbl_incident")
    public List<IncidentCreationModel> getIncidentCreate();

    /**
     * Returns the largest not_closed value. On an empty table SQL max yields NULL, not a row.
     */
    @Query("SELECT max(not_closed) FROM tbl_incident")
    public int getIncidentRowId();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertWitness(List<WitnessModel> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInjuredPerson(List<InjuredPersonModel> list);

    /**
     * Removes every witness linked to the given incident_id; deleteInjuredPersonData does the same
     * for injured persons.
     */
    @Query("DELETE FROM tbl_witness where incident_id=:witness_id")
    public void deleteWitnessData(int witness_id);

    @Query("DELETE FROM tbl_injured where incident_id=:injured_id")
    public void deleteInjuredPersonData(int injured_id);

    @Query("SELECT * FROM tbl_witness where incident_id=:incident_id")
    List<WitnessModel> getWitnessList(int incident_id);

    @Query("SELECT * FROM tbl_injured where incident_id=:incident_id")
    List<InjuredPersonModel> getInjuredPersonList(int incident_id);

    /**
     * Unlike the lookup inserts above, this uses no REPLACE strategy, so a duplicate key makes the
     * insert fail.
     */
    @Insert
    void insertWorkActivity(List<WorkActivityMasterModel>list);

    @Query("DELETE FROM tbl_activity")
    void deleteWorkActivity();

    @Query("SELECT * FROM tbl_activity")
    List<WorkActivityMasterModel>getWorkActivity();

    @Insert
    void insertProjectMngrAndEHSIncharge(List<ProjectManagerAndEHSInchargeModel>list);

    @Query("SELECT * FROM tbl_pm_ehs_incharge")
    List<ProjectManagerAndEHSInchargeModel>getProjectMngrAndeEhsIncharge();

    @Query("DELETE FROM tbl_pm_ehs_incharge")
    void deleteProjectMngrAndEhsIncharge();

    /**
     * Clears tbl_registers, the same table that insertInjuryType and getInjuryType use.
     */
    @Query("DELETE FROM tbl_registers")
    void deleteInjuryType();

    @Insert
    void insertInjuryType(List<InjuryTypeModel>list);

    @Query("SELECT * FROM tbl_registers")
    List<InjuryTypeModel>getInjuryType();

    /**
     * Reasons are only read here; this interface declares no insert or delete for
     * tbl_reasons_name.
     */
    @Query("SELECT * FROM tbl_reasons_name")
    List<ReasonOfInjuryModel>getReasonOfInjury();





}
