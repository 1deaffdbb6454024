/*
 * Backs a checkbox spinner over MobDemobDeptModel rows, with row 0 as a summary row whose name
 * becomes the joined names of ticked departments or the select string. Each checkbox click updates
 * selection flags, rebuilds stringBuilder23 and stringBuilderId, writes the summary and asks the
 * hosting activity to reload its filtered data through callFilterData before redrawing. Selection
 * lives on the model objects in listState, which getListState returns.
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

import com.nortavex.MobilisationFollowUpGraphActivity2;
import com.nortavex.Models.MobDemobDeptModel;
import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.List;

public class MobDemobDeptAdapter extends ArrayAdapter<MobDemobDeptModel> {
    private Context mContext;
    public List<MobDemobDeptModel> listState;
    private MobDemobDeptAdapter myAdapter;

    public StringBuilder stringBuilder23;
    /**
     * Public and rebuilt on each click; it holds comma-joined department ids and is filled only
     * when an item other than All is unticked while item 1 is ticked.
     */
    public StringBuilder stringBuilderId;
    OnItemClickListener onItemClickListener;
    Activity activity;

    String filterType;

    /**
     * activity is used only for the type check before the callback; mContext must be that same
     * activity, because the cast is made on mContext.
     */
    public MobDemobDeptAdapter(Context context, int textViewResourceId, List<MobDemobDeptModel> objects,OnItemClickListener onItemClickListener,Activity activity) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.listState = objects;
        stringBuilderId = new StringBuilder();
        this.myAdapter = this;
        this.stringBuilder23 = new StringBuilder();
        this.onItemClickListener = onItemClickListener;
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.spinner_item_amr, null);
            holder = new ViewHolder();
            holder.mTextView =  convertView.findViewById(R.id.text);
            holder.mCheckBox =  convertView.findViewById(R.id.checkbox);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is the summary row with no checkbox; both branches set size and visibility because
        // a reused view may have shown the other kind of row.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(17f);
        } else {
            holder.mTextView.setTextSize(16f);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(listState.get(position).getDept_name());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The tag ties the checkbox to the model it shows now, so the click handler reads that
        // model even after the view was reused.
        holder.mCheckBox.setTag(listState.get(position));

        holder.mCheckBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter","position1="+position);
                MobDemobDeptModel fs = (MobDemobDeptModel) cb.getTag();

                fs.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());
                // Both builders are cleared so names and ids reflect only the state after this
                // click.
                stringBuilder23.setLength(0);
                stringBuilderId.setLength(0);
                Log.e("MobilisationFilter","position1="+fs.getDept_name()+",isSel="+fs.isSelected());
                // Ticking All puts only the All string into the names, and the loop below ticks
                // every row without adding names, so the summary reads just All; unticking All
                // leaves the names empty, so the summary falls back to the select string.
                if (fs.getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                    if (fs.isSelected()) {
                        stringBuilder23.append(mContext.getResources().getString(R.string.all));
                    }
                }

                for (int i = 1; i <listState.size() ; i++) {

                    if (fs.getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                        if (fs.isSelected()) {
                            listState.get(i).setSelected(true);
                        } else {
                            listState.get(i).setSelected(false);
                        }
                    } else {
                        // Item 1 is cleared only on the last pass, so it still counts as ticked on
                        // earlier passes; ids skip rows named like the all or select strings. With
                        // rows [summary, All, A id 7, B id 9] all ticked, unticking B gives ids
                        // "7".
                        if (!fs.isSelected() && listState.get(1).isSelected()) {
                            Log.e("MobilisationAdapter", "yeye");
                            if (i == (listState.size() - 1)) {
                                listState.get(1).setSelected(false);
                            }
                            if (listState.get(i).isSelected() && !listState.get(i).getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) &&
                                    !listState.get(i).getDept_name().equalsIgnoreCase(mContext.getResources().getString(R.string.select))) {
                                if (stringBuilderId.length() > 0) {
                                    stringBuilderId.append(",");
                                }
                                stringBuilderId.append(listState.get(i).getDept_id());
                            }
                        }
                        // Ticking A alone from an empty state gives the names "A" and no ids,
                        // because the id branch above needs item 1 ticked.
                        if (listState.get(i).isSelected()) {

                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }

                            stringBuilder23.append(listState.get(i).getDept_name());
                        }

                    }
                }

                if (stringBuilder23.length()==0){
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }


                listState.get(0).setDept_name(stringBuilder23.toString());

                // Only the two listed activity types get a reload; for any other host the click
                // only updates the list and the summary.
                if (activity instanceof MobilisationFollowUpGraphActivity2)
                    ((MobilisationFollowUpGraphActivity2) mContext).callFilterData();
                else if (activity instanceof MobilisationChecklistGraphActivity)
                    ((MobilisationChecklistGraphActivity) mContext).callFilterData();

                // Redraws so the checkboxes match the flags changed in the loop and row 0 shows
                // the new summary.
                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Returns the same list the adapter edits, so the caller reads the live selection flags and
     * the edited summary row.
     */
    public List<MobDemobDeptModel> getListState() {
        return listState;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }
}
