/*
 * Shared helpers for the audit, training and awareness tests, built on AppTest's server store and
 * Start's settling. Views are found by their shown text, and the nearest view with a click
 * listener is tapped. Auto-complete suggestions, date and time pickers, multi-choice spinners and
 * recycler lists are driven by forcing layout or reaching private fields. Snackbars and dialogs
 * are read back for assertions. Spinner behaviour is switched on before each test and off after
 * it. grant and allowStorage must run before the screens that need them open, and most helpers
 * settle pending work so the next step sees its results.
 */
package com.nortavex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** What the tests of the audits, training and awareness programmes share: taps, pickers and the users' rights. */
public abstract class EhsAuditTrainingTestBase extends AppTest {

    /**
     * These screens reset a spinner to its header row from its own selection listener; Robolectric's default
     * spinner calls that listener again on every setSelection, a device does not. Use the device's behaviour.
     */
    @Before
    public void realSpinnerSelection() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinnerSelection() {
        // Clearing the property keeps Robolectric's default spinner behaviour for other test
        // classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** The publish and approval screens need the app's storage rights (they save the reports). */
    void allowStorage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh external directory serves as both the external and the public storage root.
        java.nio.file.Path storage = ShadowEnvironment.addExternalDir("external").toPath();
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        // FileProvider keeps the roots it resolved in a static cache; this test's storage is new
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is not public, so reflection must make it accessible before reading the static
        // map.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Mapping the app's uid to its package lets the app-ops entry below match the app.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode("android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Gives the seeded user these mobile permissions ("yes") before the login hands them to the app. */
    void grant(String user, String... flags) {
        // The user is found by fId_user_name, and its mobilePermission object is changed in place.
        // For example, flag "createEhsProgramme" gains createEhsProgrammeC, createEhsProgrammeM
        // and createEhsProgrammeV set to "yes".
        JsonObject permission = server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
        for (String flag : flags) {
            for (String crud : new String[]{"C", "M", "V"}) permission.addProperty(flag + crud, "yes");
        }
    }

    static List<String> texts(Activity activity) {
        // Returns every text Start.texts gathers under the screen's decor view. The failure
        // messages use it to list what the screen shows.
        return Start.texts(activity.getWindow().getDecorView());
    }

    /** The shown view whose text is text. */
    static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped, so only shown text can match.
        if (!view.isShown()) return null;
        // contentEquals compares any CharSequence by characters, so styled text still matches a
        // plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, and the first match wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text: the nearest view around it that handles a tap (a dashboard tile, a list row). */
    static void tap(Activity activity, String text) {
        // Waits for the text to appear. If it never does, the error lists the texts the screen
        // shows.
        Start.settleUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(activity));
        // The walk climbs parent by parent and stops at the root, whose parent is not a View.
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            // At each level, the whole subtree is searched. A clickable view elsewhere under that
            // ancestor can be tapped before one further up.
            View handler = handler(view);
            if (handler != null) {
                handler.performClick();
                return;
            }
        }
        throw new AssertionError(text + " is not tappable");
    }

    private static View handler(View view) {
        // No isShown check is made here: the view itself is tried first, then its children
        // depth-first.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = handler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Selects the tab with this title (a tab's view selects its tab when tapped). */
    static void tab(Activity activity, String title) {
        Start.settle();
        ((View) find(activity.getWindow().getDecorView(), title).getParent()).performClick();
        Start.settle();
    }

    /** Taps the tile or row with this text and returns the screen it opens. */
    static Activity open(Activity activity, String text) {
        tap(activity, text);
        // This returns the screen that the tap started.
        return Start.next(activity);
    }

    /** Opens an auto-complete field's suggestions and picks the one shown as text. */
    static void choose(AutoCompleteTextView field, String text) throws Exception {
        Start.settle();
        // The suggestions come from the app's answer, so the test waits until the adapter holds at
        // least one.
        Start.settleUntil(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0);
        field.showDropDown();
        Start.settle();
        // The drop-down's list is reachable only through AutoCompleteTextView's private mPopup
        // field.
        Field popupField = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popupField.setAccessible(true);
        ListView list = ((ListPopupWindow) popupField.get(field)).getListView();
        Start.settleUntil(() -> list.getChildCount() > 0);
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items are compared by String.valueOf, so the text must equal the item's toString.
            if (String.valueOf(adapter.getItem(i)).equals(text)) {
                // The child index is offset by the first visible position. A suggestion not laid
                // out in the list gives a null child.
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
                Start.settle();
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    /**
     * The month is zero-based, as DatePickerDialog.updateDate takes it.
     */
    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is on the 24-hour clock, as TimePickerDialog.updateTime takes it.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Ticks the check box of the multi-choice spinner's row shown as text. */
    static void tick(Spinner spinner, String text) {
        Start.settleUntil(() -> row(spinner, text) != null);
        View row = row(spinner, text);
        if (row == null) throw new AssertionError("no row " + text);
        // The row is a fresh view built by getView, not one shown on screen. The tick therefore
        // works only through listeners that the adapter sets in getView.
        row.findViewById(R.id.checkbox).performClick();
    }

    /** The multi-choice spinner's row shown as text, once the spinner holds it; else null. */
    private static View row(Spinner spinner, String text) {
        // The adapter is rechecked on every pass. If there is no adapter yet, the method returns
        // null, and tick keeps waiting.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            if (text.contentEquals(((TextView) row.findViewById(R.id.text)).getText())) return row;
        }
        return null;
    }

    /**
     * Waits for the people the screen's team dialog lists (its engineerList, filled by the app's answer): the
     * dialog keeps a copy of them when it opens, and its ticks are read from that copy.
     */
    static void peopleLoaded(Activity screen) throws Exception {
        // getDeclaredField looks only at the screen's own class. A screen without its own
        // engineerList throws NoSuchFieldException.
        Field people = screen.getClass().getDeclaredField("engineerList");
        people.setAccessible(true);
        if (!Start.settleUntil(() -> {
            try {
                // The supplier cannot throw checked exceptions, so IllegalAccessException is
                // wrapped.
                return !((List<?>) people.get(screen)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        })) throw new AssertionError("no people for the dialog of " + screen.getClass().getSimpleName());
    }

    /** Picks a spinner's row; the spinner tells its listener when it is laid out, as on a device. */
    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        // The width is exactly 1080 and the height at most 200. The layout that follows fires the
        // selection callback, as a device does.
        spinner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        spinner.layout(0, 0, 1080, spinner.getMeasuredHeight());
        Start.settle();
    }

    /** The rows a list shows once laid out. */
    static RecyclerView laidOut(RecyclerView list) {
        // A height of up to 100000 lets the list lay out all its rows, so getChildAt reaches each
        // one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        Start.settleUntil(() -> activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView bar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The result is null when no snackbar appeared within the wait.
        String text = bar == null ? null : bar.getText().toString();
        Start.snackbarGone(activity);
        return text;
    }

    static Dialog dialog() {
        // Returns the dialog most recently shown, as Robolectric tracks it.
        return ShadowDialog.getLatestDialog();
    }
}
