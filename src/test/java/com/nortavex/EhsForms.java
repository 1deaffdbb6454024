/*
 * Static actions that the inspection and work permit tests run on app screens: tapping list rows,
 * answering checklists, picking suggestions and spinner items, typing, logging out, and reading
 * snackbars and texts. Most actions end with Start.settle, so the next read sees what the action
 * caused.
 */
package com.nortavex;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

/** What the inspection and work permit tests do on the screens: tap list rows, answer checklists, fill fields. */
final class EhsForms {

    private EhsForms() {
    }

    /** Scrolls a list to the row that shows text and taps it (the row's clickable view). */
    static void tap(RecyclerView list, String text) {
        Start.settle();
        // Scrolling to each position in turn lays out the rows near it, and the laid-out children
        // are searched after every step. A row matches when one of its texts equals the given text
        // exactly.
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Start.settle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (Start.texts(row).contains(text)) {
                    View clickable = clickable(row);
                    (clickable == null ? row : clickable).performClick();
                    Start.settle();
                    return;
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + Start.texts(list));
    }

    static void tap(Activity activity, int listId, String text) {
        tap((RecyclerView) activity.findViewById(listId), text);
    }

    /** The list of the status screen's tab at index (its fragment's list). */
    static RecyclerView tab(Activity status, int index) {
        ViewPager pager = status.findViewById(R.id.home_viewpager);
        // The page is selected and the test settles first, because the fragment's view must exist
        // before its list can be looked up.
        pager.setCurrentItem(index);
        Start.settle();
        Object fragment = pager.getAdapter().instantiateItem(pager, index);
        return ((androidx.fragment.app.Fragment) fragment).getView().findViewById(R.id.open_close_recyclerView);
    }

    private static View clickable(View view) {
        // The row itself is checked before its children, depth-first.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers every question of a checklist (groups of questions, adapter_my rows) with the radio button radioId. */
    static void answerAll(Activity form, int radioId) {
        RecyclerView groups = form.findViewById(R.id.recycler_view);
        Start.settle();
        // Only the groups and questions that are laid out get answered.
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView items = groups.getChildAt(g).findViewById(R.id.recycler_view);
            for (int i = 0; i < items.getChildCount(); i++) items.getChildAt(i).findViewById(radioId).performClick();
        }
    }

    /** Picks the suggestion of an auto-complete field that starts with text, as a tap on it in the drop-down does. */
    static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        // The ListView carries the field's adapter and is passed as the parent, with index i as
        // both position and id, the way a tap on row i of the drop-down would pass them.
        ListView suggestions = new ListView(field.getContext());
        suggestions.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            // The first suggestion whose text starts with the given text is picked.
            if (field.getAdapter().getItem(i).toString().startsWith(text)) {
                field.getOnItemClickListener().onItemClick(suggestions, null, i, i);
                return;
            }
        }
        throw new AssertionError("no suggestion " + text);
    }

    /** Selects the spinner item with this text. */
    static void select(Activity activity, int spinnerId, String text) {
        Spinner spinner = activity.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // The item's toString must equal the text exactly.
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
                Start.settle();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in the spinner");
    }

    static void type(Activity activity, int textInputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(textInputLayoutId)).getEditText().setText(text);
    }

    /** Logs out as MainActivity.clearDatabase does (the stored login and the chosen project go), so that another user can log in. */
    static void logOut() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // commit writes at once, so the next login sees the "Login" and "save_bu" preferences
        // empty.
        app.getSharedPreferences("Login", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("save_bu", android.content.Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null when the screen shows no snackbar text view.
        return text == null ? null : text.getText().toString();
    }

    static boolean shows(Activity activity, String text) {
        // shows only passes when a visible text equals the given text exactly.
        return Start.texts(activity.getWindow().getDecorView()).contains(text);
    }
}
