package com.nortavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class InspectionPermitTest extends AppTest {

    @Test
    public void explore() {
        Activity dashboard = Start.drawer("asha", "EHS", "Inspection and checklist");
        System.out.println("DASH " + Start.texts(dashboard.getWindow().getDecorView()));
        tap(dashboard, R.id.open_close_recyclerView, "Inspection form");
        Activity category = Start.next(dashboard);
        Start.settleUntil(() -> Start.texts(category.getWindow().getDecorView()).contains("Equipment"));
        System.out.println("CAT " + Start.texts(category.getWindow().getDecorView()));
        tap(category, R.id.checklist_recyclerView, "Equipment");
        Activity sub = Start.next(category);
        Start.settle();
        System.out.println("SUB " + Start.texts(sub.getWindow().getDecorView()));
        tap(sub, R.id.checklist_recyclerView, "Crane");
        Activity create = Start.next(sub);
        Start.settle();
        Start.settleUntil(() -> ((android.widget.Spinner) create.findViewById(R.id.area_location_of_site_spinner)).getCount() > 1);
        System.out.println("CREATE " + Start.texts(create.getWindow().getDecorView()));
        RecyclerView groups = create.findViewById(R.id.recycler_view);
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView items = groups.getChildAt(g).findViewById(R.id.recycler_view);
            for (int i = 0; i < items.getChildCount(); i++) items.getChildAt(i).findViewById(R.id.qa_ok_radioBtn).performClick();
        }
        ((android.widget.Spinner) create.findViewById(R.id.area_location_of_site_spinner)).setSelection(1);
        Start.settle();
        ((android.widget.Spinner) create.findViewById(R.id.floor_spinner)).setSelection(1);
        android.widget.AutoCompleteTextView hod = create.findViewById(R.id.concern_person_hod_auto);
        hod.requestFocus();
        hod.setText("Kir");
        Start.settleUntil(() -> hod.isPopupShowing());
        System.out.println("POPUP " + hod.isPopupShowing());
        android.widget.ListView suggestions = new android.widget.ListView(create);
        suggestions.setAdapter(hod.getAdapter());
        hod.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        ((TextView) ((com.google.android.material.textfield.TextInputLayout) create.findViewById(R.id.description_til)).getEditText()).setText("Crane checked");
        create.findViewById(R.id.submit_btn).performClick();
        Start.settle();
        TextView snack0 = create.findViewById(com.google.android.material.R.id.snackbar_text);
        System.out.println("SNACK0 " + (snack0 == null ? null : snack0.getText()));
        ((TextView) ((com.google.android.material.textfield.TextInputLayout) create.findViewById(R.id.next_inspection_date_til)).getEditText()).setText("21-12-2026");
        create.findViewById(R.id.submit_btn).performClick();
        Start.settleUntil(() -> !server.store.where("inspections", "project_code", "11").isEmpty());
        TextView snack = create.findViewById(com.google.android.material.R.id.snackbar_text);
        System.out.println("SNACK " + (snack == null ? null : snack.getText()));
        System.out.println("AFTER " + Start.texts(create.getWindow().getDecorView()));
        System.out.println("STORE " + server.store.all("inspections"));
        System.out.println("RECEIVED " + server.received);
    }

    /** Taps the row of a list that shows text (the row's clickable view). */
    static void tap(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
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
        throw new AssertionError("no row " + text + " in " + Start.texts(list));
    }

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
}
