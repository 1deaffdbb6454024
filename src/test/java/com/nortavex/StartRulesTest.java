/*
 * Robolectric tests of the rules the start path depends on: login refusals and validation, which
 * spinners MainActivity shows for each user's role, which drawer groups each server gets, and the
 * offline start. Several users log in one after another inside one test, using the logout helper
 * between them. Server requests therefore accumulate, and later users' requests are read at higher
 * indexes.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the start path rests on: login refusals, role-based spinners, the drawer per server, the offline start. */
public class StartRulesTest extends AppTest {

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginActivity3 login = Start.loginScreen();
        Start.login(login, "asha", "wrong", null);
        // The server's refusal text must appear on the login screen, and no activity may be
        // started.
        assertTrue(idleUntil(() -> Start.texts(login.getWindow().getDecorView()).contains("Invalid username or password")));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // Only the user name is filled, so the login button must flag the missing password.
        LoginActivity3 login = Start.loginScreen();
        ((TextView) login.findViewById(R.id.username_inputText)).setText("asha");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("Enter Password first", ((TextInputLayout) login.findViewById(R.id.pass_inputLayout)).getError().toString());

        ((TextView) login.findViewById(R.id.username_inputText)).setText("");
        // With the user name cleared, the next button must flag it. After settling, no
        // getCompanyDetails request may have been sent, which shows that validation runs before
        // any network call.
        login.findViewById(R.id.next_btn).performClick();
        assertEquals("Enter username first", ((TextInputLayout) login.findViewById(R.id.username_inputLayout)).getError().toString());
        Start.settle();
        assertTrue(server.received("getCompanyDetails").isEmpty());
    }

    @Test
    public void businessUnitDivisionAndShiftSpinnersFollowTheRole() {
        MainActivity asha = Start.main("asha");
        // The first user sees the night-shift row and no BU spinner, and no division list is
        // requested for them.
        assertEquals(View.VISIBLE, asha.findViewById(R.id.nightShift_ll).getVisibility());
        assertEquals(View.GONE, asha.findViewById(R.id.buSpinner_ll).getVisibility());
        assertTrue(server.received("getDivisionMasterList").isEmpty());
        logout(asha);

        MainActivity ravi = Start.main("ravi");
        assertEquals(View.VISIBLE, ravi.findViewById(R.id.buSpinner_ll).getVisibility());
        assertEquals(View.GONE, ravi.findViewById(R.id.nightShift_ll).getVisibility());
        // The second user's division spinner starts with a "Company" entry, and that user's
        // division request is sent with an empty employee id.
        assertEquals(Arrays.asList("Company", "Infrastructure", "Buildings"), items(ravi.findViewById(R.id.div_spinner)));
        assertEquals("", server.received("getDivisionMasterList").get(0).param("empId"));
        logout(ravi);

        MainActivity kiran = Start.main("kiran");
        // Index 1 is the third user's request, because the second user's request is still at index
        // 0. The third user's own id limits the spinners to a single division and BU.
        assertEquals("E103", server.received("getDivisionMasterList").get(1).param("empId"));
        assertEquals(Arrays.asList("Infrastructure"), items(kiran.findViewById(R.id.div_spinner)));
        assertEquals(Arrays.asList("Metro"), items(kiran.findViewById(R.id.bu_spinner)));
    }

    /**
     * The logout ends by asserting that the login screen was started, so the next Start.main
     * begins from a logged-out state.
     */
    private static void logout(MainActivity main) {
        main.findViewById(R.id.logoutbtn).performClick();
        Start.settle();
        StartPathTest.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Logout");
        assertEquals(LoginActivity3.class.getName(), Start.nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void pmgApprovalShowsForTheQsViewRight() {
        // The qsApprovalV permission is set on the user's stored mobilePermission before login, so
        // the DPR group offers PMG Approval and it opens the QA approval list.
        server.store.first("users", "fId_user_name", "asha").getAsJsonObject("mobilePermission").addProperty("qsApprovalV", "yes");
        assertEquals(QaActivityApprovalList.class, Start.drawer("asha", "DPR", "PMG Approval").getClass());
    }

    @Test
    public void fullDrawerOnlyForTheFourPortalServers() {
        // The order matters: the drawer groups must appear exactly in this sequence.
        assertEquals(Arrays.asList("DPR", "EHS", "Plant & Machinery", "QMS", "AMR"), Start.drawerGroups(Start.main("asha")));
    }

    @Test
    public void reducedEhsDrawerForAnotherServer() {
        // A user on a different server gets only the EHS group, and its module receives that
        // server's base URL.
        MainActivity meena = Start.main("meena");
        assertEquals(Arrays.asList("EHS"), Start.drawerGroups(meena));
        Start.tapDrawer(meena, "EHS", "Observation");
        Intent started = Start.nextIntent(meena);
        assertEquals(ObservationDashboardActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://site-two.example/Ehs/", started.getStringExtra("BASE_URL"));
    }

    @Test
    public void withoutNetworkTheStoredLoginUsesTheCachedUser() {
        Start.main("asha");
        // With this host removed, the stored login still reaches MainActivity with the cached
        // user. Only the one userlogin request from setup is recorded.
        server.hosts.remove("www.google.com");
        Intent started = Start.nextIntent(Start.launch());
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Asha Rao", ((Users) started.getSerializableExtra("user")).getName());
        assertEquals(1, server.received("userlogin").size());
    }

    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        // Reads every adapter entry through getItemAtPosition and toString, so the list reflects
        // the spinner's data and not only the selected row.
        for (int i = 0; i < spinner.getCount(); i++) items.add(spinner.getItemAtPosition(i).toString());
        return items;
    }
}
