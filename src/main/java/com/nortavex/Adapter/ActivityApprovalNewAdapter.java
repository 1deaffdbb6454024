/*
 * Renders subcontractor approval rows whose quantity, workmen count and remarks fields write back
 * into the list models as the user types. Each ViewHolder owns three TextWatchers, created in
 * onCreateViewHolder and attached once. onBindViewHolder points the watchers at the bound position
 * before filling the fields. Quantity and workmen edits call ActivityApprovalNew to recompute
 * totals, and so does every bind, so the context must be an ActivityApprovalNew.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.ActivityApprovalNew;
import com.nortavex.Models.SubContractorApprovalModel;
import com.nortavex.R;

import java.util.List;

public class ActivityApprovalNewAdapter extends RecyclerView.Adapter<ActivityApprovalNewAdapter.ViewHolder> {

    Context context;
    List<SubContractorApprovalModel> activityApprovalList;

    /**
     * Leaves context and list null, and both are read by every bind and by getItemCount.
     */
    public ActivityApprovalNewAdapter() {
    }

    public ActivityApprovalNewAdapter(Context context, List<SubContractorApprovalModel> activityApprovalList) {
        this.context = context;
        this.activityApprovalList = activityApprovalList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each holder gets its own fresh watcher instances, which stay attached to that holder's
        // fields for its whole life.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_activity_approval_new, parent, false),new ActualQtyEditTextListener(),new RemarksEditTextListener(),new LabourCountEditTextListener());
    }


    /**
     * Returns the live list, including everything typed into the rows so far.
     */
    public List<SubContractorApprovalModel> getArrayListData() {
        return activityApprovalList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.subcontractor_name.setText(activityApprovalList.get(position).getSubcontractorname());
        // Must run before the setText calls below, because setText fires onTextChanged, which
        // writes into the model at the watcher's stored position; in the reverse order, a recycled
        // holder would copy this row's text into the previously bound row.
        holder.actualQtyEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.labourCountEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.et_actual_qty.setText(activityApprovalList.get(position).getQty());
        holder.et_labour_count.setText(activityApprovalList.get(position).getWorkmen_count());
        holder.et_remarks.setText(activityApprovalList.get(position).getRemark());

        ((ActivityApprovalNew) context).updateLabourCount();
        ((ActivityApprovalNew) context).updateQty();



    }

    @Override
    public int getItemCount() {
        return activityApprovalList.size();
    }

    /**
     * Watchers are added only in the constructor, so recycling a holder never stacks duplicate
     * listeners on its fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView subcontractor_name;
        EditText et_actual_qty, et_labour_count, et_remarks;
        public ActualQtyEditTextListener actualQtyEditTextListener;
        public LabourCountEditTextListener labourCountEditTextListener;
        public RemarksEditTextListener remarksEditTextListener;

        public ViewHolder(@NonNull View itemView, ActualQtyEditTextListener actualQtyEditTextListener,
                          RemarksEditTextListener remarksEditTextListener, LabourCountEditTextListener labourCountEditTextListener) {
            super(itemView);
            et_actual_qty = itemView.findViewById(R.id.et_actual_qty);
            et_labour_count = itemView.findViewById(R.id.et_labour_count);
            et_remarks = itemView.findViewById(R.id.et_remarks);
            subcontractor_name = itemView.findViewById(R.id.subcontractor_name_text);

            this.actualQtyEditTextListener=actualQtyEditTextListener;
            this.labourCountEditTextListener=labourCountEditTextListener;
            this.remarksEditTextListener=remarksEditTextListener;

            et_labour_count.addTextChangedListener(labourCountEditTextListener);
            et_actual_qty.addTextChangedListener(actualQtyEditTextListener);
            et_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }


    private class ActualQtyEditTextListener implements TextWatcher{
        /**
         * Index into activityApprovalList, reassigned on each bind of the owning holder.
         */
        private int position;
        public void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stores the raw text, an empty string when the field is cleared; no number parsing
            // happens here.
            activityApprovalList.get(position).setQty(s.toString());
            ((ActivityApprovalNew)context).updateQty();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class LabourCountEditTextListener implements TextWatcher{
        private int position;
        public void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored as text like quantity, then the host recomputes the labour total.
            activityApprovalList.get(position).setWorkmen_count(s.toString());
            ((ActivityApprovalNew)context).updateLabourCount();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    private class RemarksEditTextListener implements TextWatcher{
        private int position;
        public void updatePosition(int position){
            this.position=position;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Remarks affect no total, so unlike the other two watchers this one makes no callback
            // to the activity.
            activityApprovalList.get(position).setRemark(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
