package com.nortavex;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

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
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Gives the seeded user these mobile permissions ("yes") before the login hands them to the app. */
    void grant(String user, String... flags) {
        JsonObject permission = server.store.first("users", "fId_user_name", user).getAsJsonObject("mobilePermission");
        for (String flag : flags) {
            for (String crud : new String[]{"C", "M", "V"}) permission.addProperty(flag + crud, "yes");
        }
    }

    static List<String> texts(Activity activity) {
        return Start.texts(activity.getWindow().getDecorView());
    }

    /** The shown view whose text is text. */
    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text: the nearest view around it that handles a tap (a dashboard tile, a list row). */
    static void tap(Activity activity, String text) {
        Start.settle();
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(activity));
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            View handler = handler(view);
            if (handler != null) {
                handler.performClick();
                return;
            }
        }
        throw new AssertionError(text + " is not tappable");
    }

    private static View handler(View view) {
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
        return Start.next(activity);
    }

    /** Opens an auto-complete field's suggestions and picks the one shown as text. */
    static void choose(AutoCompleteTextView field, String text) throws Exception {
        Start.settle();
        field.showDropDown();
        Start.settle();
        Field popupField = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popupField.setAccessible(true);
        ListView list = ((ListPopupWindow) popupField.get(field)).getListView();
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (String.valueOf(adapter.getItem(i)).equals(text)) {
                list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, adapter.getItemId(i));
                Start.settle();
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The rows a list shows once laid out. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        Start.settle();
        TextView bar = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return bar == null ? null : bar.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
