/*
 * Drives the drawer's Save offline and Send offline entries of the EHS, Plant & Machinery and DPR
 * menus from a started MainActivity, then checks what Room or the test server's store holds
 * afterwards. Every test begins on an emptied Room database, since one instance lives across
 * tests. Save offline tests wait with Start.settleUntil on the last master list a download chain
 * writes, then compare whole lists through names. Send offline tests seed Room directly with
 * filled, saveEhsRecordsOffline, saveScoutOffline or fuelRequisition, tap the entry, and compare
 * the server's records with what keptForSending or the DAOs still report.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.InspectionCreationModel;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.ScoutPartBModel;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.Models.WitnessModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.Store;

/**
 * The offline jobs of the drawer: Save offline fills Room from the server, Send offline
 * uploads what Room holds and clears what was sent.
 */
public class OfflineSyncTest extends AppTest {

    /**
     * Reassigned before each test, and read by every helper and assertion, so all of them see the
     * instance the app's screens write to.
     */
    private DataBase dataBase;

    @Before
    public void emptyDatabase() {
        dataBase = DataBase.getDatabase(RuntimeEnvironment.getApplication());
        // the database is the app's single instance, kept from one test to the next
        dataBase.clearAllTables();
    }

    /**
     * Maps records to strings in list order so a whole stored list compares against List.of; an
     * empty master list gives an empty list, which assertEquals reports as a mismatch instead of
     * throwing.
     */
    private static <T> List<String> names(List<T> records, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T record : records) names.add(name.apply(record));
        return names;
    }

    /** The text of the snackbar the screen shows, or null. */
    private static String snackbarText(Activity screen) {
        // The Material snackbar text id is searched in the whole screen; it is null until a
        // snackbar is attached, so callers polling through settleUntil keep waiting instead of
        // failing.
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void ehsSaveOfflineStoresTheMasterListsOfTheProject() {
        MainActivity main = Start.main("asha");
        Start.tapDrawer(main, "EHS", "Save offline");

        // the chain ends with the monthly safety report masters
        assertTrue(Start.settleUntil(() -> !dataBase.msrDao().getGrandParentData().isEmpty()));
        // Expected lists carry the leading "select" row exactly as Room stores it, so the
        // placeholder's position is checked too.
        assertEquals(List.of("select", "Unsafe Act", "Unsafe Condition"), names(dataBase.observationDao().getObservationType(), t -> t.getObservation_type()));
        assertEquals(List.of("Hot Work Permit"), names(dataBase.observationDao().getEhsList(), p -> p.name));
        assertEquals(List.of("select", "Pier 4"), names(dataBase.observationDao().getFiledarea(), a -> a.getTower_name()));
        assertEquals("IDLH", dataBase.observationDao().getRiskRatingForIdlh().get(0).getRisk_rating());
        assertEquals(List.of("Near miss", "First aid", "FAC/MTC"), names(dataBase.incidentDAO().getIncidentType(), t -> t.getIncident_type_name()));
        assertEquals(List.of("Equipment"), names(dataBase.inspectionDao().getChecklistCategory(), c -> c.getName()));
        assertEquals("Ravi Menon", dataBase.scoutDao().getProjectManager().get(0).getName());
        // Training types are compared with the server's own trainingTypes in order, so this check
        // follows whatever the store is seeded with rather than a fixed list.
        assertEquals(names(server.store.all("trainingTypes"), t -> Store.text(t, "fld_training_name")),
                names(dataBase.trainingDao().getTrainingMaster(), t -> t.getName()));
        assertEquals("Kiran Das", dataBase.dsrDao().getBuAndPm().get(0).getBu_head_name());
    }

    @Test
    public void ehsSaveOfflineTakesDownTheLoadingDialogWhenTheIncidentMastersCannotBeFetched() {
        MainActivity main = Start.main("asha");
        // The IncidentList handler throws, so that download fails; the wait below needs both the
        // request to have arrived and the latest dialog to be hidden, proving the failure path
        // dismisses the loading dialog.
        server.route("IncidentList", r -> { throw new IllegalStateException("down"); });
        Start.tapDrawer(main, "EHS", "Save offline");

        assertTrue(Start.settleUntil(() -> !server.received("IncidentList").isEmpty() && !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void ehsSaveOfflineOnTheReducedServerStoresTheObservationCategoriesWithTheirSubCategories() {
        // This user's login runs the reduced server's chain, which ends with the scout masters
        // rather than the safety report masters.
        MainActivity main = Start.main("meena");
        Start.tapDrawer(main, "EHS", "Save offline");

        // the chain ends with the scout masters
        assertTrue(Start.settleUntil(() -> !dataBase.scoutDao().getScoutFeedback().isEmpty()));
        assertEquals(List.of("select", "Work at height", "Housekeeping"), names(dataBase.observationDao().getCategory(), c -> c.getCategoryName()));
        // Sub-categories are read for category id "1", and their placeholder is "Select" with a
        // capital letter, unlike the categories' "select".
        assertEquals(List.of("Select", "Scaffolding", "Ladders"), names(dataBase.observationDao().getSubcategory("1"), c -> c.getSubCategoryName()));
        assertEquals("Arun Das", dataBase.scoutDao().getProjectManager().get(0).getName());
    }

    @Test
    public void ehsSaveOfflineOnTheReducedServerTakesDownTheLoadingDialogWhenTheBusinessUnitsCannotBeFetched() {
        MainActivity main = Start.main("meena");
        // Same check as the incident failure, on the business unit request of the reduced chain.
        server.route("getBusinessUnitMasterList", r -> { throw new IllegalStateException("down"); });
        Start.tapDrawer(main, "EHS", "Save offline");

        assertTrue(Start.settleUntil(() -> !server.received("getBusinessUnitMasterList").isEmpty() && !ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * Inserts one visitor record with flag "0" straight through the DAO, bypassing the form, so
     * Send offline finds a single visitor to upload.
     */
    private void saveScoutOffline(String name) {
        ScoutCreationModel scout = new ScoutCreationModel();
        scout.setEmpId("102");
        scout.setName(name);
        scout.setMobileNo("9000000002");
        scout.setEmailId("ravi@portal.example");
        scout.setPurposeOfVisit("Site walk");
        scout.setFlag("0");
        scout.setCreated_by("E101");
        List<ScoutCreationModel> list = new ArrayList<>();
        list.add(scout);
        dataBase.scoutDao().insertScout(list);
    }

    /** A record as the offline forms keep it: every text they fill, empty where the user gave nothing, and every list. */
    private static <T> T filled(T record) {
        try {
            // The walk climbs every superclass up to Object, so inherited fields are filled as
            // well as the record's own.
            for (Class<?> type = record.getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    field.setAccessible(true);
                    // Static fields and fields already holding a value are skipped, so a value set
                    // by the constructor is never overwritten.
                    if (Modifier.isStatic(field.getModifiers()) || field.get(record) != null) continue;
                    // Only fields declared exactly as String or ArrayList are filled; a field
                    // typed List or anything else stays null.
                    if (field.getType() == String.class) field.set(record, "");
                    if (field.getType() == ArrayList.class) field.set(record, new ArrayList<>());
                }
            }
        } catch (IllegalAccessException e) {
            // Rethrown unchecked so the helper can be used inline without a throws clause.
            throw new IllegalStateException(e);
        }
        return record;
    }

    /** One record of each kind that the EHS forms keep offline, with its part B rows, as their offline saves write them. */
    private void saveEhsRecordsOffline() {
        // Each record is filled first, then given only the fields the checks read; each part B row
        // is inserted after its parent because it is linked by the row id read back from the DAO
        // right after that insert.
        TotalData observation = filled(new TotalData());
        observation.setProjectId("11");
        observation.setCreatedBy("E101");
        observation.setEhsObservation("Guard rail missing on the deck edge");
        dataBase.observationDao().insertotalData(List.of(observation));

        IncidentCreationModel incident = filled(new IncidentCreationModel());
        incident.setProjectId("11");
        incident.setCreatedBy("E101");
        incident.setIncident_desc("Scaffold plank slipped off the edge");
        incident.setMaterialLossDamage("5000");
        incident.setManpowerLoss("2");
        dataBase.incidentDAO().submitIncident(new ArrayList<>(List.of(incident)));
        WitnessModel witness = filled(new WitnessModel());
        // The witness takes the incident row id the DAO reports after the incident insert, so
        // swapping these steps would link it to nothing.
        witness.setIncident_row_id(dataBase.incidentDAO().getIncidentRowId());
        witness.setWitness_name("Ramesh");
        dataBase.incidentDAO().insertWitness(List.of(witness));

        InspectionCreationModel inspection = filled(new InspectionCreationModel());
        inspection.setProject_code("11");
        inspection.setDescription("Crane checked before the lift");
        dataBase.inspectionDao().insertInspection(List.of(inspection));
        InspectionPartBModel answer = filled(new InspectionPartBModel());
        // The answer is linked to the id of the first inspection row returned, which is the only
        // one since each test starts empty.
        answer.setInspection_row_id(dataBase.inspectionDao().getInspectionRowId().get(0).getId());
        answer.setAnswer("Yes");
        dataBase.inspectionDao().insertInspectionPartB(List.of(answer));

        TotalPermitData permit = filled(new TotalPermitData());
        permit.setProjectId("11");
        permit.setDescriptionOfWorkActivity("Welding of the deck girders");
        dataBase.observationDao().insertPermitTotalData(List.of(permit));
        DataRadioPermit check = filled(new DataRadioPermit());
        // The permit's part B row keeps its parent's row id as text, hence String.valueOf.
        check.setRow_id_of_permit_table(String.valueOf(dataBase.observationDao().getRowId()));
        check.setAnswer("Yes");
        dataBase.observationDao().insertWorkPermitPartB(List.of(check));

        DsrCreateModel report = filled(new DsrCreateModel());
        // Tran1Id "0" sets this report apart from the rejected edit in
        // ehsSendOfflineDropsAReportTheServerRejects, which carries the non-zero id "77" the
        // server lacks.
        report.setTran1Id("0");
        report.setStatus("0");
        report.setProjectId("11");
        // The safe man hours value is what the upload check later finds under safeManHour on the
        // server.
        report.setTotal_safe_man_hours("96");
        dataBase.dsrDao().insertDsrCreate(List.of(report));
        DsrPartBModel reportAnswer = filled(new DsrPartBModel());
        reportAnswer.setDsr_row_id(String.valueOf(dataBase.dsrDao().getRowId()));
        dataBase.dsrDao().insertDsrPartBCreate(List.of(reportAnswer));

        ScoutCreateModel feedback = filled(new ScoutCreateModel());
        feedback.setProject_id("11");
        feedback.setCreated_by_emp_id("E101");
        dataBase.scoutDao().insertScout2(List.of(feedback));
        ScoutPartBModel rating = filled(new ScoutPartBModel());
        // The rating row is linked by the row id the DAO reports for the feedback just inserted.
        rating.setScout_create_row_id(dataBase.scoutDao().getScoutRowId());
        rating.setRating("4");
        dataBase.scoutDao().insertScoutPartB(List.of(rating));
        // Six parent records plus five part B rows plus this visitor make 12 rows; with the
        // training recorded on its form the upload test expects 13.
        saveScoutOffline("Ravi Menon");
    }

    /** How many records and part B rows Room still keeps for Send offline. */
    private int keptForSending() {
        // Rows are counted with raw SQL by table name so one loop covers every table Send offline
        // drains, including training, without a DAO call per table.
        SupportSQLiteDatabase db = dataBase.getOpenHelper().getReadableDatabase();
        int kept = 0;
        for (String table : List.of("tbl_observationTotalData", "tbl_incidentCreate", "tbl_incidentwitness", "tbl_inspection",
                "tbl_inspection_create_partB", "tbl_total_permit_Data", "tbl_DataRadioPermit", "tbl_totalTrainingData",
                "tbl_dsrCreate", "tbl_dsrCreatePartB", "tbl_scout_create", "tbl_scout_partB_create", "tbl_create_scout")) {
            // count(*) always yields exactly one row, so moveToFirst succeeds even for an empty
            // table; try-with-resources closes each cursor.
            try (Cursor rows = db.query("select count(*) from " + table)) {
                rows.moveToFirst();
                kept += rows.getInt(0);
            }
        }
        return kept;
    }

    /** A training recorded on its form without a network and without a signature, from the masters Save offline kept. */
    private void recordTrainingOffline(MainActivity main) throws Exception {
        // The training form draws its types and attendees from these masters, so the helper waits
        // on the end of the chain before opening it.
        Start.tapDrawer(main, "EHS", "Save offline");
        assertTrue(Start.settleUntil(() -> !dataBase.msrDao().getGrandParentData().isEmpty()));
        Start.tapDrawer(main, "EHS", "EHS Training");
        Activity home = EhsAuditTrainingTestBase.open(Start.next(main), "Offline Training");
        // The active network is kept, set to null just while the form is filled and submitted so
        // the form takes its offline path, then restored so Send offline can reach the server.
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Activity record = EhsAuditTrainingTestBase.open(home, "Record Training");
        // The first stored training type is chosen, so the choice always matches a type Save
        // offline kept.
        EhsAuditTrainingTestBase.choose(record.findViewById(R.id.training_type_auto), dataBase.trainingDao().getTrainingMaster().get(0).getName());
        EhsAuditTrainingTestBase.pickDate(record.findViewById(R.id.training_date_tie), 2026, 11, 12);
        EhsAuditTrainingTestBase.type(record, R.id.description_tie, "Harness use");
        EhsAuditTrainingTestBase.choose(record.findViewById(R.id.conducted_as_auto), "As planned");
        EhsAuditTrainingTestBase.pickTime(record.findViewById(R.id.training_from_tie), 9, 0);
        EhsAuditTrainingTestBase.pickTime(record.findViewById(R.id.training_to_tie), 10, 30);
        // The first stored user is ticked as the attendee; the form is submitted without a
        // signature.
        EhsAuditTrainingTestBase.tick(record.findViewById(R.id.attendee_auto), dataBase.trainingDao().getUserlist().get(0).getEmp_name());
        record.findViewById(R.id.submit_btn).performClick();
        shadowOf(network).setActiveNetworkInfo(online);
    }

    @Test
    public void ehsSendOfflineUploadsTheRecordsSavedOfflineAndClearsThem() throws Exception {
        // The three offline training permissions are switched on in the server's user record
        // before Start.main logs in, so the session starts with them.
        JsonObject permission = server.store.first("users", "fId_user_name", "asha").getAsJsonObject("mobilePermission");
        for (String crud : List.of("C", "M", "V")) permission.addProperty("createTrainingOffline" + crud, "yes");
        MainActivity main = Start.main("asha");
        recordTrainingOffline(main);
        saveEhsRecordsOffline();
        // 13 rows: the 12 seeded by saveEhsRecordsOffline plus the recorded training.
        assertEquals(13, keptForSending());
        Start.tapDrawer(main, "EHS", "Send offline data");

        // Waiting for zero proves every table was cleared after its upload, not just the first.
        assertTrue(Start.settleUntil(() -> keptForSending() == 0));
        assertEquals(1, server.store.where("observations", "fld_ehs_observation", "Guard rail missing on the deck edge").size());
        JsonObject incident = server.store.first("incidents", "incident_desc", "Scaffold plank slipped off the edge");
        // The incident's losses arrive under damageMaterial and manpowerLoss, so this checks the
        // upload maps the local fields onto those names.
        assertEquals(List.of("5000", "2"), List.of(Store.text(incident, "damageMaterial"), Store.text(incident, "manpowerLoss")));
        assertEquals(1, incident.getAsJsonArray("witness_list").size());
        assertEquals(1, server.store.first("inspections", "description", "Crane checked before the lift").getAsJsonArray("checklist_desc").size());
        // The permit's part B answers reach the server as JSON text, so only the presence of "Yes"
        // is checked.
        assertTrue(Store.text(server.store.first("workPermits", "descriptionOfWorkActivity", "Welding of the deck girders"), "partJsonArray").contains("Yes"));
        assertEquals("offline", Store.text(server.store.first("trainings", "fld_training_desc", "Harness use"), "mode"));
        assertEquals(1, server.store.where("dsrs", "safeManHour", "96").size());
        // The feedback's part B also arrives as JSON text, checked for the exact rating pair.
        assertTrue(Store.text(server.store.first("scoutFeedbacks", "createdBy", "E101"), "partB").contains("\"rating\":\"4\""));
        assertEquals("E101", Store.text(server.store.first("scouts", "name", "Ravi Menon"), "createdBy"));
    }

    @Test
    public void ehsSendOfflineKeepsWhatTheServerDidNotReceive() {
        MainActivity main = Start.main("asha");
        saveScoutOffline("Ravi Menon");
        // Removing the host makes every upload fail, so the screen must report Server Error! and
        // leave the visitor record in Room.
        server.hosts.remove("portal.example");
        Start.tapDrawer(main, "EHS", "Send offline data");

        assertTrue(Start.settleUntil(() -> "Server Error!".equals(snackbarText(main))));
        assertEquals(List.of("Ravi Menon"), names(dataBase.scoutDao().getScoutCreationModel(), s -> s.getName()));
    }

    @Test
    public void ehsSendOfflineDropsAReportTheServerRejects() {
        MainActivity main = Start.main("asha");
        // an edit, kept offline, of a daily safety report the server does not hold
        DsrCreateModel report = filled(new DsrCreateModel());
        report.setTran1Id("77");
        report.setStatus("0");
        report.setProjectId("11");
        dataBase.dsrDao().insertDsrCreate(List.of(report));
        Start.tapDrawer(main, "EHS", "Send offline data");

        // The server's refusal of the unknown id makes the app drop its local copy, so Room ends
        // empty and the dsrs store stays empty.
        assertTrue(Start.settleUntil(() -> "No such daily safety report. Removing data.".equals(snackbarText(main))));
        assertTrue(dataBase.dsrDao().getDsrCreate().isEmpty());
        assertTrue(server.store.all("dsrs").isEmpty());
    }

    @Test
    public void plantAndMachinerySaveOfflineStoresItsMasterLists() {
        MainActivity main = Start.main("asha");
        Start.tapDrawer(main, "Plant & Machinery", "Save offline");

        // the chain ends with the project's subdivisions, after the "(select)" row
        assertTrue(Start.settleUntil(() -> dataBase.dailyLogDao().getLocation().size() > 1));
        assertEquals(List.of("Hydraulic leak", "Engine overheating"), names(dataBase.maintenanceDao().getNatureOfDefect(), d -> d.getName()));
        assertEquals(List.of("Hydraulic oil", "Fuel filter"), names(dataBase.maintenanceDao().getMaterialList(), m -> m.getMaterialName()));
        assertEquals(List.of("Suresh Kumar"), names(dataBase.dailyLogDao().getOperator(), o -> o.getOperator_name()));
        assertEquals(List.of("Excavator EX200", "Tower Crane TC5013"), names(dataBase.dailyLogDao().getEquipment(), e -> e.getDesc()));
        // Only a count is checked for the requisition equipment list: two entries.
        assertEquals(2, dataBase.fuelRequisitionDao().getEquipmentList().size());
    }

    /**
     * Builds an offline fuel requisition for one equipment where only the meter readings vary;
     * approver1 and remarks stay empty as a blank form leaves them.
     */
    private static FuelRequisitionCreateModel fuelRequisition(String previousReading, String currentReading) {
        FuelRequisitionCreateModel model = new FuelRequisitionCreateModel();
        model.setEquipment_code("EQ-501");
        model.setEquipment_name("Excavator EX200");
        model.setEquipment_type("Excavator");
        model.setFuel_type_id("1");
        model.setFuel_name("Diesel");
        model.setFuel_unit("Ltr");
        model.setDateTime("12-12-2026 10:30");
        model.setQuantity("40");
        model.setPrevious_reading(previousReading);
        model.setCurrent_reading(currentReading);
        model.setApprover1("");
        model.setApprover2("E303");
        model.setProject_id("11");
        model.setUser_name("asha");
        model.setEmp_name("Asha Rao");
        model.setUser_id("101");
        model.setEmp_id("E101");
        model.setRemarks("");
        return model;
    }

    @Test
    public void plantAndMachinerySendOfflineSendsTheRequisitionsUntilOneIsRefused() {
        MainActivity main = Start.main("asha");
        List<FuelRequisitionCreateModel> saved = new ArrayList<>();
        // The first reading climbs from 1200 to 1260; the second starts at 1260 and falls to 1250,
        // below its previous reading, and is the one refused.
        saved.add(fuelRequisition("1200", "1260"));
        saved.add(fuelRequisition("1260", "1250"));
        dataBase.fuelRequisitionDao().insertFuelRequisitionCreation(saved);
        Start.tapDrawer(main, "Plant & Machinery", "Send offline data");

        assertTrue(Start.settleUntil(() -> "Could not submit request!".equals(snackbarText(main))));
        List<FuelRequisitionCreateModel> kept = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
        // Only the refused 1250 requisition stays in Room, and only one reached the server: the
        // accepted one was sent and removed, and sending stopped at the refusal.
        assertEquals(List.of("1250"), names(kept, f -> f.getCurrent_reading()));
        List<JsonObject> sent = server.store.where("fuelRequisitions", "empId", "E101");
        assertEquals(1, sent.size());
        assertEquals("EQ-501", Store.text(sent.get(0), "equipCode"));
    }

    @Test
    public void dprSaveOfflineStoresTheActivitiesResourcesAndSubdivisions() {
        MainActivity main = Start.main("asha");
        Start.tapDrawer(main, "DPR", "Save offline");

        // the subdivision chain ends with the delay reasons
        assertTrue(Start.settleUntil(() -> !dataBase.delayDao().getDelays().isEmpty()
                && !dataBase.activityDao().getAllActivity().isEmpty() && !dataBase.resourceBudgetDao().getallResourceBudgetData().isEmpty()));
        assertEquals(List.of("Raft foundation concreting", "Column shuttering level 1", "Cable tray installation"),
                names(dataBase.activityDao().getAllActivity(), a -> a.getActivityDesc()));
        assertEquals(List.of("Mason", "Carpenter", "Helper"), names(dataBase.resourceBudgetDao().getallResourceBudgetData(), r -> r.getName()));
        // Subdivisions are read for project "11", the project the masters belong to.
        assertEquals(List.of("T1", "T2"), names(dataBase.subdivisionDao().getSubdivisionByProject("11"), d -> d.getTowerName()));
        assertEquals(List.of("Material shortage", "Rain"), names(dataBase.delayDao().getDelays(), d -> d.getName()));
    }
}
