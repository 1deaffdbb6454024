/*
 * Shared helpers for the safety-module tests. A test reaches a module home by logging in and
 * tapping an item of the drawer's EHS group, then walks that home's tiles, status tabs and list
 * rows with these helpers. It then checks the records in server.store. home logs in and also
 * empties the queue of started screens that tapRow and Start.next read later, so it must be the
 * first step of a flow. grant and only act on server.store directly, without going through any
 * screen.
 */
package com.nortavex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;


/**
 * What the tests of part ehs-dsr-msr-scout-ppe share: the module homes from the drawer's EHS group, the
 * lists of status tabs, texts of screens and the stand-in's records. Seeded users (stubs/server/data/
 * ehs-dsr-msr-scout-ppe.json): neha (EHS officer at Metro Line 2, creates reports, feedback and PPE
 * issuances) and vinod (her reporting head, approves them).
 */
abstract class SafetyTest extends AppTest {

    /** The module home of a drawer item of the EHS group, as the user who taps it sees it. */
    static Activity home(String user, String label) {
        // Start.drawer logs the user in, taps the item under the EHS group and builds the screen
        // from the first intent MainActivity started.
        Activity home = Start.drawer(user, "EHS", label);
        // MainActivity.openMenuItem can match one label in two of its chains and start the home twice
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the second home is left aside
        }
        return home;
    }

    /** Waits for the snackbar with this text on the screen; the next one may then show at once. */
    void snackbar(Activity screen, String text) {
        // Waits for and checks the snackbar text through PmTest before clearing the remembered
        // snackbars.
        PmTest.snackbar(screen, text);
        // Any exception from forgetSnackbars becomes an AssertionError, so the test fails at this
        // step and callers need no throws clause.
        try {
            forgetSnackbars();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the tile with this label of a module home's grid (one that opens a dialog rather than a screen). */
    static void tapTile(Activity home, int label) {
        RecyclerView grid = home.findViewById(R.id.open_close_recyclerView);
        // Settling first lets the grid lay out its tiles; only attached children are searched, so
        // a tile scrolled out of view is never matched.
        Start.settle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The tile's caption must equal the resolved string resource exactly; the click goes
            // to the ll_name_and_img view inside the matching row, not to the row itself.
            if (((TextView) grid.getChildAt(i).findViewById(R.id.ehs_category_name_txt)).getText().toString().equals(PmTest.string(label))) {
                grid.getChildAt(i).findViewById(R.id.ll_name_and_img).performClick();
                // Settling after the click lets the dialog the tile opens show before the caller
                // looks for it.
                Start.settle();
                return;
            }
        }
        // The message lists every visible text of the grid, to show which tiles were there.
        throw new AssertionError("no tile " + PmTest.string(label) + " in " + Start.texts(grid));
    }

    /** The list of a tab of a status screen (a TabAdapter on home_viewpager), that tab shown. */
    static RecyclerView tabList(Activity status, int tab, int list) {
        ViewPager pager = status.findViewById(R.id.home_viewpager);
        // Showing the tab and settling lets the pager attach that page, so its fragment has a view
        // to search.
        pager.setCurrentItem(tab);
        Start.settle();
        // The fragment is taken from the TabAdapter by the same 0-based index as the pager's
        // current item.
        Fragment page = ((TabAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(list);
    }

    /** Taps the row of a list that shows this text; returns the screen it opens. */
    static Activity tapRow(Activity screen, RecyclerView list, String text) {
        // The row may appear only after the list's data is answered, so this waits up to 30 s of
        // real time; on failure the message lists the texts the list showed.
        assertTrue("no row " + text + " in " + Start.texts(list), Start.settleUntil(() -> PmTest.row(list, text) != null));
        // The row is looked up again here because the lookup in the wait ran inside the lambda and
        // kept nothing.
        PmTest.row(list, text).performClick();
        return Start.next(screen);
    }

    static String text(Activity screen, int id) {
        // Throws ClassCastException if id names a view that is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Gives a seeded user more mobilePermission flags ("yes"), as the company would. */
    void grant(String user, String... flags) {
        // Finds the user by fId_user_name in the users collection; each flag is set to "yes" in
        // its mobilePermission object, overwriting a flag already present.
        JsonObject permissions = server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
        for (String flag : flags) permissions.addProperty(flag, "yes");
    }

    /** The stand-in's only record of a collection. */
    JsonObject only(String collection) {
        // Fails with the collection's contents when it holds none or several records, so a
        // duplicate submit is caught as well as a missing one.
        assertTrue(server.store.all(collection).toString(), server.store.all(collection).size() == 1);
        return server.store.all(collection).get(0);
    }
}
