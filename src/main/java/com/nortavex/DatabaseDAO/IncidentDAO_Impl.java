/*
 * Implements the incident DAO on a Room database. The constructor builds eleven insertion adapters
 * and eleven shared delete statements once, and every call reuses them; each read method instead
 * takes its own pooled query and releases it. Writes run inside a transaction that commits only if
 * every step succeeds, and reads copy cursor columns, looked up by name, into new model objects.
 * Incident records live in tbl_incidentCreate, and witness and injured-person rows point at them
 * through incident_row_id, the key that getIncidentRowId, the two per-incident list readers and
 * the per-incident deletes share. The other tables are lookup lists, which these methods empty as
 * a whole and add rows to.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method opens and closes its own transaction or cursor, so no state is carried
 * between calls except the reusable statements held in the final fields. A call leaves nothing
 * open even when it throws.
 */
public final class IncidentDAO_Impl implements IncidentDAO {
  /**
   * The one database handle shared by all adapters, statements and queries. Each transaction
   * begins and ends on it, and each read runs its cursor against it.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter pairs one INSERT OR REPLACE statement with a bind routine for one model
   * type. The position of every value in the SQL column list must equal the index its bind call
   * uses; adding or reordering a column means editing both together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFieldAreaIncidentModel;

  private final EntityInsertionAdapter __insertionAdapterOfIncidentTypeModel;

  /**
   * Writes witness rows, each tied to an incident through incident_row_id; getWitnessList and
   * deleteWitnessData select on that same column.
   */
  private final EntityInsertionAdapter __insertionAdapterOfWitnessModel;

  /**
   * Writes injured-person rows, linked to an incident by incident_row_id in the same way as
   * witnesses.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInjuredPersonModel;

  /**
   * Writes the full incident record. At fifty columns it is the widest statement here, and the
   * only one that passes a value through Converters.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIncidentCreationModel;

  private final EntityInsertionAdapter __insertionAdapterOfIncidentContractorModel;

  private final EntityInsertionAdapter __insertionAdapterOfWorkActivityMasterModel;

  /**
   * Keyed on tid rather than id. The zero-to-NULL rule still applies to that first placeholder.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjectManagerAndEHSInchargeModel;

  private final EntityInsertionAdapter __insertionAdapterOfBodyPartInjuryModel;

  private final EntityInsertionAdapter __insertionAdapterOfInjuryTypeModel;

  private final EntityInsertionAdapter __insertionAdapterOfFloorIncidentModel;

  /**
   * Each shared statement holds one delete query that compiles the first time it is acquired and
   * is reused on later calls. Each method that uses one acquires it before its transaction and
   * releases it in a finally block, so the compiled statement goes back for reuse even when the
   * delete fails.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidentData;

  /**
   * Deletes by incident_row_id, so one call removes every witness row attached to a single
   * incident.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWitnessData;

  /**
   * Removes every injured-person row for one incident, matched on incident_row_id like the witness
   * delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInjuredPersonData;

  /**
   * Holds a delete with no WHERE clause, which empties tbl_incidentArea completely.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidentAera;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkActivity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBodyPartInjury;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidentType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectMngrAndEhsIncharge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInjuryType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteIncidentFloor;

  /**
   * Holds the delete that empties tbl_incidentcontractor; deleteVendor uses it, and insertVendor
   * writes the same table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVendor;

  /**
   * Only builds the statement objects. No SQL runs here; each createQuery string is compiled the
   * first time its adapter or statement is used.
   */
  public IncidentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes area rows. The column list puts id last, so the key goes to bind index 3 instead of
    // index 1 as in most other adapters.
    this.__insertionAdapterOfFieldAreaIncidentModel = new EntityInsertionAdapter<FieldAreaIncidentModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound key is 0. For an integer primary key, SQLite
        // then assigns a fresh row id, so a new model with id 0 adds a row. Any other id is kept
        // as given, and OR REPLACE overwrites an existing row that has the same key.
        return "INSERT OR REPLACE INTO `tbl_incidentArea`(`tower_name`,`tower_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldAreaIncidentModel value) {
        // Every nullable String column follows this pattern: a null getter result binds SQL NULL,
        // because binding a Java null string directly is not allowed. Reading NULL back through
        // getString yields null again.
        if (value.getTower_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTower_name());
        }
        if (value.getTower_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTower_id());
        }
        // The id is bound as a plain long with no null check, so it is always present; a value of
        // 0 becomes NULL only inside the SQL through nullif.
        stmt.bindLong(3, value.id);
      }
    };
    // Writes incident type rows. The layout matches the area adapter: two text columns first, then
    // the key at position 3.
    this.__insertionAdapterOfIncidentTypeModel = new EntityInsertionAdapter<IncidentTypeModel>(__db) {
      @Override
      public String createQuery() {
        // As with the area table, a key of 0 becomes NULL so that a new row id is assigned.
        // Inserting the same list twice with zero keys therefore adds duplicate rows instead of
        // replacing them; deleteIncidentType is the only method here that clears them.
        return "INSERT OR REPLACE INTO `tbl_incidentType`(`incident_type_name`,`incident_type_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentTypeModel value) {
        if (value.getIncident_type_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIncident_type_name());
        }
        if (value.getIncident_type_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIncident_type_id());
        }
        // The key comes from the public id field and, as elsewhere, passes through nullif in the
        // SQL.
        stmt.bindLong(3, value.id);
      }
    };
    // Writes witness rows. Here the key is the first column, so getId() goes to index 1, followed
    // by the parent incident key.
    this.__insertionAdapterOfWitnessModel = new EntityInsertionAdapter<WitnessModel>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders; the ninth fills the contractor_name column.
        return "INSERT OR REPLACE INTO `tbl_incidentwitness`(`id`,`incident_row_id`,`witness_name`,`id_number`,`other_contractor`,`age`,`contractorId`,`trade`,`contractor_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WitnessModel value) {
        // A witness whose id is 0 gets a new row id. Re-inserting a witness that was read back
        // with its stored id replaces that row in place.
        stmt.bindLong(1, value.getId());
        // incident_row_id is bound as a long with no null handling. It links the witness to its
        // incident, and getWitnessList filters on it.
        stmt.bindLong(2, value.getIncident_row_id());
        if (value.getWitness_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWitness_name());
        }
        if (value.getId_number() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId_number());
        }
        if (value.getOther_contractor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOther_contractor());
        }
        if (value.getAge() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAge());
        }
        if (value.getContractorId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContractorId());
        }
        if (value.getTrade() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTrade());
        }
        // The model's getContractor_name_name value is stored in the contractor_name column, and
        // getWitnessList reads it back through setContractor_name_name, so both directions use
        // that pairing.
        if (value.getContractor_name_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContractor_name_name());
        }
      }
    };
    // Writes injured-person rows: the key, the parent incident key, then sixteen further columns,
    // eighteen placeholders in all.
    this.__insertionAdapterOfInjuredPersonModel = new EntityInsertionAdapter<InjuredPersonModel>(__db) {
      @Override
      public String createQuery() {
        // The column list must stay in this order, because bind indices 1 to 18 depend on it. For
        // example, gender is the eleventh column and takes index 11.
        return "INSERT OR REPLACE INTO `tbl_injuredPerson`(`id`,`incident_row_id`,`type_of_injury_name`,`type_of_injury_id`,`state`,`on_duty`,`name_of_injured_person`,`date_of_birth`,`age`,`designation`,`gender`,`answer_on_duty`,`date_of_joining`,`contractor_name`,`contractor_id`,`body_part_injured_name`,`body_part_injured_id`,`reason_of_injury_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InjuredPersonModel value) {
        // The public id field goes to index 1. A value of 0 becomes NULL in the SQL so that a new
        // row id is assigned.
        stmt.bindLong(1, value.id);
        // Links the person to an incident; the filter in getInjuredPersonList and
        // deleteInjuredPersonData is on this column.
        stmt.bindLong(2, value.getIncident_row_id());
        if (value.getType_of_injury_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType_of_injury_name());
        }
        if (value.getType_of_injury_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType_of_injury_id());
        }
        // state is the only injured-person value besides the two keys bound as a number. It has no
        // null check, so it is always stored as an integer.
        stmt.bindLong(5, value.getState());
        if (value.getOn_duty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOn_duty());
        }
        if (value.getName_of_injured_person() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName_of_injured_person());
        }
        if (value.getDate_of_birth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate_of_birth());
        }
        if (value.getAge() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAge());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDesignation());
        }
        // The gender column receives the model's getAnswer value, and getInjuredPersonList fills
        // setAnswer from gender, so that column and property stay paired both ways.
        if (value.getAnswer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAnswer());
        }
        // answer_on_duty and on_duty are separate columns, filled from getAnswer_on_duty and
        // getOn_duty respectively.
        if (value.getAnswer_on_duty() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAnswer_on_duty());
        }
        if (value.getDate_of_joining() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDate_of_joining());
        }
        if (value.getContractor_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContractor_name());
        }
        if (value.getContractor_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContractor_id());
        }
        if (value.getBody_part_injured_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBody_part_injured_name());
        }
        if (value.getBody_part_injured_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBody_part_injured_id());
        }
        // reason_of_injury_name is the last placeholder, index 18; a new column would go after it
        // as index 19.
        if (value.getReason_of_injury_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReason_of_injury_name());
        }
      }
    };
    // Writes the whole incident form as one row of fifty columns. Forty-eight of the values after
    // the key are plain strings; multipleImg is serialized through Converters.
    this.__insertionAdapterOfIncidentCreationModel = new EntityInsertionAdapter<IncidentCreationModel>(__db) {
      @Override
      public String createQuery() {
        // There are fifty placeholders, and the first wraps the id in nullif, so an incident built
        // with id 0 gets a new row id. getIncidentRowId can then report the largest id in the
        // table.
        return "INSERT OR REPLACE INTO `tbl_incidentCreate`(`id`,`reported_by_name`,`location_id`,`vendor_name`,`location_name`,`incident_type_id`,`incident_type_name`,`incident_desc`,`other_location`,`vendor_id`,`floor_id`,`ehs_incharge_emp_id`,`project_mngr_emp_id`,`reported_by`,`reporting_date_time`,`incident_date`,`incident_time`,`incident_activity_type`,`incident_activity_type_name`,`project_id`,`injuredName`,`injuryType`,`injuryTypeName`,`injuryPart`,`injuryPartName`,`injuryReason`,`injuryReasonName`,`treatment`,`firstAiderName`,`photoInjured`,`photoFirstAider`,`treatmentDate`,`hospital`,`reported`,`damage`,`materialLossDamage`,`manpowerLoss`,`productivityLoss`,`totalLoss`,`createdBy`,`rootCause`,`immediateCorrectiveAction`,`multipleImg`,`dob`,`age`,`designation`,`onDuty`,`sex`,`floor_name`,`dateOfJoinedTheOrganization`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentCreationModel value) {
        // getId() binds at index 1 as a long with no null check.
        stmt.bindLong(1, value.getId());
        if (value.getReported_by_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReported_by_name());
        }
        if (value.getLocation_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation_id());
        }
        if (value.getVendor_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVendor_name());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation_name());
        }
        if (value.getIncident_type_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIncident_type_id());
        }
        if (value.getIncident_type_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIncident_type_name());
        }
        if (value.getIncident_desc() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIncident_desc());
        }
        if (value.getOther_location() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOther_location());
        }
        if (value.getVendor_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVendor_id());
        }
        if (value.getFloor_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFloor_id());
        }
        if (value.getEhs_incharge_emp_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEhs_incharge_emp_id());
        }
        if (value.getProject_mngr_emp_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProject_mngr_emp_id());
        }
        if (value.getReported_by() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getReported_by());
        }
        if (value.getReporting_date_time() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReporting_date_time());
        }
        if (value.getIncident_date() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIncident_date());
        }
        if (value.getIncident_time() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIncident_time());
        }
        if (value.getIncident_activity_type() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getIncident_activity_type());
        }
        if (value.getIncident_activity_type_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIncident_activity_type_name());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getProjectId());
        }
        if (value.getInjuredName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getInjuredName());
        }
        if (value.getInjuryType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInjuryType());
        }
        if (value.getInjuryTypeName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getInjuryTypeName());
        }
        if (value.getInjuryPart() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getInjuryPart());
        }
        if (value.getInjuryPartName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getInjuryPartName());
        }
        if (value.getInjuryReason() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getInjuryReason());
        }
        if (value.getInjuryReasonName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInjuryReasonName());
        }
        if (value.getTreatment() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTreatment());
        }
        if (value.getFirstAiderName() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getFirstAiderName());
        }
        if (value.getPhotoInjured() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPhotoInjured());
        }
        if (value.getPhotoFirstAider() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getPhotoFirstAider());
        }
        if (value.getTreatmentDate() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getTreatmentDate());
        }
        if (value.getHospital() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getHospital());
        }
        if (value.getReported() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getReported());
        }
        if (value.getDamage() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDamage());
        }
        if (value.getMaterialLossDamage() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getMaterialLossDamage());
        }
        if (value.getManpowerLoss() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getManpowerLoss());
        }
        if (value.getProductivityLoss() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getProductivityLoss());
        }
        if (value.getTotalLoss() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTotalLoss());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getCreatedBy());
        }
        if (value.getRootCause() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getRootCause());
        }
        if (value.getImmediateCorrectiveAction() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getImmediateCorrectiveAction());
        }
        // The image list cannot be bound directly, so Converters.fromArrayList turns it into a
        // single string for the multipleImg column. getIncidentCreate reverses this with
        // Converters.fromString.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getImgList());
        // If the converter returns null, the column stores NULL rather than a string.
        if (_tmp == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp);
        }
        // From index 44 on, the bind order follows the tail of the column list: dob, age,
        // designation, onDuty, sex, floor_name, dateOfJoinedTheOrganization.
        if (value.getDob() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getDob());
        }
        if (value.getAge() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getAge());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getDesignation());
        }
        if (value.getOnDuty() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getOnDuty());
        }
        if (value.getSex() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSex());
        }
        if (value.getFloor_name() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getFloor_name());
        }
        // dateOfJoinedTheOrganization is the fiftieth and last placeholder, and its index must
        // stay equal to its place in the column list.
        if (value.getDateOfJoinedTheOrganization() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDateOfJoinedTheOrganization());
        }
      }
    };
    // Writes contractor rows. The key comes first, then vendor id, vendor name and project id as
    // text.
    this.__insertionAdapterOfIncidentContractorModel = new EntityInsertionAdapter<IncidentContractorModel>(__db) {
      @Override
      public String createQuery() {
        // With a key of 0, each insert of the same vendor list adds new rows; only deleteVendor
        // empties the table.
        return "INSERT OR REPLACE INTO `tbl_incidentcontractor`(`id`,`vendor_id`,`vendor_name`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncidentContractorModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getVendor_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendor_id());
        }
        if (value.getVendor_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVendor_name());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_id());
        }
      }
    };
    // Writes work activity rows. The key is the third column, bound at index 3.
    this.__insertionAdapterOfWorkActivityMasterModel = new EntityInsertionAdapter<WorkActivityMasterModel>(__db) {
      @Override
      public String createQuery() {
        // The key position matches the area and incident type adapters: two text columns, then
        // nullif on the key.
        return "INSERT OR REPLACE INTO `tbl_workActivity`(`name`,`work_id`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkActivityMasterModel value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getWork_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getWork_id());
        }
        // Here the key comes from getId() rather than a public field; a value of 0 still becomes
        // NULL through nullif.
        stmt.bindLong(3, value.getId());
      }
    };
    // Writes project manager and EHS incharge rows. The key is tid, bound from the public field,
    // followed by eight text columns.
    this.__insertionAdapterOfProjectManagerAndEHSInchargeModel = new EntityInsertionAdapter<ProjectManagerAndEHSInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // Property names and column names differ in spelling, for example getEhsInchargeUserName
        // against ehsInchargeUsername. The read mapping in getProjectMngrAndeEhsIncharge uses the
        // column spellings, so a rename must change both places.
        return "INSERT OR REPLACE INTO `tbl_projectMngrAndEhsIncharge`(`tid`,`ehsInchargeUsername`,`ehsInchargeName`,`ehsInchargeNameAndUsername`,`ehsInchargeEmpId`,`projectMngrName`,`projectMngrEmpId`,`projectMngrUsername`,`projectManagerNameAndUsername`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectManagerAndEHSInchargeModel value) {
        // tid is bound from the public field. A value of 0 is stored as NULL so that a new key is
        // assigned.
        stmt.bindLong(1, value.tid);
        if (value.getEhsInchargeUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEhsInchargeUserName());
        }
        if (value.getEhsInchargeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEhsInchargeName());
        }
        if (value.getEhsInchargeNameAndUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEhsInchargeNameAndUserName());
        }
        if (value.getEhsInchargeEmpId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEhsInchargeEmpId());
        }
        if (value.getProjectManagerName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectManagerName());
        }
        if (value.getProjectManagerEmpId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectManagerEmpId());
        }
        if (value.getProjectManagerUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectManagerUsername());
        }
        if (value.getProjectManagerNameAndUsername() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProjectManagerNameAndUsername());
        }
      }
    };
    // Writes body-part rows: tid first, then the part name and its id as text.
    this.__insertionAdapterOfBodyPartInjuryModel = new EntityInsertionAdapter<BodyPartInjuryModel>(__db) {
      @Override
      public String createQuery() {
        // Only tid passes through nullif. body_id is stored exactly as given, so two rows with the
        // same body_id can both exist unless the table defines a constraint on it.
        return "INSERT OR REPLACE INTO `tbl_bodyPartInjury`(`tid`,`body_part`,`body_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyPartInjuryModel value) {
        stmt.bindLong(1, value.tid);
        if (value.getBody_part() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody_part());
        }
        if (value.getBody_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBody_id());
        }
      }
    };
    // Writes injury type rows, with the same three-column shape as the body-part adapter.
    this.__insertionAdapterOfInjuryTypeModel = new EntityInsertionAdapter<InjuryTypeModel>(__db) {
      @Override
      public String createQuery() {
        // A tid of 0 becomes NULL. Rows read back through getInjuryType carry their stored tid, so
        // inserting them again replaces the same rows.
        return "INSERT OR REPLACE INTO `tbl_injuryType`(`tid`,`type_of_injury_name`,`type_of_injury_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InjuryTypeModel value) {
        stmt.bindLong(1, value.tid);
        if (value.getType_of_injury_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType_of_injury_name());
        }
        if (value.getType_of_injury_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType_of_injury_id());
        }
      }
    };
    // Writes floor rows. tower_id is the column that getFloor filters on.
    this.__insertionAdapterOfFloorIncidentModel = new EntityInsertionAdapter<FloorIncidentModel>(__db) {
      @Override
      public String createQuery() {
        // The table is named tbl_incidentFloor here and tbl_incidentfloor in deleteIncidentFloor
        // and getFloor. SQLite matches table names without regard to case, so all three refer to
        // the same table.
        return "INSERT OR REPLACE INTO `tbl_incidentFloor`(`tid`,`floor_name`,`tower_id`,`floor_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorIncidentModel value) {
        stmt.bindLong(1, value.tid);
        if (value.getFloor_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFloor_name());
        }
        if (value.getTower_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTower_id());
        }
        // floor_id is read and written as a public field rather than through accessors, but it
        // follows the same null-to-NULL rule.
        if (value.floor_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.floor_id);
        }
      }
    };
    // Deletes one incident by its id. The statement touches only tbl_incidentcreate; witness and
    // injured-person rows with that incident_row_id are removed by their own delete methods.
    this.__preparedStmtOfDeleteIncidentData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Written in lower case as tbl_incidentcreate, which SQLite treats as the same table as
        // tbl_incidentCreate.
        final String _query = "delete from tbl_incidentcreate where id=?";
        return _query;
      }
    };
    // Matches on incident_row_id, not on the witness's own id, so one bound value removes all
    // witnesses of an incident.
    this.__preparedStmtOfDeleteWitnessData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_incidentwitness where incident_row_id=?";
        return _query;
      }
    };
    // Like the witness delete, this removes every injured-person row for the bound incident key.
    this.__preparedStmtOfDeleteInjuredPersonData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_injuredPerson where incident_row_id=?";
        return _query;
      }
    };
    // The statement takes no parameter, so the delete method using it binds nothing before
    // executing.
    this.__preparedStmtOfDeleteIncidentAera = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every area row is removed. Because inserts with a key of 0 add new rows instead of
        // replacing old ones, this is how old rows are removed before a new list is written.
        final String _query = "delete from tbl_incidentArea";
        return _query;
      }
    };
    // Empties tbl_workActivity in one statement.
    this.__preparedStmtOfDeleteWorkActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_workActivity";
        return _query;
      }
    };
    // Empties tbl_bodyPartInjury.
    this.__preparedStmtOfDeleteBodyPartInjury = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_bodyPartInjury";
        return _query;
      }
    };
    // Empties tbl_incidentType.
    this.__preparedStmtOfDeleteIncidentType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_incidentType";
        return _query;
      }
    };
    // Empties tbl_projectMngrAndEhsIncharge.
    this.__preparedStmtOfDeleteProjectMngrAndEhsIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_projectMngrAndEhsIncharge";
        return _query;
      }
    };
    // Empties tbl_injuryType.
    this.__preparedStmtOfDeleteInjuryType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_injuryType";
        return _query;
      }
    };
    // Empties the floor table for all towers at once, not just one tower_id.
    this.__preparedStmtOfDeleteIncidentFloor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_incidentfloor";
        return _query;
      }
    };
    // Empties tbl_incidentcontractor; the related methods are named Vendor.
    this.__preparedStmtOfDeleteVendor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_incidentcontractor";
        return _query;
      }
    };
  }

  /**
   * All rows in the list are written in one transaction. If any insert throws,
   * setTransactionSuccessful is never reached, endTransaction rolls back, and none of the list is
   * stored. An empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insertIncidentArea(List<FieldAreaIncidentModel> mList) {
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once per element, in list order. With OR
      // REPLACE, a later element with the same nonzero key overwrites an earlier one.
      __insertionAdapterOfFieldAreaIncidentModel.insert(mList);
      // Marks the work for commit. It must come after the insert so that a failure leaves the
      // transaction unmarked.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so that the transaction always closes, committing if marked and rolling
      // back if not.
      __db.endTransaction();
    }
  }

  /**
   * Stores incident types atomically, following the same begin, insert, mark, end sequence as
   * insertIncidentArea.
   */
  @Override
  public void insertIncidentType(List<IncidentTypeModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidentTypeModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a batch of witnesses in one transaction. Each element carries its own incident_row_id,
   * so one batch may hold witnesses for several incidents.
   */
  @Override
  public void insertWitness(List<WitnessModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWitnessModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores a batch of injured persons atomically. Their incident_row_id values link them to rows
   * in tbl_incidentCreate.
   */
  @Override
  public void insertInjuredPerson(List<InjuredPersonModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInjuredPersonModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes incident records through the fifty-column adapter in one transaction. An element with
   * id 0 becomes a new row, and one with an existing id replaces that row, so the same method both
   * creates and updates.
   */
  @Override
  public void submitIncident(List<IncidentCreationModel> mList) {
    __db.beginTransaction();
    try {
      // Each element's image list is converted with Converters.fromArrayList during binding. A
      // failure there rolls back every row in this batch.
      __insertionAdapterOfIncidentCreationModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes contractor rows atomically. Zero keys add rows, so calling this twice without
   * deleteVendor in between doubles the list.
   */
  @Override
  public void insertVendor(List<IncidentContractorModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncidentContractorModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes work activities in one transaction, following the same sequence as the other insert
   * methods.
   */
  @Override
  public void insertWorkActivity(List<WorkActivityMasterModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkActivityMasterModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes project manager and EHS incharge rows atomically, keyed on tid.
   */
  @Override
  public void insertProjectMngrAndEHSIncharge(List<ProjectManagerAndEHSInchargeModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjectManagerAndEHSInchargeModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes body-part rows in one transaction.
   */
  @Override
  public void insertBodyPartInjury(List<BodyPartInjuryModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBodyPartInjuryModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes injury types in one transaction.
   */
  @Override
  public void insertInjuryType(List<InjuryTypeModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInjuryTypeModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes floor rows in one transaction; each row's tower_id decides which getFloor call returns
   * it.
   */
  @Override
  public void insertIncidentFloor(List<FloorIncidentModel> mList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloorIncidentModel.insert(mList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes one incident row by id. The statement is acquired before the transaction starts and
   * released only after the transaction ends, so it is not given back for reuse while still part
   * of an open transaction.
   */
  @Override
  public void deleteIncidentData(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidentData.acquire();
    __db.beginTransaction();
    try {
      // The int row id is widened to long for binding. Each call binds again, which overwrites any
      // value left from an earlier call on the shared statement.
      _stmt.bindLong(1, row_id);
      // The number of deleted rows is returned but ignored; an id that matches nothing still
      // commits without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the compiled statement so that later calls can
      // reuse it.
      __preparedStmtOfDeleteIncidentData.release(_stmt);
    }
  }

  /**
   * Removes all witnesses whose incident_row_id equals row_id. For example, with witnesses linked
   * to incidents 4, 4 and 7, passing 4 deletes two rows and leaves one.
   */
  @Override
  public void deleteWitnessData(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWitnessData.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, row_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWitnessData.release(_stmt);
    }
  }

  /**
   * Removes all injured-person rows with the given incident_row_id, following the same acquire,
   * bind, execute and release sequence.
   */
  @Override
  public void deleteInjuredPersonData(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInjuredPersonData.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, row_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInjuredPersonData.release(_stmt);
    }
  }

  /**
   * Empties the area table in one transaction. Nothing is bound because the query has no
   * placeholder.
   */
  @Override
  public void deleteIncidentAera() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidentAera.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncidentAera.release(_stmt);
    }
  }

  /**
   * Empties the work activity table.
   */
  @Override
  public void deleteWorkActivity() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkActivity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkActivity.release(_stmt);
    }
  }

  /**
   * Empties the body-part table.
   */
  @Override
  public void deleteBodyPartInjury() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBodyPartInjury.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBodyPartInjury.release(_stmt);
    }
  }

  /**
   * Empties the incident type table.
   */
  @Override
  public void deleteIncidentType() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidentType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncidentType.release(_stmt);
    }
  }

  /**
   * Empties the project manager and EHS incharge table.
   */
  @Override
  public void deleteProjectMngrAndEhsIncharge() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectMngrAndEhsIncharge.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectMngrAndEhsIncharge.release(_stmt);
    }
  }

  /**
   * Empties the injury type table.
   */
  @Override
  public void deleteInjuryType() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInjuryType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInjuryType.release(_stmt);
    }
  }

  /**
   * Removes every floor row, for all towers.
   */
  @Override
  public void deleteIncidentFloor() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIncidentFloor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteIncidentFloor.release(_stmt);
    }
  }

  /**
   * Empties the contractor table that insertVendor writes.
   */
  @Override
  public void deleteVendor() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVendor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVendor.release(_stmt);
    }
  }

  /**
   * Reads every area row in the order SQLite returns them, since the query has no ORDER BY. An
   * empty table gives an empty list, never null.
   */
  @Override
  public List<FieldAreaIncidentModel> getArea() {
    final String _sql = "Select * from tbl_incidentArea";
    // The second argument is the number of placeholders, zero here. The query object comes from a
    // pool and must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop, so SELECT * works regardless of
      // the table's column order. A missing column throws IllegalArgumentException before any row
      // is read.
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is sized to the row count up front to avoid growing it inside the loop.
      final List<FieldAreaIncidentModel> _result = new ArrayList<FieldAreaIncidentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldAreaIncidentModel _item;
        _item = new FieldAreaIncidentModel();
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTower_name(_tmpTower_name);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        // The key goes straight into the public id field. A stored key is never 0, because inserts
        // turn 0 into NULL and a new id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the database resources whether the
      // mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the floors whose tower_id equals towerId. A null towerId binds NULL, and since
   * tower_id = NULL is never true in SQL, that call returns an empty list.
   */
  @Override
  public List<FloorIncidentModel> getFloor(String towerId) {
    final String _sql = "Select * from tbl_incidentfloor where tower_id=?";
    // There is one placeholder, so the pooled query is acquired with a count of 1 and the argument
    // is bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (towerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, towerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final List<FloorIncidentModel> _result = new ArrayList<FloorIncidentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorIncidentModel _item;
        _item = new FloorIncidentModel();
        // tid and floor_id are assigned as public fields, while floor_name and tower_id go through
        // setters, matching the way the floor adapter reads them.
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpFloor_name;
        _tmpFloor_name = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloor_name(_tmpFloor_name);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        final String _tmpFloor_id;
        _tmpFloor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.floor_id = _tmpFloor_id;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all incident types, mapping the three columns back onto the model through setters and
   * the public id field.
   */
  @Override
  public List<IncidentTypeModel> getIncidentType() {
    final String _sql = "Select * from tbl_incidentType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfIncidentTypeName = _cursor.getColumnIndexOrThrow("incident_type_name");
      final int _cursorIndexOfIncidentTypeId = _cursor.getColumnIndexOrThrow("incident_type_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<IncidentTypeModel> _result = new ArrayList<IncidentTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidentTypeModel _item;
        _item = new IncidentTypeModel();
        final String _tmpIncident_type_name;
        _tmpIncident_type_name = _cursor.getString(_cursorIndexOfIncidentTypeName);
        _item.setIncident_type_name(_tmpIncident_type_name);
        final String _tmpIncident_type_id;
        _tmpIncident_type_id = _cursor.getString(_cursorIndexOfIncidentTypeId);
        _item.setIncident_type_id(_tmpIncident_type_id);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all injury types, including tid, so rows written again keep their keys and replace
   * themselves.
   */
  @Override
  public List<InjuryTypeModel> getInjuryType() {
    final String _sql = "Select * from tbl_injuryType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfTypeOfInjuryName = _cursor.getColumnIndexOrThrow("type_of_injury_name");
      final int _cursorIndexOfTypeOfInjuryId = _cursor.getColumnIndexOrThrow("type_of_injury_id");
      final List<InjuryTypeModel> _result = new ArrayList<InjuryTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InjuryTypeModel _item;
        _item = new InjuryTypeModel();
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpType_of_injury_name;
        _tmpType_of_injury_name = _cursor.getString(_cursorIndexOfTypeOfInjuryName);
        _item.setType_of_injury_name(_tmpType_of_injury_name);
        final String _tmpType_of_injury_id;
        _tmpType_of_injury_id = _cursor.getString(_cursorIndexOfTypeOfInjuryId);
        _item.setType_of_injury_id(_tmpType_of_injury_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads tbl_reasonOfInjuryType, which no insert or delete method in this class writes. Its four
   * columns map onto ReasonOfInjuryModel, and tid is assigned as a field.
   */
  @Override
  public List<ReasonOfInjuryModel> getReasonOfInjury() {
    final String _sql = "Select * from tbl_reasonOfInjuryType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfReasonOfInjuryName = _cursor.getColumnIndexOrThrow("reason_of_injury_name");
      final int _cursorIndexOfReasonOfInjuryId = _cursor.getColumnIndexOrThrow("reason_of_injury_id");
      // project_id is read as text and copied onto each reason row unchanged; no filtering by
      // project happens in this query.
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<ReasonOfInjuryModel> _result = new ArrayList<ReasonOfInjuryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReasonOfInjuryModel _item;
        _item = new ReasonOfInjuryModel();
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpReason_of_injury_name;
        _tmpReason_of_injury_name = _cursor.getString(_cursorIndexOfReasonOfInjuryName);
        _item.setReason_of_injury_name(_tmpReason_of_injury_name);
        final String _tmpReason_of_injury_id;
        _tmpReason_of_injury_id = _cursor.getString(_cursorIndexOfReasonOfInjuryId);
        _item.setReason_of_injury_id(_tmpReason_of_injury_id);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every project manager and EHS incharge row. Each column is looked up by its spelling in
   * the table, for example ehsInchargeUsername, and passed to the matching setter.
   */
  @Override
  public List<ProjectManagerAndEHSInchargeModel> getProjectMngrAndeEhsIncharge() {
    final String _sql = "Select * from tbl_projectMngrAndEhsIncharge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfEhsInchargeUserName = _cursor.getColumnIndexOrThrow("ehsInchargeUsername");
      final int _cursorIndexOfEhsInchargeName = _cursor.getColumnIndexOrThrow("ehsInchargeName");
      final int _cursorIndexOfEhsInchargeNameAndUserName = _cursor.getColumnIndexOrThrow("ehsInchargeNameAndUsername");
      final int _cursorIndexOfEhsInchargeEmpId = _cursor.getColumnIndexOrThrow("ehsInchargeEmpId");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectMngrName");
      final int _cursorIndexOfProjectManagerEmpId = _cursor.getColumnIndexOrThrow("projectMngrEmpId");
      final int _cursorIndexOfProjectManagerUsername = _cursor.getColumnIndexOrThrow("projectMngrUsername");
      final int _cursorIndexOfProjectManagerNameAndUsername = _cursor.getColumnIndexOrThrow("projectManagerNameAndUsername");
      final List<ProjectManagerAndEHSInchargeModel> _result = new ArrayList<ProjectManagerAndEHSInchargeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectManagerAndEHSInchargeModel _item;
        _item = new ProjectManagerAndEHSInchargeModel();
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpEhsInchargeUserName;
        _tmpEhsInchargeUserName = _cursor.getString(_cursorIndexOfEhsInchargeUserName);
        _item.setEhsInchargeUserName(_tmpEhsInchargeUserName);
        final String _tmpEhsInchargeName;
        _tmpEhsInchargeName = _cursor.getString(_cursorIndexOfEhsInchargeName);
        _item.setEhsInchargeName(_tmpEhsInchargeName);
        final String _tmpEhsInchargeNameAndUserName;
        _tmpEhsInchargeNameAndUserName = _cursor.getString(_cursorIndexOfEhsInchargeNameAndUserName);
        _item.setEhsInchargeNameAndUserName(_tmpEhsInchargeNameAndUserName);
        final String _tmpEhsInchargeEmpId;
        _tmpEhsInchargeEmpId = _cursor.getString(_cursorIndexOfEhsInchargeEmpId);
        _item.setEhsInchargeEmpId(_tmpEhsInchargeEmpId);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpProjectManagerEmpId;
        _tmpProjectManagerEmpId = _cursor.getString(_cursorIndexOfProjectManagerEmpId);
        _item.setProjectManagerEmpId(_tmpProjectManagerEmpId);
        final String _tmpProjectManagerUsername;
        _tmpProjectManagerUsername = _cursor.getString(_cursorIndexOfProjectManagerUsername);
        _item.setProjectManagerUsername(_tmpProjectManagerUsername);
        final String _tmpProjectManagerNameAndUsername;
        _tmpProjectManagerNameAndUsername = _cursor.getString(_cursorIndexOfProjectManagerNameAndUsername);
        _item.setProjectManagerNameAndUsername(_tmpProjectManagerNameAndUsername);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all incidents, newest id first. For example, rows with ids 3, 7 and 5 come back as 7,
   * 5, 3.
   */
  @Override
  public List<IncidentCreationModel> getIncidentCreate() {
    final String _sql = "Select * from tbl_incidentCreate order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Fifty column indexes are looked up once. Their names must match the adapter's column list
      // exactly, or getColumnIndexOrThrow fails before the first row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfReportedByName = _cursor.getColumnIndexOrThrow("reported_by_name");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfIncidentTypeId = _cursor.getColumnIndexOrThrow("incident_type_id");
      final int _cursorIndexOfIncidentTypeName = _cursor.getColumnIndexOrThrow("incident_type_name");
      final int _cursorIndexOfIncidentDesc = _cursor.getColumnIndexOrThrow("incident_desc");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("other_location");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfEhsInchargeEmpId = _cursor.getColumnIndexOrThrow("ehs_incharge_emp_id");
      final int _cursorIndexOfProjectMngrEmpId = _cursor.getColumnIndexOrThrow("project_mngr_emp_id");
      final int _cursorIndexOfReportedBy = _cursor.getColumnIndexOrThrow("reported_by");
      final int _cursorIndexOfReportingDateTime = _cursor.getColumnIndexOrThrow("reporting_date_time");
      final int _cursorIndexOfIncidentDate = _cursor.getColumnIndexOrThrow("incident_date");
      final int _cursorIndexOfIncidentTime = _cursor.getColumnIndexOrThrow("incident_time");
      final int _cursorIndexOfIncidentActivityType = _cursor.getColumnIndexOrThrow("incident_activity_type");
      final int _cursorIndexOfIncidentActivityTypeName = _cursor.getColumnIndexOrThrow("incident_activity_type_name");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfInjuredName = _cursor.getColumnIndexOrThrow("injuredName");
      final int _cursorIndexOfInjuryType = _cursor.getColumnIndexOrThrow("injuryType");
      final int _cursorIndexOfInjuryTypeName = _cursor.getColumnIndexOrThrow("injuryTypeName");
      final int _cursorIndexOfInjuryPart = _cursor.getColumnIndexOrThrow("injuryPart");
      final int _cursorIndexOfInjuryPartName = _cursor.getColumnIndexOrThrow("injuryPartName");
      final int _cursorIndexOfInjuryReason = _cursor.getColumnIndexOrThrow("injuryReason");
      final int _cursorIndexOfInjuryReasonName = _cursor.getColumnIndexOrThrow("injuryReasonName");
      final int _cursorIndexOfTreatment = _cursor.getColumnIndexOrThrow("treatment");
      final int _cursorIndexOfFirstAiderName = _cursor.getColumnIndexOrThrow("firstAiderName");
      final int _cursorIndexOfPhotoInjured = _cursor.getColumnIndexOrThrow("photoInjured");
      final int _cursorIndexOfPhotoFirstAider = _cursor.getColumnIndexOrThrow("photoFirstAider");
      final int _cursorIndexOfTreatmentDate = _cursor.getColumnIndexOrThrow("treatmentDate");
      final int _cursorIndexOfHospital = _cursor.getColumnIndexOrThrow("hospital");
      final int _cursorIndexOfReported = _cursor.getColumnIndexOrThrow("reported");
      final int _cursorIndexOfDamage = _cursor.getColumnIndexOrThrow("damage");
      final int _cursorIndexOfMaterialLossDamage = _cursor.getColumnIndexOrThrow("materialLossDamage");
      final int _cursorIndexOfManpowerLoss = _cursor.getColumnIndexOrThrow("manpowerLoss");
      final int _cursorIndexOfProductivityLoss = _cursor.getColumnIndexOrThrow("productivityLoss");
      final int _cursorIndexOfTotalLoss = _cursor.getColumnIndexOrThrow("totalLoss");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfRootCause = _cursor.getColumnIndexOrThrow("rootCause");
      final int _cursorIndexOfImmediateCorrectiveAction = _cursor.getColumnIndexOrThrow("immediateCorrectiveAction");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("multipleImg");
      final int _cursorIndexOfDob = _cursor.getColumnIndexOrThrow("dob");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDesignation = _cursor.getColumnIndexOrThrow("designation");
      final int _cursorIndexOfOnDuty = _cursor.getColumnIndexOrThrow("onDuty");
      final int _cursorIndexOfSex = _cursor.getColumnIndexOrThrow("sex");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfDateOfJoinedTheOrganization = _cursor.getColumnIndexOrThrow("dateOfJoinedTheOrganization");
      final List<IncidentCreationModel> _result = new ArrayList<IncidentCreationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidentCreationModel _item;
        _item = new IncidentCreationModel();
        final int _tmpId;
        // The id is read as an int and set through setId, which gives back the key that
        // submitIncident and deleteIncidentData use.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpReported_by_name;
        _tmpReported_by_name = _cursor.getString(_cursorIndexOfReportedByName);
        _item.setReported_by_name(_tmpReported_by_name);
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocation_id(_tmpLocation_id);
        final String _tmpVendor_name;
        _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendor_name(_tmpVendor_name);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpIncident_type_id;
        _tmpIncident_type_id = _cursor.getString(_cursorIndexOfIncidentTypeId);
        _item.setIncident_type_id(_tmpIncident_type_id);
        final String _tmpIncident_type_name;
        _tmpIncident_type_name = _cursor.getString(_cursorIndexOfIncidentTypeName);
        _item.setIncident_type_name(_tmpIncident_type_name);
        final String _tmpIncident_desc;
        _tmpIncident_desc = _cursor.getString(_cursorIndexOfIncidentDesc);
        _item.setIncident_desc(_tmpIncident_desc);
        final String _tmpOther_location;
        _tmpOther_location = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOther_location(_tmpOther_location);
        final String _tmpVendor_id;
        _tmpVendor_id = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendor_id(_tmpVendor_id);
        final String _tmpFloor_id;
        _tmpFloor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloor_id(_tmpFloor_id);
        final String _tmpEhs_incharge_emp_id;
        _tmpEhs_incharge_emp_id = _cursor.getString(_cursorIndexOfEhsInchargeEmpId);
        _item.setEhs_incharge_emp_id(_tmpEhs_incharge_emp_id);
        final String _tmpProject_mngr_emp_id;
        _tmpProject_mngr_emp_id = _cursor.getString(_cursorIndexOfProjectMngrEmpId);
        _item.setProject_mngr_emp_id(_tmpProject_mngr_emp_id);
        final String _tmpReported_by;
        _tmpReported_by = _cursor.getString(_cursorIndexOfReportedBy);
        _item.setReported_by(_tmpReported_by);
        final String _tmpReporting_date_time;
        _tmpReporting_date_time = _cursor.getString(_cursorIndexOfReportingDateTime);
        _item.setReporting_date_time(_tmpReporting_date_time);
        final String _tmpIncident_date;
        _tmpIncident_date = _cursor.getString(_cursorIndexOfIncidentDate);
        _item.setIncident_date(_tmpIncident_date);
        final String _tmpIncident_time;
        _tmpIncident_time = _cursor.getString(_cursorIndexOfIncidentTime);
        _item.setIncident_time(_tmpIncident_time);
        final String _tmpIncident_activity_type;
        _tmpIncident_activity_type = _cursor.getString(_cursorIndexOfIncidentActivityType);
        _item.setIncident_activity_type(_tmpIncident_activity_type);
        final String _tmpIncident_activity_type_name;
        _tmpIncident_activity_type_name = _cursor.getString(_cursorIndexOfIncidentActivityTypeName);
        _item.setIncident_activity_type_name(_tmpIncident_activity_type_name);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpInjuredName;
        _tmpInjuredName = _cursor.getString(_cursorIndexOfInjuredName);
        _item.setInjuredName(_tmpInjuredName);
        final String _tmpInjuryType;
        _tmpInjuryType = _cursor.getString(_cursorIndexOfInjuryType);
        _item.setInjuryType(_tmpInjuryType);
        final String _tmpInjuryTypeName;
        _tmpInjuryTypeName = _cursor.getString(_cursorIndexOfInjuryTypeName);
        _item.setInjuryTypeName(_tmpInjuryTypeName);
        final String _tmpInjuryPart;
        _tmpInjuryPart = _cursor.getString(_cursorIndexOfInjuryPart);
        _item.setInjuryPart(_tmpInjuryPart);
        final String _tmpInjuryPartName;
        _tmpInjuryPartName = _cursor.getString(_cursorIndexOfInjuryPartName);
        _item.setInjuryPartName(_tmpInjuryPartName);
        final String _tmpInjuryReason;
        _tmpInjuryReason = _cursor.getString(_cursorIndexOfInjuryReason);
        _item.setInjuryReason(_tmpInjuryReason);
        final String _tmpInjuryReasonName;
        _tmpInjuryReasonName = _cursor.getString(_cursorIndexOfInjuryReasonName);
        _item.setInjuryReasonName(_tmpInjuryReasonName);
        final String _tmpTreatment;
        _tmpTreatment = _cursor.getString(_cursorIndexOfTreatment);
        _item.setTreatment(_tmpTreatment);
        final String _tmpFirstAiderName;
        _tmpFirstAiderName = _cursor.getString(_cursorIndexOfFirstAiderName);
        _item.setFirstAiderName(_tmpFirstAiderName);
        final String _tmpPhotoInjured;
        _tmpPhotoInjured = _cursor.getString(_cursorIndexOfPhotoInjured);
        _item.setPhotoInjured(_tmpPhotoInjured);
        final String _tmpPhotoFirstAider;
        _tmpPhotoFirstAider = _cursor.getString(_cursorIndexOfPhotoFirstAider);
        _item.setPhotoFirstAider(_tmpPhotoFirstAider);
        final String _tmpTreatmentDate;
        _tmpTreatmentDate = _cursor.getString(_cursorIndexOfTreatmentDate);
        _item.setTreatmentDate(_tmpTreatmentDate);
        final String _tmpHospital;
        _tmpHospital = _cursor.getString(_cursorIndexOfHospital);
        _item.setHospital(_tmpHospital);
        final String _tmpReported;
        _tmpReported = _cursor.getString(_cursorIndexOfReported);
        _item.setReported(_tmpReported);
        final String _tmpDamage;
        _tmpDamage = _cursor.getString(_cursorIndexOfDamage);
        _item.setDamage(_tmpDamage);
        final String _tmpMaterialLossDamage;
        _tmpMaterialLossDamage = _cursor.getString(_cursorIndexOfMaterialLossDamage);
        _item.setMaterialLossDamage(_tmpMaterialLossDamage);
        final String _tmpManpowerLoss;
        _tmpManpowerLoss = _cursor.getString(_cursorIndexOfManpowerLoss);
        _item.setManpowerLoss(_tmpManpowerLoss);
        final String _tmpProductivityLoss;
        _tmpProductivityLoss = _cursor.getString(_cursorIndexOfProductivityLoss);
        _item.setProductivityLoss(_tmpProductivityLoss);
        final String _tmpTotalLoss;
        _tmpTotalLoss = _cursor.getString(_cursorIndexOfTotalLoss);
        _item.setTotalLoss(_tmpTotalLoss);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpRootCause;
        _tmpRootCause = _cursor.getString(_cursorIndexOfRootCause);
        _item.setRootCause(_tmpRootCause);
        final String _tmpImmediateCorrectiveAction;
        _tmpImmediateCorrectiveAction = _cursor.getString(_cursorIndexOfImmediateCorrectiveAction);
        _item.setImmediateCorrectiveAction(_tmpImmediateCorrectiveAction);
        // multipleImg is read as a string and turned back into a list by Converters.fromString,
        // the reverse of the conversion the insert adapter applies.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImgList);
        final ArrayList<String> _tmpImgList;
        _tmpImgList = Converters.fromString(_tmp);
        _item.setImgList(_tmpImgList);
        final String _tmpDob;
        _tmpDob = _cursor.getString(_cursorIndexOfDob);
        _item.setDob(_tmpDob);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpDesignation;
        _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
        _item.setDesignation(_tmpDesignation);
        final String _tmpOnDuty;
        _tmpOnDuty = _cursor.getString(_cursorIndexOfOnDuty);
        _item.setOnDuty(_tmpOnDuty);
        final String _tmpSex;
        _tmpSex = _cursor.getString(_cursorIndexOfSex);
        _item.setSex(_tmpSex);
        final String _tmpFloor_name;
        _tmpFloor_name = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloor_name(_tmpFloor_name);
        // dateOfJoinedTheOrganization is the last column mapped, matching the last position in the
        // insert adapter.
        final String _tmpDateOfJoinedTheOrganization;
        _tmpDateOfJoinedTheOrganization = _cursor.getString(_cursorIndexOfDateOfJoinedTheOrganization);
        _item.setDateOfJoinedTheOrganization(_tmpDateOfJoinedTheOrganization);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the witnesses of one incident. The int row id is bound as a long, and no ORDER BY is
   * given, so the rows come in the order SQLite returns them.
   */
  @Override
  public List<WitnessModel> getWitnessList(int incident_row_id) {
    final String _sql = "Select * from tbl_incidentwitness where incident_row_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, incident_row_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIncidentRowId = _cursor.getColumnIndexOrThrow("incident_row_id");
      final int _cursorIndexOfWitnessName = _cursor.getColumnIndexOrThrow("witness_name");
      final int _cursorIndexOfIdNumber = _cursor.getColumnIndexOrThrow("id_number");
      final int _cursorIndexOfOtherContractor = _cursor.getColumnIndexOrThrow("other_contractor");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfContractorId = _cursor.getColumnIndexOrThrow("contractorId");
      final int _cursorIndexOfTrade = _cursor.getColumnIndexOrThrow("trade");
      // The contractor_name column is read into setContractor_name_name, the reverse of the
      // witness adapter's binding.
      final int _cursorIndexOfContractorName = _cursor.getColumnIndexOrThrow("contractor_name");
      final List<WitnessModel> _result = new ArrayList<WitnessModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WitnessModel _item;
        _item = new WitnessModel();
        final int _tmpId;
        // Both the witness key and the parent incident key are read with getInt, so the model sees
        // them as ints.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIncident_row_id;
        _tmpIncident_row_id = _cursor.getInt(_cursorIndexOfIncidentRowId);
        _item.setIncident_row_id(_tmpIncident_row_id);
        final String _tmpWitness_name;
        _tmpWitness_name = _cursor.getString(_cursorIndexOfWitnessName);
        _item.setWitness_name(_tmpWitness_name);
        final String _tmpId_number;
        _tmpId_number = _cursor.getString(_cursorIndexOfIdNumber);
        _item.setId_number(_tmpId_number);
        final String _tmpOther_contractor;
        _tmpOther_contractor = _cursor.getString(_cursorIndexOfOtherContractor);
        _item.setOther_contractor(_tmpOther_contractor);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpContractorId;
        _tmpContractorId = _cursor.getString(_cursorIndexOfContractorId);
        _item.setContractorId(_tmpContractorId);
        final String _tmpTrade;
        _tmpTrade = _cursor.getString(_cursorIndexOfTrade);
        _item.setTrade(_tmpTrade);
        final String _tmpContractor_name_name;
        _tmpContractor_name_name = _cursor.getString(_cursorIndexOfContractorName);
        _item.setContractor_name_name(_tmpContractor_name_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the injured persons of one incident, matched on incident_row_id like the witness list.
   */
  @Override
  public List<InjuredPersonModel> getInjuredPersonList(int incident_row_id) {
    final String _sql = "Select * from tbl_injuredPerson where incident_row_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, incident_row_id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIncidentRowId = _cursor.getColumnIndexOrThrow("incident_row_id");
      final int _cursorIndexOfTypeOfInjuryName = _cursor.getColumnIndexOrThrow("type_of_injury_name");
      final int _cursorIndexOfTypeOfInjuryId = _cursor.getColumnIndexOrThrow("type_of_injury_id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfOnDuty = _cursor.getColumnIndexOrThrow("on_duty");
      final int _cursorIndexOfNameOfInjuredPerson = _cursor.getColumnIndexOrThrow("name_of_injured_person");
      final int _cursorIndexOfDateOfBirth = _cursor.getColumnIndexOrThrow("date_of_birth");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDesignation = _cursor.getColumnIndexOrThrow("designation");
      // The gender index feeds setAnswer further down, the reverse of the adapter binding
      // getAnswer into gender.
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfAnswerOnDuty = _cursor.getColumnIndexOrThrow("answer_on_duty");
      final int _cursorIndexOfDateOfJoining = _cursor.getColumnIndexOrThrow("date_of_joining");
      final int _cursorIndexOfContractorName = _cursor.getColumnIndexOrThrow("contractor_name");
      final int _cursorIndexOfContractorId = _cursor.getColumnIndexOrThrow("contractor_id");
      final int _cursorIndexOfBodyPartInjuredName = _cursor.getColumnIndexOrThrow("body_part_injured_name");
      final int _cursorIndexOfBodyPartInjuredId = _cursor.getColumnIndexOrThrow("body_part_injured_id");
      final int _cursorIndexOfReasonOfInjuryName = _cursor.getColumnIndexOrThrow("reason_of_injury_name");
      final List<InjuredPersonModel> _result = new ArrayList<InjuredPersonModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InjuredPersonModel _item;
        _item = new InjuredPersonModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIncident_row_id;
        _tmpIncident_row_id = _cursor.getInt(_cursorIndexOfIncidentRowId);
        _item.setIncident_row_id(_tmpIncident_row_id);
        final String _tmpType_of_injury_name;
        _tmpType_of_injury_name = _cursor.getString(_cursorIndexOfTypeOfInjuryName);
        _item.setType_of_injury_name(_tmpType_of_injury_name);
        final String _tmpType_of_injury_id;
        _tmpType_of_injury_id = _cursor.getString(_cursorIndexOfTypeOfInjuryId);
        _item.setType_of_injury_id(_tmpType_of_injury_id);
        final int _tmpState;
        // state is read with getInt, matching the adapter, which stores it with bindLong.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpOn_duty;
        _tmpOn_duty = _cursor.getString(_cursorIndexOfOnDuty);
        _item.setOn_duty(_tmpOn_duty);
        final String _tmpName_of_injured_person;
        _tmpName_of_injured_person = _cursor.getString(_cursorIndexOfNameOfInjuredPerson);
        _item.setName_of_injured_person(_tmpName_of_injured_person);
        final String _tmpDate_of_birth;
        _tmpDate_of_birth = _cursor.getString(_cursorIndexOfDateOfBirth);
        _item.setDate_of_birth(_tmpDate_of_birth);
        final String _tmpAge;
        _tmpAge = _cursor.getString(_cursorIndexOfAge);
        _item.setAge(_tmpAge);
        final String _tmpDesignation;
        _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
        _item.setDesignation(_tmpDesignation);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfGender);
        _item.setAnswer(_tmpAnswer);
        final String _tmpAnswer_on_duty;
        _tmpAnswer_on_duty = _cursor.getString(_cursorIndexOfAnswerOnDuty);
        _item.setAnswer_on_duty(_tmpAnswer_on_duty);
        final String _tmpDate_of_joining;
        _tmpDate_of_joining = _cursor.getString(_cursorIndexOfDateOfJoining);
        _item.setDate_of_joining(_tmpDate_of_joining);
        final String _tmpContractor_name;
        _tmpContractor_name = _cursor.getString(_cursorIndexOfContractorName);
        _item.setContractor_name(_tmpContractor_name);
        final String _tmpContractor_id;
        _tmpContractor_id = _cursor.getString(_cursorIndexOfContractorId);
        _item.setContractor_id(_tmpContractor_id);
        final String _tmpBody_part_injured_name;
        _tmpBody_part_injured_name = _cursor.getString(_cursorIndexOfBodyPartInjuredName);
        _item.setBody_part_injured_name(_tmpBody_part_injured_name);
        final String _tmpBody_part_injured_id;
        _tmpBody_part_injured_id = _cursor.getString(_cursorIndexOfBodyPartInjuredId);
        _item.setBody_part_injured_id(_tmpBody_part_injured_id);
        final String _tmpReason_of_injury_name;
        _tmpReason_of_injury_name = _cursor.getString(_cursorIndexOfReasonOfInjuryName);
        _item.setReason_of_injury_name(_tmpReason_of_injury_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all work activities. The key is set through setId here, while the area and type readers
   * assign a public id field.
   */
  @Override
  public List<WorkActivityMasterModel> getWorkActivity() {
    final String _sql = "Select * from tbl_workActivity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfWorkId = _cursor.getColumnIndexOrThrow("work_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<WorkActivityMasterModel> _result = new ArrayList<WorkActivityMasterModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WorkActivityMasterModel _item;
        _item = new WorkActivityMasterModel();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpWork_id;
        _tmpWork_id = _cursor.getString(_cursorIndexOfWorkId);
        _item.setWork_id(_tmpWork_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all body-part rows, assigning tid as a field and the two text columns through setters.
   */
  @Override
  public List<BodyPartInjuryModel> getBodyPartInjury() {
    final String _sql = "Select * from tbl_bodyPartInjury";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfBodyPart = _cursor.getColumnIndexOrThrow("body_part");
      final int _cursorIndexOfBodyId = _cursor.getColumnIndexOrThrow("body_id");
      final List<BodyPartInjuryModel> _result = new ArrayList<BodyPartInjuryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BodyPartInjuryModel _item;
        _item = new BodyPartInjuryModel();
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        final String _tmpBody_part;
        _tmpBody_part = _cursor.getString(_cursorIndexOfBodyPart);
        _item.setBody_part(_tmpBody_part);
        final String _tmpBody_id;
        _tmpBody_id = _cursor.getString(_cursorIndexOfBodyId);
        _item.setBody_id(_tmpBody_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every contractor row with its project id; no project filter is applied in the query.
   */
  @Override
  public List<IncidentContractorModel> getVendor() {
    final String _sql = "Select * from tbl_incidentcontractor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<IncidentContractorModel> _result = new ArrayList<IncidentContractorModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncidentContractorModel _item;
        _item = new IncidentContractorModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVendor_id;
        _tmpVendor_id = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendor_id(_tmpVendor_id);
        final String _tmpVendor_name;
        _tmpVendor_name = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendor_name(_tmpVendor_name);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the largest id in tbl_incidentCreate, or 0 when the table is empty. For example, with
   * incidents 4 and 9 stored it returns 9. Since getWitnessList and getInjuredPersonList filter on
   * incident_row_id, this value is a key those rows can point to.
   */
  @Override
  public int getIncidentRowId() {
    // Ordering by id descending with LIMIT 1 selects the single highest id without reading the
    // rest of the table.
    final String _sql = "Select id from tbl_incidentCreate order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst returns false when there are no rows, which is the only case that yields 0.
      if(_cursor.moveToFirst()) {
        // Index 0 is safe because the query selects only the id column.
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
