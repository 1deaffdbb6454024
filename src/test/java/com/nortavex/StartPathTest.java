/*
 * Robolectric tests that walk the app's start path from the launcher, the login screen or a push
 * message through to MainActivity and the screens it opens. Each test builds the next activity
 * from the intent the previous screen started, using the Start helpers. It waits for asynchronous
 * work with settle or settleUntil, then checks the texts shown, the intent extras, and the
 * requests and records held by the server object inherited from AppTest. The click and find
 * helpers at the end locate a view by its exact text, so tests can tap list rows and dialog
 * buttons the way a user would.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Store;

/** The jobs of the start path, each from the launcher against the server stand-in. */
public class StartPathTest extends AppTest {

    @Test
    public void firstStartLogsInThroughTheCompanyToTheProjectSelection() {
        // The login screen is filled with user name, password and company name. The intent it
        // starts is read with nextIntent instead of being built, so the test can first check the
        // target class and the base URL chosen for that company.
        LoginActivity3 login = Start.loginScreen();
        Start.login(login, "asha", Start.PASSWORD, "Nortavex Main");
        Intent started = Start.nextIntent(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://portal.example/Main/", started.getStringExtra("BASE_URL"));

        Activity main = Start.build(started);
        // The project list arrives asynchronously. The settleUntil result is asserted, so a screen
        // that never shows the project fails the test instead of passing on an early check.
        assertTrue(Start.settleUntil(() -> Start.texts(main.getWindow().getDecorView()).contains("Metro Line 2")));
        assertTrue(Start.texts(main.getWindow().getDecorView()).contains("Asha Rao"));
        // Index 0 is the first userlogin request the server received in this test, and it must
        // carry the typed user name.
        assertEquals("asha", server.received("userlogin").get(0).param("username"));
    }

    @Test
    public void aUserOfTwoCompaniesPicksOneInASingleSheet() {
        // deepCopy gives an independent record, so changing its company to 2 adds a second company
        // for the same login without altering the original user row.
        JsonObject second = server.store.first("users", "fId_user_name", "asha").deepCopy();
        second.addProperty("company", "2");
        server.store.all("users").add(second);
        server.store.first("companies", "fld_company_details_id", "2").addProperty("fld_company_logo", "U2l0ZVR3bw==");
        LoginActivity3 login = Start.loginScreen();
        Start.login(login, "asha", Start.PASSWORD, "Nortavex Main");
        Intent started = Start.nextIntent(login);
        // Even with two companies, the started intent keeps the base URL of the typed company.
        assertEquals("https://portal.example/Main/", started.getStringExtra("BASE_URL"));
        // After the start, no bottom sheet dialog may still be showing, and the stored logo value
        // must be the empty string rather than absent.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BottomSheetDialog && d.isShowing()));
        assertEquals("", login.getSharedPreferences("Login", Context.MODE_PRIVATE).getString("logo", null));
    }

    @Test
    public void storedLoginGoesFromTheSplashStraightToMain() {
        // Exactly two userlogin requests are expected: one while the stored login is set up and
        // one from the relaunch, before MainActivity gets the user.
        Start.main("asha");
        Intent started = Start.nextIntent(Start.launch());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Asha Rao", ((Users) started.getSerializableExtra("user")).getName());
        assertEquals(2, server.received("userlogin").size());
    }

    @Test
    public void storedPasswordIsKeptEncryptedAndStillLogsInAgain() {
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
        // The expected value is computed before login. The stored "Pas" entry is then compared
        // three times: after login, after a launcher start, and after a start built straight on
        // Splashscreen. A restart must leave the stored ciphertext unchanged.
        String encrypted = AESEncryption.encrypt(Start.PASSWORD);
        Start.main("asha");
        assertEquals(encrypted, stored.getString("Pas", null));
        Start.nextIntent(Start.launch());
        assertEquals(encrypted, stored.getString("Pas", null));
        Start.nextIntent(Start.build(new Intent(RuntimeEnvironment.getApplication(), Splashscreen.class)));
        assertEquals(encrypted, stored.getString("Pas", null));
        // The third userlogin request (index 2) carries the plain password, so the stored value is
        // turned back into the password before it is sent.
        assertEquals(Start.PASSWORD, server.received("userlogin").get(2).param("password"));
    }

    @Test
    public void chosenProjectGoesWithTheDrawerItemToItsModule() {
        // drawerIntent opens the named drawer group and item for the user, and returns the intent
        // started. Here it must carry the selected project and the base URL.
        Intent started = Start.drawerIntent("asha", "EHS", "Observation");
        assertEquals(ObservationDashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Metro Line 2", ((Projects) started.getSerializableExtra("projects")).getProjectname());
        assertEquals("https://portal.example/Main/", started.getStringExtra("BASE_URL"));
    }

    @Test
    public void tappedNotificationIsMarkedViewedAndOpensItsList() {
        MainActivity main = Start.main("asha");
        // The test waits for a view showing " 1 ", spaces included, before it taps the
        // notification icon.
        assertTrue(Start.settleUntil(() -> Start.texts(main.getWindow().getDecorView()).contains(" 1 ")));

        main.findViewById(R.id.activity_notification_icon).performClick();
        Start.settle();
        // The icon opens a dialog, and its list must hold two notifications before the row with
        // the matching text is tapped.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.notificationPopUp_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        click(list, "Observation raised");

        Intent started = Start.nextIntent(main);
        assertEquals(NotificationReceivedActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("ehs_observation", started.getStringExtra("androidUrl"));
        // The tap marks notification id 1 as viewed in the server's store ("1"), in addition to
        // starting the notification screen.
        assertEquals("1", Store.text(server.store.first("notifications", "id", "1"), "fld_is_viewed"));

        Activity opened = Start.build(started);
        assertTrue(Start.texts(opened.getWindow().getDecorView()).contains("Notification"));
        RecyclerView records = opened.findViewById(R.id.notification_recycler);
        // The records list loads asynchronously, so the test waits for the row before tapping it.
        // The row's intent must carry the project along to the follow-up form.
        assertTrue(Start.settleUntil(() -> Start.texts(records).contains("OBS-1")));
        click(records, "OBS-1");
        Intent record = Start.nextIntent(opened);
        assertEquals(ObservationFormFollowUpActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("Metro Line 2", ((Projects) record.getSerializableExtra("projects")).getProjectname());
    }

    @Test
    public void loginFromAPushMessageOpensTheNotificationScreen() {
        // The launch intent carries the push flag. Start.next builds whatever the splash started,
        // and the cast asserts that it is the login screen. The null company leaves that field as
        // it is.
        Intent launch = Start.launchIntent().putExtra("pushnotification", "yes");
        LoginActivity3 login = (LoginActivity3) Start.next(Start.build(launch));
        Start.login(login, "asha", Start.PASSWORD, null);
        Intent started = Start.nextIntent(login);
        assertEquals(NotificationReceivedActivity.class.getName(), started.getComponent().getClassName());
        Activity opened = Start.build(started);
        assertTrue(Start.texts(opened.getWindow().getDecorView()).contains("Notification"));
        assertEquals("Asha Rao", ((TextView) opened.findViewById(R.id.user_first_name_and_last_name_text_view)).getText().toString());
    }

    @Test
    public void splashSendsTheChallengeUpdateKeptOffline() {
        SharedPreferences pending = RuntimeEnvironment.getApplication().getSharedPreferences("UPDATE_CHALLENGE", Context.MODE_PRIVATE);
        // A pending challenge update is stored as a flag plus a ready request URL, and launching
        // the app should send it and clear the flag.
        pending.edit().putBoolean("hasChallenge", true).putString("CHALLENGE_URL", "https://portal.example/Main/UpdateChallenge?programid=11"
                + "&actionid=502&empid=E101&remarks=Crane%20awaited&priority=High&status=2&notifiedTo=102&imageText=").apply();
        Start.launch();
        // The default of true makes a missing key count as still pending, so the wait ends only
        // when the flag is explicitly false. The encoded remarks are then stored decoded
        // ("Crane%20awaited" becomes "Crane awaited").
        assertTrue(Start.settleUntil(() -> !pending.getBoolean("hasChallenge", true)));
        assertEquals("Crane awaited", Store.text(server.store.first("challenges", "actionid", "502"), "remarks"));
    }

    @Test
    public void pushMessageForTheUserShowsANotificationThatOpensTheApp() {
        Start.main("asha");
        // The messaging service is created directly, and its message handler is called with data
        // addressed to the logged-in user, as a push delivery would do.
        FCMInstanceIdService service = Robolectric.setupService(FCMInstanceIdService.class);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("userId", "asha").addData("title", "Permit to approve")
                .addData("body", "Hot work at pier 4").addData("androidUrl", "ehs_workpermit").addData("projectId", "11")
                .addData("ssno", "9").build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted. Its PendingIntent's saved intent must target
        // this app's package and keep the androidUrl link.
        assertEquals(1, shown.size());
        assertEquals("Permit to approve", shadowOf(shown.get(0)).getContentTitle().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("ehs_workpermit", opens.getStringExtra("androidUrl"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), opens.getComponent().getPackageName());
        // tapped, it logs in again and opens the notification screen of its link
        Intent routed = Start.nextIntent(Start.build(opens));
        assertEquals("ehs_workpermit", routed.getStringExtra("androidUrl"));
        Activity opened = Start.build(routed);
        assertTrue(Start.texts(opened.getWindow().getDecorView()).contains("Notification"));
        // The work-permit link leads the opened screen to request the work-permit list. The test
        // waits for that request to arrive.
        assertTrue(Start.settleUntil(() -> !server.received("getWorkPermitList").isEmpty()));

        // A new token must end up as a row in the server's tokens collection.
        service.onNewToken("token-1");
        assertTrue(Start.settleUntil(() -> server.store.first("tokens", "token", "token-1") != null));
    }

    @Test
    public void logoutClearsTheStoredLoginAndReturnsToLogin() {
        MainActivity main = Start.main("asha");
        main.findViewById(R.id.logoutbtn).performClick();
        Start.settle();
        // The logout button opens a confirmation dialog, and its "Logout" button confirms.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Logout");

        assertEquals(LoginActivity3.class.getName(), Start.nextIntent(main).getComponent().getClassName());
        // After logout the stored isLogin flag reads false, so a fresh launch goes to the login
        // screen instead of MainActivity.
        assertFalse(main.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("isLogin", false));
        assertEquals(LoginActivity3.class, Start.next(Start.launch()).getClass());
    }

    /** Clicks the view showing this text (or its nearest clickable parent). */
    static void click(View root, String text) {
        // find returns the first match, searching depth-first in child order. The loop then climbs
        // to the nearest clickable ancestor, because text views inside list rows usually are not
        // clickable themselves.
        View found = find(root, text);
        while (found != null && !found.isClickable()) found = (View) found.getParent();
        // The failure message lists every text under the root, which makes a wrong or changed
        // label easy to spot.
        if (found == null) throw new AssertionError("nothing shows " + text + ": " + Start.texts(root));
        found.performClick();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches too. The
        // match is whole-text: "OBS-1" does not match "OBS-10".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
