/*
 * Dialog with three spinners for choosing a group, a trans value and an approval status from lists
 * the caller supplies. The lists arrive through the constructor or, after recreation, from the
 * saved state that onCreate reads. onCreateView binds them to the spinners. The select button
 * writes the three chosen strings onto the hosting activity's Intent and then dismisses the
 * dialog.
 */
package com.nortavex;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class FilterDialogFragment2 extends DialogFragment {

    Spinner groupSpinner, transSpinner, approvalStatusSpinner;
    Button selectBtn;
    Set<String> groupList;
    ArrayList<String> transList, approvalList;


    public FilterDialogFragment2() {
        super();
    }

    /**
     * The lists are held in fields and saved with the instance state, so they are restored in
     * onCreate after recreation through the empty constructor.
     */
    public FilterDialogFragment2(Set<String> groupList, ArrayList<String> transList, ArrayList<String> approvalList) {
        super();
        this.groupList = groupList;
        this.transList = transList;
        this.approvalList = approvalList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when groupList is still null. The saved group list is wrapped in a
        // LinkedHashSet, which keeps the saved order and drops any duplicates.
        if (savedInstanceState != null && groupList == null) {
            groupList = new LinkedHashSet<>(savedInstanceState.getStringArrayList("groupList"));
            transList = savedInstanceState.getStringArrayList("transList");
            approvalList = savedInstanceState.getStringArrayList("approvalList");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A Bundle has no setter for a Set of strings, so the group set is stored as an ArrayList
        // in its iteration order.
        outState.putStringArrayList("groupList", new ArrayList<>(groupList));
        outState.putStringArrayList("transList", transList);
        outState.putStringArrayList("approvalList", approvalList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.filter_dailog2_layout, container, false);

        groupSpinner = v.findViewById(R.id.filterDialog2_groupSpinner);
        transSpinner = v.findViewById(R.id.filterDialog2_transSpinner);
        selectBtn = v.findViewById(R.id.filterDialog2_selectBtn);
        approvalStatusSpinner = v.findViewById(R.id.filterDialog2_statusSpinner);

        // Spinners need an indexed list, so the set is copied, and its iteration order becomes the
        // spinner order.
        ArrayList<String> group = new ArrayList<>(groupList);
        ArrayAdapter<String> groupAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, group);
        groupAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        groupSpinner.setAdapter(groupAdapter);

        ArrayAdapter<String> transAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, transList);
        transAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        transSpinner.setAdapter(transAdapter);

        ArrayAdapter<String> approvalAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, approvalList);
        approvalAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        approvalStatusSpinner.setAdapter(approvalAdapter);

        selectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results go under the keys "group", "trans" and "approvalStatus" as extras on
                // getActivity().getIntent(), replacing the values from any earlier selection.
                // Nothing is returned through the fragment itself, so the caller must read that
                // intent after the dialog is dismissed.
                Bundle bundle = new Bundle();
                bundle.putSerializable("group", groupSpinner.getSelectedItem().toString());
                bundle.putSerializable("trans", transSpinner.getSelectedItem().toString());
                bundle.putSerializable("approvalStatus", approvalStatusSpinner.getSelectedItem().toString());
                getActivity().getIntent().putExtras(bundle);
                getDialog().dismiss();
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // A transparent window background lets only the layout's own background show around the
        // dialog content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
