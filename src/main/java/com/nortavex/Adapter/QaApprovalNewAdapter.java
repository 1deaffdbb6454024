/*
 * Shows one editable row per subcontractor approval and writes what the user types straight back
 * into the model objects in activityApprovalList. Each ViewHolder gets its own three TextWatcher
 * instances, created in onCreateViewHolder; binding first points them at the row's position and
 * then fills the fields, so the watcher writes land in the right model. After each bind and each
 * edit to quantity or labour count, the hosting QaApprovalDetailsNew is asked to update; remark
 * edits only change the model. getArrayListData returns the same list the watchers edit, so it
 * reflects typed values.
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

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.SubContractorApprovalModel;
import com.nortavex.QaApprovalDetailsNew;
import com.nortavex.R;

import java.util.List;

public class QaApprovalNewAdapter extends RecyclerView.Adapter<QaApprovalNewAdapter.ViewHolder> {

    Context context;
    List<SubContractorApprovalModel> activityApprovalList;

    /**
     * The no-argument form leaves context and activityApprovalList null.
     */
    public QaApprovalNewAdapter() {

    }

    /**
     * The context is cast to QaApprovalDetailsNew on every bind and on quantity or labour edits,
     * so it has to be that activity; any other Context throws ClassCastException.
     */
    public QaApprovalNewAdapter(Context context, List<SubContractorApprovalModel> activityApprovalList) {
        super();
        this.context = context;
        this.activityApprovalList = activityApprovalList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_qa_approval_new, parent, false),new ActualQtyEditTextListener(),new RemarksEditTextListener(), new LabourCountEditTextListener());
        return viewHolder;
    }

    public List<SubContractorApprovalModel> getArrayListData(){return activityApprovalList;}

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.subcontractor_name.setText(activityApprovalList.get(position).getSubcontractorname());
        // Positions are updated before the setText calls below because setText fires
        // onTextChanged; with the old position, the new values would be written into the model of
        // the row this holder showed before.
        holder.actualQtyEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.labourCountEditTextListener.updatePosition(holder.getAdapterPosition());
        // Each setText writes the same value back into this row's model through its watcher, and
        // the quantity and labour watchers also call the activity's update methods.
        holder.et_actual_qty.setText(activityApprovalList.get(position).getQty());
        holder.et_labour_count.setText(activityApprovalList.get(position).getWorkmen_count());
        holder.et_remarks.setText(activityApprovalList.get(position).getRemark());
        ((QaApprovalDetailsNew) context).updateLabourCount();
        ((QaApprovalDetailsNew) context).updateQty();
    }

    @Override
    public int getItemCount() {
        return activityApprovalList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        TextView subcontractor_name;
        EditText et_actual_qty, et_remarks,et_labour_count;

        public LabourCountEditTextListener labourCountEditTextListener ;
        public RemarksEditTextListener remarksEditTextListener ;
        public ActualQtyEditTextListener actualQtyEditTextListener ;

        public ViewHolder(View itemView, ActualQtyEditTextListener actualQtyEditTextListener, RemarksEditTextListener remarksEditTextListener, LabourCountEditTextListener labourCountEditTextListener) {
            super(itemView);

            et_actual_qty = itemView.findViewById(R.id.et_actual_qty);
            et_labour_count = itemView.findViewById(R.id.et_labour_count);
            et_remarks = itemView.findViewById(R.id.et_remarks);
            subcontractor_name = itemView.findViewById(R.id.subcontractor_name_text);

            this.actualQtyEditTextListener = actualQtyEditTextListener;
            this.labourCountEditTextListener = labourCountEditTextListener;
            this.remarksEditTextListener = remarksEditTextListener;
            et_labour_count.addTextChangedListener(labourCountEditTextListener);
            et_actual_qty.addTextChangedListener(actualQtyEditTextListener);
            et_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * Holds the adapter position it last got from onBindViewHolder and stores the workmen count
     * text for that row on every change, including partial input such as an empty string while the
     * user deletes.
     */
    private class LabourCountEditTextListener implements TextWatcher {
        private int position;
        public void updatePosition(int pos){
            this.position = pos;
        }
        public void afterTextChanged(Editable s) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activityApprovalList.get(position).setWorkmen_count(s.toString());
            ((QaApprovalDetailsNew) context).updateLabourCount();
        }

    }

    private class RemarksEditTextListener implements TextWatcher {
        private int position;
        public void updatePosition(int pos){
            this.position = pos;
        }
        public void afterTextChanged(Editable s) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activityApprovalList.get(position).setRemark(s.toString());
        }

    }

    /**
     * Quantity is stored as the raw text, so the model can receive empty or non-numeric values
     * before updateQty is called.
     */
    private class ActualQtyEditTextListener implements TextWatcher{
        private int position;
        public void updatePosition(int pos){
            this.position = pos;
        }
        public void afterTextChanged(Editable s) {}
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            activityApprovalList.get(position).setQty(s.toString());
            ((QaApprovalDetailsNew) context).updateQty();
        }

    }
}
