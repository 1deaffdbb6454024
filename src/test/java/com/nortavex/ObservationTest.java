/*
 * Drives the EHS observation screens end to end under Robolectric. Each test logs in through the
 * drawer, opens a dashboard tile, works the observation form or a status list, and then checks
 * what the test server's store or the Room database holds. The static helpers find views by
 * walking view trees. They wait on asynchronous answers with Start.settleUntil and skip a leading
 * placeholder in each list. Several tests change the server's store before a screen opens, so the
 * lists load the seeded rows. The form needs a set order of steps: the area is chosen before its
 * floors can be, and severity and probability are set before the rating appears.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.TotalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;
import java.util.ArrayList;
import java.util.HashMap;

import java.util.List;

import standin.StandInServer;
import standin.Store;

/** EHS observation: the form of the dashboard's tile, online and offline; the status lists, the follow-up and the creator's approval. */
public class ObservationTest extends AppTest {

    /**
     * Resolves a string resource through the Robolectric application, so tests can match labels as
     * the app shows them.
     */
    static String text(int resource) {
        return RuntimeEnvironment.getApplication().getString(resource);
    }

    /** Taps the dashboard tile with this label and returns the screen it opens. */
    static Activity tapTile(Activity dashboard, int recyclerId, String label) {
        RecyclerView tiles = dashboard.findViewById(recyclerId);
        // The tile list fills asynchronously, so the wait runs until one of its texts equals the
        // label before the children are scanned; the wait's result is not asserted, and a label
        // that never appears ends in the error below.
        Start.settleUntil(() -> Start.texts(tiles).contains(label));
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (Start.texts(tiles.getChildAt(i)).contains(label)) {
                // The tile's listener may sit on an inner view rather than the row, so the click
                // goes to whatever clickable finds.
                clickable(tiles.getChildAt(i)).performClick();
                return Start.next(dashboard);
            }
        }
        // Reached when no attached child shows the label; the message lists every text the list
        // shows, to make the failure readable.
        throw new AssertionError("no tile " + label + " in " + Start.texts(tiles));
    }

    /** The view of a list row that takes its clicks: the row itself or the first of its views with a listener. */
    static View clickable(View row) {
        // A row with its own listener, or a leaf view, is taken as it is; only groups without a
        // listener are searched further.
        if (row.hasOnClickListeners() || !(row instanceof ViewGroup)) return row;
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            // The recursion also returns leaves that have no listener, so the listener check is
            // repeated here; the search is depth first and keeps child order, so the first
            // listener found wins.
            View child = clickable(((ViewGroup) row).getChildAt(i));
            if (child.hasOnClickListeners()) return child;
        }
        // With no listener anywhere below, the row itself is returned and the caller's click lands
        // on it.
        return row;
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        // Searches the whole decor view, because a snackbar is attached outside the content
        // layout; no match means no snackbar is on screen.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Selects the entry whose toString equals item exactly, then settles so that selection
     * listeners run; it fails and names the spinner's resource entry when no entry matches.
     */
    static void select(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                Start.settle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in spinner " + activity.getResources().getResourceEntryName(spinnerId));
    }

    /**
     * Assumes the TextInputLayout wraps an EditText; the text is set directly, without typing key
     * by key.
     */
    static void type(Activity activity, int textInputId, String text) {
        ((TextInputLayout) activity.findViewById(textInputId)).getEditText().setText(text);
    }

    /** Waits until value gives the same non-null object for a while (answers from the stand-in have stopped arriving). */
    static boolean steady(Supplier<Object> value) {
        // One-element arrays carry state between calls of the lambda, because captured locals must
        // be effectively final.
        Object[] last = {null};
        int[] same = {0};
        return Start.settleUntil(() -> {
            Object now = value.get();
            // The count grows only when the same non-null instance is seen again (compared by
            // identity); any new object, or null, resets it to 0. For example, a new adapter that
            // arrives after 20 checks resets the count, and 30 more checks are needed.
            same[0] = now != null && now == last[0] ? same[0] + 1 : 0;
            last[0] = now;
            return same[0] >= 30;
        });
    }

    /** Selects the first entry (after the placeholder, where the list has one) and returns it as shown. */
    static String selectFirst(Activity activity, int spinnerId) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Waits until the list offers a real entry: more than one item, or a single item that is
        // not the placeholder (compared ignoring case). A list holding only the placeholder keeps
        // the wait going.
        assertTrue(Start.settleUntil(() -> spinner.getCount() > 0
                && (spinner.getCount() > 1 || !spinner.getItemAtPosition(0).toString().equalsIgnoreCase(Constants.select))));
        // Index 1 skips a leading placeholder; otherwise index 0 is taken.
        spinner.setSelection(spinner.getItemAtPosition(0).toString().equalsIgnoreCase(Constants.select) ? 1 : 0);
        Start.settle();
        // Returned as displayed, so tests can compare it with the fields the server stored.
        return spinner.getSelectedItem().toString();
    }

    /** Types the first letter of the first suggestion (after a placeholder) into an AutoCompleteTextView, picks that suggestion and returns it. */
    static String pickFirst(Activity activity, int autoId) {
        AutoCompleteTextView auto = activity.findViewById(autoId);
        // Position 0 is skipped only when it equals the placeholder exactly, which is case
        // sensitive here, unlike selectFirst.
        int first = auto.getAdapter().getItem(0).toString().equals(Constants.select) ? 1 : 0;
        String suggestion = auto.getAdapter().getItem(first).toString();
        auto.requestFocus();
        // Typing one letter with focus runs the adapter's filter, so the dropdown has suggestions
        // to show.
        auto.setText(suggestion.substring(0, 1));
        Start.settle();
        auto.showDropDown();
        assertTrue("suggestions for " + suggestion, Start.settleUntil(auto::isPopupShowing));
        for (int i = 0; i < auto.getAdapter().getCount(); i++) {
            // Every position whose text matches is selected in turn, so with duplicate entries the
            // last one is the selection.
            if (auto.getAdapter().getItem(i).toString().equals(suggestion)) auto.setListSelection(i);
        }
        // With the popup showing, completion puts the selected entry's text into the field, as
        // picking it from the list would.
        auto.performCompletion();
        Start.settle();
        return auto.getText().toString();
    }

    /**
     * Fills the observation form as asha would, with the first entry of each list and a risk rating the stand-in
     * rates "High"; returns what the form showed for the assignee, area, floor, category and sub-contractor.
     */
    static Map<String, String> fillForm(Activity form) {
        Map<String, String> shown = new HashMap<>();
        shown.put("assigned", pickFirst(form, R.id.assigned_to_auto));
        // The project manager's value is not returned, because no test compares it with the saved
        // record.
        selectFirst(form, R.id.project_manager_spinner);
        // each choice of area asks for its floors (the placeholder's too, as the list appears), and each answer
        // gives the floor list a new adapter: the floor is chosen once the answers have stopped coming
        Spinner floors = form.findViewById(R.id.floor_spinner);
        assertTrue(steady(() -> floors.getAdapter()));
        shown.put("area", selectFirst(form, R.id.area_location_of_site_spinner));
        // After the area is chosen, the floor list first needs more than the placeholder;
        // returning null until then keeps the steady count at zero, so only a filled adapter that
        // stops changing counts.
        assertTrue(steady(() -> floors.getCount() > 1 ? floors.getAdapter() : null));
        shown.put("floor", selectFirst(form, R.id.floor_spinner));
        shown.put("category", selectFirst(form, R.id.observation_category_spinner));
        shown.put("subCategory", selectFirst(form, R.id.observation_sub_category_spinner));
        shown.put("vendor", pickFirst(form, R.id.vendor_auto));
        type(form, R.id.ehs_observation_textInput, "Guard rail missing on the deck edge");
        selectFirst(form, R.id.hazard_type_spinner);
        selectFirst(form, R.id.observation_type_spinner);
        selectFirst(form, R.id.risk_exposure_type_spinner);
        // Severity "Major" with probability "Likely" makes the screen show "High" in
        // tv_risk_rating, and the wait below checks for exactly that.
        select(form, R.id.risk_severity_type_spinner, "Major");
        select(form, R.id.risk_probability_type_spinner, "Likely");
        assertTrue(Start.settleUntil(() -> ((TextView) form.findViewById(R.id.tv_risk_rating)).getText().toString().equals("High")));
        type(form, R.id.process_action_to_be_taken_textInput, "Stop work until rails are fixed");
        return shown;
    }

    /** Logs the user in, chooses the project and taps the drawer's EHS item. */
    static Activity drawer(String user, int label) {
        // Start.drawer takes the drawer's section and item by their shown labels, which is why
        // both pass through text().
        return Start.drawer(user, text(R.string.ehs), text(label));
    }

    /** Taps the camera, takes "Click" in the upload dialog and answers as the camera app: a picture in the file asked for. */
    static void takePhoto(ObservationFormActivity form, int imageLayoutId) throws Exception {
        // All three permissions are granted up front, so the form goes straight to the upload
        // dialog without a permission prompt.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the external storage root holds the public Pictures folder, as on a device (FileProvider's external-path);
        // FileProvider keeps the roots it found in a static cache, which would name an earlier test's folders
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // The field is private and static, so it is read by reflection, and get(null) reads the
        // static value.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        form.findViewById(R.id.capturepicture).performClick();
        Start.settle();
        // The camera tap opens a dialog; the most recent dialog is taken as the upload chooser.
        Dialog upload = ShadowDialog.getLatestDialog();
        for (View button : buttons(upload.getWindow().getDecorView())) {
            // Clicks each button whose text is exactly "Click"; the other choices in the dialog
            // are left alone.
            if (((Button) button).getText().toString().equals("Click")) button.performClick();
        }
        // No camera app runs under Robolectric, so the started intent is checked for an image
        // capture that names an output file.
        Intent camera = Start.nextIntent(form);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        // Writes a 40x30 PNG into form.outFile, the file the form asked the camera to fill, so the
        // form finds a real image when the result arrives.
        try (OutputStream out = new FileOutputStream(form.outFile)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LinearLayout thumbnails = form.findViewById(imageLayoutId);
        // The count before the result lets the wait require exactly one new thumbnail.
        int before = thumbnails.getChildCount();
        // The result carries null data, so the form has to read the picture from its own output
        // file, as it would after a camera app that writes to EXTRA_OUTPUT.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        assertTrue("thumbnail shown", Start.settleUntil(() -> thumbnails.getChildCount() == before + 1));
    }

    /**
     * Collects every Button in the tree, depth first; a Button is not a ViewGroup, so the search
     * stops at it.
     */
    static List<View> buttons(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof Button) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    static Activity observationForm(String user) {
        Activity dashboard = drawer(user, R.string.observation);
        Activity form = tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_form));
        // The form tile is expected to open ObservationFormActivity3.
        assertTrue(form instanceof ObservationFormActivity3);
        // The vendor list getting an adapter is the sign that the form's lists have arrived.
        assertTrue("lists loaded", Start.settleUntil(() -> ((AutoCompleteTextView) form.findViewById(R.id.vendor_auto)).getAdapter() != null));
        return form;
    }

    @Test
    public void createAnObservationFromTheDashboardTile() throws Exception {
        Activity form = observationForm("asha");
        Map<String, String> shown = fillForm(form);
        takePhoto((ObservationFormActivity) form, R.id.imageLayout);
        form.findViewById(R.id.submit_btn).performClick();
        // Runs the work that submit posted to the main looper, so a validation snackbar, if there
        // is one, is in place before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No snackbar means every validation passed.
        assertEquals(null, snackbar(form));

        assertTrue(Start.settleUntil(form::isFinishing));
        // Exactly one stored record with this text shows that a single submit made a single
        // create.
        List<JsonObject> created = server.store.where("observations", "fld_ehs_observation", "Guard rail missing on the deck edge");
        assertEquals(1, created.size());
        JsonObject observation = created.get(0);
        // A new observation is stored with status "0".
        assertEquals("0", Store.text(observation, "fld_status"));
        assertEquals("High", Store.text(observation, "fld_risk_rate"));
        // The assignee field shows the name followed by the code in parentheses, so both stored
        // fields are joined in that form to compare.
        assertEquals(shown.get("assigned"), Store.text(observation, "fld_site_engg") + " (" + Store.text(observation, "fld_site_engg_code") + ")");
        assertEquals(shown.get("area"), Store.text(observation, "fld_location"));
        assertEquals(shown.get("floor"), Store.text(observation, "fld_floor_name"));
        assertEquals(shown.get("category"), Store.text(observation, "fld_category_name"));
        assertEquals(shown.get("vendor"), Store.text(observation, "vendorName"));
        // The creator is stored as the logged-in user's employee code, E101.
        assertEquals("E101", Store.text(observation, "fld_created_by"));
        assertEquals(1, observation.getAsJsonArray("images").size());
    }

    /** An exposure row without a name, as the server may send one, does not shift the exposure saved with the observation. */
    @Test
    public void anUnnamedExposureRowDoesNotShiftTheSavedExposure() {
        JsonObject unnamed = new JsonObject();
        // A row with an id but an empty name, inserted at position 0, would move every later row
        // by one if the form matched entries by position and dropped unnamed rows.
        unnamed.addProperty("fld_risk_exposure_id", "9");
        unnamed.addProperty("fld_risk_exposure_from", "");
        server.store.all("ehsRiskExposures").add(0, unnamed);
        Activity form = observationForm("asha");
        fillForm(form);
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(form::isFinishing));
        JsonObject observation = server.store.first("observations", "fld_ehs_observation", "Guard rail missing on the deck edge");
        // The saved exposure must be the entry the form showed and selected; "5" is that entry's
        // stored value, not that of the inserted row.
        assertEquals("5", Store.text(observation, "fld_risk_exposure_from"));
    }

    @Test
    public void onTheReducedServerTheObservationIsCreatedInAnAreaOfTheProject() {
        Activity form = observationForm("meena");
        Map<String, String> shown = fillForm(form);
        form.findViewById(R.id.submit_btn).performClick();
        assertTrue(Start.settleUntil(form::isFinishing));
        JsonObject observation = server.store.first("observations", "fld_ehs_observation", "Guard rail missing on the deck edge");
        // The record is stored under company "2", and its area and floor must still be the ones
        // the form showed.
        assertEquals("2", Store.text(observation, "company"));
        assertEquals(shown.get("area"), Store.text(observation, "fld_location"));
        assertEquals(shown.get("floor"), Store.text(observation, "fld_floor_name"));
    }

    @Test
    public void withoutANetworkTheObservationIsKeptOnTheDeviceAndListedOffline() {
        // "11" is the project whose vendors and employees must reach Room before the form is used
        // offline.
        keptOnTheDeviceAndListedOffline("asha", "11");
    }

    @Test
    public void onTheReducedServerWithoutANetworkTheObservationIsKeptWithItsSubCategory() {
        // Same flow for the second user, whose masters are keyed by project "31".
        keptOnTheDeviceAndListedOffline("meena", "31");
    }

    /** Save offline, then the form without a network: the observation is kept in Room and listed on the Offline tab. */
    void keptOnTheDeviceAndListedOffline(String user, String projectId) {
        MainActivity main = Start.main(user);
        Start.tapDrawer(main, text(R.string.ehs), text(R.string.save_offline));
        DataBase dataBase = DataBase.getDatabase(main);
        // Save offline downloads the masters asynchronously; the form is opened offline only after
        // every table it reads has rows.
        assertTrue("masters saved", Start.settleUntil(() -> !dataBase.observationDao().getRiskRatingForIdlh().isEmpty()
                && !dataBase.observationDao().getratings().isEmpty() && !dataBase.observationDao().getCategory().isEmpty()
                && !dataBase.vendorDao().getVendors(projectId).isEmpty() && !dataBase.observationDao().getFiledarea().isEmpty()
                && !dataBase.observationDao().getEmployListdata(projectId).isEmpty()));
        Start.settle();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection, so the submit takes the offline
        // path.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Start.tapDrawer(main, text(R.string.ehs), text(R.string.observation));
        Activity dashboard = Start.next(main);
        Activity form = tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_form));
        Map<String, String> shown = fillForm(form);
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // On failure, the message is whatever snackbar the form showed.
        assertTrue(snackbar(form), form.isFinishing());
        assertEquals("Data Saved Offline Successfully.", ShadowToast.getTextOfLatestToast());
        // Saving offline must not send any create request to the server.
        assertTrue(server.received("createObservation").isEmpty());
        List<TotalData> kept = dataBase.observationDao().getAllObservationCreated();
        assertEquals(1, kept.size());
        assertEquals("Guard rail missing on the deck edge", kept.get(0).getEhsObservation());
        assertEquals("High", kept.get(0).getRiskRating());
        assertEquals(shown.get("subCategory"), kept.get(0).getSub_category_name());

        Activity status = tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_status));
        // Tab index 2 is the Offline tab; the kept row must show its area and rating there.
        List<String> offlineTab = Start.texts(tabList(status, R.id.home_viewpager, 2));
        assertTrue(offlineTab.toString(), offlineTab.contains(shown.get("area")) && offlineTab.contains("High"));
    }

    /** The status screen of the observations, from the drawer and the dashboard's status tile. */
    static Activity statusScreen(String user) {
        Activity dashboard = drawer(user, R.string.observation);
        return tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_status));
    }

    /** Taps the row of a status tab's list that shows this text and returns the screen it opens. */
    static Activity tapRow(Activity status, int pagerId, int tab, String shown) {
        RecyclerView list = tabList(status, pagerId, tab);
        // The list must have an adapter with at least one item before rows can be searched for.
        assertTrue("list", Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        scrollTo(list, shown).performClick();
        return Start.next(status);
    }

    /** Shows a tab of a status screen's pager and returns its fragment's list. */
    static RecyclerView tabList(Activity status, int pagerId, int tab) {
        ViewPager pager = status.findViewById(pagerId);
        // The page is shown and then settled, so its fragment has a view in which the list can be
        // found.
        pager.setCurrentItem(tab);
        Start.settle();
        return list(((TabAdapter) pager.getAdapter()).getItem(tab).getView());
    }

    /**
     * Returns the first RecyclerView found depth first, or null when the tree has none, including
     * when view is null.
     */
    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list until a row shows this text, and returns that row. */
    static View scrollTo(RecyclerView list, String shown) {
        // Moves one position at a time and settles after each move so rows bind; at most one step
        // per item before giving up.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            Start.settle();
            View row = row(list, shown);
            if (row != null) return row;
        }
        throw new AssertionError("no row " + shown + " in " + Start.texts(list));
    }

    /**
     * Searches only the children currently attached, so a row scrolled out of view is not found.
     */
    static View row(RecyclerView list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.texts(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        return null;
    }

    /** Turning the phone on the status screen's offline tab recreates its tabs: the offline tab shows again and the open and closed tabs still list their observations. */
    @Test
    public void statusTabsAreShownAgainWhenTheScreenIsRecreated() {
        // Status "1" moves observation 2 onto the closed tab, so both lists have a row to check.
        server.store.first("observations", "fld_observation_id", "2").addProperty("fld_status", "1");
        // A new controller is built from the intent of the screen the tile opened, which gives the
        // test a recreate() it can call.
        ActivityController<OpenClosedActivity> status = Robolectric.buildActivity(OpenClosedActivity.class, statusScreen("asha").getIntent()).setup();
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(2);
        Start.settle();

        status.recreate();
        Start.settle();
        Map<Class<?>, RecyclerView> lists = new HashMap<>();
        for (Fragment tab : status.get().getSupportFragmentManager().getFragments()) {
            // Only fragments with a view are recorded, keyed by their class, so each tab's list
            // can be looked up after recreation.
            if (tab.getView() != null) lists.put(tab.getClass(), list(tab.getView()));
        }
        assertTrue(lists.containsKey(OfflineFragment.class));
        ((ViewPager) status.get().findViewById(R.id.home_viewpager)).setCurrentItem(0, false);
        Start.settle();
        for (Fragment tab : status.get().getSupportFragmentManager().getFragments()) {
            if (tab.getView() != null) lists.put(tab.getClass(), list(tab.getView()));
        }
        assertTrue(Start.settleUntil(() -> row(lists.get(OpenedFragment.class), "OBS-1") != null
                && row(lists.get(ClosedFragment2.class), "OBS-2") != null));
    }

    /** The second status screen, recreated by a turn of the phone, still lists the open and closed observations. */
    @Test
    public void secondStatusScreenStillListsItsObservationsWhenRecreated() {
        server.store.first("observations", "fld_observation_id", "2").addProperty("fld_status", "1");
        ActivityController<OpenClosedActivity2> status = Robolectric.buildActivity(OpenClosedActivity2.class, statusScreen("asha").getIntent()).setup();
        status.recreate();
        Map<Class<?>, RecyclerView> lists = new HashMap<>();
        for (Fragment tab : status.get().getSupportFragmentManager().getFragments()) {
            // A fragment without a view maps to null here, because list(null) returns null.
            lists.put(tab.getClass(), list(tab.getView()));
        }
        assertTrue(Start.settleUntil(() -> row(lists.get(OpenedFragment2.class), "OBS-1") != null
                && row(lists.get(ClosedFragment3.class), "OBS-2") != null));
    }

    /** On each tab of the second status screen the user picks High and scrolls on until the next page comes: that page is asked for once, the tab keeps its rows and a tapped row opens that observation. */
    @Test
    public void aPriorityTabKeepsItsRowsWhenTheNextPageComes() {
        server.store.first("observations", "fld_observation_id", "2").addProperty("fld_status", "1");
        // Adds 50 copies of observation 1 with ids 10 to 59: the 25 numbered below 35 are closed
        // ("1") and the other 25 open ("0"), so each tab has more rows than its first page of 20.
        for (int n = 10; n < 60; n++) {
            JsonObject high = server.store.first("observations", "fld_observation_id", "1").deepCopy();
            for (String field : new String[]{"fld_observation_id", "fld_observation_followup_id"}) high.addProperty(field, String.valueOf(n));
            high.addProperty("fld_observation_no", "OBS-" + n);
            high.addProperty("fld_status", n < 35 ? "1" : "0");
            server.store.all("observations").add(high);
        }
        Activity status = Robolectric.buildActivity(OpenClosedActivity2.class, statusScreen("asha").getIntent()).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView list = tabList(status, R.id.home_viewpager, tab);
            assertTrue(Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20));
            ((TabAdapter) ((ViewPager) status.findViewById(R.id.home_viewpager)).getAdapter()).getItem(tab).getView().findViewById(R.id.tv_high).performClick();
            Start.settle();
            while (list.canScrollVertically(1)) list.scrollBy(0, 10);
            assertTrue(Start.settleUntil(() -> list.getAdapter().getItemCount() > 20));
            // OBS-45 has status "0" and so lists on the open tab; OBS-20 has status "1" and lists
            // on the closed tab.
            String shown = tab == 0 ? "OBS-45" : "OBS-20";
            scrollTo(list, shown).performClick();
            // The tapped row's model travels in the "transporterData" extra, so its number must
            // match the row's text.
            assertEquals(shown, ((ObservationListModel) Start.nextIntent(status).getSerializableExtra("transporterData")).getObservation_number());
        }
        List<String> pages = new ArrayList<>();
        // Records each request past the first page as "status@offset".
        for (StandInServer.Request r : server.received("getObservationList")) if (!r.param("offset").equals("0")) pages.add(r.param("status") + "@" + r.param("offset"));
        // Exactly one next-page request per tab, both at offset 20: the open tab asks for statuses
        // 0, 2 and 3, and the closed tab for status 1.
        assertEquals(List.of("0,2,3@20", "1@20"), pages);
    }

    @Test
    public void theAssigneeTakesActionOnAnOpenObservation() {
        Activity status = statusScreen("asha");
        // Observation 1, on the open tab, opens the follow-up screen for its assignee.
        Activity followUp = tapRow(status, R.id.home_viewpager, 0, "OBS-1");
        assertTrue(followUp instanceof ObservationFormFollowUpActivity);
        assertTrue(Start.texts(followUp.findViewById(R.id.openActivity_baseLayout)).contains("Scaffold toe board missing at deck edge"));
        type(followUp, R.id.action_taken_textInput, "Toe boards fitted along the deck");
        followUp.findViewById(R.id.update_btn).performClick();

        Intent next = Start.nextIntent(followUp);
        // After the update, the follow-up screen starts the observation dashboard.
        assertEquals(ObservationDashboardActivity.class.getName(), next.getComponent().getClassName());
        JsonObject observation = server.store.first("observations", "fld_observation_id", "1");
        // Taking action moves the observation to status "3", with the action text stored.
        assertEquals("3", Store.text(observation, "fld_status"));
        assertEquals("Toe boards fitted along the deck", Store.text(observation, "fld_action_taken"));
    }

    @Test
    public void theCreatorApprovesTheActionAndTheObservationIsClosed() {
        Activity status = statusScreen("asha");
        // Observation 2, with an action awaiting review, opens the creator's update screen from
        // the open tab.
        Activity review = tapRow(status, R.id.home_viewpager, 0, "OBS-2");
        assertTrue(review instanceof ObservationCreatorUpdateActivity);
        assertTrue(Start.texts(review.findViewById(R.id.openActivity_baseLayout)).contains("Cables tied up on hooks"));
        select(review, R.id.approve_or_reject_spinner, text(R.string.approve));
        type(review, R.id.action_taken_textInput, "Checked on site");
        review.findViewById(R.id.update_btn).performClick();

        Activity dashboard = Start.next(review);
        JsonObject observation = server.store.first("observations", "fld_observation_id", "2");
        // Approval closes the observation (status "1"), and the creator's text is stored as the
        // EHS remarks.
        assertEquals("1", Store.text(observation, "fld_status"));
        assertEquals("Checked on site", Store.text(observation, "fld_ehs_remarks"));

        // Reopening the status screen from the dashboard, the closed tab (index 1) now lists
        // OBS-2, and it opens read-only.
        Activity closed = tapRow(tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_status)), R.id.home_viewpager, 1, "OBS-2");
        assertTrue(closed instanceof ObservationFormViewActivity);
        assertTrue(Start.texts(closed.findViewById(R.id.openActivity_baseLayout)).contains("Closed"));
        assertTrue(Start.texts(closed.findViewById(R.id.openActivity_baseLayout)).contains("Cables tied up on hooks"));
    }

    @Test
    public void theFormSavesNothingUntilItsFieldsAreChosen() {
        Activity form = observationForm("asha");
        // Submitting the empty form stops at the first missing field, the assignee.
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Assigned To Not Selected!", snackbar(form));
        // Waits for the first snackbar to go, so the next check cannot read the old message.
        Start.snackbarGone(form);

        pickFirst(form, R.id.assigned_to_auto);
        selectFirst(form, R.id.project_manager_spinner);
        form.findViewById(R.id.submit_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With assignee and project manager set, the next missing field reported is the area.
        assertEquals("Area/Location Of Site Not Selected!", snackbar(form));
        assertTrue(server.received("createObservation").isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void theCreatorOfAnOpenObservationOnlyViewsItsFollowUp() {
        // For OBS-3, the logged-in user is the creator, so the follow-up opens with no update
        // button and no action section.
        Activity followUp = tapRow(statusScreen("asha"), R.id.home_viewpager, 0, "OBS-3");
        assertTrue(followUp instanceof ObservationFormFollowUpActivity);
        assertEquals(View.GONE, followUp.findViewById(R.id.update_btn).getVisibility());
        assertEquals(View.GONE, followUp.findViewById(R.id.ll_processed_action_to_be_taken).getVisibility());
        assertTrue(Start.texts(followUp.findViewById(R.id.openActivity_baseLayout)).contains("Open"));
    }

    @Test
    public void theCreatorRejectsTheActionBackToTheAssignee() {
        Activity status = statusScreen("asha");
        Activity review = tapRow(status, R.id.home_viewpager, 0, "OBS-2");
        type(review, R.id.action_taken_textInput, "Cables still on the floor near the lift");
        review.findViewById(R.id.update_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Without approve or reject chosen, the update is refused and the stored status stays "3".
        assertEquals("Please Select Approve Or Reject!", snackbar(review));
        assertEquals("3", Store.text(server.store.first("observations", "fld_observation_id", "2"), "fld_status"));

        select(review, R.id.approve_or_reject_spinner, text(R.string.reject));
        review.findViewById(R.id.update_btn).performClick();
        Activity dashboard = Start.next(review);
        // Rejecting sets status "2".
        assertEquals("2", Store.text(server.store.first("observations", "fld_observation_id", "2"), "fld_status"));

        // rejected, it is open again, for the follow-up of its assignee
        Activity followUp = tapRow(tapTile(dashboard, R.id.open_close_recyclerView, text(R.string.observation_status)),
                R.id.home_viewpager, 0, "OBS-2");
        assertTrue(followUp instanceof ObservationFormFollowUpActivity);
        assertTrue(Start.texts(followUp.findViewById(R.id.openActivity_baseLayout)).contains("Rejected"));
    }
}
