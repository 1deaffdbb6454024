/*
 * Drives the app's start-up from the test side. It builds activities from intents as the system
 * would, and walks from the launcher through login, the company sheet and MainActivity to a drawer
 * item, moving Robolectric's main looper on between steps. Screens hand over only through the
 * queue of started activities: each step takes the next intent with nextIntent and builds it with
 * build, so the screens a step starts must be taken in order. settle moves the looper a fixed 500
 * ms, while settleUntil polls a condition for up to 30 s of real time so replies from Volley's
 * threads can arrive.
 */
package com.nortavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The shared test entry of every part: it goes through the app's own start against the server stand-in
 * (the launcher's Splashscreen2, LoginActivity3 with a user seeded in stubs/server/data/core.json, MainActivity
 * whose ProjectSelectionFragmentNew chooses the user's project) and then taps a drawer item, returning the
 * screen the app started (built by Robolectric from the app's own intent). In a test extending AppTest:
 *
 * <pre>
 *     Activity dashboard = Start.drawer("Observation");                  // asha, company 1 (full drawer)
 *     Activity dashboard = Start.drawer("meena", "EHS", "Observation");  // group and item; company 2 (EHS drawer)
 *     Intent started = Start.drawerIntent("asha", "DPR", "Dashboard");  // only the intent the app started
 *     MainActivity main = Start.main("ravi");                            // logged in, project chosen
 * </pre>
 *
 * Seeded users (password "secret"): asha (company 1, Site PM: shift spinner, project Metro Line 2), ravi
 * (company 1, role 8: division and BU spinners), kiran (company 1, EHS role 7: BUs of his own), meena
 * (company 2 on another host: the reduced EHS drawer).
 */
public final class Start {

    /**
     * The password of every seeded user; main logs in with it.
     */
    public static final String PASSWORD = "secret";

    private Start() {
    }

    /** The screen the manifest's launcher intent opens. */
    public static Activity launch() {
        return build(launchIntent());
    }

    /** The manifest's launcher intent. */
    public static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher entry comes from the package manager, so the first screen is whatever the
        // manifest names.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Builds (create, start, resume) the activity an intent names, the way the system would. */
    public static Activity build(Intent intent) {
        try {
            // The class is loaded by the component's name; if no such class exists, the test fails
            // with an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the next screen that from starts, waiting for it while Volley answers and the app's delays run. */
    public static Intent nextIntent(Activity from) {
        // peekNextStartedActivity looks without removing, so the wait keeps the intent; the get
        // below removes it, and a later call sees the one after it.
        if (!settleUntil(() -> shadowOf(from).peekNextStartedActivity() != null)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next screen that from starts, built. */
    public static Activity next(Activity from) {
        return build(nextIntent(from));
    }

    /** The login screen, reached from the launcher when no login is stored. */
    public static LoginActivity3 loginScreen() {
        // The launcher's first screen starts the login itself once its delay has run, which next
        // waits out.
        return (LoginActivity3) next(launch());
    }

    /**
     * Types user name and password, taps Login, picks the company (null: the first offered) in the sheet of
     * the central login's answer and taps Next; the login screen then starts MainActivity (see nextIntent).
     */
    public static void login(LoginActivity3 login, String user, String password, String company) {
        ((EditText) login.findViewById(R.id.username_inputText)).setText(user);
        ((EditText) login.findViewById(R.id.password_inputText)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        // The company sheet shows only after the login's answer arrives, so this waits for a
        // showing BottomSheetDialog.
        if (!settleUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing())) {
            throw new AssertionError("no company sheet: " + texts(login.getWindow().getDecorView()));
        }
        Dialog sheet = ShadowDialog.getLatestDialog();
        Spinner companies = sheet.findViewById(R.id.companySpinner);
        // Every company whose label starts with company is selected in turn, so with several
        // matches the last one wins; with null the loop never runs and the spinner keeps its first
        // entry.
        for (int i = 0; company != null && i < companies.getCount(); i++) {
            if (companies.getItemAtPosition(i).toString().startsWith(company)) companies.setSelection(i);
        }
        // Lets the selection's listener run before Next is tapped.
        settle();
        sheet.findViewById(R.id.selectServer_nextBtn).performClick();
    }

    /** MainActivity after the user's login, with a project chosen by the project selection. */
    public static MainActivity main(String user) {
        LoginActivity3 login = loginScreen();
        login(login, user, PASSWORD, null);
        MainActivity main = (MainActivity) next(login);
        // A non-empty projects entry in the save_bu preferences is taken as the sign that the
        // project selection has finished.
        if (!settleUntil(() -> !main.getSharedPreferences("save_bu", Context.MODE_PRIVATE).getString("projects", "").isEmpty())) {
            throw new AssertionError("no project chosen: " + texts(main.getWindow().getDecorView()));
        }
        // Runs the work posted after the choice before the caller uses main.
        settle();
        return main;
    }

    /** Logs asha in and taps the drawer item with this label (its group opened first); returns the screen it opens. */
    public static Activity drawer(String label) {
        return build(drawerIntent("asha", null, label));
    }

    /** Logs the user in and taps the item label of the drawer group (null: the first group holding it). */
    public static Activity drawer(String user, String group, String label) {
        return build(drawerIntent(user, group, label));
    }

    /**
     * Logs in again on every call, taps the item and returns the intent MainActivity started
     * without building it.
     */
    public static Intent drawerIntent(String user, String group, String label) {
        MainActivity main = main(user);
        tapDrawer(main, group, label);
        return nextIntent(main);
    }

    /** Taps a drawer item of a screen with the app's drawer (MainActivity or a BaseActivity). */
    public static void tapDrawer(Activity activity, String group, String label) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        // Settling first lays out the drawer's rows; only attached children are searched, so a row
        // scrolled out of view is never matched.
        settle();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_services)).getText().toString();
            // Three cases per row: with no group, a row labelled label is a top-level item and is
            // clicked; with a group, every row except that group is skipped; otherwise the row is
            // a group whose children are searched. For group EHS and label Observation, rows are
            // skipped until EHS, then its children are scanned.
            if (group == null && name.equals(label) || group != null && !name.equals(group)) {
                if (group == null) {
                    row.findViewById(R.id.main_layout).performClick();
                    return;
                }
                continue;
            }
            RecyclerView children = row.findViewById(R.id.recycler_view_child);
            // The group is clicked open only when its child list is not visible.
            if (children.getVisibility() != View.VISIBLE) row.findViewById(R.id.main_layout).performClick();
            // Lets the opened child list lay out before it is searched.
            settle();
            for (int j = 0; j < children.getChildCount(); j++) {
                View child = children.getChildAt(j);
                if (((TextView) child.findViewById(R.id.tv_services)).getText().toString().equals(label)) {
                    child.performClick();
                    return;
                }
            }
            // With no group named, a group that lacked the label is clicked again so it closes
            // before the next rows are tried.
            if (group == null) row.findViewById(R.id.main_layout).performClick();
        }
        // The message lists the group labels the drawer shows, to tell which drawer the user got.
        throw new AssertionError("no drawer item " + group + " / " + label + " in " + drawerGroups(activity));
    }

    /** The group labels the drawer shows. */
    public static List<String> drawerGroups(Activity activity) {
        RecyclerView drawer = activity.findViewById(R.id.drawer_list_view);
        settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            names.add(((TextView) drawer.getChildAt(i).findViewById(R.id.tv_services)).getText().toString());
        }
        return names;
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // INVISIBLE or GONE hides the whole subtree; the order is depth-first, a parent's text
        // before its children's.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Runs the clock on (at most 5 s) until the screen's snackbar has timed out and gone, so that the next one
     * the screen shows is shown at once: Material's SnackbarManager holds a snackbar queued behind a showing one
     * only weakly, and a garbage collection while it waits loses it.
     */
    public static void snackbarGone(Activity screen) {
        // At most 50 steps of 100 ms of looper time, stopping as soon as the window holds no
        // snackbar_text view.
        for (int i = 0; i < 50 && screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Lets the main looper run what is due and the app's short delays pass (layout, posted work). */
    public static void settle() {
        // Five steps of 100 ms, 500 ms of looper time in all; no real time passes.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Runs the main looper, moving the clock on in steps so that the app's delayed work (the splash's wait)
     * runs, until done holds; for at most 30 s of real time (Volley answers from its own threads).
     */
    public static boolean settleUntil(BooleanSupplier done) {
        // The limit uses the real clock, since the looper's clock moves only when it is idled.
        Clock clock = Clock.systemUTC();
        long end = clock.millis() + 30000;
        while (clock.millis() < end) {
            // idle first runs only what is already due, so a condition met without moving the
            // clock is seen before 100 ms of looper time lets delayed work run.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            try {
                // The short real sleep gives Volley's threads time to post their answers to the
                // main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Reached after 30 s; callers turn false into their own failure message.
        return false;
    }
}
