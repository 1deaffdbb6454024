/*
 * Backs a multi-select department spinner in which row 0 is a header with no checkbox and every
 * later row has a checkbox. A checkbox click updates that row's selected flag and handles an "all"
 * row that selects or clears everything. It then rebuilds a comma-joined string of names and one
 * of ids in the two public builders, and writes the joined names into row 0's name. If the
 * activity is an AmrGraphFollowupActivity, it asks that activity to refilter, then redraws. The
 * list passed in is mutated in place, so callers see every change through getListState.
 */
package com.nortavex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortavex.AmrGraphFollowupActivity;
import com.nortavex.Models.AMRDeptModel;
import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.List;

public class AMRDeptAdapter extends ArrayAdapter<AMRDeptModel> {

    /**
     * The same list object handed to ArrayAdapter, so selection flags and the rewritten header
     * name are shared with the caller.
     */
    public List<AMRDeptModel> listState;
    private Context mContext;
    private AMRDeptAdapter myAdapter;
    /**
     * Comma-separated dept ids, cleared on every click and refilled only while a non-"all" row is
     * being unchecked and row 1 is still selected.
     */
    public StringBuilder stringBuilderId;
    /**
     * Comma-separated names of selected rows, or the "all" or "select" string, copied into row 0's
     * name after each click.
     */
    public StringBuilder stringBuilder23;
    String filterType;
    OnItemClickListener onItemClickListener;
    Activity activity;

    public AMRDeptAdapter(Context context, int textViewResourceId, List<AMRDeptModel> objects, OnItemClickListener onItemClickListener, Activity activity) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.listState = objects;
        stringBuilderId = new StringBuilder();
        this.myAdapter = this;
        stringBuilder23 = new StringBuilder();
        this.onItemClickListener = onItemClickListener;
        this.activity=activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates spinner_item_amr only when there is no recycled view; otherwise it reuses the
     * ViewHolder stored as the view's tag.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item_amr, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set visibility and size because a recycled view may come from a header or
        // from a normal row.
        if(position== 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(17);
        } else {
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }
        holder.mTextView.setText(listState.get(position).getDept_name());

        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The checkbox carries its row model, so the click handler reads the model without looking
        // up the position again.
        holder.mCheckBox.setTag(listState.get(position));

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter" , "position1=" + position);

                AMRDeptModel state = (AMRDeptModel) cb.getTag();
                state.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());

                // Both builders are emptied so each click rebuilds them from the whole list rather
                // than appending to earlier results.
                stringBuilder23.setLength(0);
                stringBuilderId.setLength(0);

                Log.e("MobilisationFilter" , "position1=" + state.getDept_name() + ",isSel=" + state.isSelected());
                if(state.getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && state.isSelected()){
                    stringBuilder23.append(mContext.getResources().getString(R.string.all));
                }

                // Starts at 1 to skip header row 0; for an "all" click every row copies the
                // clicked state, otherwise selected names are appended.
                for (int i = 1; i < listState.size(); i++) {
                    if (state.getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                        if (state.isSelected()) {
                            listState.get(i).setSelected(true);
                        } else {
                            listState.get(i).setSelected(false);
                        }
                    } else {
                        // Example with row 1 named "All" and rows A and B all selected, then B
                        // unchecked: i=1 adds name "All", i=2 adds id and name of A, and i=3 is
                        // the last index and clears row 1. The header then reads "All,A".
                        if(!state.isSelected() && listState.get(1).isSelected()){
                            Log.e("MobilisationAdapter" , "yeye");
                            if(i == (listState.size()-1)) {
                                listState.get(1).setSelected(false);

                            }
                            if(listState.get(i).isSelected() && !listState.get(i).getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && !listState.get(i).getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.select))){
                                if(stringBuilderId.length() > 0) {
                                    stringBuilderId.append(",");
                                }
                                stringBuilderId.append(listState.get(i).getDept_id());
                            }
                        }
                        if(listState.get(i).isSelected()){
                            if(stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(listState.get(i).getDept_name());

                        }
                    }
                }

                // Nothing selected leaves the builder empty, so the header falls back to the
                // "select" string.
                if(stringBuilder23.length() == 0){
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }

                // Row 0 acts as the header showing the joined selection
                listState.get(0).setDept_name(stringBuilder23.toString());

                // The cast uses mContext, not activity, so both must refer to the same
                // AmrGraphFollowupActivity.
                if (activity instanceof AmrGraphFollowupActivity){
                    ((AmrGraphFollowupActivity)mContext).callFilterData();

                }
                // Redraws so the header text and the checkboxes of other rows changed by the loop
                // become visible.
                notifyDataSetChanged();
            }


        });

        return convertView;
    }

    public List<AMRDeptModel> getListState() {
        return listState;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;

    }
}
