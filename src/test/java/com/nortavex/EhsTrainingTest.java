/*
 * Robolectric tests that drive the EHS training screens as a user would and then check what
 * reached the test server. Each test enters through trainingHome, which grants the create right
 * before the drawer is opened. It then fills the form through inherited helpers such as choose,
 * pickDate, type and tick, submits, and reads either the record the server's store kept or the
 * requests it received. Tests of the conducted lists and the quiz instead seed a record with
 * training and then open the screens that show it. The offline test also writes master data into
 * the app's Room database and switches the connection off and back on.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Spinner;


import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nortavex.Database.DataBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.Store;

/** EHS training from the drawer: recording a training, the participants' acknowledgement, the online quiz. */
public class EhsTrainingTest extends EhsAuditTrainingTestBase {

    /** Logs the user in with the right to create trainings and opens the offline or online training home. */
    Activity trainingHome(String user, String tile) {
        // The right is granted before the drawer is opened, so every screen reached from the
        // returned home already runs with it.
        grant(user, "createTrainingOffline");
        return open(Start.drawer(user, "EHS", "EHS Training"), tile);
    }

    /** A training as the stand-in keeps it, created by asha for the project with ravi as participant. */
    JsonObject training(String mode, String projectId, String status) {
        // Gson's parser accepts this single-quoted JSON. Mode, status and project id are pasted in
        // unescaped, so none of them may contain a quote. The record has transaction id 7, one
        // participant with empty question and video lists, and empty acknowledgement and attempt
        // fields, which the tests then expect the app to fill.
        JsonObject t = JsonParser.parseString("{'fld_ehs_training_tran_id':'7','mode':'" + mode + "','fld_status':'" + status + "',"
                + "'fld_program_id':'" + projectId + "','fld_program_name':'Metro Line 2','fld_created_by_id':'E101',"
                + "'fld_created_by_name':'Asha Rao','fld_training_date':'2026-12-12','fld_training_desc':'Harness use',"
                + "'fld_training_as_planned':'As planned','fld_ehs_training_type_master_id':'1','fld_training_name':'Working at height',"
                + "'fld_training_type_name':'Working at height','fld_training_from':'09:00','fld_training_to':'10:30',"
                + "'fld_partpnt_acknowledgement':'','attemptedParticipantNames':'','workersList':[],'attachments':[],'fld_digital_sig':'',"
                + "'participantList':[{'fld_participant_emp_id':'E102','fld_ehs_training_tran_participant_id':'7-1',"
                + "'fld_participant_name':'Ravi Menon','preQuestionList':[],'postQuestionList':[],'videoLinkList':[]}]}").getAsJsonObject();
        // The same object is put in the store's trainings list and returned. Tests that read it
        // after the app posts rely on the server updating this instance, and callers may change
        // its fields afterwards, as the closed-list test does to make a second record.
        server.store.all("trainings").add(t);
        return t;
    }

    static String project(Activity activity) {
        // The project comes from the Projects extra of the intent that started the activity, so
        // seeded trainings belong to the project that screen was opened for; a missing extra fails
        // with a NullPointerException.
        return ((Projects) activity.getIntent().getSerializableExtra("projects")).getProjectId();
    }

    @Test
    public void recordsAnOfflineTrainingWithItsParticipantsAndWorkers() throws Exception {
        // open is chained: first the offline training home, then its Record Training entry.
        Activity record = open(trainingHome("asha", "Offline Training"), "Record Training");
        choose(record.findViewById(R.id.training_type_auto), "Working at height");
        // The month argument counts from zero, so 11 here is stored as month 12, as the date check
        // below shows.
        pickDate(record.findViewById(R.id.training_date_tie), 2026, 11, 12);
        type(record, R.id.description_tie, "Harness use");
        choose(record.findViewById(R.id.conducted_as_auto), "As planned");
        pickTime(record.findViewById(R.id.training_from_tie), 9, 0);
        pickTime(record.findViewById(R.id.training_to_tie), 10, 30);
        tick(record.findViewById(R.id.attendee_auto), "Ravi Menon");
        // The workers arrive as one comma-separated text. The check on index 1 shows the text is
        // split in order and the space before the second name is dropped.
        type(record, R.id.workers_tie, "Ramesh, Suresh");
        record.findViewById(R.id.submit_btn).performClick();

        // Submitting leads to the list screen, which is kept so the last check can wait for the
        // new training to appear there.
        Activity list = Start.next(record);
        JsonObject stored = server.store.first("trainings", "fld_training_desc", "Harness use");
        assertEquals("offline", Store.text(stored, "mode"));
        assertEquals("2026-12-12", Store.text(stored, "fld_training_date"));
        assertEquals("E102", Store.text(stored.getAsJsonArray("participantList").get(0).getAsJsonObject(), "fld_participant_emp_id"));
        assertEquals("Suresh", Store.text(stored.getAsJsonArray("workersList").get(1).getAsJsonObject(), "fld_participant_name"));
        // settleUntil keeps running queued work until the list holds the training type, since the
        // list fills only after its request answers.
        assertTrue(Start.settleUntil(() -> texts(list).contains("Working at height")));
    }

    @Test
    public void aRequiredFieldLeftEmptyStopsTheRecord() throws Exception {
        Activity record = open(trainingHome("asha", "Offline Training"), "Record Training");
        pickDate(record.findViewById(R.id.training_date_tie), 2026, 11, 12);
        type(record, R.id.description_tie, "Harness use");
        // With only date and description filled, the missing training type is reported first,
        // ahead of the missing participants.
        record.findViewById(R.id.submit_btn).performClick();
        assertEquals("Training type could not be blank!", snackbar(record));

        choose(record.findViewById(R.id.training_type_auto), "Working at height");
        choose(record.findViewById(R.id.conducted_as_auto), "As planned");
        pickTime(record.findViewById(R.id.training_from_tie), 9, 0);
        pickTime(record.findViewById(R.id.training_to_tie), 10, 30);
        // With everything but the participants filled, the second tap reaches the next rule in the
        // chain.
        record.findViewById(R.id.submit_btn).performClick();
        assertEquals("Participants could not be blank!", snackbar(record));
        // Neither rejected tap may reach the server.
        assertTrue(server.received("CreateTrainingOffline").isEmpty());
    }

    @Test
    public void anOnlineTrainingIsPostedWithoutTheClassroomFields() throws Exception {
        Activity record = open(trainingHome("asha", "Online Training"), "Conduct Online Training");
        // The online form hides the layout holding the classroom fields, so no times are picked
        // below.
        assertEquals(View.GONE, record.findViewById(R.id.offline_layout).getVisibility());
        choose(record.findViewById(R.id.training_type_auto), "Working at height");
        pickDate(record.findViewById(R.id.training_date_tie), 2026, 11, 14);
        type(record, R.id.description_tie, "Harness e-learning");
        choose(record.findViewById(R.id.conducted_as_auto), "As planned");
        tick(record.findViewById(R.id.attendee_auto), "Ravi Menon");
        record.findViewById(R.id.submit_btn).performClick();

        Start.next(record);
        JsonObject stored = server.store.first("trainings", "fld_training_desc", "Harness e-learning");
        assertEquals("online", Store.text(stored, "mode"));
        // A new online training starts with status 1; the quiz test shows it moves to 2 once a
        // participant submits.
        assertEquals("1", Store.text(stored, "fld_status"));
        // The missing training_from key shows the hidden time fields are left out of the request
        // rather than posted empty.
        assertFalse(server.received("CreateTrainingOnline").get(0).params.containsKey("training_from"));
    }

    @Test
    public void withoutANetworkTheTrainingWaitsInTheOfflineList() throws Exception {
        Activity home = trainingHome("asha", "Offline Training");
        DataBase dataBase = DataBase.getDatabase(home.getApplicationContext());
        TrainingMaster type = new TrainingMaster();
        type.setId("1");
        type.setName("Working at height");
        // With no network the form can fill its type and participant lists only from the Room
        // database, so one type and one employee are written there first; the DAO method name is
        // used as it stands.
        dataBase.trainingDao().insertTaringMasterList(Collections.singletonList(type));
        UserModelNew ravi = new UserModelNew();
        ravi.setEmp_name("Ravi Menon");
        ravi.setUser_employee_id("E102");
        dataBase.trainingDao().insertUserList(Collections.singletonList(ravi));
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored later in the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(network).setActiveNetworkInfo(null);

        Activity record = open(home, "Record Training");
        choose(record.findViewById(R.id.training_type_auto), "Working at height");
        pickDate(record.findViewById(R.id.training_date_tie), 2026, 11, 12);
        type(record, R.id.description_tie, "Harness use");
        choose(record.findViewById(R.id.conducted_as_auto), "As planned");
        pickTime(record.findViewById(R.id.training_from_tie), 9, 0);
        pickTime(record.findViewById(R.id.training_to_tie), 10, 30);
        tick(record.findViewById(R.id.attendee_auto), "Ravi Menon");
        record.findViewById(R.id.submit_btn).performClick();
        // The form closes as if it had succeeded although no create request was sent, which is the
        // sign it was kept on the device.
        assertTrue(record.isFinishing());
        assertTrue(server.received("CreateTrainingOffline").isEmpty());

        // The connection is back before the conducted screen opens; that screen then shows the
        // stored training on its Offline List tab.
        shadowOf(network).setActiveNetworkInfo(online);
        Activity conducted = open(home, "Training Conducted");
        tab(conducted, "Offline List");
        assertTrue(Start.settleUntil(() -> texts(conducted).contains("Working at height")));
    }

    @Test
    public void aParticipantAcknowledgesTheTraining() {
        Activity home = trainingHome("ravi", "Offline Training");
        // The seeded record names this login's employee as its participant, so that user gets the
        // acknowledgement controls.
        JsonObject training = training("offline", project(home), "1");
        Activity conducted = open(home, "Training Conducted");
        Activity session = open(conducted, "Working at height");
        assertTrue(texts(session).contains("Ravi Menon"));

        // Submitting before ticking the acknowledgement box must not post anything.
        session.findViewById(R.id.submit_btn).performClick();
        assertTrue(server.received("ParticipantAcknowledgementOffline").isEmpty());
        session.findViewById(R.id.check_ack).performClick();
        session.findViewById(R.id.submit_btn).performClick();
        Start.next(session);
        // After the ticked submit, the server writes the participant's name into the
        // acknowledgement field of the very object seeded above.
        assertEquals("Ravi Menon", Store.text(training, "fld_partpnt_acknowledgement"));
    }

    @Test
    public void theCreatorSeesWhoAcknowledgedAndCannotAcknowledge() {
        Activity home = trainingHome("asha", "Offline Training");
        // The record already carries an acknowledgement, and the creating user is not its
        // participant.
        training("offline", project(home), "1").addProperty("fld_partpnt_acknowledgement", "Ravi Menon");
        Activity session = open(open(home, "Training Conducted"), "Working at height");
        // The creator gets no submit button but does see the acknowledgement section.
        assertEquals(View.GONE, session.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(View.VISIBLE, session.findViewById(R.id.ll_ack_type).getVisibility());
    }

    @Test
    public void aParticipantAnswersTheOnlineQuizAndTheTrainingCloses() {
        Activity home = trainingHome("ravi", "Online Training");
        JsonObject training = training("online", project(home), "1");
        Activity quiz = open(open(home, "Online Training Conducted"), "Working at height");
        tap(quiz, "Pre-assessment");
        // The pre-assessment questions load after the tap; answer would find nothing before they
        // are drawn.
        assertTrue(Start.settleUntil(() -> texts(quiz).contains("Above 1.8 m")));
        answer(quiz, "Above 1.8 m");
        // The video step is passed between the two assessments, in the order the screen shows
        // them.
        tap(quiz, "Training video");
        tap(quiz, "Post-assessment");
        answer(quiz, "Above the shoulder");
        quiz.findViewById(R.id.submit_btn).performClick();
        Start.next(quiz);
        // One submit records the participant as attempted, closes the training with status 2 and
        // stores the pre-assessment answer in the participant's preQuestionList.
        assertEquals("Ravi Menon", Store.text(training, "attemptedParticipantNames"));
        assertEquals("2", Store.text(training, "fld_status"));
        JsonArray pre = training.getAsJsonArray("participantList").get(0).getAsJsonObject().getAsJsonArray("preQuestionList");
        assertEquals("Above 1.8 m", Store.text(pre.get(0).getAsJsonObject(), "fld_pre_ans"));
    }

    @Test
    public void aChangedQuizAnswerIsPostedAlone() {
        Activity home = trainingHome("ravi", "Online Training");
        JsonObject ravi = training("online", project(home), "1").getAsJsonArray("participantList").get(0).getAsJsonObject();
        Activity quiz = open(open(home, "Online Training Conducted"), "Working at height");
        tap(quiz, "Pre-assessment");
        // Waiting for the option text makes sure the question has been drawn before answering.
        Start.settleUntil(() -> texts(quiz).contains("Never"));
        answer(quiz, "Above 1.8 m");
        // Both texts are options of the one pre-assessment question here, so ticking the second
        // replaces the first.
        answer(quiz, "Never");
        tap(quiz, "Training video");
        tap(quiz, "Post-assessment");
        answer(quiz, "Above the shoulder");
        quiz.findViewById(R.id.submit_btn).performClick();
        // The list is empty in the seed, so a non-empty list means the quiz has been posted.
        assertTrue(Start.settleUntil(() -> ravi.getAsJsonArray("preQuestionList").size() > 0));
        // One entry holding the later answer shows the changed answer replaced the first instead
        // of being posted beside it.
        assertEquals(1, ravi.getAsJsonArray("preQuestionList").size());
        assertEquals("Never", Store.text(ravi.getAsJsonArray("preQuestionList").get(0).getAsJsonObject(), "fld_pre_ans"));
    }

    @Test
    public void aClosedOnlineTrainingOpensWithItsOwnParticipants() {
        Activity home = trainingHome("asha", "Online Training");
        training("online", project(home), "2");
        // A second closed training with id 8, another type and another participant name sits
        // beside the first, so opening the wrong one would show the wrong participant.
        JsonObject fire = training("online", project(home), "2");
        fire.addProperty("fld_ehs_training_tran_id", "8");
        fire.addProperty("fld_training_type_name", "Fire safety");
        fire.getAsJsonArray("participantList").get(0).getAsJsonObject().addProperty("fld_participant_name", "Kiran Das");
        Activity conducted = open(home, "Online Training Conducted");
        tab(conducted, "Closed");
        tap(conducted, "Working at height");
        // The tapped training's participants travel to the next screen as the masterList extra;
        // its first entry must be that training's own participant.
        List<?> participants = (List<?>) Start.nextIntent(conducted).getSerializableExtra("masterList");
        assertEquals("Ravi Menon", ((ParticipantsModel) participants.get(0)).getName());
    }

    /** The user leaves the online trainings' list before its open and closed tabs answer; the answers then find the tabs detached and the app carries on. */
    @Test
    public void trainingListsAnsweringAfterTheScreenIsLeftLeaveTheAppRunning() throws Exception {
        Activity home = trainingHome("asha", "Online Training");
        CountDownLatch left = new CountDownLatch(1);
        java.util.concurrent.atomic.AtomicInteger answered = new java.util.concurrent.atomic.AtomicInteger();
        // Each list request blocks for up to 30 seconds until the screen has been destroyed,
        // counts itself and then fails with No data.
        server.route("getTrainingOnline", r -> {
            left.await(30, TimeUnit.SECONDS);
            answered.incrementAndGet();
            return Store.failed("No data");
        });
        tap(home, "Online Training Conducted");
        // The screen is built through a controller rather than opened by a tap, so the test can
        // destroy it while the requests are still waiting.
        ActivityController<com.OpenCloseEHSTrainingActivity> conducted = Robolectric.buildActivity(com.OpenCloseEHSTrainingActivity.class, Start.nextIntent(home)).setup();
        List<View> tabs = new java.util.ArrayList<>();
        // The tab views are kept before destruction; after it they are the only way to see what
        // the late answers did.
        conducted.get().getSupportFragmentManager().getFragments().forEach(f -> tabs.add(f.getView()));
        conducted.pause().stop().destroy();
        left.countDown();
        // both lists answer within this test, not in a later one
        assertTrue(Start.settleUntil(() -> answered.get() == 2 && tabs.stream().anyMatch(t -> t.findViewById(com.google.android.material.R.id.snackbar_text) != null)));
        // The pause and settle let anything still queued by those answers run inside this test.
        Thread.sleep(1000);
        Start.settle();
    }

    /** Ticks the answer shown as text. */
    static void answer(Activity quiz, String text) {
        // Settling first lets the question list be drawn so the text can be found. The radio
        // button is then looked up in the parent of the view showing that text, so it must sit in
        // the same row. Settling again afterwards lets the click's effects run.
        Start.settle();
        ((View) find(quiz.getWindow().getDecorView(), text).getParent()).findViewById(R.id.radio_ans).performClick();
        Start.settle();
    }
}
