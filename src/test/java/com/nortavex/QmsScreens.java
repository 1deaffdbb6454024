/*
 * Test helpers that drive app screens the way a user would, all on Robolectric's main looper: tap
 * and tapped find visible text and climb to the clickable view, pick and tick select from
 * autocomplete fields and checkbox spinners, date and time confirm the platform picker dialogs,
 * and assertSnackbar polls the view tree while stepping the looper. Every search walks the view
 * tree depth first and takes the first match. Each action that can start background work ends with
 * Start.settle or waits with Start.settleUntil, so callers may assert right after it returns.
 * Server-side setup goes through permit, which edits the StandInServer store directly.
 */
package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * What the qms-itsm tests do on the screens: log in and open a module the way the drawer does, tap tiles
 * and list rows by their text, pick from the app's autocomplete lists, read snackbars.
 */
final class QmsScreens {

    /**
     * Static helpers only; never instantiated.
     */
    private QmsScreens() {
    }

    /** Gives the seeded user the QMS permission flags of LoginActivity3's mobilePermission mapping. */
    static void permit(StandInServer server, String user, String... flags) {
        // Edits the stored user object in place, so only a login that reads the store after this
        // call sees the flags.
        JsonObject permission = server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
        for (String flag : flags) permission.addProperty(flag, "yes");
    }

    /** Logs the user in (project chosen) and taps the QMS drawer item with this label; the screen it opens. */
    static Activity drawer(String user, String label) {
        // Clearing the saved login first lets tests switch between users, such as asha and ravi,
        // in one run.
        signOut();
        return Start.drawer(user, "QMS", label);
    }

    /** Forgets the last login (what MainActivity.clearDatabase clears), so that another user can log in. */
    static void signOut() {
        Context context = RuntimeEnvironment.getApplication();
        // commit rather than apply writes synchronously, so the next login cannot read stale
        // preferences.
        context.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("save_bu", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Taps the tile or list row showing this text (the clickable view of its row), once it shows. */
    static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Waits for the text to appear, because lists fill after server replies; on failure the
        // message lists every text on screen.
        assertTrue("no " + text + " in " + Start.texts(root), Start.settleUntil(() -> find(root, text) != null));
        // Found again because the value inside the wait's lambda is not kept.
        View view = find(root, text);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Inside a RecyclerView, the climb stops at the row directly under the list, and the row's
        // first view with a click listener is tapped. Elsewhere only the text view itself is
        // checked, so a tile whose listener sits on a parent yields null and fails the assertion.
        View clickable = clickable(row.getParent() instanceof RecyclerView ? row : view);
        assertNotNull("nothing to tap at " + text, clickable);
        clickable.performClick();
    }

    /** Taps the text (see tap) and returns the screen, for Start.next. */
    static Activity tapped(Activity activity, String text) {
        // Returns the same activity so a call can feed Start.next in one expression.
        tap(activity, text);
        return activity;
    }

    /** Picks the entry showing this text from an autocomplete field's list, as the dropdown does. */
    static void pick(Activity activity, int id, String text) {
        AutoCompleteTextView field = activity.findViewById(id);
        // Polls until the adapter holds the entry, since autocomplete lists load asynchronously;
        // the failure message names the field's resource entry.
        assertTrue("no list in " + activity.getResources().getResourceEntryName(id),
                Start.settleUntil(() -> position(field.getAdapter(), text) >= 0));
        // Focus and an open dropdown are needed before a list selection can be applied.
        field.requestFocus();
        field.showDropDown();
        Start.settle();
        // The position is looked up again after the dropdown settles. performCompletion then
        // completes with that selected row, firing the field's item click handling as a real tap
        // would.
        field.setListSelection(position(field.getAdapter(), text));
        field.performCompletion();
        Start.settle();
    }

    /**
     * Matches by each item's String.valueOf, so adapters of model objects match on their toString.
     * It returns the first of any duplicates and -1 for a null or empty adapter.
     */
    static int position(ListAdapter adapter, String text) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(text)) return i;
        }
        return -1;
    }

    /** Taps the field and sets the date in the date picker it opens. */
    static void date(Activity activity, int id, int year, int month, int day) {
        // Clicking the field must open a DatePickerDialog; the cast fails if the latest dialog is
        // anything else.
        activity.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button delivers the date to the app's date-set listener. Calling updateDate
        // alone would only move the picker.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** Taps the field and sets the time in the time picker it opens. */
    static void time(Activity activity, int id, int hour, int minute) {
        activity.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime takes a 24-hour hour, so (14, 0) reaches the app as 14:00.
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** Ticks the entry showing this text in a spinner whose rows carry checkboxes (its dropdown row's box). */
    static void tick(Activity activity, int id, String text) {
        Spinner spinner = activity.findViewById(id);
        assertTrue("no list in " + activity.getResources().getResourceEntryName(id),
                Start.settleUntil(() -> spinner.getAdapter() != null && row(spinner, text) != null));
        row(spinner, text).findViewById(R.id.checkbox).performClick();
        Start.settle();
    }

    private static View row(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Each dropdown row is built fresh from the adapter, passing no recycled view, and the
            // checkbox on the first row containing the text is clicked.
            View row = spinner.getAdapter().getDropDownView(i, null, spinner);
            if (find(row, text) != null) return row;
        }
        return null;
    }

    /** Clicks every view with this id under the view (the same button on each row of a list). */
    static void clickAll(View view, int id) {
        // Clicks the view itself before its children, in depth-first order. Only attached children
        // are reached, so list rows not laid out are skipped.
        if (view.getId() == id) view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickAll(((ViewGroup) view).getChildAt(i), id);
        }
    }

    /** Types into every view with this id under the view. */
    static void typeAll(View view, int id, String text) {
        // Every match is cast to EditText; a view of another kind with this id throws
        // ClassCastException.
        if (view.getId() == id) ((EditText) view).setText(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) typeAll(((ViewGroup) view).getChildAt(i), id, text);
        }
    }

    /**
     * Sets the text directly, so no key events or IME actions are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Asserts that the screen shows a snackbar reading as expected, waiting for it (at most 20 s): the looper
     * runs in short clock steps, so that a short snackbar is read while it shows and a queued one gets its turn.
     */
    static void assertSnackbar(Activity activity, String expected) {
        // snackbar returns either the expected text or the list of texts it saw. A failure
        // therefore shows something like "[]" for no snackbar, or the wrong message.
        // Start.snackbarGone runs before the test goes on.
        assertEquals(expected, snackbar(activity, expected));
        Start.snackbarGone(activity);
    }

    private static String snackbar(Activity activity, String expected) {
        View root = activity.getWindow().getDecorView();
        List<String> seen = new ArrayList<>();
        // The 20-second deadline is wall-clock time, while each step advances the looper's own
        // clock by 50 ms.
        Clock clock = Clock.systemUTC();
        for (long end = clock.millis() + 20000; clock.millis() < end; ) {
            // idle runs tasks already due before reading, and idleFor then moves time on, so timed
            // show and hide callbacks get their turn.
            shadowOf(Looper.getMainLooper()).idle();
            String text = snackbarText(root);
            if (expected.equals(text)) return text;
            if (text != null && !seen.contains(text)) seen.add(text);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Snackbar texts in order of first appearance, each once, for the failure message.
        return String.valueOf(seen);
    }

    private static String snackbarText(View view) {
        // Takes the first SnackbarLayout in depth-first order and reads its material snackbar_text
        // view.
        if (view instanceof Snackbar.SnackbarLayout) {
            return ((TextView) view.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = snackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(Activity activity) {
        return Start.texts(activity.getWindow().getDecorView());
    }

    /**
     * Returns the view itself if it has a click listener, else the first descendant that has one,
     * else null.
     */
    static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree from the search, so only text a
        // user could see is tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Needs an exact full-text match; EditText is a TextView, so typed text can match too.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
