/*
 * Shows an editable card for each awardee row in ehsAwardeeModelList and writes the user's edits
 * straight back into those row objects. Each card has awardee name and remarks text fields,
 * contractor and award-reason dropdowns, and a 1-based row number. A text watcher in each holder
 * copies every keystroke into the row it was last pointed at during binding. A dropdown pick
 * copies the chosen vendor's or reason's id and name into the row captured at bind time. Callers
 * read the edited rows through getArrayListData and add, rename or remove rows through updateList
 * and removeView, both of which rebind every row.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.EHSAwardeeModel;
import com.nortavex.EHSProgramAwardeeReasonModel;
import com.nortavex.Models.UsersData;
import com.nortavex.R;
import com.nortavex.Vendor;

import java.util.List;

/**
 * The row count and all bound values come from ehsAwardeeModelList; vendorList and
 * ehsProgramAwardeeReasonModelList only supply the items of the two dropdowns.
 */
public class StaffAdapter extends RecyclerView.Adapter<StaffAdapter.ViewHolder> {

    Context context;
    List<UsersData> empList;

    /**
     * Only the references are stored, so every edit made in a row lands in the caller's own list
     * objects, and updateList and removeView change that same list.
     */
    public StaffAdapter(Context context, List<UsersData> empList, List<EHSAwardeeModel> ehsAwardeeModelList, List<Vendor> vendorList, List<EHSProgramAwardeeReasonModel> ehsProgramAwardeeReasonModelList) {
        this.context = context;
        this.empList = empList;
        this.ehsAwardeeModelList = ehsAwardeeModelList;
        this.vendorList = vendorList;
        this.ehsProgramAwardeeReasonModelList = ehsProgramAwardeeReasonModelList;
    }

    public StaffAdapter() {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each holder gets its own pair of watchers because a watcher remembers a single row
        // index; if holders shared one, every row's typing would be written to whichever row was
        // bound last.
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.adapter_ehs_staff_awardee, parent, false)
                , new AwardeeNameEditTextListener(), new RemarksEditTextListener()
        );
    }

    List<EHSAwardeeModel> ehsAwardeeModelList;
    List<EHSProgramAwardeeReasonModel> ehsProgramAwardeeReasonModelList;

    List<Vendor> vendorList;

    /**
     * Returns the live list, holding whatever names, remarks and dropdown picks the rows have
     * written into it.
     */
    public List<EHSAwardeeModel> getArrayListData() {
        return ehsAwardeeModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull final StaffAdapter.ViewHolder holder, final int position) {

        // Point the text watchers at this row before any setText call fires them.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());

        // A fresh ArrayAdapter over the full vendor list is built on every bind; a threshold of 1
        // shows suggestions as soon as one character is typed.
        ArrayAdapter<Vendor> contractorAdapter = new ArrayAdapter<Vendor>(context, R.layout.autocomplete_custom, vendorList);

        holder.contractor_auto.setThreshold(1);
        holder.contractor_auto.setAdapter(contractorAdapter);

        ArrayAdapter<EHSProgramAwardeeReasonModel> awardee_reason_adapter = new ArrayAdapter<EHSProgramAwardeeReasonModel>(context, R.layout.autocomplete_custom, ehsProgramAwardeeReasonModelList);

        holder.reason_for_award_auto.setThreshold(1);
        holder.reason_for_award_auto.setAdapter(awardee_reason_adapter);

        // A null, empty or whitespace-only contractor name is shown as an empty field, so a
        // recycled holder does not keep the previous row's text.
        if (ehsAwardeeModelList.get(position).getContractor_name() != null && !ehsAwardeeModelList.get(position).getContractor_name().trim().isEmpty()) {
            holder.contractor_auto.setText(ehsAwardeeModelList.get(position).getContractor_name());
        } else holder.contractor_auto.setText("");

        if (ehsAwardeeModelList.get(position).getAwardee_reason_name() != null && !ehsAwardeeModelList.get(position).getAwardee_reason_name().trim().isEmpty()) {
            holder.reason_for_award_auto.setText(ehsAwardeeModelList.get(position).getAwardee_reason_name());
        } else holder.reason_for_award_auto.setText("");

        holder.reason_for_award_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_auto, long id_auto) {
                // getItemAtPosition reads from the dropdown's filtered suggestions, so
                // position_auto indexes what was shown, not ehsProgramAwardeeReasonModelList.
                EHSProgramAwardeeReasonModel ehsProgramAwardeeReasonModel = (EHSProgramAwardeeReasonModel) parent.getItemAtPosition(position_auto);

                String sel_id = ehsProgramAwardeeReasonModel.getAwardee_reason_id();

                String sel_name = ehsProgramAwardeeReasonModel.getReason_awardee_name();

                // The pick is stored on the row index captured when this listener was set during
                // binding.
                ehsAwardeeModelList.get(position).setAwardee_reason_id(sel_id);
                ehsAwardeeModelList.get(position).setAwardee_reason_name(sel_name);

            }
        });

        // Only a dropdown pick updates the contractor id and name; typing in the field without
        // picking changes neither.
        holder.contractor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position_auto, long id_auto) {
                Vendor vendor = (Vendor) parent.getItemAtPosition(position_auto);

                String sel_ven_id = vendor.getVendorId();

                String sel_ven_name = vendor.getVendorName();

                ehsAwardeeModelList.get(position).setContractor_id(sel_ven_id);
                ehsAwardeeModelList.get(position).setContractor_name(sel_ven_name);

            }
        });

        // This setText fires the remarks watcher, which already points at this row, so it writes
        // the same value back into the same model.
        holder.tet_remarks.setText(ehsAwardeeModelList.get(position).getRemarks());

        // Rows are numbered from 1, so position 0 shows "1".
        holder.layout_number.setText(String.valueOf(position + 1));

        // The name watcher is re-pointed right before its setText, so that write-back also lands
        // on this row.
        holder.awardeeNameEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.tet_awardee_name.setText(ehsAwardeeModelList.get(position).getSel_emp_name());
    }

    @Override
    public int getItemCount() {
        return ehsAwardeeModelList.size();
    }

    /**
     * Both watchers are attached once, when the holder is created; rebinding only changes the row
     * index stored inside them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public RemarksEditTextListener remarksEditTextListener;
        TextView layout_number;
        TextInputEditText tet_awardee_name;
        AutoCompleteTextView contractor_auto, reason_for_award_auto;
        TextInputEditText tet_remarks;

        AwardeeNameEditTextListener awardeeNameEditTextListener;

        public ViewHolder(View itemView, AwardeeNameEditTextListener awardeeNameEditTextListener, RemarksEditTextListener remarks_RecyclerViewEditTextListener) {
            super(itemView);

            contractor_auto = itemView.findViewById(R.id.contractor_auto);
            reason_for_award_auto = itemView.findViewById(R.id.reason_for_award_auto);
            tet_awardee_name = itemView.findViewById(R.id.tet_awardee_name);
            layout_number = itemView.findViewById(R.id.layout_number);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);

            this.awardeeNameEditTextListener = awardeeNameEditTextListener;
            this.tet_awardee_name.addTextChangedListener(awardeeNameEditTextListener);

            this.remarksEditTextListener = remarks_RecyclerViewEditTextListener;
            this.tet_remarks.addTextChangedListener(remarks_RecyclerViewEditTextListener);

        }

    }

    // Renames an existing row, or appends a new one when the index is past the end.
    public void updateList(String nameArray, String emp_id, int list_position) {

        // The new model is built before the index check but is only used when the row is appended.
        EHSAwardeeModel ehsAwardeeModel = new EHSAwardeeModel();
        ehsAwardeeModel.setSel_emp_name(nameArray);
        ehsAwardeeModel.setSel_emp_id(emp_id);

        // Any index at or past the end appends one row, so passing 5 on a 2-row list adds row 3,
        // not row 6. On an existing row both the name and the emp id are replaced.
        if (ehsAwardeeModelList.size() > list_position) {

            ehsAwardeeModelList.get(list_position).setSel_emp_name(nameArray);
            ehsAwardeeModelList.get(list_position).setSel_emp_id(emp_id);
        } else
            ehsAwardeeModelList.add(ehsAwardeeModel);

        // A full refresh rebinds every visible row, which re-points each holder's watchers and
        // renumbers the rows.
        notifyDataSetChanged();
    }

    public void removeView(int pos) {

        // Removing by index shifts later rows down by one, and the full refresh rebinds them so
        // watchers and numbers follow; removing index 1 of 3 makes the old third row show "2".
        ehsAwardeeModelList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Each change writes the field's whole current text into the remarks of the row index last set
     * through updatePosition.
     */
    private class RemarksEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            ehsAwardeeModelList.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class AwardeeNameEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {

            this.position = position;
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only sel_emp_name is overwritten here; typing a name by hand leaves sel_emp_id at
            // its previous value.
            ehsAwardeeModelList.get(position).setSel_emp_name(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

}
