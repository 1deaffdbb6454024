/*
 * Shows one editable row per awardee, with a row number, a chosen employee name, a reason picked
 * from an autocomplete list and a remarks field. Edits go straight into the EHSAwardeeModel list:
 * remarks through a per-holder TextWatcher and reasons through the autocomplete click. Tapping the
 * name calls showDialog1 on the context, which must be EHSAwarenessAfterActivity, while updateList
 * and removeView change rows and redraw the whole list.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.nortavex.Models.UsersData;

import java.util.List;

public class AwardeeAdapter extends RecyclerView.Adapter<AwardeeAdapter.ViewHolder> {
    Context context;
    Bitmap profileBmp;
    List<UsersData> empList;
    List<EHSAwardeeModel> ehsAwardeeModelList;
    List<EHSProgramAwardeeReasonModel> ehsProgramAwardeeReasonModelList;
    public AwardeeAdapter() {
    }
    public AwardeeAdapter(Context context, List<UsersData> empList, List<EHSAwardeeModel> ehsAwardeeModelList,List<EHSProgramAwardeeReasonModel> ehsProgramAwardeeReasonModelList) {
        this.context = context;
        this.empList=empList;
        this.ehsAwardeeModelList=ehsAwardeeModelList;
        this.ehsProgramAwardeeReasonModelList=ehsProgramAwardeeReasonModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ehs_awardee, parent, false),new RemarksEditTextListener());

    }

    public List<EHSAwardeeModel> getArrayListData() {
        return ehsAwardeeModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // ArrayAdapter shows each reason model through its toString, and a threshold of 1 lists
        // suggestions after one typed character; a new adapter is built on every bind.
        ArrayAdapter reason_adapter = new ArrayAdapter<EHSProgramAwardeeReasonModel>(context, R.layout.autocomplete_custom, ehsProgramAwardeeReasonModelList);
        holder.reason_for_award_auto.setThreshold(1);
        holder.reason_for_award_auto.setAdapter(reason_adapter);

        // The position must be set before setText, because setText fires the watcher and its
        // onTextChanged writes the text into the model at the stored position; a stale position
        // would write this text into another row.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.tet_remarks.setText(ehsAwardeeModelList.get(position).getRemarks());

        // Row numbers start at 1 for display; after removeView the full refresh renumbers the
        // later rows.
        holder.layout_number.setText(String.valueOf(position + 1));
        // A null or blank name shows as empty text, so a recycled row does not keep the previous
        // awardee's name.
        if (ehsAwardeeModelList.get(position).getSel_emp_name() != null && !ehsAwardeeModelList.get(position).getSel_emp_name().trim().isEmpty()) {
            holder.awardee_name_txt.setText(ehsAwardeeModelList.get(position).getSel_emp_name());
        }
        else {
            holder.awardee_name_txt.setText("");
        }

        if (ehsAwardeeModelList.get(position).getAwardee_reason_name() != null && !ehsAwardeeModelList.get(position).getAwardee_reason_name().trim().isEmpty()) {
            holder.reason_for_award_auto.setText(ehsAwardeeModelList.get(position).getAwardee_reason_name());
        }
        else {
            holder.reason_for_award_auto.setText("");
        }

        holder.reason_for_award_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                EHSProgramAwardeeReasonModel item = (EHSProgramAwardeeReasonModel) parent.getItemAtPosition(position1);
                String id1 = item.getAwardee_reason_id();
                String name = item.getReason_awardee_name();
                // Only a pick from the list stores the reason; typed text that is never picked
                // leaves the model's id and name unchanged.
                ehsAwardeeModelList.get(position).setAwardee_reason_id(id1);
                ehsAwardeeModelList.get(position).setAwardee_reason_name(name);
            }
        });


        holder.awardee_name_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EHSAwarenessAfterActivity)context).showDialog1(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return ehsAwardeeModelList.size();
    }

    /**
     * A position inside the list updates that row's employee; any larger position appends a new
     * row at the end rather than at that index, so with size 2 and position 5 it becomes the third
     * row.
     */
    public void updateList(String sel_emp_name,String sel_emp_id,int position)
    {
        EHSAwardeeModel ehsAwardeeModel=new EHSAwardeeModel();
        ehsAwardeeModel.setSel_emp_name(sel_emp_name);
        ehsAwardeeModel.setSel_emp_id(sel_emp_id);

        if (ehsAwardeeModelList.size()>position)
        {
            ehsAwardeeModelList.get(position).setSel_emp_name(sel_emp_name);
            ehsAwardeeModelList.get(position).setSel_emp_id(sel_emp_id);
        }else {
            ehsAwardeeModelList.add(ehsAwardeeModel);
        }
        notifyDataSetChanged();

    }

    /**
     * Later rows shift down by one; pos must be a valid index.
     */
    public void removeView(int pos)
    {
        ehsAwardeeModelList.remove(pos);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView awardee_name_txt,layout_number;
        public RemarksEditTextListener remarksEditTextListener;
        TextInputEditText tet_remarks;
        AutoCompleteTextView reason_for_award_auto;

        public ViewHolder(View itemView,  RemarksEditTextListener remarksEditTextListener) {
            super(itemView);
            awardee_name_txt = itemView.findViewById(R.id.awardee_name_txt);
            layout_number = itemView.findViewById(R.id.layout_number);
            reason_for_award_auto = itemView.findViewById(R.id.reason_for_award_auto);
            tet_remarks = itemView.findViewById(R.id.tet_remarks);
            this.remarksEditTextListener = remarksEditTextListener;
            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }
    }

    /**
     * One listener per holder, created in onCreateViewHolder and re-pointed at each bind, so the
     * text field writes into whichever row the holder shows.
     */
    private class RemarksEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke and also when onBindViewHolder sets the text.
            ehsAwardeeModelList.get(position).setRemarks(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
