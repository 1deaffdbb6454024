/*
 * Backs a spinner whose row 0 is a header showing a summary of the selection, while rows 1 onward
 * are checkable CheckListModel items. Each checkbox click updates the models in place and rebuilds
 * two comma-separated builders, one of selected names and one of ids. Depending on filterType and
 * whether the box was checked or cleared, it then calls the supplied OnItemClickListener or calls
 * back into the host, if the host is one of three graph activities. Finally it writes the name
 * summary into the header and redraws the list.
 */
package com.nortavex;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortavex.Adapter.MobilisationChecklistGraphActivity;

import java.util.ArrayList;

public class MobilisationDashboardFilterAdapter extends ArrayAdapter<CheckListModel> {

    private Context mContext;
    /**
     * This is the same list object the caller passed in, and it is what getCustomView reads.
     * Clicks change its models in place.
     */
    public ArrayList<CheckListModel> listState;
    private MobilisationDashboardFilterAdapter myAdapter;
    /**
     * Both builders are rebuilt on every click. stringBuilder23 holds the names of checked rows,
     * while stringBuilderId gets ids only in the clearing case handled inside the loop. The same
     * builder objects are passed to removeProject and removeBu, so a receiver that keeps them will
     * see them cleared and refilled by the next click.
     */
    public StringBuilder stringBuilder23,stringBuilderId;
    OnItemClickListener onItemClickListener;
    /**
     * Compared case-insensitively with the division, bu and project string resources to choose a
     * callback. Any other value means a click only updates the models and the header.
     */
    String filterType;
    Activity activity;


    public MobilisationDashboardFilterAdapter(Context context, int resource, ArrayList<CheckListModel> objects, OnItemClickListener listener, String filterType, Activity ref) {
        super(context, resource, objects);
        mContext = context;
        listState =objects;
        myAdapter = this;
        stringBuilder23 =new StringBuilder();
        stringBuilderId=new StringBuilder();
        onItemClickListener=listener;
        this.filterType=filterType;
        activity = ref;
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
     * Used for both the closed spinner and its dropdown, so both show the same row layout. A
     * recycled row reuses the ViewHolder stored in its tag.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if(row == null)
        {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            row = inflater.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) row.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) row.findViewById(R.id.checkbox);
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }

        // Row 0 is the header: it has no checkbox and larger text, and its name is the summary
        // written at the end of each click.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(19);
        }else{
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(listState.get(position).getName());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The tag holds the model of the row currently bound. The click listener is replaced on
        // every bind with the current position, so a recycled checkbox acts on its new row.
        holder.mCheckBox.setTag(listState.get(position));

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                int position1 = position;

                Log.e("MobilisationFilter","position1="+position1);
                CheckListModel contact = (CheckListModel) cb.getTag();
                contact.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());

                // Both summaries are cleared at the start of each click and recomputed from the
                // whole list, so no stale entries survive.
                stringBuilder23.setLength(0);
                stringBuilderId.setLength(0);

                Log.e("MobilisationFilter","position1="+contact.getName()+",isSel="+contact.isSelected());



                // Checking the row whose name matches the all string puts that label at the start
                // of the name summary, before the loop runs.
                if(contact.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && contact.isSelected()){
                    stringBuilder23.append(mContext.getResources().getString(R.string.all));
                }

                // Starting at 1 skips the header. When the clicked row is the all row, every other
                // row takes on its checked state.
                for (int i = 1; i < listState.size(); i++) {
                    if(contact.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all))){
                        if(contact.isSelected())
                            listState.get(i).setSelected(true);
                        else{
                            listState.get(i).setSelected(false);
                        }
                    }else {
                        // Ids are collected only when a row other than all is being cleared while
                        // row 1 is still checked. Row 1 is unchecked on the last pass, and rows
                        // named all or select never add an id.
                        if (!contact.isSelected() && listState.get(1).isSelected()) {
                            Log.e("MobilisationAdapter","yeye");
                                if ((i == listState.size() - 1))
                                    listState.get(1).setSelected(false);
                                if (listState.get(i).isSelected() && !listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && !listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.select))) {
                                    if (stringBuilderId.length() > 0) {
                                        stringBuilderId.append(",");
                                    }
                                    stringBuilderId.append(listState.get(i).getId());
                                }
                        }

                        // Each checked row from 1 onward adds its name, whichever branch ran.
                        // Example: with rows header, All, A, B and only A checked, checking B
                        // yields A,B here and leaves the id builder empty.
                        if (listState.get(i).isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(listState.get(i).getName());

                        }
                    }
                }


                // On check, division and bu report the clicked id to the listener together with
                // the matching label, while project asks the host activity to reload its filtered
                // data. A host of any other type gets no call.
                if (cb.isChecked()){

                    if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.division))){
                        onItemClickListener.getName(contact.getId(),mContext.getResources().getString(R.string.division));

                    }else  if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))) {
                        onItemClickListener.getName(contact.getId(),mContext.getResources().getString(R.string.bu));
                    }else  if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project))){
                        if(activity instanceof MobilisationFollowUpGraphActivity2){
                            ((MobilisationFollowUpGraphActivity2)activity).callFilterData();
                        } else if(activity instanceof MobilisationChecklistGraphActivity){
                            ((MobilisationChecklistGraphActivity)activity).callFilterData();
                        }else if(activity instanceof AmrGraphFollowupActivity){
                            ((AmrGraphFollowupActivity)activity).callFilterData();
                        }
                    }
                }else {
                    // On clear, bu removes projects and division removes bus through the host,
                    // each call receiving the clicked id and the collected ids; project reloads
                    // data as in the checked case.
                    if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))){
                        if(activity instanceof MobilisationFollowUpGraphActivity2){
                            ((MobilisationFollowUpGraphActivity2)activity).removeProject(contact.getId(),stringBuilderId);
                            Log.e("MobilisationFilter","openstatus");
                        }else if(activity instanceof MobilisationChecklistGraphActivity){
                            ((MobilisationChecklistGraphActivity)activity).removeProject(contact.getId(),stringBuilderId);
                            Log.e("MobilisationFilter","openstatus");
                        }else if(activity instanceof AmrGraphFollowupActivity){
                            ((AmrGraphFollowupActivity)activity).removeProject(contact.getId(),stringBuilderId);
                        }
                    }else if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.division))){
                        if(activity instanceof MobilisationFollowUpGraphActivity2){
                            ((MobilisationFollowUpGraphActivity2)activity).removeBu(contact.getId(),stringBuilderId);
                            Log.e("MobilisationFilter","openstatus");
                        }else if(activity instanceof MobilisationChecklistGraphActivity){
                            ((MobilisationChecklistGraphActivity)activity).removeBu(contact.getId(),stringBuilderId);
                        }else if(activity instanceof AmrGraphFollowupActivity){
                            ((AmrGraphFollowupActivity)activity).removeBu(contact.getId(),stringBuilderId);
                        }
                    }
                    else if(filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project))){
                        if(activity instanceof MobilisationFollowUpGraphActivity2){
                            ((MobilisationFollowUpGraphActivity2)activity).callFilterData();
                        } else if(activity instanceof MobilisationChecklistGraphActivity){
                            ((MobilisationChecklistGraphActivity)activity).callFilterData();
                        }else if(activity instanceof AmrGraphFollowupActivity){
                            ((AmrGraphFollowupActivity)activity).callFilterData();
                        }
                    }
                }

                // With nothing checked, the header shows the select label rather than an empty
                // string.
                if (stringBuilder23.length()==0){
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }
                // The header's text is derived state, overwritten on every click. The
                // notifyDataSetChanged call below redraws it along with the changed checkboxes.
                listState.get(0).setName(stringBuilder23.toString());

                MobilisationDashboardFilterAdapter.this.notifyDataSetChanged();
            }
        });

        return row;
    }

    /**
     * Returns the live list, so callers see the selection flags that clicks have set.
     */
    public ArrayList<CheckListModel> getListState() {
        return listState;
    }


    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }

}
