/*
 * A spinner adapter where each entry except the first shows a checkbox. Entry 0 works as a header.
 * Ticking a box updates that entry's model, rebuilds the header text from every selected entry,
 * and reports the change to the hosting RFICreation activity. Both the closed spinner and its
 * dropdown go through getCustomView, so they share this logic. The context must be an RFICreation,
 * or the first click on a box throws ClassCastException.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nortavex.CheckListModel;
import com.nortavex.R;
import com.nortavex.RFICreation;

import java.util.ArrayList;

public class SpinnerWithCheckboxAdapter  extends ArrayAdapter<CheckListModel> {

    private Context mContext;
    private ArrayList<CheckListModel> listState;
    private SpinnerWithCheckboxAdapter myAdapter;


    public SpinnerWithCheckboxAdapter(Context context, int textViewResourceId, ArrayList<CheckListModel> objects) {
        super(context, textViewResourceId, objects);

        this.mContext = context;
        this.listState = objects;
        // Keeping a reference to itself lets the anonymous click listener call
        // notifyDataSetChanged.
        this.myAdapter = this;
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
        final ViewHolder holder;

        if (convertView == null) {

            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item, null);
            holder = new ViewHolder();
            // The ids come from that library's R class, so spinner_item must define views with
            // these id names.
            holder.mTextView = (TextView) convertView.findViewById(com.hbb20.R.id.text);
            holder.mCheckBox = (CheckBox) convertView.findViewById(com.hbb20.R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled view may come from any position, so each branch resets both the box
        // visibility and the text size.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(19);
        } else {
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }
        holder.mTextView.setText(listState.get(position).getName());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // Tagging the box with its model lets the listener update that model straight from the
        // clicked box.
        holder.mCheckBox.setTag(listState.get(position));

        // A new listener is set on every bind, replacing the old one, so a recycled box reports
        // its current position.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                CheckListModel list = (CheckListModel) cb.getTag();
                list.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());

                // The first entry shows the comma-separated names of the selected items
                StringBuilder stringBuilder = new StringBuilder();
                // Example: if entries named "Walls" and "Roof" are selected, the builder holds
                // "Walls,Roof". Entry 0 is included too if its own flag is set.
                for (int i = 0; i < listState.size(); i++) {

                    if (listState.get(i).isSelected()) {
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(listState.get(i).getName());
                    }
                }
                // When no entry is selected the builder is empty, so entry 0 keeps the text it
                // already had.
                if (stringBuilder.length() > 0)
                    listState.get(0).setName(stringBuilder.toString());

                // A tick passes the model and its position to the host. An untick passes only the
                // model for removal.
                if (cb.isChecked()) {
                    ((RFICreation) mContext).getcheckList(listState
                            .get(position), position );
                } else {
                    ((RFICreation) mContext).removeChecklist(listState
                            .get(position));
                }

                // Redrawing the rows makes the spinner show entry 0's new header text.
                myAdapter.notifyDataSetChanged();


            }
        });

        return convertView;
    }

    public ArrayList<CheckListModel> getListState() {
        return listState;
    }

    private class ViewHolder {

        private TextView mTextView;
        private CheckBox mCheckBox;
    }

}
