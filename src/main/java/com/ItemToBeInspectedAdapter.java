/*
 * Backs a spinner whose first row acts as a header and whose other rows carry checkboxes for
 * multiple selection. A click on any checkbox writes the checked state into the shared list,
 * rebuilds the header text from every selected item, and refreshes the list. The closed spinner
 * and its dropdown both draw through the same getCustomView, so the header text appears in both.
 */
package com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortavex.NameAndIdModel;
import com.nortavex.R;

import java.util.ArrayList;

public class ItemToBeInspectedAdapter extends ArrayAdapter<NameAndIdModel> {
    private Context mContext;
    /**
     * Holds this adapter so the checkbox listener can refresh it.
     */
    private ItemToBeInspectedAdapter myAdapter;

    /**
     * The list passed in by the caller, with no copy made. Selections and the rewritten header
     * name land in it, and getArrayList hands it back.
     */
    private ArrayList<NameAndIdModel> listState;

    public ItemToBeInspectedAdapter(Context context, int textViewResourceId,
                                    ArrayList<NameAndIdModel> listState) {
        super(context, textViewResourceId, listState);
        this.mContext = context;
        this.listState = listState;
        this.myAdapter = this;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @SuppressLint("SetTextI18n")
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Rows are recycled, so the ViewHolder stored in the view's tag saves repeated
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item, null);
            viewHolder = new ViewHolder();
            viewHolder.mTextView = convertView.findViewById(R.id.text);
            viewHolder.mCheckBox = convertView.findViewById(R.id.checkbox);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is the header: its checkbox is hidden and its text is larger, 19 against 16, the
        // units setTextSize uses by default.
        if (position == 0) {
            viewHolder.mCheckBox.setVisibility(View.GONE);
            viewHolder.mTextView.setTextSize(19);
        } else {
            viewHolder.mTextView.setTextSize(16);
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
        }

        viewHolder.mTextView.setText(listState.get(position).getName());
        viewHolder.mCheckBox.setChecked(listState.get(position).isSelected());

        // Tags the checkbox with this row's item so the click handler can find it.
        viewHolder.mCheckBox.setTag(listState.get(position));

        // The listener is set again on every bind because a recycled view may now show a different
        // position, which the listener captures.
        viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                NameAndIdModel state = (NameAndIdModel) cb.getTag();

                // The tag holds the same item as listState.get(position), so these two lines set
                // the same object.
                state.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());

                // the first row shows the comma-separated names of all selected items
                StringBuilder str = new StringBuilder();
                // The scan includes row 0 as well. If items named A and C are checked, the header
                // becomes "A,C", and with nothing checked it becomes "".
                for (int i = 0; i < listState.size(); i++) {
                    if (listState.get(i).isSelected()) {
                        if (str.length() > 0)
                            str.append(",");
                        str.append(listState.get(i).getName());
                    }
                }
                // Overwrites the header item's name, so whatever text row 0 held before is lost
                // after the first click.
                listState.get(0).setName(str.toString());
                myAdapter.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Returns the live list, so callers read the current checked states and the header text
     * straight from it.
     */
    public ArrayList<NameAndIdModel> getArrayList() {
        return listState;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }
}
