/*
 * Backs a spinner whose rows are checkbox items, with row 0 acting as a header that shows a
 * comma-joined summary of the current selection. The closed view and the dropdown both render
 * through getCustomView, which recycles row views with a ViewHolder and attaches a click listener
 * to each checkbox. A click updates the shared CheckListModel list, and the row named with the all
 * string selects or clears every other row. The click then rebuilds the summary and an id list and
 * notifies either the OnItemClickListener or the hosting fragment, depending on filterType and
 * whether the box ended up checked.
 */
package com.nortavex;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class MobilisationFilterAdapter extends ArrayAdapter<CheckListModel> {

    private Context mContext;
    /**
     * This is the same list instance the caller passed in, so selection changes made by the click
     * listener are visible to the caller directly.
     */
    public ArrayList<CheckListModel> listState;
    private MobilisationFilterAdapter myAdapter;
    /**
     * stringBuilder23 collects the header summary and stringBuilderId collects comma-separated
     * ids. Both are reused across clicks rather than recreated.
     */
    public StringBuilder stringBuilder23, stringBuilderId;

    OnItemClickListener onItemClickListener;
    String filterType;
    Fragment fragment1;

    /**
     * The resource id goes only to ArrayAdapter; getCustomView always inflates spinner_item
     * whatever is passed here.
     */
    public MobilisationFilterAdapter(Context context, int resource, ArrayList<CheckListModel> objects, OnItemClickListener onItemClickListener, String filterType, Fragment fragmenyt) {
        super(context, resource, objects);
        mContext = context;
        this.listState = objects;
        // Kept so the anonymous click listener can refresh this adapter after it edits listState.
        this.myAdapter = this;
        stringBuilder23 = new StringBuilder();
        stringBuilderId = new StringBuilder();
        this.onItemClickListener = onItemClickListener;
        this.filterType = filterType;
        this.fragment1 = fragmenyt;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Reuses a recycled row when one is given, restyles it for header or item, binds the name and
     * checked state from listState, and installs a fresh click listener that captures this
     * position.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // The ViewHolder is stored in the view's tag, so later binds of a recycled row skip the
        // findViewById lookups.
        if (convertView == null) {
            LayoutInflater layoutInflator = null;
            layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Item 0 is the header that shows the current selection summary
        if (position == 0) {

            // Size and visibility are set in both branches because a recycled view may arrive
            // carrying the other row type's styling.
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(19);
        } else {
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);

        }
        holder.mTextView.setText(listState.get(position).getName());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());

        // The model is stored on the checkbox itself, so the listener reads the item this view was
        // bound to.
        holder.mCheckBox.setTag(listState.get(position));

        // Setting a new listener on every bind replaces the one left by the row's previous
        // position.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter", "position1=" + position);
                CheckListModel contact = (CheckListModel) cb.getTag();
                contact.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());
                // Both builders start empty on every click. Any holder of stringBuilderId
                // therefore sees its content only until the next click.
                stringBuilder23.setLength(0);
                stringBuilderId.setLength(0);

                Log.e("MobilisationFilter", "position1=" + contact.getName() + ",isSel=" + contact.isSelected());

                // When the all row becomes checked, the summary is just the all string, and the
                // loop below adds nothing further to it.
                if (contact.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && contact.isSelected()) {
                    stringBuilder23.append(mContext.getResources().getString(R.string.all));
                }
                // Starts at 1 so the header row is never toggled, summarised or read for an id.
                for (int i = 1; i < listState.size(); i++) {
                    // Toggling the all row copies its new state onto every other row, so one click
                    // selects or clears the whole list.
                    if (contact.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                        if (contact.isSelected()) {
                            listState.get(i).setSelected(true);
                        } else {
                            listState.get(i).setSelected(false);
                        }
                    } else {
                        // The id list is filled only in this case: a row other than all is
                        // unchecked while the row at index 1 is still selected. On the last pass,
                        // row 1 is then cleared.
                        if (!contact.isSelected() && listState.get(1).isSelected()) {
                            Log.e("MobilisationAdapter", "yeye");

                            if (i == listState.size() - 1) {
                                listState.get(1).setSelected(false);
                            }

                            if (listState.get(i).isSelected()) {
                                if (!listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && !listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.select))) {
                                    if (stringBuilderId.length() > 0) {
                                        stringBuilderId.append(",");
                                    }
                                    stringBuilderId.append(listState.get(i).getId());
                                }
                            }
                        }

                        // Example: rows header, X, Y, Z with X already checked. Checking Y appends
                        // X and then Y here, so the header reads X,Y and the id list stays empty.
                        if (listState.get(i).isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(listState.get(i).getName());
                        }


                    }
                }
                // A check forwards the item's id with the division or bu label to the listener.
                // For the project filter it instead asks whichever of the four mobilisation
                // fragment types is hosting to reload its filtered data.
                if (cb.isChecked()) {
                    if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.division))) {
                        onItemClickListener.getName(contact.getId(), mContext.getResources().getString(R.string.division));
                    } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))) {
                        onItemClickListener.getName(contact.getId(), mContext.getResources().getString(R.string.bu));
                    } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project))) {
                        if (fragment1 instanceof MobilisationChecklistOpenFragment) {
                            ((MobilisationChecklistOpenFragment) fragment1).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment1 instanceof MobilisationChecklistClosedFragment) {
                            ((MobilisationChecklistClosedFragment) fragment1).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment1 instanceof MobilisationReportOpenFragment) {
                            ((MobilisationReportOpenFragment) fragment1).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment1 instanceof MobilisationReportClosedFragment) {
                            ((MobilisationReportClosedFragment) fragment1).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        }
                    }
                } else {
                    // An uncheck tells the hosting fragment to drop the item's id. The report
                    // fragments receive only the id, and the other fragment types also get the
                    // live stringBuilderId. Unchecking under the project filter type triggers no
                    // call.
                    if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))) {
                        if (fragment1 instanceof OpenStausFragment) {
                            ((OpenStausFragment) fragment1).removeProject(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment1 instanceof ClosedStatusFragment) {

                            ((ClosedStatusFragment) fragment1).removeProject(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationChecklistOpenFragment) {

                            ((MobilisationChecklistOpenFragment) fragment1).removeProject(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationChecklistClosedFragment) {

                            ((MobilisationChecklistClosedFragment) fragment1).removeProject(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationReportOpenFragment) {

                            ((MobilisationReportOpenFragment) fragment1).removeProject(contact.getId());
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationReportClosedFragment) {

                            ((MobilisationReportClosedFragment) fragment1).removeProject(contact.getId());
                            Log.e("MobilisationFilter", "closedstatus");
                        }

                    } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.division))) {
                        if (fragment1 instanceof OpenStausFragment) {
                            ((OpenStausFragment) fragment1).removeBu(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment1 instanceof ClosedStatusFragment) {

                            ((ClosedStatusFragment) fragment1).removeBu(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationChecklistOpenFragment) {

                            ((MobilisationChecklistOpenFragment) fragment1).removeBu(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationChecklistClosedFragment) {

                            ((MobilisationChecklistClosedFragment) fragment1).removeBu(contact.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationReportOpenFragment) {

                            ((MobilisationReportOpenFragment) fragment1).removeProject(contact.getId());
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment1 instanceof MobilisationReportClosedFragment) {

                            ((MobilisationReportClosedFragment) fragment1).removeProject(contact.getId());
                            Log.e("MobilisationFilter", "closedstatus");
                        }

                    }

                }


                // An empty summary falls back to the select string. Unchecking the all row clears
                // every row and leaves the summary empty, so the header returns to that
                // placeholder.
                if (stringBuilder23.length() == 0) {
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }
                // The header's text is its model name, so the summary is shown by overwriting row
                // 0's name.
                listState.get(0).setName(stringBuilder23.toString());

                // Redraws every row, so rows changed by the all toggle, and the header text, are
                // shown updated.
                myAdapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     * Returns the live list, including row 0, whose name now holds the summary text.
     */
    public ArrayList<CheckListModel> getListState() {
        return listState;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }

}
