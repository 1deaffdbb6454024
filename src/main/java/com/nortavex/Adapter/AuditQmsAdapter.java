/*
 * Lists the names of checklist items for a picked clause, one row each with a remove button.
 * Removing deletes the entry from the list that was passed in and rebinds the whole list, so
 * anyone holding the same list sees the change. Each row also holds a vertical nested list that
 * does not scroll on its own; no adapter is set on it here.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.NameAndIdModel;
import com.nortavex.R;

import java.util.List;

public class AuditQmsAdapter extends RecyclerView.Adapter<AuditQmsAdapter.ViewHolder> {

     List<NameAndIdModel> auditChildModelList;
     Context context;

    AuditClasueAndChecklistAdpater adpater;

    public AuditQmsAdapter( Context context, List<NameAndIdModel> auditChildModelList) {
        this.context = context;
        this.auditChildModelList = auditChildModelList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate
                (R.layout.adapter_qms_audit, parent, false));
        return holder;
    }


    /**
     * Returns the live list, so it reflects removals made from the rows.
     */
    public List<NameAndIdModel> getArrayListData(){
        return auditChildModelList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {



        if (auditChildModelList.size() == 0){
            holder.layoutplus.setVisibility(View.VISIBLE);
        }

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the holder's position at click time, so the entry removed is the one the
                // row shows now even after earlier removals.
                auditChildModelList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });


        holder.tt_clause.setText(auditChildModelList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       RecyclerView checklsitRecylyer;
       LinearLayout layoutplus;
       ImageView add,remove;
       TextView  tt_clause;

        public ViewHolder( View itemView) {
            super(itemView);

            checklsitRecylyer = itemView.findViewById(R.id.checklist_recyclerView);
            // The nested list keeps a fixed size and passes scrolling to the outer list.
            checklsitRecylyer.setHasFixedSize(true);
            add = itemView.findViewById(R.id.add_clause);
            checklsitRecylyer.setNestedScrollingEnabled(false);
            tt_clause = itemView.findViewById(R.id.text_check);
            layoutplus = itemView.findViewById(R.id.new_clause_layout);
            checklsitRecylyer.setLayoutManager(new LinearLayoutManager(context ,LinearLayoutManager.VERTICAL,false));
            remove = itemView.findViewById(R.id.remove_clause);
        }
    }
}
