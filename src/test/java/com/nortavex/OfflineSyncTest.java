package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ScoutCreationModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.Function;

/** The offline jobs of the drawer: Save offline fills Room from the server, Send offline uploads what Room holds. */
public class OfflineSyncTest extends AppTest {

    private static final String BASE_URL = "https://portal.example/Main/";

    private AppCompatActivity activity;
    private CoordinatorLayout baseLayout;
    private DataBase dataBase;
    private Projects project;
    private Users user;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        baseLayout = new CoordinatorLayout(activity);
        activity.setContentView(baseLayout);
        dataBase = DataBase.getDatabase(activity);
        // the database is the app's single instance, kept from one test to the next
        dataBase.clearAllTables();
        project = new Projects("11", "Metro Line 2", "ML2", "1");
        user = new Users("Asha Rao", "asha", "101", "E101", "9000000001");
        user.setEhsRoleId("3");
        user.setRoleId("2");
    }

    private ScoutCreationModel scout(String name) {
        ScoutCreationModel scout = new ScoutCreationModel();
        scout.setEmpId("102");
        scout.setName(name);
        scout.setMobileNo("9000000002");
        scout.setEmailId("ravi@portal.example");
        scout.setPurposeOfVisit("Site walk");
        scout.setFlag("0");
        scout.setCreated_by(user.getEmployee_id());
        return scout;
    }

    private void saveOffline(ScoutCreationModel scout) {
        List<ScoutCreationModel> list = new ArrayList<>();
        list.add(scout);
        dataBase.scoutDao().insertScout(list);
    }

    private static <T> List<String> names(List<T> records, Function<T, String> name) {
        List<String> names = new ArrayList<>();
        for (T record : records) names.add(name.apply(record));
        return names;
    }

    /** The text of the snackbar the screen shows, or null. */
    private String snackbarText() {
        TextView text = baseLayout.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void saveOfflineStoresTheEhsMasterListsOfTheProject() {
        new EHSWebservice(BASE_URL, project, user, activity, baseLayout).getObservationdata();

        // the chain ends with the monthly safety report masters
        assertTrue(idleUntil(() -> !dataBase.msrDao().getGrandParentData().isEmpty()));
        assertEquals(List.of("select", "Unsafe Act", "Unsafe Condition"), names(dataBase.observationDao().getObservationType(), t -> t.getObservation_type()));
        assertEquals(List.of("Hot Work Permit"), names(dataBase.observationDao().getEhsList(), p -> p.name));
        assertEquals(List.of("select", "Pier 4"), names(dataBase.observationDao().getFiledarea(), a -> a.getTower_name()));
        assertEquals("IDLH", dataBase.observationDao().getRiskRatingForIdlh().get(0).getRisk_rating());
        assertEquals(List.of("Near miss", "First aid"), names(dataBase.incidentDAO().getIncidentType(), t -> t.getIncident_type_name()));
        assertEquals(List.of("Equipment"), names(dataBase.inspectionDao().getChecklistCategory(), c -> c.getName()));
        assertEquals("Ravi Menon", dataBase.scoutDao().getProjectManager().get(0).getName());
        assertEquals(server.store.all("trainingTypes").stream().map(t -> standin.Store.text(t, "fld_training_name")).collect(Collectors.toList()),
                names(dataBase.trainingDao().getTrainingMaster(), t -> t.getName()));
        assertEquals("Kiran Das", dataBase.dsrDao().getBuAndPm().get(0).getBu_head_name());
    }

    @Test
    public void saveOfflineOnTheReducedServerStoresTheObservationTypesWithTheirCategories() {
        Projects plant = new Projects("31", "Plant Expansion", "PEX", "1");
        Users meena = new Users("Meena Iyer", "meena", "201", "E201", "9000000004");
        meena.setEhsRoleId("3");
        new EHSWebserviceKptl("https://site-two.example/Ehs/", plant, meena, activity, baseLayout).getObservationdata();

        // the chain ends with the scout masters
        assertTrue(idleUntil(() -> !dataBase.scoutDao().getScoutFeedback().isEmpty()));
        assertEquals(List.of("select", "Work at height", "select", "Housekeeping"),
                names(dataBase.observationDao().getCategory(), c -> c.getCategoryName()));
        assertEquals("2", dataBase.observationDao().getCategory().get(3).getObservation_type_id());
        assertEquals("Arun Das", dataBase.scoutDao().getProjectManager().get(0).getName());
    }

    @Test
    public void sendOfflineUploadsTheScoutsSavedOfflineAndClearsThem() {
        saveOffline(scout("Ravi Menon"));
        saveOffline(scout("Meena Iyer"));

        new SendEHSWebservice(BASE_URL, project, user, activity, baseLayout)
                .sendScoutData(dataBase.scoutDao().getScoutCreationModel());

        assertTrue(idleUntil(() -> dataBase.scoutDao().getScoutCreationModel().isEmpty()));
        List<JsonObject> sent = server.store.all("scouts");
        assertEquals(2, sent.size());
        assertEquals("Ravi Menon", sent.get(0).get("name").getAsString());
        assertEquals("Meena Iyer", sent.get(1).get("name").getAsString());
        assertEquals("E101", sent.get(0).get("createdBy").getAsString());
    }

    @Test
    public void aFailedSendKeepsTheRecord() {
        saveOffline(scout("Ravi Menon"));
        server.hosts.remove("portal.example");

        new SendEHSWebservice(BASE_URL, project, user, activity, baseLayout)
                .sendScoutData(dataBase.scoutDao().getScoutCreationModel());

        assertTrue(idleUntil(() -> "Server Error!".equals(snackbarText())));
        assertEquals(1, dataBase.scoutDao().getScoutCreationModel().size());
        assertEquals("Ravi Menon", dataBase.scoutDao().getScoutCreationModel().get(0).getName());
    }
}
