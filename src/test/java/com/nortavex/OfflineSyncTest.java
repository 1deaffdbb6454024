package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.ScoutCreationModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import standin.Store;

/**
 * The offline jobs of the drawer (jobs.md, Offline sync): Save offline fills Room from the server, Send offline
 * uploads what Room holds and clears what was sent.
 */
public class OfflineSyncTest extends AppTest {

    private DataBase dataBase;

    @Before
    public void emptyDatabase() {
        dataBase = DataBase.getDatabase(RuntimeEnvironment.getApplication());
        // the database is the app's single instance, kept from one test to the next
        dataBase.clearAllTables();
    }

    private static <T> List<String> names(List<T> records, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T record : records) names.add(name.apply(record));
        return names;
    }

    /** The text of the snackbar the screen shows, or null. */
    private static String snackbarText(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void ehsSaveOfflineStoresTheMasterListsOfTheProject() {
        MainActivity main = Start.main("asha");
        Start.tapDrawer(main, "EHS", "Save offline");

        // the chain ends with the monthly safety report masters
        assertTrue(Start.settleUntil(() -> !dataBase.msrDao().getGrandParentData().isEmpty()));
        assertEquals(List.of("select", "Unsafe Act", "Unsafe Condition"), names(dataBase.observationDao().getObservationType(), t -> t.getObservation_type()));
        assertEquals(List.of("Hot Work Permit"), names(dataBase.observationDao().getEhsList(), p -> p.name));
        assertEquals(List.of("select", "Pier 4"), names(dataBase.observationDao().getFiledarea(), a -> a.getTower_name()));
        assertEquals("IDLH", dataBase.observationDao().getRiskRatingForIdlh().get(0).getRisk_rating());
        assertEquals(List.of("Near miss", "First aid"), names(dataBase.incidentDAO().getIncidentType(), t -> t.getIncident_type_name()));
        assertEquals(List.of("Equipment"), names(dataBase.inspectionDao().getChecklistCategory(), c -> c.getName()));
        assertEquals("Ravi Menon", dataBase.scoutDao().getProjectManager().get(0).getName());
        assertEquals(names(server.store.all("trainingTypes"), t -> Store.text(t, "fld_training_name")),
                names(dataBase.trainingDao().getTrainingMaster(), t -> t.getName()));
        assertEquals("Kiran Das", dataBase.dsrDao().getBuAndPm().get(0).getBu_head_name());
    }

    @Test
    public void ehsSaveOfflineOnTheReducedServerStoresTheObservationTypesWithTheirCategories() {
        MainActivity main = Start.main("meena");
        Start.tapDrawer(main, "EHS", "Save offline");

        // the chain ends with the scout masters
        assertTrue(Start.settleUntil(() -> !dataBase.scoutDao().getScoutFeedback().isEmpty()));
        assertEquals(List.of("select", "Work at height", "select", "Housekeeping"),
                names(dataBase.observationDao().getCategory(), c -> c.getCategoryName()));
        assertEquals("2", dataBase.observationDao().getCategory().get(3).getObservation_type_id());
        assertEquals("Arun Das", dataBase.scoutDao().getProjectManager().get(0).getName());
    }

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

    @Test
    public void ehsSendOfflineUploadsTheRecordsSavedOfflineAndClearsThem() {
        MainActivity main = Start.main("asha");
        saveScoutOffline("Ravi Menon");
        saveScoutOffline("Meena Iyer");
        Start.tapDrawer(main, "EHS", "Send offline data");

        assertTrue(Start.settleUntil(() -> dataBase.scoutDao().getScoutCreationModel().isEmpty()));
        List<JsonObject> sent = server.store.all("scouts");
        assertEquals(List.of("Ravi Menon", "Meena Iyer"), names(sent, s -> Store.text(s, "name")));
        assertEquals("E101", Store.text(sent.get(0), "createdBy"));
    }

    @Test
    public void ehsSendOfflineKeepsWhatTheServerDidNotReceive() {
        MainActivity main = Start.main("asha");
        saveScoutOffline("Ravi Menon");
        server.hosts.remove("portal.example");
        Start.tapDrawer(main, "EHS", "Send offline data");

        assertTrue(Start.settleUntil(() -> "Server Error!".equals(snackbarText(main))));
        assertEquals(List.of("Ravi Menon"), names(dataBase.scoutDao().getScoutCreationModel(), s -> s.getName()));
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
        assertEquals(2, dataBase.fuelRequisitionDao().getEquipmentList().size());
    }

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
        saved.add(fuelRequisition("1200", "1260"));
        saved.add(fuelRequisition("1260", "1250"));
        dataBase.fuelRequisitionDao().insertFuelRequisitionCreation(saved);
        Start.tapDrawer(main, "Plant & Machinery", "Send offline data");

        assertTrue(Start.settleUntil(() -> "Could not submit request!".equals(snackbarText(main))));
        List<FuelRequisitionCreateModel> kept = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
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
        assertEquals(List.of("T1", "T2"), names(dataBase.subdivisionDao().getSubdivisionByProject("11"), d -> d.getTowerName()));
        assertEquals(List.of("Material shortage", "Rain"), names(dataBase.delayDao().getDelays(), d -> d.getName()));
    }
}
