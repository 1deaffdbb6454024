/*
 * Persists and reads inspection data in a Room-managed SQLite database: checklist categories,
 * sub-checklists, checklist groups and items, HOD and EHS/PM contacts, areas, floors, inspections
 * and their part-B answers. The constructor builds one EntityInsertionAdapter per table and one
 * SharedSQLiteStatement per delete, and keeps them for the life of the object. Insert methods hand
 * a whole list to an adapter inside one transaction, so each call writes all or nothing. Delete
 * methods acquire their shared statement, run it in a transaction and release it afterwards. Read
 * methods acquire a pooled RoomSQLiteQuery, bind any arguments, copy each cursor row into a model
 * through its setters, then close the cursor and release the query.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.CheckListModel;
import com.nortavex.CheckListSubModel;
import com.nortavex.Common.Converters;
import com.nortavex.ConcernHodModel;
import com.nortavex.InspecctionEhsInchargeAndProjectManagerModel;
import com.nortavex.InspectionChildModel;
import com.nortavex.InspectionGrpModel;
import com.nortavex.InspectionPartBModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.InspectionCreationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InspectionDao on top of one RoomDatabase. The adapters are held as raw
 * EntityInsertionAdapter fields, so their insert(List) calls are unchecked; the annotation
 * silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class InspectionDao_Impl implements InspectionDao {
  /**
   * The database that every adapter, shared statement and query here runs against. It also owns
   * the transactions that the insert and delete methods open and close, so all work from one
   * instance goes through this single connection holder.
   */
  private final RoomDatabase __db;

  /**
   * Batch writer for CheckListModel rows into tbl_checklist_category, created once in the
   * constructor and reused by every insertChecklistTitle call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCheckListModel;

  /**
   * Batch writer for CheckListSubModel rows into tbl_checklistSubModel, used by insertChecklist.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCheckListSubModel;

  /**
   * Batch writer for InspectionGrpModel rows into tbl_checklist_grp, used by
   * insertChecklistHeading.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInspectionGrpModel;

  /**
   * Batch writer for ConcernHodModel rows into tbl_concernhod, used by insertConcernHod.
   */
  private final EntityInsertionAdapter __insertionAdapterOfConcernHodModel;

  /**
   * Batch writer for the combined EHS in-charge and project manager model into
   * tbl_ehs_incharge_pm, used by insertinspectionPmAndEhsIncharge.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInspecctionEhsInchargeAndProjectManagerModel;

  /**
   * Batch writer for InspectionChildModel rows into tbl_checklist_child, used by
   * insertChecklistDescription.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInspectionChildModel;

  /**
   * Batch writer for InspectionCreationModel rows into tbl_inspection, used by insertInspection.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInspectionCreationModel;

  /**
   * Batch writer for InspectionPartBModel rows into tbl_inspection_create_partB, used by
   * insertInspectionPartB.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInspectionPartBModel;

  /**
   * Batch writer for FieldArea rows into tbl_fieldArea, used by insertArea.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFieldArea;

  /**
   * Batch writer for FloorList rows into tbl_floorList, used by insertFloor.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFloorList;

  /**
   * Reusable statement that empties tbl_concernhod. deleteConcernHod acquires it and releases it
   * in a finally block so the cached statement can be handed out again on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteConcernHod;

  /**
   * Reusable statement that empties tbl_ehs_incharge_pm; acquired and released by
   * deleteEhsInchargeAndPm.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEhsInchargeAndPm;

  /**
   * Reusable statement that empties tbl_checklist_category, the table filled by
   * insertChecklistTitle.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectionChecklistTitle;

  /**
   * Reusable statement that empties tbl_checklistSubModel, the table filled by insertChecklist.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectionChecklist;

  /**
   * Reusable statement that empties tbl_fieldArea; deleteAera is the only delete that returns the
   * affected-row count.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAera;

  /**
   * Reusable statement that empties the floor table written by insertFloor.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFloor;

  /**
   * Reusable statement that empties tbl_checklist_child, the table read by getChecklistChild.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectionChildList;

  /**
   * Reusable statement that empties tbl_checklist_grp, the table read by getChecklistGrp.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspectionGrpList;

  /**
   * Reusable statement with one placeholder that removes a single inspection by its id; the value
   * is bound on each call to deleteSendInspection.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSendInspection;

  /**
   * Reusable statement with one placeholder that removes every part-B row carrying the given
   * inspection_row_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSendInspectionPartB;

  /**
   * Only builds the adapter and statement holders; no SQL runs here. Room compiles each
   * createQuery string when a statement is first acquired, so a wrong table or column name in any
   * of these strings surfaces as an exception on first use of that insert or delete, not at
   * construction.
   */
  public InspectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes CheckListModel rows; the model's primary id and its string id go to different
    // columns.
    this.__insertionAdapterOfCheckListModel = new EntityInsertionAdapter<CheckListModel>(__db) {
      public String createQuery() {
        // Bind indexes follow this column list: 1 is the `id` column fed by getPrimary_id, 2 is
        // `checklist_cat_id` fed by getId. nullif(?, 0) turns a primary id of 0 into NULL, which
        // SQLite fills with a new rowid when the column is an INTEGER PRIMARY KEY. OR REPLACE
        // removes any existing row that conflicts on a key or unique constraint before writing, so
        // the later of two conflicting models wins.
        return "INSERT OR REPLACE INTO `tbl_checklist_category`(`id`,`checklist_cat_id`,`buId`,`checklist_cat_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, CheckListModel value) {
        // Bound straight with bindLong; a value of 0 is what the nullif in the query converts to
        // NULL.
        stmt.bindLong(1, value.getPrimary_id());

        // Each nullable string column is checked first so that a null field is stored as SQL NULL
        // instead of being passed to bindString; the same pattern repeats for every string column
        // in this class.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }

        if (value.getBuId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBuId());
        }

        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
      }
    };
    // Writes CheckListSubModel rows, whose key column sits last rather than first.
    this.__insertionAdapterOfCheckListSubModel = new EntityInsertionAdapter<CheckListSubModel>(__db) {
      public String createQuery() {
        // Here the key column `id` is the fourth in the list, so its value binds at index 4;
        // reordering this column list means renumbering every bind call below to match.
        return "INSERT OR REPLACE INTO `tbl_checklistSubModel`(`check_sub_id`,`check_sub_name`,`check_title_id`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      public void bind(SupportSQLiteStatement stmt, CheckListSubModel value) {
        // check_sub_id is a plain text column here, not the key; null binds as NULL.
        if (value.getCheck_sub_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCheck_sub_id());
        }

        if (value.getCheck_sub_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheck_sub_name());
        }

        // check_title_id is the column getChecklistSubCategory filters on, so a NULL stored here
        // can never be found by that lookup.
        if (value.getCheck_title_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheck_title_id());
        }

        // Reads the public primary_id field directly rather than through a getter; 0 becomes NULL
        // through nullif.
        stmt.bindLong(4, value.primary_id);
      }
    };
    // Writes InspectionGrpModel rows into tbl_checklist_grp.
    this.__insertionAdapterOfInspectionGrpModel = new EntityInsertionAdapter<InspectionGrpModel>(__db) {
      public String createQuery() {
        // Model and column names differ: heading_name goes to tbl_grp_name and heading_id to
        // tbl_grp_id, the same pairing getChecklistGrp uses when reading back. The key at index 1
        // comes from getPrimary_id.
        return "INSERT OR REPLACE INTO `tbl_checklist_grp`(`id`,`tbl_grp_name`,`tbl_grp_id`,`checklist_id`,`checklist_heading_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, InspectionGrpModel value) {
        stmt.bindLong(1, value.getPrimary_id());

        if (value.getHeading_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeading_name());
        }

        if (value.getHeading_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeading_id());
        }

        // checklist_id is the filter column of getChecklistGrp; a group stored with NULL here is
        // never returned by it.
        if (value.getChecklist_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChecklist_id());
        }

        if (value.getChecklist_heading_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChecklist_heading_id());
        }
      }
    };
    // Writes ConcernHodModel rows; the key comes from getId rather than a separate primary id.
    this.__insertionAdapterOfConcernHodModel = new EntityInsertionAdapter<ConcernHodModel>(__db) {
      public String createQuery() {
        // Six columns with `id` first through nullif, so a model whose id is 0 is stored with a
        // NULL key and one with a non-zero id can replace an existing row holding that key.
        return "INSERT OR REPLACE INTO `tbl_concernhod`(`id`,`hod_emp_id`,`hod_name`,`hod_username`,`name_and_username`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, ConcernHodModel value) {
        // The model's id is the key itself here; 0 becomes NULL through nullif.
        stmt.bindLong(1, value.getId());

        if (value.getHod_emp_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHod_emp_id());
        }

        if (value.getHod_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHod_name());
        }

        if (value.getHod_username() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHod_username());
        }

        if (value.getName_and_username() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName_and_username());
        }

        // project_id is the column getConcernHodModel filters on.
        if (value.getProject_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProject_id());
        }
      }
    };
    // Writes one row per project holding both EHS in-charge and project manager details.
    this.__insertionAdapterOfInspecctionEhsInchargeAndProjectManagerModel = new EntityInsertionAdapter<InspecctionEhsInchargeAndProjectManagerModel>(__db) {
      public String createQuery() {
        // Eight columns: key, three EHS in-charge fields, three project manager fields and
        // project_id. The model's ProjectMngr* getters feed the pm_* columns, so renaming either
        // side must keep that pairing.
        return "INSERT OR REPLACE INTO `tbl_ehs_incharge_pm`(`id`,`ehs_incharge_emp_id`,`ehs_incharge_name`,`ehs_incharge_username`,`pm_emp_id`,`pm_name`,`pm_username`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt,
          InspecctionEhsInchargeAndProjectManagerModel value) {
        // Key value; 0 becomes NULL through nullif.
        stmt.bindLong(1, value.getId());

        if (value.getEhsInchargeEmpId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEhsInchargeEmpId());
        }

        if (value.getEhsInchargeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEhsInchargeName());
        }

        if (value.getEhsInchargeUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEhsInchargeUsername());
        }

        if (value.getProjectMngrEmpId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectMngrEmpId());
        }

        if (value.getProjectMngrName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectMngrName());
        }

        if (value.getProjectMngrUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectMngrUsername());
        }

        // project_id is what getPmAndEhs matches against; NULL here makes the row unreachable
        // through that query.
        if (value.getProjectId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProjectId());
        }
      }
    };
    // Writes checklist item rows into tbl_checklist_child.
    this.__insertionAdapterOfInspectionChildModel = new EntityInsertionAdapter<InspectionChildModel>(__db) {
      public String createQuery() {
        // Fifteen columns. description_name is fed by getDescription, and state at index 13 is
        // numeric while the columns around it are text; every bind index below must equal its
        // column's position in this list.
        return "INSERT OR REPLACE INTO `tbl_checklist_child`(`id`,`description_name`,`answer`,`description_id`,`rfi_inspector_remarks_text`,`reason`,`header_name`,`header_id`,`main_header_name`,`main_header_id`,`remarks`,`row_id`,`state`,`checklist_id`,`checklist_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, InspectionChildModel value) {
        // Key value; 0 becomes NULL through nullif.
        stmt.bindLong(1, value.getId());

        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }

        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }

        if (value.getDescription_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_id());
        }

        if (value.getRfi_inspector_remarks_text() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRfi_inspector_remarks_text());
        }

        if (value.getReason() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReason());
        }

        if (value.getHeader_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeader_name());
        }

        // header_id and checklist_id (index 14) are the two columns getChecklistChild filters on
        // together.
        if (value.getHeader_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeader_id());
        }

        if (value.getMain_header_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMain_header_name());
        }

        if (value.getMain_header_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMain_header_id());
        }

        if (value.getRemarks() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRemarks());
        }

        if (value.getRow_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRow_id());
        }

        // state is bound as a number with no null branch, and the read side restores it with
        // getInt.
        stmt.bindLong(13, value.getState());

        if (value.getChecklist_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getChecklist_id());
        }

        if (value.getChecklist_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChecklist_name());
        }
      }
    };
    // Writes full inspection records into tbl_inspection.
    this.__insertionAdapterOfInspectionCreationModel = new EntityInsertionAdapter<InspectionCreationModel>(__db) {
      public String createQuery() {
        // Thirty-five columns with `id` first through nullif; every other bind index is that
        // column's position in this list. Inserting a column in the middle shifts all later
        // indexes in bind, while the read methods look columns up by name and are unaffected by
        // order.
        return "INSERT OR REPLACE INTO `tbl_inspection`(`id`,`checklist_name`,`inspection_by_name`,`typeId`,`location_name`,`floor_id`,`floor`,`checklistId`,`remarks`,`project_code`,`location`,`other`,`inspected_by`,`inspection_date`,`next_inspection_date`,`name_of_site`,`fitForUse`,`ehsInchargeName1`,`ehsInchargeName1_name`,`ehsInchargeName2_name`,`concernHod1`,`not_fit_for_use`,`ehsInchargeName2`,`concernPersonHod2`,`pm_name`,`description`,`inspected_by2`,`multipleImg`,`status`,`last_inspection_id`,`last_inspection_number`,`concernedPersonHOD1_name`,`concernedPersonHOD2_name`,`projectManagerName`,`type_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, InspectionCreationModel value) {
        // Inspection key; 0 becomes NULL through nullif, and a non-zero value is what
        // deleteSendInspection later matches.
        stmt.bindLong(1, value.getId());

        if (value.getChecklist_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChecklist_name());
        }

        if (value.getInspection_by_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspection_by_name());
        }

        if (value.getTypeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTypeId());
        }

        if (value.getLocation_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation_name());
        }

        if (value.getFloor_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFloor_id());
        }

        if (value.getFloor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFloor());
        }

        if (value.getChecklistId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getChecklistId());
        }

        if (value.getRemarks() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemarks());
        }

        if (value.getProject_code() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProject_code());
        }

        if (value.getLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocation());
        }

        if (value.getOther() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOther());
        }

        if (value.getInspected_by() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInspected_by());
        }

        if (value.getInspection_date() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInspection_date());
        }

        if (value.getNext_inspection_date() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNext_inspection_date());
        }

        if (value.getName_of_site() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName_of_site());
        }

        // fitForUse and not_fit_for_use (index 22) are stored as text, not as numbers or flags.
        if (value.getFitForUse() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFitForUse());
        }

        if (value.getEhsInchargeName1() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEhsInchargeName1());
        }

        if (value.getEhsInchargeName1_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEhsInchargeName1_name());
        }

        if (value.getEhsInchargeName2_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEhsInchargeName2_name());
        }

        if (value.getConcernHod1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getConcernHod1());
        }

        if (value.getNot_fit_for_use() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getNot_fit_for_use());
        }

        if (value.getEhsInchargeName2() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getEhsInchargeName2());
        }

        if (value.getConcernPersonHod2() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getConcernPersonHod2());
        }

        if (value.getPm_name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPm_name());
        }

        if (value.getDescription() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getDescription());
        }

        if (value.getInspected_by2() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getInspected_by2());
        }

        // multipleImg is a list in the model, so it is first flattened into one string by
        // Converters.fromArrayList and bound as text, or as NULL when the converter returns null.
        // The read methods reverse this with Converters.fromString, so the two converter methods
        // must stay compatible with each other.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getMultipleImg());
        if (_tmp == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp);
        }

        if (value.getStatus() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getStatus());
        }

        if (value.getLast_inspection_id() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLast_inspection_id());
        }

        if (value.getLast_inspection_number() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLast_inspection_number());
        }

        if (value.getConcernedPersonHOD1_name() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getConcernedPersonHOD1_name());
        }

        if (value.getConcernedPersonHOD2_name() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getConcernedPersonHOD2_name());
        }

        if (value.getProjectManagerName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getProjectManagerName());
        }

        // type_name is the last of the thirty-five values, matching the final placeholder in the
        // query.
        if (value.getType_name() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getType_name());
        }
      }
    };
    // Writes part-B answer rows into tbl_inspection_create_partB.
    this.__insertionAdapterOfInspectionPartBModel = new EntityInsertionAdapter<InspectionPartBModel>(__db) {
      public String createQuery() {
        // Thirteen columns: the question fields of tbl_checklist_child without
        // rfi_inspector_remarks_text, checklist_id and checklist_name, plus inspection_row_id, the
        // value getinspectionPartbData and deleteSendInspectionPartB select by.
        return "INSERT OR REPLACE INTO `tbl_inspection_create_partB`(`id`,`description_name`,`answer`,`description_id`,`reason`,`header_name`,`header_id`,`main_header_name`,`main_header_id`,`remarks`,`row_id`,`state`,`inspection_row_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, InspectionPartBModel value) {
        // Key value; 0 becomes NULL through nullif.
        stmt.bindLong(1, value.getId());

        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }

        if (value.getAnswer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAnswer());
        }

        if (value.getDescription_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription_id());
        }

        if (value.getReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReason());
        }

        if (value.getHeader_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeader_name());
        }

        if (value.getHeader_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeader_id());
        }

        if (value.getMain_header_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMain_header_name());
        }

        if (value.getMain_header_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMain_header_id());
        }

        if (value.getRemarks() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRemarks());
        }

        if (value.getRow_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRow_id());
        }

        // state is numeric, bound without a null branch.
        stmt.bindLong(12, value.getState());

        // inspection_row_id is not wrapped in nullif, so 0 is stored as 0 rather than NULL, and
        // getinspectionPartbData(0) would return such rows.
        stmt.bindLong(13, value.getInspection_row_id());
      }
    };
    // Writes FieldArea rows into tbl_fieldArea.
    this.__insertionAdapterOfFieldArea = new EntityInsertionAdapter<FieldArea>(__db) {
      public String createQuery() {
        // The key column `id` is third in the list, so it binds at index 3 after tower_name and
        // tower_id.
        return "INSERT OR REPLACE INTO `tbl_fieldArea`(`tower_name`,`tower_id`,`id`,`project_Id`) VALUES (?,?,nullif(?, 0),?)";
      }

      public void bind(SupportSQLiteStatement stmt, FieldArea value) {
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

        // id and project_Id are read as public fields rather than through getters; id 0 becomes
        // NULL through nullif.
        stmt.bindLong(3, value.id);

        if (value.project_Id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_Id);
        }
      }
    };
    // Writes FloorList rows into tbl_floorList.
    this.__insertionAdapterOfFloorList = new EntityInsertionAdapter<FloorList>(__db) {
      public String createQuery() {
        // The nullif-wrapped key here is `tid` at index 4; floor_id at index 3 is bound as
        // ordinary text like floor_name and tower_id.
        return "INSERT OR REPLACE INTO `tbl_floorList`(`floor_name`,`tower_id`,`floor_id`,`tid`,`project_Id`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      public void bind(SupportSQLiteStatement stmt, FloorList value) {
        if (value.getFloor_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFloor_name());
        }

        if (value.getTower_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTower_id());
        }

        // floor_id and project_Id are read as public fields, with a null check before binding.
        if (value.floor_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.floor_id);
        }

        // tid goes through nullif, so 0 means no key was supplied.
        stmt.bindLong(4, value.tid);

        if (value.project_Id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.project_Id);
        }
      }
    };
    // Statement for deleteConcernHod; the query has no placeholders.
    this.__preparedStmtOfDeleteConcernHod = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause: executing it clears every row in tbl_concernhod.
        String _query = "delete from tbl_concernhod";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEhsInchargeAndPm = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause: clears every row in tbl_ehs_incharge_pm, after which getPmAndEhs
        // returns an empty list for any project.
        String _query = "delete from tbl_ehs_incharge_pm";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspectionChecklistTitle = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Clears every row in tbl_checklist_category.
        String _query = "delete from tbl_checklist_category";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspectionChecklist = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Clears every row in tbl_checklistSubModel.
        String _query = "delete from tbl_checklistSubModel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAera = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Clears every row in tbl_fieldArea.
        String _query = "delete from tbl_fieldArea";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFloor = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // The lowercase tbl_floorlist names the same table that insertFloor writes as
        // tbl_floorList, because SQLite matches table names without regard to case.
        String _query = "delete from tbl_floorlist";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspectionChildList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Clears every row in tbl_checklist_child.
        String _query = "delete from tbl_checklist_child";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspectionGrpList = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Clears every row in tbl_checklist_grp.
        String _query = "delete from tbl_checklist_grp";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSendInspection = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // One placeholder, bound by deleteSendInspection; only rows whose id equals the bound
        // value are removed.
        String _query = "delete from tbl_inspection where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSendInspectionPartB = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // One placeholder matched against inspection_row_id, so every part-B row carrying that
        // value is removed, which may be many rows.
        String _query = "delete from tbl_inspection_create_partB where inspection_row_id=?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction: if any row fails, endTransaction runs without
   * setTransactionSuccessful and every row from this call is rolled back. An empty list commits a
   * transaction that writes nothing. Existing rows not in the list stay; clearing the table first
   * needs deleteInspectionChecklistTitle.
   */
  @Override
  public void insertChecklistTitle(List<CheckListModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListModel.insert(list);
      // Marks the transaction for commit; it comes after insert so that an exception from insert
      // skips it and leads to rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only if it was marked successful above.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing transaction around tbl_checklistSubModel; rows already present are kept
   * unless a new row conflicts with them, so a full refresh needs deleteInspectionChecklist first.
   */
  @Override
  public void insertChecklist(List<CheckListSubModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckListSubModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_checklist_grp; deleteInspectionGrpList is the matching way to
   * empty the table first.
   */
  @Override
  public void insertChecklistHeading(List<InspectionGrpModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectionGrpModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_concernhod; pair with deleteConcernHod to replace the table's
   * contents instead of adding to them.
   */
  @Override
  public void insertConcernHod(List<ConcernHodModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfConcernHodModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_ehs_incharge_pm. Because getPmAndEhs returns at most one row per
   * project, several rows for one project stay stored but only one is ever returned.
   */
  @Override
  public void insertinspectionPmAndEhsIncharge(
      List<InspecctionEhsInchargeAndProjectManagerModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspecctionEhsInchargeAndProjectManagerModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_checklist_child; deleteInspectionChildList empties it beforehand
   * when the whole set is being reloaded.
   */
  @Override
  public void insertChecklistDescription(List<InspectionChildModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectionChildModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_inspection. Each model with id 0 gets a NULL key in the insert;
   * getInspectionRowId reads back the row with the largest id.
   */
  @Override
  public void insertInspection(List<InspectionCreationModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectionCreationModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_inspection_create_partB; each row keeps the inspection_row_id
   * set on its model.
   */
  @Override
  public void insertInspectionPartB(List<InspectionPartBModel> arraylist) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfInspectionPartBModel.insert(arraylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_fieldArea; deleteAera empties the table and reports how many
   * rows it removed.
   */
  @Override
  public void insertArea(List<FieldArea> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldArea.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All-or-nothing batch into tbl_floorList; deleteFloor empties it.
   */
  @Override
  public void insertFloor(List<FloorList> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloorList.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired before the transaction and released in finally after endTransaction,
   * so it goes back for reuse even if the delete throws.
   */
  @Override
  public void deleteConcernHod() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteConcernHod.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; a failure here skips setTransactionSuccessful and
      // rolls the delete back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteConcernHod.release(_stmt);
    }
  }

  /**
   * Empties tbl_ehs_incharge_pm in its own transaction, releasing the shared statement afterwards.
   */
  @Override
  public void deleteEhsInchargeAndPm() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEhsInchargeAndPm.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEhsInchargeAndPm.release(_stmt);
    }
  }

  /**
   * Empties tbl_checklist_category; rows in other checklist tables are not touched, so those need
   * their own delete calls.
   */
  @Override
  public void deleteInspectionChecklistTitle() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectionChecklistTitle.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspectionChecklistTitle.release(_stmt);
    }
  }

  /**
   * Empties tbl_checklistSubModel in its own transaction.
   */
  @Override
  public void deleteInspectionChecklist() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectionChecklist.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspectionChecklist.release(_stmt);
    }
  }

  /**
   * Returns how many rows were removed from tbl_fieldArea: for example 4 after four areas were
   * inserted, and 0 when the table was already empty.
   */
  @Override
  public int deleteAera() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAera.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try is fine: finally still ends the transaction, committing because it
      // was marked successful, and releases the statement before the value reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAera.release(_stmt);
    }
  }

  /**
   * Empties the floor table in its own transaction.
   */
  @Override
  public void deleteFloor() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFloor.release(_stmt);
    }
  }

  /**
   * Empties tbl_checklist_child in its own transaction.
   */
  @Override
  public void deleteInspectionChildList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectionChildList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspectionChildList.release(_stmt);
    }
  }

  /**
   * Empties tbl_checklist_grp in its own transaction.
   */
  @Override
  public void deleteInspectionGrpList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspectionGrpList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspectionGrpList.release(_stmt);
    }
  }

  /**
   * Deletes the inspection whose id matches; an id with no row deletes nothing and raises no
   * error. Part-B rows are not removed here and need deleteSendInspectionPartB.
   */
  @Override
  public void deleteSendInspection(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendInspection.acquire();
    __db.beginTransaction();
    try {
      // The argument is bound on every call because the same statement object is reused across
      // calls.
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSendInspection.release(_stmt);
    }
  }

  /**
   * Deletes all part-B rows with the given inspection_row_id; a value with no rows deletes
   * nothing.
   */
  @Override
  public void deleteSendInspectionPartB(int inspectionRowId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendInspectionPartB.acquire();
    __db.beginTransaction();
    try {
      // int widened to long for binding; there is no null case for a primitive.
      _stmt.bindLong(1, inspectionRowId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSendInspectionPartB.release(_stmt);
    }
  }

  /**
   * Reads the EHS in-charge and project manager row for one project, outside any explicit
   * transaction.
   */
  @Override
  public List<InspecctionEhsInchargeAndProjectManagerModel> getPmAndEhs(String projectIds) {
    // LIMIT 1 caps the result at one row, so the list is empty or has a single entry; with several
    // rows for the same project there is no ORDER BY deciding which one comes back.
    final String _sql = "Select * from tbl_ehs_incharge_pm where project_id=? LIMIT 1";
    // The second argument reserves one bind slot, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectIds binds NULL, and project_id=NULL is never true in SQL, so the result is
    // then always empty.
    if (projectIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectIds);
    }
    // The query runs here; the cursor is closed in finally below whatever happens during mapping.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEhsInchargeEmpId = _cursor.getColumnIndexOrThrow("ehs_incharge_emp_id");
      final int _cursorIndexOfEhsInchargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfEhsInchargeUsername = _cursor.getColumnIndexOrThrow("ehs_incharge_username");
      final int _cursorIndexOfProjectMngrEmpId = _cursor.getColumnIndexOrThrow("pm_emp_id");
      final int _cursorIndexOfProjectMngrName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfProjectMngrUsername = _cursor.getColumnIndexOrThrow("pm_username");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      // Pre-sized from the cursor's row count, which is at most 1 for this query.
      final List<InspecctionEhsInchargeAndProjectManagerModel> _result = new ArrayList<InspecctionEhsInchargeAndProjectManagerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspecctionEhsInchargeAndProjectManagerModel _item;
        _item = new InspecctionEhsInchargeAndProjectManagerModel();
        final int _tmpId;
        // id is read as an int; on Android cursors a NULL value read with getInt comes back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEhsInchargeEmpId;
        // getString returns null for SQL NULL, so unset text columns come back as null fields on
        // the model.
        _tmpEhsInchargeEmpId = _cursor.getString(_cursorIndexOfEhsInchargeEmpId);
        _item.setEhsInchargeEmpId(_tmpEhsInchargeEmpId);
        final String _tmpEhsInchargeName;
        _tmpEhsInchargeName = _cursor.getString(_cursorIndexOfEhsInchargeName);
        _item.setEhsInchargeName(_tmpEhsInchargeName);
        final String _tmpEhsInchargeUsername;
        _tmpEhsInchargeUsername = _cursor.getString(_cursorIndexOfEhsInchargeUsername);
        _item.setEhsInchargeUsername(_tmpEhsInchargeUsername);
        final String _tmpProjectMngrEmpId;
        _tmpProjectMngrEmpId = _cursor.getString(_cursorIndexOfProjectMngrEmpId);
        _item.setProjectMngrEmpId(_tmpProjectMngrEmpId);
        final String _tmpProjectMngrName;
        _tmpProjectMngrName = _cursor.getString(_cursorIndexOfProjectMngrName);
        _item.setProjectMngrName(_tmpProjectMngrName);
        final String _tmpProjectMngrUsername;
        _tmpProjectMngrUsername = _cursor.getString(_cursorIndexOfProjectMngrUsername);
        _item.setProjectMngrUsername(_tmpProjectMngrUsername);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run in finally: the cursor is closed and the query object returned to Room's
      // pool even if a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConcernHodModel> getConcernHodModel(String id) {
    // All HOD rows for one project, with no LIMIT and no ORDER BY, so the list can hold any number
    // of rows in unspecified order.
    final String _sql = "Select * from tbl_concernhod where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals project_id, so the list is then empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the stored column order does not matter for reading.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfHodEmpId = _cursor.getColumnIndexOrThrow("hod_emp_id");
      final int _cursorIndexOfHodName = _cursor.getColumnIndexOrThrow("hod_name");
      final int _cursorIndexOfHodUsername = _cursor.getColumnIndexOrThrow("hod_username");
      final int _cursorIndexOfNameAndUsername = _cursor.getColumnIndexOrThrow("name_and_username");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<ConcernHodModel> _result = new ArrayList<ConcernHodModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConcernHodModel _item;
        _item = new ConcernHodModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHod_emp_id;
        _tmpHod_emp_id = _cursor.getString(_cursorIndexOfHodEmpId);
        _item.setHod_emp_id(_tmpHod_emp_id);
        final String _tmpHod_name;
        _tmpHod_name = _cursor.getString(_cursorIndexOfHodName);
        _item.setHod_name(_tmpHod_name);
        final String _tmpHod_username;
        _tmpHod_username = _cursor.getString(_cursorIndexOfHodUsername);
        _item.setHod_username(_tmpHod_username);
        final String _tmpName_and_username;
        _tmpName_and_username = _cursor.getString(_cursorIndexOfNameAndUsername);
        _item.setName_and_username(_tmpName_and_username);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        _result.add(_item);
      }
      // An empty list, not null, is returned when no row matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of tbl_checklist_category; the query takes no arguments, hence the 0 in
   * acquire.
   */
  @Override
  public List<CheckListModel> getChecklistCategory() {
    final String _sql = "Select * from tbl_checklist_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The table's `id` column fills primary_id while checklist_cat_id fills the model's id,
      // mirroring the insert adapter's mapping.
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("checklist_cat_id");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("buId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("checklist_cat_name");
      final List<CheckListModel> _result = new ArrayList<CheckListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckListModel _item;
        _item = new CheckListModel();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the groups whose checklist_id equals the argument, in unspecified order.
   */
  @Override
  public List<InspectionGrpModel> getChecklistGrp(String checklistId) {
    final String _sql = "Select * from tbl_checklist_grp where checklist_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // null binds NULL, and checklist_id=NULL matches nothing, so a null checklistId yields an
    // empty list.
    if (checklistId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checklistId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("id");
      // tbl_grp_name and tbl_grp_id are read into the model's heading name and heading id, the
      // reverse of the insert mapping.
      final int _cursorIndexOfHeadingName = _cursor.getColumnIndexOrThrow("tbl_grp_name");
      final int _cursorIndexOfHeadingId = _cursor.getColumnIndexOrThrow("tbl_grp_id");
      final int _cursorIndexOfChecklistId = _cursor.getColumnIndexOrThrow("checklist_id");
      final int _cursorIndexOfChecklistHeadingId = _cursor.getColumnIndexOrThrow("checklist_heading_id");
      final List<InspectionGrpModel> _result = new ArrayList<InspectionGrpModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionGrpModel _item;
        _item = new InspectionGrpModel();
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        _item.setPrimary_id(_tmpPrimary_id);
        final String _tmpHeading_name;
        _tmpHeading_name = _cursor.getString(_cursorIndexOfHeadingName);
        _item.setHeading_name(_tmpHeading_name);
        final String _tmpHeading_id;
        _tmpHeading_id = _cursor.getString(_cursorIndexOfHeadingId);
        _item.setHeading_id(_tmpHeading_id);
        final String _tmpChecklist_id;
        _tmpChecklist_id = _cursor.getString(_cursorIndexOfChecklistId);
        _item.setChecklist_id(_tmpChecklist_id);
        final String _tmpChecklist_heading_id;
        _tmpChecklist_heading_id = _cursor.getString(_cursorIndexOfChecklistHeadingId);
        _item.setChecklist_heading_id(_tmpChecklist_heading_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both conditions must hold: for example headerId "H1" and inspectionId "C9" return only rows
   * with header_id H1 and checklist_id C9. The second argument is compared with the checklist_id
   * column.
   */
  @Override
  public List<InspectionChildModel> getChecklistChild(String headerId, String inspectionId) {
    final String _sql = "Select * from tbl_checklist_child where header_id=? and checklist_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (headerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, headerId);
    }
    // _argIndex moves to 2 so inspectionId fills the second placeholder; if either argument is
    // null, its comparison is never true and the list is empty.
    _argIndex = 2;
    if (inspectionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectionId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Fifteen column lookups by name, one per field written by the child insert adapter.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescriptionName = _cursor.getColumnIndexOrThrow("description_name");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfDescriptionId = _cursor.getColumnIndexOrThrow("description_id");
      final int _cursorIndexOfRfiInspectorRemarksText = _cursor.getColumnIndexOrThrow("rfi_inspector_remarks_text");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfMainHeaderName = _cursor.getColumnIndexOrThrow("main_header_name");
      final int _cursorIndexOfMainHeaderId = _cursor.getColumnIndexOrThrow("main_header_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfChecklistId = _cursor.getColumnIndexOrThrow("checklist_id");
      final int _cursorIndexOfChecklistName = _cursor.getColumnIndexOrThrow("checklist_name");
      final List<InspectionChildModel> _result = new ArrayList<InspectionChildModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionChildModel _item;
        _item = new InspectionChildModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        // description_name is read into the model's description, matching the insert side.
        _tmpDescription = _cursor.getString(_cursorIndexOfDescriptionName);
        _item.setDescription(_tmpDescription);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpDescription_id;
        _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
        _item.setDescription_id(_tmpDescription_id);
        final String _tmpRfi_inspector_remarks_text;
        _tmpRfi_inspector_remarks_text = _cursor.getString(_cursorIndexOfRfiInspectorRemarksText);
        _item.setRfi_inspector_remarks_text(_tmpRfi_inspector_remarks_text);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpHeader_name;
        _tmpHeader_name = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeader_name(_tmpHeader_name);
        final String _tmpHeader_id;
        _tmpHeader_id = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeader_id(_tmpHeader_id);
        final String _tmpMain_header_name;
        _tmpMain_header_name = _cursor.getString(_cursorIndexOfMainHeaderName);
        _item.setMain_header_name(_tmpMain_header_name);
        final String _tmpMain_header_id;
        _tmpMain_header_id = _cursor.getString(_cursorIndexOfMainHeaderId);
        _item.setMain_header_id(_tmpMain_header_id);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpRow_id;
        _tmpRow_id = _cursor.getString(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final int _tmpState;
        // state is numeric; a NULL there is read as 0.
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpChecklist_id;
        _tmpChecklist_id = _cursor.getString(_cursorIndexOfChecklistId);
        _item.setChecklist_id(_tmpChecklist_id);
        final String _tmpChecklist_name;
        _tmpChecklist_name = _cursor.getString(_cursorIndexOfChecklistName);
        _item.setChecklist_name(_tmpChecklist_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sub-checklists whose check_title_id equals the argument; a null argument matches
   * nothing.
   */
  @Override
  public List<CheckListSubModel> getChecklistSubCategory(String id) {
    final String _sql = "Select * from tbl_checklistSubModel where check_title_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCheckSubId = _cursor.getColumnIndexOrThrow("check_sub_id");
      final int _cursorIndexOfCheckSubName = _cursor.getColumnIndexOrThrow("check_sub_name");
      final int _cursorIndexOfCheckTitleId = _cursor.getColumnIndexOrThrow("check_title_id");
      // The key column `id` is looked up last, but order is irrelevant since positions come from
      // the name lookups.
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("id");
      final List<CheckListSubModel> _result = new ArrayList<CheckListSubModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CheckListSubModel _item;
        _item = new CheckListSubModel();
        final String _tmpCheck_sub_id;
        _tmpCheck_sub_id = _cursor.getString(_cursorIndexOfCheckSubId);
        _item.setCheck_sub_id(_tmpCheck_sub_id);
        final String _tmpCheck_sub_name;
        _tmpCheck_sub_name = _cursor.getString(_cursorIndexOfCheckSubName);
        _item.setCheck_sub_name(_tmpCheck_sub_name);
        final String _tmpCheck_title_id;
        _tmpCheck_title_id = _cursor.getString(_cursorIndexOfCheckTitleId);
        _item.setCheck_title_id(_tmpCheck_title_id);
        final int _tmpPrimary_id;
        _tmpPrimary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        // primary_id is assigned as a public field, the same field the insert adapter reads.
        _item.primary_id = _tmpPrimary_id;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of tbl_fieldArea; there is no project filter even though each row stores
   * project_Id.
   */
  @Override
  public List<FieldArea> getFiledarea() {
    final String _sql = "select * from tbl_fieldArea";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final List<FieldArea> _result = new ArrayList<FieldArea>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldArea _item;
        _item = new FieldArea();
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTower_name(_tmpTower_name);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // id and project_Id are public fields and are assigned directly rather than through
        // setters.
        _item.id = _tmpId;
        final String _tmpProject_Id;
        _tmpProject_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.project_Id = _tmpProject_Id;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every inspection with no ORDER BY, so row order is whatever SQLite produces.
   */
  @Override
  public List<InspectionCreationModel> getInspectionCreationModelList() {
    final String _sql = "Select * from tbl_inspection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Thirty-five name lookups; a column missing from the table makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChecklistName = _cursor.getColumnIndexOrThrow("checklist_name");
      final int _cursorIndexOfInspectionByName = _cursor.getColumnIndexOrThrow("inspection_by_name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfChecklistId = _cursor.getColumnIndexOrThrow("checklistId");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfProjectCode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfOther = _cursor.getColumnIndexOrThrow("other");
      final int _cursorIndexOfInspectedBy = _cursor.getColumnIndexOrThrow("inspected_by");
      final int _cursorIndexOfInspectionDate = _cursor.getColumnIndexOrThrow("inspection_date");
      final int _cursorIndexOfNextInspectionDate = _cursor.getColumnIndexOrThrow("next_inspection_date");
      final int _cursorIndexOfNameOfSite = _cursor.getColumnIndexOrThrow("name_of_site");
      final int _cursorIndexOfFitForUse = _cursor.getColumnIndexOrThrow("fitForUse");
      final int _cursorIndexOfEhsInchargeName1 = _cursor.getColumnIndexOrThrow("ehsInchargeName1");
      final int _cursorIndexOfEhsInchargeName1Name = _cursor.getColumnIndexOrThrow("ehsInchargeName1_name");
      final int _cursorIndexOfEhsInchargeName2Name = _cursor.getColumnIndexOrThrow("ehsInchargeName2_name");
      final int _cursorIndexOfConcernHod1 = _cursor.getColumnIndexOrThrow("concernHod1");
      final int _cursorIndexOfNotFitForUse = _cursor.getColumnIndexOrThrow("not_fit_for_use");
      final int _cursorIndexOfEhsInchargeName2 = _cursor.getColumnIndexOrThrow("ehsInchargeName2");
      final int _cursorIndexOfConcernPersonHod2 = _cursor.getColumnIndexOrThrow("concernPersonHod2");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfInspectedBy2 = _cursor.getColumnIndexOrThrow("inspected_by2");
      final int _cursorIndexOfMultipleImg = _cursor.getColumnIndexOrThrow("multipleImg");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastInspectionId = _cursor.getColumnIndexOrThrow("last_inspection_id");
      final int _cursorIndexOfLastInspectionNumber = _cursor.getColumnIndexOrThrow("last_inspection_number");
      final int _cursorIndexOfConcernedPersonHOD1Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD1_name");
      final int _cursorIndexOfConcernedPersonHOD2Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD2_name");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final List<InspectionCreationModel> _result = new ArrayList<InspectionCreationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionCreationModel _item;
        _item = new InspectionCreationModel();
        final int _tmpId;
        // id read as int; NULL would come back as 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChecklist_name;
        _tmpChecklist_name = _cursor.getString(_cursorIndexOfChecklistName);
        _item.setChecklist_name(_tmpChecklist_name);
        final String _tmpInspection_by_name;
        _tmpInspection_by_name = _cursor.getString(_cursorIndexOfInspectionByName);
        _item.setInspection_by_name(_tmpInspection_by_name);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpFloor_id;
        _tmpFloor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloor_id(_tmpFloor_id);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        _item.setFloor(_tmpFloor);
        final String _tmpChecklistId;
        _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
        _item.setChecklistId(_tmpChecklistId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpProject_code;
        _tmpProject_code = _cursor.getString(_cursorIndexOfProjectCode);
        _item.setProject_code(_tmpProject_code);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _item.setOther(_tmpOther);
        final String _tmpInspected_by;
        _tmpInspected_by = _cursor.getString(_cursorIndexOfInspectedBy);
        _item.setInspected_by(_tmpInspected_by);
        final String _tmpInspection_date;
        _tmpInspection_date = _cursor.getString(_cursorIndexOfInspectionDate);
        _item.setInspection_date(_tmpInspection_date);
        final String _tmpNext_inspection_date;
        _tmpNext_inspection_date = _cursor.getString(_cursorIndexOfNextInspectionDate);
        _item.setNext_inspection_date(_tmpNext_inspection_date);
        final String _tmpName_of_site;
        _tmpName_of_site = _cursor.getString(_cursorIndexOfNameOfSite);
        _item.setName_of_site(_tmpName_of_site);
        final String _tmpFitForUse;
        _tmpFitForUse = _cursor.getString(_cursorIndexOfFitForUse);
        _item.setFitForUse(_tmpFitForUse);
        final String _tmpEhsInchargeName1;
        _tmpEhsInchargeName1 = _cursor.getString(_cursorIndexOfEhsInchargeName1);
        _item.setEhsInchargeName1(_tmpEhsInchargeName1);
        final String _tmpEhsInchargeName1_name;
        _tmpEhsInchargeName1_name = _cursor.getString(_cursorIndexOfEhsInchargeName1Name);
        _item.setEhsInchargeName1_name(_tmpEhsInchargeName1_name);
        final String _tmpEhsInchargeName2_name;
        _tmpEhsInchargeName2_name = _cursor.getString(_cursorIndexOfEhsInchargeName2Name);
        _item.setEhsInchargeName2_name(_tmpEhsInchargeName2_name);
        final String _tmpConcernHod1;
        _tmpConcernHod1 = _cursor.getString(_cursorIndexOfConcernHod1);
        _item.setConcernHod1(_tmpConcernHod1);
        final String _tmpNot_fit_for_use;
        _tmpNot_fit_for_use = _cursor.getString(_cursorIndexOfNotFitForUse);
        _item.setNot_fit_for_use(_tmpNot_fit_for_use);
        final String _tmpEhsInchargeName2;
        _tmpEhsInchargeName2 = _cursor.getString(_cursorIndexOfEhsInchargeName2);
        _item.setEhsInchargeName2(_tmpEhsInchargeName2);
        final String _tmpConcernPersonHod2;
        _tmpConcernPersonHod2 = _cursor.getString(_cursorIndexOfConcernPersonHod2);
        _item.setConcernPersonHod2(_tmpConcernPersonHod2);
        final String _tmpPm_name;
        _tmpPm_name = _cursor.getString(_cursorIndexOfPmName);
        _item.setPm_name(_tmpPm_name);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpInspected_by2;
        _tmpInspected_by2 = _cursor.getString(_cursorIndexOfInspectedBy2);
        _item.setInspected_by2(_tmpInspected_by2);
        // multipleImg is stored as text and turned back into the model's list by
        // Converters.fromString, the counterpart of fromArrayList in the insert adapter.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImg);
        _item.setMultipleImg(Converters.fromString(_tmp));
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLast_inspection_id;
        _tmpLast_inspection_id = _cursor.getString(_cursorIndexOfLastInspectionId);
        _item.setLast_inspection_id(_tmpLast_inspection_id);
        final String _tmpLast_inspection_number;
        _tmpLast_inspection_number = _cursor.getString(_cursorIndexOfLastInspectionNumber);
        _item.setLast_inspection_number(_tmpLast_inspection_number);
        final String _tmpConcernedPersonHOD1_name;
        _tmpConcernedPersonHOD1_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD1Name);
        _item.setConcernedPersonHOD1_name(_tmpConcernedPersonHOD1_name);
        final String _tmpConcernedPersonHOD2_name;
        _tmpConcernedPersonHOD2_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD2Name);
        _item.setConcernedPersonHOD2_name(_tmpConcernedPersonHOD2_name);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        _result.add(_item);
      }
      // An empty table gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same full mapping as getInspectionCreationModelList, but sorted by id descending.
   */
  @Override
  public List<InspectionCreationModel> getInspectionCreationModelList2() {
    // Largest id first: stored ids 2, 5 and 9 come back in the order 9, 5, 2.
    final String _sql = "Select * from tbl_inspection order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column lookups and row mapping match getInspectionCreationModelList exactly, so a
      // column change must be made in all three inspection readers.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChecklistName = _cursor.getColumnIndexOrThrow("checklist_name");
      final int _cursorIndexOfInspectionByName = _cursor.getColumnIndexOrThrow("inspection_by_name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfChecklistId = _cursor.getColumnIndexOrThrow("checklistId");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfProjectCode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfOther = _cursor.getColumnIndexOrThrow("other");
      final int _cursorIndexOfInspectedBy = _cursor.getColumnIndexOrThrow("inspected_by");
      final int _cursorIndexOfInspectionDate = _cursor.getColumnIndexOrThrow("inspection_date");
      final int _cursorIndexOfNextInspectionDate = _cursor.getColumnIndexOrThrow("next_inspection_date");
      final int _cursorIndexOfNameOfSite = _cursor.getColumnIndexOrThrow("name_of_site");
      final int _cursorIndexOfFitForUse = _cursor.getColumnIndexOrThrow("fitForUse");
      final int _cursorIndexOfEhsInchargeName1 = _cursor.getColumnIndexOrThrow("ehsInchargeName1");
      final int _cursorIndexOfEhsInchargeName1Name = _cursor.getColumnIndexOrThrow("ehsInchargeName1_name");
      final int _cursorIndexOfEhsInchargeName2Name = _cursor.getColumnIndexOrThrow("ehsInchargeName2_name");
      final int _cursorIndexOfConcernHod1 = _cursor.getColumnIndexOrThrow("concernHod1");
      final int _cursorIndexOfNotFitForUse = _cursor.getColumnIndexOrThrow("not_fit_for_use");
      final int _cursorIndexOfEhsInchargeName2 = _cursor.getColumnIndexOrThrow("ehsInchargeName2");
      final int _cursorIndexOfConcernPersonHod2 = _cursor.getColumnIndexOrThrow("concernPersonHod2");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfInspectedBy2 = _cursor.getColumnIndexOrThrow("inspected_by2");
      final int _cursorIndexOfMultipleImg = _cursor.getColumnIndexOrThrow("multipleImg");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastInspectionId = _cursor.getColumnIndexOrThrow("last_inspection_id");
      final int _cursorIndexOfLastInspectionNumber = _cursor.getColumnIndexOrThrow("last_inspection_number");
      final int _cursorIndexOfConcernedPersonHOD1Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD1_name");
      final int _cursorIndexOfConcernedPersonHOD2Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD2_name");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final List<InspectionCreationModel> _result = new ArrayList<InspectionCreationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionCreationModel _item;
        _item = new InspectionCreationModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChecklist_name;
        _tmpChecklist_name = _cursor.getString(_cursorIndexOfChecklistName);
        _item.setChecklist_name(_tmpChecklist_name);
        final String _tmpInspection_by_name;
        _tmpInspection_by_name = _cursor.getString(_cursorIndexOfInspectionByName);
        _item.setInspection_by_name(_tmpInspection_by_name);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpFloor_id;
        _tmpFloor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloor_id(_tmpFloor_id);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        _item.setFloor(_tmpFloor);
        final String _tmpChecklistId;
        _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
        _item.setChecklistId(_tmpChecklistId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpProject_code;
        _tmpProject_code = _cursor.getString(_cursorIndexOfProjectCode);
        _item.setProject_code(_tmpProject_code);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _item.setOther(_tmpOther);
        final String _tmpInspected_by;
        _tmpInspected_by = _cursor.getString(_cursorIndexOfInspectedBy);
        _item.setInspected_by(_tmpInspected_by);
        final String _tmpInspection_date;
        _tmpInspection_date = _cursor.getString(_cursorIndexOfInspectionDate);
        _item.setInspection_date(_tmpInspection_date);
        final String _tmpNext_inspection_date;
        _tmpNext_inspection_date = _cursor.getString(_cursorIndexOfNextInspectionDate);
        _item.setNext_inspection_date(_tmpNext_inspection_date);
        final String _tmpName_of_site;
        _tmpName_of_site = _cursor.getString(_cursorIndexOfNameOfSite);
        _item.setName_of_site(_tmpName_of_site);
        final String _tmpFitForUse;
        _tmpFitForUse = _cursor.getString(_cursorIndexOfFitForUse);
        _item.setFitForUse(_tmpFitForUse);
        final String _tmpEhsInchargeName1;
        _tmpEhsInchargeName1 = _cursor.getString(_cursorIndexOfEhsInchargeName1);
        _item.setEhsInchargeName1(_tmpEhsInchargeName1);
        final String _tmpEhsInchargeName1_name;
        _tmpEhsInchargeName1_name = _cursor.getString(_cursorIndexOfEhsInchargeName1Name);
        _item.setEhsInchargeName1_name(_tmpEhsInchargeName1_name);
        final String _tmpEhsInchargeName2_name;
        _tmpEhsInchargeName2_name = _cursor.getString(_cursorIndexOfEhsInchargeName2Name);
        _item.setEhsInchargeName2_name(_tmpEhsInchargeName2_name);
        final String _tmpConcernHod1;
        _tmpConcernHod1 = _cursor.getString(_cursorIndexOfConcernHod1);
        _item.setConcernHod1(_tmpConcernHod1);
        final String _tmpNot_fit_for_use;
        _tmpNot_fit_for_use = _cursor.getString(_cursorIndexOfNotFitForUse);
        _item.setNot_fit_for_use(_tmpNot_fit_for_use);
        final String _tmpEhsInchargeName2;
        _tmpEhsInchargeName2 = _cursor.getString(_cursorIndexOfEhsInchargeName2);
        _item.setEhsInchargeName2(_tmpEhsInchargeName2);
        final String _tmpConcernPersonHod2;
        _tmpConcernPersonHod2 = _cursor.getString(_cursorIndexOfConcernPersonHod2);
        _item.setConcernPersonHod2(_tmpConcernPersonHod2);
        final String _tmpPm_name;
        _tmpPm_name = _cursor.getString(_cursorIndexOfPmName);
        _item.setPm_name(_tmpPm_name);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpInspected_by2;
        _tmpInspected_by2 = _cursor.getString(_cursorIndexOfInspectedBy2);
        _item.setInspected_by2(_tmpInspected_by2);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImg);
        // Image list restored through Converters.fromString, as in the other inspection readers.
        _item.setMultipleImg(Converters.fromString(_tmp));
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLast_inspection_id;
        _tmpLast_inspection_id = _cursor.getString(_cursorIndexOfLastInspectionId);
        _item.setLast_inspection_id(_tmpLast_inspection_id);
        final String _tmpLast_inspection_number;
        _tmpLast_inspection_number = _cursor.getString(_cursorIndexOfLastInspectionNumber);
        _item.setLast_inspection_number(_tmpLast_inspection_number);
        final String _tmpConcernedPersonHOD1_name;
        _tmpConcernedPersonHOD1_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD1Name);
        _item.setConcernedPersonHOD1_name(_tmpConcernedPersonHOD1_name);
        final String _tmpConcernedPersonHOD2_name;
        _tmpConcernedPersonHOD2_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD2Name);
        _item.setConcernedPersonHOD2_name(_tmpConcernedPersonHOD2_name);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list holding only the inspection with the largest id; with ids 3, 7 and 5 stored it
   * returns the row with id 7. An empty table yields an empty list, so the size must be checked
   * before reading element 0.
   */
  @Override
  public List<InspectionCreationModel> getInspectionRowId() {
    // order by id desc with LIMIT 1 selects the single highest id, and the whole row is mapped,
    // not just the id.
    final String _sql = "Select * from tbl_inspection order by id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfChecklistName = _cursor.getColumnIndexOrThrow("checklist_name");
      final int _cursorIndexOfInspectionByName = _cursor.getColumnIndexOrThrow("inspection_by_name");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFloor = _cursor.getColumnIndexOrThrow("floor");
      final int _cursorIndexOfChecklistId = _cursor.getColumnIndexOrThrow("checklistId");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfProjectCode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfOther = _cursor.getColumnIndexOrThrow("other");
      final int _cursorIndexOfInspectedBy = _cursor.getColumnIndexOrThrow("inspected_by");
      final int _cursorIndexOfInspectionDate = _cursor.getColumnIndexOrThrow("inspection_date");
      final int _cursorIndexOfNextInspectionDate = _cursor.getColumnIndexOrThrow("next_inspection_date");
      final int _cursorIndexOfNameOfSite = _cursor.getColumnIndexOrThrow("name_of_site");
      final int _cursorIndexOfFitForUse = _cursor.getColumnIndexOrThrow("fitForUse");
      final int _cursorIndexOfEhsInchargeName1 = _cursor.getColumnIndexOrThrow("ehsInchargeName1");
      final int _cursorIndexOfEhsInchargeName1Name = _cursor.getColumnIndexOrThrow("ehsInchargeName1_name");
      final int _cursorIndexOfEhsInchargeName2Name = _cursor.getColumnIndexOrThrow("ehsInchargeName2_name");
      final int _cursorIndexOfConcernHod1 = _cursor.getColumnIndexOrThrow("concernHod1");
      final int _cursorIndexOfNotFitForUse = _cursor.getColumnIndexOrThrow("not_fit_for_use");
      final int _cursorIndexOfEhsInchargeName2 = _cursor.getColumnIndexOrThrow("ehsInchargeName2");
      final int _cursorIndexOfConcernPersonHod2 = _cursor.getColumnIndexOrThrow("concernPersonHod2");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfInspectedBy2 = _cursor.getColumnIndexOrThrow("inspected_by2");
      final int _cursorIndexOfMultipleImg = _cursor.getColumnIndexOrThrow("multipleImg");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfLastInspectionId = _cursor.getColumnIndexOrThrow("last_inspection_id");
      final int _cursorIndexOfLastInspectionNumber = _cursor.getColumnIndexOrThrow("last_inspection_number");
      final int _cursorIndexOfConcernedPersonHOD1Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD1_name");
      final int _cursorIndexOfConcernedPersonHOD2Name = _cursor.getColumnIndexOrThrow("concernedPersonHOD2_name");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfTypeName = _cursor.getColumnIndexOrThrow("type_name");
      final List<InspectionCreationModel> _result = new ArrayList<InspectionCreationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionCreationModel _item;
        _item = new InspectionCreationModel();
        final int _tmpId;
        // id is the first field filled; it is the same value deleteSendInspection matches on.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpChecklist_name;
        _tmpChecklist_name = _cursor.getString(_cursorIndexOfChecklistName);
        _item.setChecklist_name(_tmpChecklist_name);
        final String _tmpInspection_by_name;
        _tmpInspection_by_name = _cursor.getString(_cursorIndexOfInspectionByName);
        _item.setInspection_by_name(_tmpInspection_by_name);
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpFloor_id;
        _tmpFloor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloor_id(_tmpFloor_id);
        final String _tmpFloor;
        _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
        _item.setFloor(_tmpFloor);
        final String _tmpChecklistId;
        _tmpChecklistId = _cursor.getString(_cursorIndexOfChecklistId);
        _item.setChecklistId(_tmpChecklistId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpProject_code;
        _tmpProject_code = _cursor.getString(_cursorIndexOfProjectCode);
        _item.setProject_code(_tmpProject_code);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpOther;
        _tmpOther = _cursor.getString(_cursorIndexOfOther);
        _item.setOther(_tmpOther);
        final String _tmpInspected_by;
        _tmpInspected_by = _cursor.getString(_cursorIndexOfInspectedBy);
        _item.setInspected_by(_tmpInspected_by);
        final String _tmpInspection_date;
        _tmpInspection_date = _cursor.getString(_cursorIndexOfInspectionDate);
        _item.setInspection_date(_tmpInspection_date);
        final String _tmpNext_inspection_date;
        _tmpNext_inspection_date = _cursor.getString(_cursorIndexOfNextInspectionDate);
        _item.setNext_inspection_date(_tmpNext_inspection_date);
        final String _tmpName_of_site;
        _tmpName_of_site = _cursor.getString(_cursorIndexOfNameOfSite);
        _item.setName_of_site(_tmpName_of_site);
        final String _tmpFitForUse;
        _tmpFitForUse = _cursor.getString(_cursorIndexOfFitForUse);
        _item.setFitForUse(_tmpFitForUse);
        final String _tmpEhsInchargeName1;
        _tmpEhsInchargeName1 = _cursor.getString(_cursorIndexOfEhsInchargeName1);
        _item.setEhsInchargeName1(_tmpEhsInchargeName1);
        final String _tmpEhsInchargeName1_name;
        _tmpEhsInchargeName1_name = _cursor.getString(_cursorIndexOfEhsInchargeName1Name);
        _item.setEhsInchargeName1_name(_tmpEhsInchargeName1_name);
        final String _tmpEhsInchargeName2_name;
        _tmpEhsInchargeName2_name = _cursor.getString(_cursorIndexOfEhsInchargeName2Name);
        _item.setEhsInchargeName2_name(_tmpEhsInchargeName2_name);
        final String _tmpConcernHod1;
        _tmpConcernHod1 = _cursor.getString(_cursorIndexOfConcernHod1);
        _item.setConcernHod1(_tmpConcernHod1);
        final String _tmpNot_fit_for_use;
        _tmpNot_fit_for_use = _cursor.getString(_cursorIndexOfNotFitForUse);
        _item.setNot_fit_for_use(_tmpNot_fit_for_use);
        final String _tmpEhsInchargeName2;
        _tmpEhsInchargeName2 = _cursor.getString(_cursorIndexOfEhsInchargeName2);
        _item.setEhsInchargeName2(_tmpEhsInchargeName2);
        final String _tmpConcernPersonHod2;
        _tmpConcernPersonHod2 = _cursor.getString(_cursorIndexOfConcernPersonHod2);
        _item.setConcernPersonHod2(_tmpConcernPersonHod2);
        final String _tmpPm_name;
        _tmpPm_name = _cursor.getString(_cursorIndexOfPmName);
        _item.setPm_name(_tmpPm_name);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpInspected_by2;
        _tmpInspected_by2 = _cursor.getString(_cursorIndexOfInspectedBy2);
        _item.setInspected_by2(_tmpInspected_by2);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImg);
        // Image list restored through Converters.fromString, as in the other inspection readers.
        _item.setMultipleImg(Converters.fromString(_tmp));
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpLast_inspection_id;
        _tmpLast_inspection_id = _cursor.getString(_cursorIndexOfLastInspectionId);
        _item.setLast_inspection_id(_tmpLast_inspection_id);
        final String _tmpLast_inspection_number;
        _tmpLast_inspection_number = _cursor.getString(_cursorIndexOfLastInspectionNumber);
        _item.setLast_inspection_number(_tmpLast_inspection_number);
        final String _tmpConcernedPersonHOD1_name;
        _tmpConcernedPersonHOD1_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD1Name);
        _item.setConcernedPersonHOD1_name(_tmpConcernedPersonHOD1_name);
        final String _tmpConcernedPersonHOD2_name;
        _tmpConcernedPersonHOD2_name = _cursor.getString(_cursorIndexOfConcernedPersonHOD2Name);
        _item.setConcernedPersonHOD2_name(_tmpConcernedPersonHOD2_name);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpType_name;
        _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        _item.setType_name(_tmpType_name);
        _result.add(_item);
      }
      // Holds zero or one element because of LIMIT 1.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all part-B rows whose inspection_row_id equals the argument, in unspecified order; a
   * value with no rows gives an empty list.
   */
  @Override
  public List<InspectionPartBModel> getinspectionPartbData(int inspectionRowId) {
    final String _sql = "Select * from tbl_inspection_create_partB where inspection_row_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int is bound with bindLong; as a primitive it has no null branch, so 0 is a real filter
    // value that matches rows stored with 0.
    _statement.bindLong(_argIndex, inspectionRowId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Thirteen column lookups, one per column written by the part-B insert adapter.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDescriptionName = _cursor.getColumnIndexOrThrow("description_name");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfDescriptionId = _cursor.getColumnIndexOrThrow("description_id");
      final int _cursorIndexOfReason = _cursor.getColumnIndexOrThrow("reason");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfMainHeaderName = _cursor.getColumnIndexOrThrow("main_header_name");
      final int _cursorIndexOfMainHeaderId = _cursor.getColumnIndexOrThrow("main_header_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfInspectionRowId = _cursor.getColumnIndexOrThrow("inspection_row_id");
      final List<InspectionPartBModel> _result = new ArrayList<InspectionPartBModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InspectionPartBModel _item;
        _item = new InspectionPartBModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescriptionName);
        _item.setDescription(_tmpDescription);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpDescription_id;
        _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
        _item.setDescription_id(_tmpDescription_id);
        final String _tmpReason;
        _tmpReason = _cursor.getString(_cursorIndexOfReason);
        _item.setReason(_tmpReason);
        final String _tmpHeader_name;
        _tmpHeader_name = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeader_name(_tmpHeader_name);
        final String _tmpHeader_id;
        _tmpHeader_id = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeader_id(_tmpHeader_id);
        final String _tmpMain_header_name;
        _tmpMain_header_name = _cursor.getString(_cursorIndexOfMainHeaderName);
        _item.setMain_header_name(_tmpMain_header_name);
        final String _tmpMain_header_id;
        _tmpMain_header_id = _cursor.getString(_cursorIndexOfMainHeaderId);
        _item.setMain_header_id(_tmpMain_header_id);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpRow_id;
        _tmpRow_id = _cursor.getString(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final int _tmpInspection_row_id;
        // inspection_row_id is read back as an int, the same type the argument uses.
        _tmpInspection_row_id = _cursor.getInt(_cursorIndexOfInspectionRowId);
        _item.setInspection_row_id(_tmpInspection_row_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query object released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
