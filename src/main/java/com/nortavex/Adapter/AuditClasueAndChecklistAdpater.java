/*
 * Shows an editable list of clause entries, each with a remarks field, a clause picker, a
 * removable row and a toggled list of checklist items. Remark edits are copied into the row's
 * AuditListLayout by a per-holder watcher that each bind points at the current row. Picking a
 * clause asks the hosting QmsAuditActivity to load that clause's checklist, stores the clause on
 * the row and fills the row's nested list with an AuditQmsAdapter over the current checklistList.
 * The capture button is passed to the OnItemClickListener given at construction.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.AuditListLayout;
import com.nortavex.AuditQmsModel;
import com.nortavex.ClauseModel;
import com.nortavex.NameAndIdModel;
import com.nortavex.QmsAuditActivity;
import com.nortavex.R;

import java.util.List;

public class AuditClasueAndChecklistAdpater extends RecyclerView.Adapter<AuditClasueAndChecklistAdpater.ViewHolder> {

    /**
     * Must be a QmsAuditActivity: picking a clause casts it to that type.
     */
    Context context;
    List<AuditListLayout> auditChildModelList;
    /**
     * Items for the nested checklist lists; each nested adapter is built over whatever list this
     * field holds when a clause is picked.
     */
    List<NameAndIdModel> checklistList;
    List<ClauseModel> ClauseList;
    OnItemClickListener clicklistener;

    public AuditClasueAndChecklistAdpater(Context context, List<AuditListLayout> auditChildModelList, List<NameAndIdModel> checklistList, List<ClauseModel> list, OnItemClickListener listener) {
        this.context = context;
        this.auditChildModelList = auditChildModelList;
        this.checklistList = checklistList;
        ClauseList = list;
        this.clicklistener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final AuditClasueAndChecklistAdpater.ViewHolder holder = new AuditClasueAndChecklistAdpater.ViewHolder(LayoutInflater.from(context).inflate
                (R.layout.audit_claust_checklist_adapter, parent, false), new RemarksEditTextListener());
        return holder;

    }


    /**
     * Appends a blank AuditListLayout and rebinds, so a new empty clause row shows at the end.
     */
    public void addView() {
        AuditListLayout auditListLayout = new AuditListLayout();
        auditChildModelList.add(auditListLayout);
        notifyDataSetChanged();
    }

    public void callList(List<AuditQmsModel> qmsModelList) {
        qmsModelList.addAll(qmsModelList);
        notifyDataSetChanged();
    }

    @Override

    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The watcher is repointed before setText because setText fires onTextChanged, which
        // writes the echoed remark into the model at the watcher's position.
        holder.remarksEditTextListener.updatePosition(holder.getAdapterPosition());

        holder.tet_remarks.setText(auditChildModelList.get(position).getRemark());


        // A new ArrayAdapter is built on each bind; ArrayAdapter shows each ClauseModel through
        // its toString.
        holder.clauseAuto.setAdapter(new ArrayAdapter<>(context, R.layout.autocomplete_dropdown_list_layout,
                ClauseList));

        holder.clauseAuto.setText(auditChildModelList.get(position).getClause());


        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the holder's position at click time rather than the bound position,
                // so earlier removals do not shift it onto another row; the full refresh then
                // rebinds the remaining rows.
                auditChildModelList.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });

        holder.add_checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles the nested checklist list between visible and gone.
                if (holder.recyclerView.getVisibility() == View.VISIBLE) {
                    holder.recyclerView.setVisibility(View.GONE);
                } else {
                    holder.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });


        holder.clauseAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                // position1 indexes the filtered dropdown, so the chosen clause is read through
                // getItemAtPosition rather than from ClauseList directly. The activity is then
                // asked to load the checklist for the chosen clause id.
                ClauseModel model = (ClauseModel) parent.getItemAtPosition(position1);
                String clause_id = model.getClause_id();
                ((QmsAuditActivity) context).setChecklist(clause_id);

                // Stores the picked clause on the row at the position captured at bind time, so it
                // reappears when the row is rebound.
                auditChildModelList.get(position).setClause_id(model.getClause_id());
                auditChildModelList.get(position).setClause(model.getClause());

                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                holder.recyclerView.setLayoutManager(layoutManager);
                holder.recyclerView.setHasFixedSize(true);

                // The nested adapter keeps the list reference it is given, so a later updateList
                // swaps the list only for adapters created after it.
                AuditQmsAdapter adapter = new AuditQmsAdapter(context, checklistList);
                holder.recyclerView.setAdapter(adapter);

                notifyDataSetChanged();
            }
        });


        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is passed through unchanged to the listener.
                clicklistener.onItemClick(v);
            }
        });
    }

    /**
     * Replaces the reference held here; nested adapters that already exist keep their earlier
     * list.
     */
    public void updateList(List<NameAndIdModel> list) {
        checklistList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return auditChildModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        EditText et_value;
        TextInputLayout til_remarks;
        TextInputEditText tet_remarks;
        TextView question;
        public RemarksEditTextListener remarksEditTextListener;
        TextView qa_text;
        /**
         * Looks up the same view id as recyclerView below, so both fields refer to one nested
         * list.
         */
        RecyclerView checklistAuto;
        AutoCompleteTextView clauseAuto;
        ImageView add_checklist;
        ImageView add, remove;
        RecyclerView recyclerView;
        Button imageButton;

        public ViewHolder(@NonNull View itemView, RemarksEditTextListener remarksEditTextListener) {
            super(itemView);

            et_value = (EditText) itemView.findViewById(R.id.et_value);


            til_remarks = (TextInputLayout) itemView.findViewById(R.id.remark);
            tet_remarks = (TextInputEditText) itemView.findViewById(R.id.remarkedit);
            checklistAuto = (RecyclerView) itemView.findViewById(R.id.recycler_view_exp);
            clauseAuto = (AutoCompleteTextView) itemView.findViewById(R.id.clause_auto);
            add = itemView.findViewById(R.id.add_clause);
            recyclerView = itemView.findViewById(R.id.recycler_view_exp);
            remove = itemView.findViewById(R.id.remove_clause);
            add_checklist = itemView.findViewById(R.id.add_checklist);
            imageButton = itemView.findViewById(R.id.capturepicture);

            this.remarksEditTextListener = remarksEditTextListener;

            tet_remarks.addTextChangedListener(remarksEditTextListener);
        }


    }


    /**
     * One watcher per holder, created in onCreateViewHolder and added only in the holder's
     * constructor.
     */
    private class RemarksEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int adapterPosition) {
            position = adapterPosition;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            auditChildModelList.get(position).setRemark(s.toString());
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Callback for the capture button in each row; it receives the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(View item);
    }

}
