/*
 * Gives the plant-and-machinery and procurement tests static helpers that work screens the way a
 * user would: they tap grid tiles and list rows, pick auto-complete suggestions, spinner items and
 * picker dates, type key by key, wait for snackbars and press dialog buttons. Each helper that
 * waits does so through Start.settleUntil. A helper that cannot find its target fails with a
 * message listing the texts it did find. Two instance helpers use server.store, which AppTest
 * provides: one inserts a daily log directly so a test can start at a later step, the other
 * queries stored records.
 */
package com.nortavex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** What the tests of plant & machinery and procurement share: tiles, lists, pickers and snackbars of their screens. */
abstract class PmTest extends AppTest {

    /**
     * Resolves a resource id against the Robolectric application, so helpers compare the same text
     * that views display rather than the id.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Forgets the stored login, as logging out does, so that the next start logs another user in. */
    static void logout() {
        // commit() writes synchronously, so both files are empty before the next Start call reads
        // them; clearing only "Login" would carry the "save_bu" values over to the next user.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("save_bu", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        // Empties Robolectric's queue of started intents, because each getNextStartedActivity call
        // removes one entry; otherwise a later Start.next could return a screen started in the
        // previous user's flow.
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the last user's work started are left behind
        }
    }

    /** The P&M drawer item with this label, tapped by the user (seeded in stubs/server/data/pm-procurement.json). */
    static Activity pmDrawer(String user, int label) {
        // Both resource ids become the texts the drawer shows: first the P&M section, then the
        // item inside it.
        return Start.drawer(user, string(R.string.plant_machinery), string(label));
    }

    /** Taps the tile with this label of a NameAndImgAdapter grid; returns the screen it opens. */
    static Activity tile(Activity home, int recycler, int label) {
        RecyclerView grid = home.findViewById(recycler);
        // Waits until a bound child shows the label; RecyclerView only holds views for items it
        // has laid out, so the loop below sees only those.
        Start.settleUntil(() -> Start.texts(grid).contains(string(label)));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            // Tiles are matched by exact text on their name view, not by position, so their order
            // in the grid does not matter to callers.
            if (((TextView) tile.findViewById(R.id.ehs_category_name_txt)).getText().toString().equals(string(label))) {
                // The click goes to the tile's ll_name_and_img child, and Start.next then returns
                // the activity that click started.
                tile.findViewById(R.id.ll_name_and_img).performClick();
                return Start.next(home);
            }
        }
        // Also reached when settleUntil gave up, since its result is not asserted above; the
        // message lists every text the grid showed.
        throw new AssertionError("no tile " + string(label) + " in " + Start.texts(grid));
    }

    /** The row of a list that shows this text, clicked as a user taps it. */
    static void tapRow(Activity screen, int recycler, String text) {
        RecyclerView list = screen.findViewById(recycler);
        // The assertion message lists every visible text when the row never appears.
        assertTrue("no row " + text + " in " + Start.texts(list), Start.settleUntil(() -> row(list, text) != null));
        // The row is looked up again because the lambda above can only hand a boolean back to
        // settleUntil.
        row(list, text).performClick();
    }

    /**
     * Returns the first bound child whose texts contain the given text as a substring, or null; a
     * search for "PO/1" would also match a row showing "PO/10" if that row came first in child
     * order.
     */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Start.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) return list.getChildAt(i);
        }
        return null;
    }

    /** Picks the suggestion of an auto-complete field whose text starts with this, as a tap in its drop-down does. */
    static void suggest(Activity screen, int field, String text) {
        AutoCompleteTextView view = screen.findViewById(field);
        // Requires at least one suggestion, so the field's data must have loaded before a match is
        // tried.
        assertTrue("no suggestions in " + view, Start.settleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() > 0));
        // A fresh ListView over the same adapter is passed to the listener as its parent, so a
        // listener that reads parent.getItemAtPosition(i) gets the suggestion at i.
        ListView dropDown = new ListView(screen);
        dropDown.setAdapter(view.getAdapter());
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Matching is by prefix: "Approve" picks the first suggestion that begins with it.
            if (view.getAdapter().getItem(i).toString().startsWith(text)) {
                // setText with filter false fills the field without re-filtering the adapter, so
                // index i still names the same item when the listener runs next.
                view.setText(view.getAdapter().getItem(i).toString(), false);
                // The listener gets a null view and i as both position and id.
                view.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    /** Types into a field one key at a time, so the field's filters and watchers see each key. */
    static void type(Activity screen, int field, String text) {
        EditText view = screen.findViewById(field);
        // Appending to the Editable one char at a time fires the TextWatchers once per key; text
        // already in the field stays and the new text goes after it.
        for (char c : text.toCharArray()) view.getText().append(c);
    }

    /**
     * Selects the item whose toString equals item exactly, waiting until the adapter holds it,
     * then settles so the selection listener's work completes before the caller goes on.
     */
    static void select(Activity screen, int spinner, String item) {
        android.widget.Spinner view = screen.findViewById(spinner);
        assertTrue("no " + item + " in " + view, Start.settleUntil(() -> position(view, item) >= 0));
        view.setSelection(position(view, item));
        Start.settle();
    }

    /** Selects the first real item of a spinner whose first item is a "(select)" placeholder. */
    static void selectFirst(Activity screen, int spinner) {
        android.widget.Spinner view = screen.findViewById(spinner);
        assertTrue("no items in " + view, Start.settleUntil(() -> view.getAdapter() != null && view.getAdapter().getCount() > 1));
        // Index 1 skips the placeholder at 0; the wait above requires more than one item, so this
        // index exists.
        view.setSelection(1);
        Start.settle();
    }

    /**
     * The null check in the loop condition makes a spinner without an adapter give -1 instead of
     * throwing, which lets select keep waiting for it.
     */
    static int position(AdapterView<?> view, String item) {
        for (int i = 0; view.getAdapter() != null && i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i).toString().equals(item)) return i;
        }
        return -1;
    }

    /** Opens a date field's picker and sets yesterday (a day on which any time of day lies in the past). */
    static void yesterday(Activity screen, int field) {
        // The field's click is expected to show a DatePickerDialog; getLatestDialog returns the
        // most recent dialog, so the cast fails if the click opened something else.
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls across month and year ends: on 1 March the result is the last day of
        // February.
        day.add(Calendar.DATE, -1);
        // Calendar.MONTH is zero-based, the same convention updateDate takes, so no adjustment is
        // needed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button is what hands the chosen date to the screen's date-set listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** Waits for the snackbar with this text on the screen. */
    static void snackbar(Activity screen, String text) {
        // Searches every text under the decor view for an exact match, the message listing all of
        // them on failure.
        assertTrue("no snackbar " + text + " in " + Start.texts(screen.getWindow().getDecorView()),
                Start.settleUntil(() -> Start.texts(screen.getWindow().getDecorView()).contains(text)));
        Start.snackbarGone(screen);
    }

    /** Clicks the button with this text of the dialog on top. */
    static void dialogButton(String text) {
        // Only the latest dialog, the one on top, is searched.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Button button = find(root, text);
        if (button == null) throw new AssertionError("no button " + text + " in " + Start.texts(root));
        button.performClick();
    }

    static Button find(View view, String text) {
        // The match ignores case, so "ok" finds a button labelled "OK"; the search is depth-first
        // and returns the first match.
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) return (Button) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A pending log of the Excavator by vikram on a day, waiting for lata. */
    JsonObject pendingLog(int daysBack, String start, String end) {
        // The log is inserted into the dailyLogs collection, keyed by fld_dailylog_id, and
        // returned to the caller.
        JsonObject log = new JsonObject();
        log.addProperty("fld_program_id", "11");
        log.addProperty("fld_equipment_id", "501");
        log.addProperty("fld_equipment_code", "EQ-501");
        log.addProperty("fld_asset_type_desc", "Excavator EX200");
        log.addProperty("fld_asset_type_name", "Excavator");
        // fld_date is daysBack days before today, so 1 places the log on yesterday.
        log.addProperty("fld_date", day(daysBack));
        log.addProperty("fld_time_start", start);
        log.addProperty("fld_time_end", end);
        log.addProperty("fld_activity_master_id", "601");
        log.addProperty("fld_production_qty", "20");
        log.addProperty("fld_break_down", "2");
        log.addProperty("fld_status", "1");
        log.addProperty("fld_is_dublicate", "0");
        log.addProperty("fld_creater_id", "E301");
        log.addProperty("fld_creater_name", "Vikram Menon");
        log.addProperty("fld_assigned_to_id", "E302");
        server.store.insert("dailyLogs", "fld_dailylog_id", log);
        return log;
    }

    /** The stand-in's records of a collection with a field of this value. */
    List<JsonObject> stored(String collection, String field, String value) {
        // Returns every record of the collection whose field equals value; callers take get(0),
        // which throws if nothing matched.
        return server.store.where(collection, field, value);
    }

    /**
     * With daysBack 0 the result is today's date, with 2 the day before yesterday, formatted by
     * Constants.shortYearDateFormat.
     */
    static String day(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysBack);
        return Constants.shortYearDateFormat.format(day.getTime());
    }
}
