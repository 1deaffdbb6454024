/*
 * Spinner adapter whose first row is a header showing the selected sub-category names joined by
 * commas, while every other row has a checkbox. Clicking a checkbox updates that item's selected
 * flag. If the clicked item's name matches R.string.all, every row from index 1 on is selected or
 * cleared; otherwise the header text is rebuilt from the selected rows. The adapter then redraws,
 * and getListState gives callers the live list with its selection flags.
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

import com.nortavex.Models.ObservationSubCategoryModel;

import java.util.List;

public class checkBoxAdapter extends ArrayAdapter<ObservationSubCategoryModel> {

    private Context mContext;
    private checkBoxAdapter myAdapter;
    public List<ObservationSubCategoryModel> listState;
    /**
     * Holds the header text built on the latest click. It is cleared at the start of each click.
     */
    public StringBuilder stringBuilder23;

    Fragment fragment1;
    String filterType;

    OnItemClickListener onItemClickListener;

    public checkBoxAdapter(Context context, int textViewResourceId, List<ObservationSubCategoryModel> objects, OnItemClickListener onItemClickListener) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.listState = objects;
        this.myAdapter = this;
        this.stringBuilder23 = new StringBuilder();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getCustomView(final int position, View v, ViewGroup parent) {

        ViewHolder holder;

        // A recycled row reuses the ViewHolder stored in its tag instead of looking up its views
        // again.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(mContext);
            v = vi.inflate(R.layout.spinner_item_amr, null);

            holder = new ViewHolder();
            holder.mTextView = (TextView) v.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) v.findViewById(R.id.checkbox);
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();

        // Row 0 is the header, so it hides the checkbox and uses slightly larger text, 17 against
        // 16.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(17);
        } else {
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(listState.get(position).getSubCategoryName());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The model is stored on the checkbox so the listener updates the item bound at click
        // time.
        holder.mCheckBox.setTag(listState.get(position));

        // A new listener is set on every bind, replacing the old one and capturing this row's
        // position.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;

                Log.e("MobilisationFilter", "position1=" + position);

                ObservationSubCategoryModel calendarData = (ObservationSubCategoryModel) cb.getTag();
                calendarData.setSelected(cb.isChecked());

                listState.get(position).setSelected(cb.isChecked());
                stringBuilder23.setLength(0);
                Log.e("MobilisationFilter", "position1=" + calendarData.getSubCategoryName() + ",isSel=" + calendarData.isSelected());
                // Starts at 1 so the header row is never treated as an option.
                for (int i = 1; i < listState.size(); i++) {
                    if (calendarData.getSubCategoryName().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {

                        if (calendarData.isSelected()) {
                            listState.get(i).setSelected(true);
                        } else {
                            listState.get(i).setSelected(false);
                        }

                    } else {
                        // Unchecking any other item clears row 1, which the code treats as the
                        // "all" row. For [header, All, A, B] all checked, unchecking B clears All
                        // and then B, leaving the header as "A".
                        if (!calendarData.isSelected()) {
                            if (listState.get(1).isSelected()) {
                                Log.e("MobilisationAdapter", "yeye");
                                listState.get(1).setSelected(false);
                            }

                        }
                        // In this branch, row 1 can also be appended when it is still selected.
                        if (listState.get(i).isSelected()) {
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(listState.get(i).getSubCategoryName());
                        }
                    }

                }


                // When nothing was appended, the header shows the R.string.select text. This
                // includes clicks on the "all" row, since that branch never appends.
                if (stringBuilder23.length() == 0) {
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));

                }

                // Overwriting row 0's name is what makes the header display the summary.
                listState.get(0).setSubCategoryName(stringBuilder23.toString());

                notifyDataSetChanged();
            }
        });

        return v;

    }

    public List<ObservationSubCategoryModel> getListState() {
        return listState;
    }

    private class ViewHolder {
        private CheckBox mCheckBox;
        private TextView mTextView;
    }

}
