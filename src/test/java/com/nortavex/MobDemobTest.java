/*
 * Holds the helpers that every mobilisation and demobilisation test shares: it navigates the
 * drawer's AMR group, finds a tab fragment's list, selects tabs, taps rows, reads list texts,
 * picks dates in a date picker and reads stored points. Each helper waits with Start.settle or
 * settleUntil, because lists, dialogs and new screens appear asynchronously. A typical test opens
 * a screen with drawer, taps a row with open, which calls tap and then Start.next, edits and
 * submits, and finally checks point().
 */
package com.nortavex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * What the mobilisation / demobilisation tests share: the drawer's AMR group (Mobilisation, Demobilisation,
 * Dashboard fullkitting), the open / closed tabs of their lists and the points the stand-in holds
 * (stubs/server/data/mob-demob.json: gautam coordinates and follows up, meera may create follow-ups and view the checklist).
 * Their graph screens reset their filter spinners from the spinners' own listeners: SpinnerAsOnDevice (in the
 * sandbox of the walkdown tests, whose instrumented package keeps it from the other tests).
 */
@Config(shadows = SpinnerAsOnDevice.class, instrumentedPackages = "com.nortavex.walkdown")
abstract class MobDemobTest extends AppTest {

    /** The user's drawer item of the AMR group with this label; returns the screen it opens. */
    static Activity drawer(String user, int label) {
        // The AMR group's label comes first, so the item is looked up inside that group.
        return Start.drawer(user, PmTest.string(R.string.amr_text), PmTest.string(label));
    }

    /** The list of a tab's fragment of this type (the tabs of a screen share the list's id). */
    static RecyclerView list(Activity screen, Class<? extends Fragment> tab) {
        // Returns the first fragment of the given type. Tabs of the same screen reuse the
        // log_Recycler id, so looking the id up on the activity could pick the wrong tab.
        for (Fragment fragment : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.log_Recycler);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Selects the tab with this text, as a tap on it does. */
    static void tab(Activity screen, String text) {
        TabLayout tabs = screen.findViewById(R.id.home_tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The loop does not stop at a match, so every tab with this text is selected in turn.
            // The settle afterwards lets the selected tab's fragment load.
            if (text.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        }
        Start.settle();
    }

    /** Taps the row of a tab's list that shows this text (scrolled to it); returns the screen it opens. */
    static Activity open(Activity screen, Class<? extends Fragment> tab, String text) {
        tap(screen, tab, text);
        return Start.next(screen);
    }

    /** Taps the row of a tab's list that shows this text, scrolled to it. */
    static void tap(Activity screen, Class<? extends Fragment> tab, String text) {
        RecyclerView list = list(screen, tab);
        // Waits for rows to exist before searching, so that an empty list fails here with the
        // tab's name.
        assertTrue("no rows in " + tab.getSimpleName(), Start.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // Only laid-out rows can be found. The loop scrolls one position at a time until the row
        // appears, and gives up after the list's item count.
        for (int i = 0; i < list.getAdapter().getItemCount() && PmTest.row(list, text) == null; i++) {
            list.scrollToPosition(i);
            Start.settle();
        }
        View row = PmTest.row(list, text);
        assertTrue("no row " + text + " in " + Start.texts(list), row != null);
        row.performClick();
    }

    /** The visible texts of a tab's list, once its rows came. */
    static java.util.List<String> rows(Activity screen, Class<? extends Fragment> tab) {
        RecyclerView list = list(screen, tab);
        // The wait's result is ignored. The extra settle lets the adapter's first rows lay out.
        Start.settleUntil(() -> list.getAdapter() != null);
        Start.settle();
        // Returns only the laid-out rows' texts, so rows scrolled out of view are missing from the
        // result.
        return Start.texts(list);
    }

    /** Opens a date field's picker and sets a day this many days from today. */
    static void pickDay(Activity screen, int field, int daysFromToday) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.MONTH counts from 0, which matches what updateDate expects. For example, 0 days
        // from today on the 5th of March passes (year, 2, 5).
        day.add(Calendar.DATE, daysFromToday);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing OK runs the screen's date listener, which writes the chosen day into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.settle();
    }

    /** The stand-in's point with this id. */
    JsonObject point(String mobId) {
        // Tests change the returned record in place before a screen opens, and read it after a
        // submit, so it is the stored record itself.
        return server.store.first("mobDemobPoints", "mob_id", mobId);
    }

    static String text(View root) {
        return String.join("|", Start.texts(root));
    }
}
