/*
 * Backs a spinner whose rows carry checkboxes, with row 0 acting as a summary row that has no
 * checkbox and shows the chosen names. Both the closed view and the dropdown go through
 * getCustomView, which binds each row and installs a click handler. That handler updates the
 * selection, where ticking the "all" row cascades to every row. It rebuilds the summary text and a
 * comma-separated id list, writes the summary into row 0 and redraws. It then notifies the host
 * according to filterType: a tick reports through the listener or asks the fragment to refilter,
 * and an untick asks the fragment to drop entries.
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

public class AmrcheckBoxFilterAdapter extends ArrayAdapter<CheckListModel> {


    private Context mContext;
    /**
     * This is the same list handed to the ArrayAdapter, so changes made to it show up after
     * notifyDataSetChanged; index 0 is the summary row, and the rest are selectable.
     */
    public ArrayList<CheckListModel> listState;
    private AmrcheckBoxFilterAdapter myAdapter;
    /**
     * Holds the summary text written into row 0. It is cleared and rebuilt on every checkbox
     * click.
     */
    public StringBuilder stringBuilder23;
    /**
     * Holds the comma-separated ids handed to the fragment's removeProject or removeBu. It is
     * filled only on an untick while row 1 is still checked.
     */
    private StringBuilder stringBuilderId;

    OnItemClickListener onItemClickListener;
    String filterType;
    Fragment fragment;

    public AmrcheckBoxFilterAdapter(Context context, int textViewResourceId,
                                    ArrayList<CheckListModel> listState,
                                    OnItemClickListener onItemClickListener, String filterType,
                                    Fragment fragment) {
        super(context, textViewResourceId, listState);
        this.mContext = context;
        this.listState = listState;
        this.myAdapter = this;
        this.stringBuilder23 = new StringBuilder();
        this.stringBuilderId = new StringBuilder();
        this.onItemClickListener = onItemClickListener;
        this.filterType = filterType;
        this.fragment = fragment;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;

    }

    /**
     * The dropdown and the closed spinner share one layout, so the header row looks the same in
     * both.
     */
    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View convertView,
                              ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder in its tag, so inflation and lookups
        // happen only for new rows.
        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            convertView = vi.inflate(R.layout.spinner_item_amr, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set visibility and text size because a recycled row may have been row 0
        // before, or the other way round. Row 0 gets 17 and other rows 16.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(17);
        } else {
            // Set the template for each items
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(listState.get(position).getName());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());

        // Tagging the checkbox with its row model lets the click handler find the model without a
        // lookup; the listener is replaced on every bind, so position matches the row currently
        // shown.
        holder.mCheckBox.setTag(listState.get(position));
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //this will be invoked when a checkBox is clicked

                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter", "position1=" + position);


                final CheckListModel state = (CheckListModel) cb.getTag();
                // The tag was set from listState.get(position), so both lines update the row the
                // user clicked.
                state.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());
                // Both builders are emptied so each click rebuilds the summary and the id list
                // from the current selection, not from the previous click.
                stringBuilder23.setLength(0);
                stringBuilderId.setLength(0);
                Log.e("MobilisationFilter", "position1=" + state.getName() + ",isSel=" + state.isSelected());
                // When the "all" row is ticked, the summary is just that text: the cascade branch
                // below changes selection but appends no names.
                if (state.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) &&
                        state.isSelected())
                    stringBuilder23.append(mContext.getResources().getString(R.string.all));
                // Starting at 1 skips the summary row, which is never selected or listed.
                for (int i = 1; i < listState.size(); i++) {
                    // A click on the "all" row forces every other row to match it, so ticking it
                    // selects everything and unticking it clears everything.
                    if (state.getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                        if (state.isSelected())
                        {
                            listState.get(i).setSelected(true);
                        }
                        else
                            {
                            listState.get(i).setSelected(false);
                        }

                    }
                    else {
                        // Unticking an ordinary row while row 1 is ticked unticks row 1 on the
                        // last pass and collects ids of rows still ticked, leaving out rows named
                        // "all" or "select". Example: rows are summary, All, A(5), B(7), C(9), all
                        // ticked, and B is unticked. i=1 adds "All" to the summary. i=2 adds id 5
                        // and "A". i=3 adds nothing. At i=4, row 1 is unticked, then id 9 and "C"
                        // are added, giving ids "5,9" and summary "All,A,C".
                        if (!state.isSelected()) {

                            if (listState.get(1).isSelected()) {
                                Log.e("MobilisationAdapter", "yeye");
                                if (i == listState.size() - 1)
                                    listState.get(1).setSelected(false);

                                if (listState.get(i).isSelected()) {
                                    if (!listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) &&
                                            !listState.get(i).getName().equalsIgnoreCase(mContext.getResources().getString(R.string.select))) {
                                        if (stringBuilderId.length() > 0)
                                            stringBuilderId.append(",");
                                        stringBuilderId.append(listState.get(i).getId());
                                    }

                                }
                            }
                        }

                        // Every ticked row after the header adds its name, so the summary lists
                        // the current picks comma-separated.
                        if (listState.get(i).isSelected()) {
                            if (stringBuilder23.length() > 0)
                                stringBuilder23.append(",");
                            stringBuilder23.append(listState.get(i).getName());
                        }
                    }
                }


                // A tick reports the new choice onward; an untick, handled in the else branch,
                // removes entries instead.
                if (cb.isChecked()) {
                    // For division and bu filters, the listener gets the row's id first and the
                    // filter's label second.
                    if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.division))) {
                        onItemClickListener.getName(state.getId(), mContext.getResources().getString(R.string.division));
                    } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))) {
                        onItemClickListener.getName(state.getId(), mContext.getResources().getString(R.string.bu));
                    } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project))) {
                        // For project filters, the fragment reloads its data; each open/closed
                        // pair is checked on its own, so every matching pair fires.
                        if (fragment instanceof OpenAMRApprovalFragment) {
                            ((OpenAMRApprovalFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project)) &&
                                fragment instanceof ClosedAMRApprovalFragment) {
                            ((ClosedAMRApprovalFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        }
                        if (fragment instanceof OpenAMRcreationFragment) {
                            ((OpenAMRcreationFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project)) &&
                                fragment instanceof ClosedAMRCreationFragment) {
                            ((ClosedAMRCreationFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        }
                        if (fragment instanceof OpenAMRFollowUpFragment) {
                            ((OpenAMRFollowUpFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.project)) &&
                                fragment instanceof CloseAMRFollowUpFragment) {
                            ((CloseAMRFollowUpFragment) fragment).callFilterData();
                            Log.e("MobilisationFilter", "openstatus");
                        }
                    }
                } else {
                    // On untick, a bu filter makes the fragment remove projects for the row's id
                    // and the collected id list. A division filter makes it remove business units.
                    // A project filter triggers nothing here.
                    if (filterType.equalsIgnoreCase(mContext.getResources().getString(R.string.bu))) {

                        if (fragment instanceof OpenAMRcreationFragment) {
                            ((OpenAMRcreationFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof ClosedAMRCreationFragment) {
                            ((ClosedAMRCreationFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment instanceof PraposeClosedAMRCreationFragment) {
                            ((PraposeClosedAMRCreationFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        }

                        if (fragment instanceof OpenAMRApprovalFragment) {
                            ((OpenAMRApprovalFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof ClosedAMRApprovalFragment) {
                            ((ClosedAMRApprovalFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment instanceof PraposeClosedAMRApprovalFragment) {
                            ((PraposeClosedAMRApprovalFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        }

                        /////////Follow UP ///////////

                        if (fragment instanceof OpenAMRFollowUpFragment) {
                            ((OpenAMRFollowUpFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof CloseAMRFollowUpFragment) {
                            ((CloseAMRFollowUpFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        } else if (fragment instanceof PraposeCloseAMRFollowUpFragment) {
                            ((PraposeCloseAMRFollowUpFragment) fragment).removeProject
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "closedstatus");
                        }
                    } else if (filterType.equalsIgnoreCase(mContext.getString(R.string.division))) {
                        if (fragment instanceof OpenAMRcreationFragment) {
                            ((OpenAMRcreationFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof ClosedAMRCreationFragment) {
                            ((ClosedAMRCreationFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof PraposeClosedAMRCreationFragment) {
                            ((PraposeClosedAMRCreationFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        }

                        if (fragment instanceof OpenAMRApprovalFragment) {
                            ((OpenAMRApprovalFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof ClosedAMRApprovalFragment) {
                            ((ClosedAMRApprovalFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        } else if (fragment instanceof PraposeClosedAMRApprovalFragment) {
                            ((PraposeClosedAMRApprovalFragment) fragment).removeBu
                                    (state.getId(), stringBuilderId);
                            Log.e("MobilisationFilter", "openstatus");
                        }

                    }


                }
                // With nothing ticked, the summary falls back to the "select" text, so row 0 is
                // never blank.
                if (stringBuilder23.length() == 0) {
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }
                // Writing the summary into row 0 and then notifying redraws the header together
                // with any checkboxes changed by the cascade.
                listState.get(0).setName(stringBuilder23.toString());

                notifyDataSetChanged();
            }
        });


        return convertView;
    }


    /**
     * Returns the live list, not a copy, so callers see and share the same selection state.
     */
    public ArrayList<CheckListModel> getListState() {
        return listState;
    }

}
