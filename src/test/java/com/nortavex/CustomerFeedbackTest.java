/*
 * Drives the customer feedback screens from the drawer as asha and checks both what the screens
 * show and what the test server stores or receives. Before each test, asha is given the three
 * customer feedback flags. The form tests share fill(), which enters every field but the
 * consultant, so each test adds or leaves out the consultant to get either a stored feedback or
 * the blank-consultant refusal. The list tests open the second tab, which lists answered feedback.
 * From there they either open an entry's details and PDF, or recreate the list activity to check
 * that the tab survives.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Customer feedback (drawer "Customer feedback"): the employee fills the first part and shares the link the
 * server answers with; the customer's answered feedback is listed closed, with its details and PDF.
 */
public class CustomerFeedbackTest extends AppTest {

    /**
     * Runs before every test and passes the server, asha and the create, modify and view feedback
     * flags to QmsScreens.permit, so every test starts from the same permissions.
     */
    @Before
    public void permit() {
        QmsScreens.permit(server, "asha", "qmsCustomerFeedbackC", "qmsCustomerFeedbackM", "qmsCustomerFeedbackV");
    }

    @Test
    public void feedbackFormSharesItsLinkAndIsListedOpen() {
        Activity home = QmsScreens.drawer("asha", "Customer feedback");
        QmsScreens.tap(home, home.getString(R.string.customer_feedback_form));
        // The form is the activity started by the tap on home, so Start.next must follow that tap
        // and come before any lookup of form views.
        Activity form = Start.next(home);
        fill(form);
        QmsScreens.type(form, R.id.consultant_tet, "City Consultants");
        form.findViewById(R.id.submit_btn).performClick();
        // The submit button is hidden once the submit is answered, so waiting for GONE lets the
        // store lookup below find the saved row instead of racing the request.
        assertTrue(Start.settleUntil(() -> form.findViewById(R.id.submit_btn).getVisibility() == View.GONE));

        JsonObject feedback = server.store.first("customerFeedbacks", "customer_name", "Metro Rail Corp Ltd");
        // A freshly submitted feedback is stored with status "0", and the quarter is the one
        // picked in fill.
        assertEquals("0", feedback.get("status").getAsString());
        assertEquals("FY26 Q4", feedback.get("quarter").getAsString());
        form.findViewById(R.id.iv_gmail).performClick();
        // Tapping the mail icon starts a chooser, and the mail intent itself travels inside the
        // chooser as its EXTRA_INTENT.
        Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared link is built from the stored customer_id, for example customerFeedback?id=
        // followed by that id, so it can be checked only after the store lookup.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("customerFeedback?id=" + feedback.get("customer_id").getAsString()));

        // The list opens from the same home activity, and settleUntil waits until the open entries
        // have loaded and include the new customer.
        Activity list = Start.next(QmsScreens.tapped(home, home.getString(R.string.customer_feedback_list)));
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(list).contains("Metro Rail Corp Ltd")));
    }

    @Test
    public void quarterTypedOverThePickedOneIsTheOneSent() {
        Activity home = QmsScreens.drawer("asha", "Customer feedback");
        Activity form = Start.next(QmsScreens.tapped(home, home.getString(R.string.customer_feedback_form)));
        fill(form);
        QmsScreens.type(form, R.id.consultant_tet, "City Consultants");
        // Overwrites the FY26 Q4 that fill picked with typed text, so the stored quarter below
        // must be FY26 Q3, not the picked value.
        QmsScreens.type(form, R.id.quarter_auto, "FY26 Q3");
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(() -> form.findViewById(R.id.submit_btn).getVisibility() == View.GONE));
        assertEquals("FY26 Q3", server.store.first("customerFeedbacks", "customer_name", "Metro Rail Corp Ltd").get("quarter").getAsString());
    }

    @Test
    public void formRefusesAMissingConsultant() {
        Activity home = QmsScreens.drawer("asha", "Customer feedback");
        QmsScreens.tap(home, home.getString(R.string.customer_feedback_form));
        Activity form = Start.next(home);
        fill(form);
        form.findViewById(R.id.submit_btn).performClick();
        QmsScreens.assertSnackbar(form, "Consultant Could Not Be Blank!");
        // Besides the snackbar, no createPrimaryCustomer request may reach the server, so the
        // refusal happens before anything is sent.
        assertTrue(server.received("createPrimaryCustomer").isEmpty());
    }

    @Test
    public void answeredFeedbackShowsItsAnswersAndOpensItsPdf() throws Exception {
        Activity home = QmsScreens.drawer("asha", "Customer feedback");
        QmsScreens.tap(home, home.getString(R.string.customer_feedback_list));
        Activity list = Start.next(home);
        ((TabLayout) list.findViewById(R.id.home_tablayout)).getTabAt(1).select();
        QmsScreens.tap(list, "Metro Rail Corp");
        Activity detail = Start.next(list);
        assertTrue(QmsScreens.texts(detail).contains("Quality of work"));
        assertTrue(QmsScreens.texts(detail).contains("Housekeeping"));

        // Writing the PDF into the public Documents folder needs the write-external-storage
        // permission, granted here on the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public folders lie in the external storage the app's file provider shares;
        // the provider's roots are kept in a static cache that outlives each test's storage folders
        File documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
        // Makes the parent of Documents the external storage root, so the PDF's folder lies under
        // the storage the file provider shares.
        ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        detail.findViewById(R.id.pdf_btn).performClick();
        // The viewer is started only after the PDF is written, so wait until a started activity is
        // queued.
        assertTrue(Start.settleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The viewed URI must point at Documents/Nortavex/cust_feed.pdf under the provider's
        // external root.
        assertEquals("/external/Documents/Nortavex/cust_feed.pdf", view.getData().getPath());
        // ISO_8859_1 maps each byte to exactly one char, so the binary PDF reads without decoding
        // errors and its text markers can be searched.
        String pdf = new String(Files.readAllBytes(new File(documents, "Nortavex/cust_feed.pdf").toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("Customer: Metro Rail Corp"));
    }

    /** Turning the phone recreates the list with its tabs, and the closed tab still lists the answered feedback. */
    @Test
    public void answeredFeedbackIsKeptWhenTheListIsRecreated() {
        Activity home = QmsScreens.drawer("asha", "Customer feedback");
        Activity opened = Start.next(QmsScreens.tapped(home, home.getString(R.string.customer_feedback_list)));
        // A second list instance is built from the opened activity's intent because recreate needs
        // an ActivityController.
        ActivityController<CustomerFeedbackListActivity> list = Robolectric.buildActivity(CustomerFeedbackListActivity.class, opened.getIntent()).setup();
        ((TabLayout) list.get().findViewById(R.id.home_tablayout)).getTabAt(1).select();
        Start.settle();

        // recreate destroys and rebuilds the activity as a rotation would, and list.get() then
        // returns the new instance, whose closed tab must list the entry again.
        list.recreate();
        assertTrue(Start.settleUntil(() -> QmsScreens.texts(list.get()).contains("Metro Rail Corp")));
    }

    /** Everything the form asks for but the consultant. */
    private static void fill(Activity form) {
        QmsScreens.type(form, R.id.nameEdit, "Metro Rail Corp Ltd");
        QmsScreens.type(form, R.id.emailEdit, "pm@metro.example");
        QmsScreens.type(form, R.id.phoneEdit, "9000000100");
        QmsScreens.type(form, R.id.area_or_location_to_auto, "Station box");
        // The quarter is picked from its suggestions rather than typed, which lets the quarter
        // test tell a picked value apart from a typed one.
        QmsScreens.pick(form, R.id.quarter_auto, "FY26 Q4");
        QmsScreens.type(form, R.id.percentage_of_project_completion_tet, "45");
    }
}
