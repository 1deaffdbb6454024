/*
 * Feeds a spinner whose rows are FieldArea items with checkboxes, where row 0 is a summary row
 * with no checkbox whose name is rewritten to show the current picks. Each checkbox click updates
 * the clicked item's selected flag, applies the All rule across rows from 1 on, rebuilds the
 * comma-joined ticked names in stringBuilder23, writes them into row 0 and redraws. Selection
 * lives on the FieldArea objects in listState, which getListState hands back to the caller.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortavex.Models.FieldArea;
import com.nortavex.OnItemClickListener;
import com.nortavex.R;

import java.util.List;

public class LocationAdapter extends ArrayAdapter<FieldArea> {
    private Context mContext;
    public List<FieldArea> listState;
    private LocationAdapter myAdapter;

    /**
     * Public and rebuilt on every click; it holds the ticked names joined by commas, or the select
     * string when none is ticked, and stays empty until the first click.
     */
    public StringBuilder stringBuilder23;
    OnItemClickListener onItemClickListener;

    String filterType;
    Fragment fragment1;

    public LocationAdapter(Context context, int textViewResourceId, List<FieldArea> objects, OnItemClickListener onItemClickListener) {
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

    /**
     * Serves both the closed spinner and its drop-down, so both show the same row layout and
     * checkbox state.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.spinner_item_amr, null);
            holder = new ViewHolder();
            holder.mTextView =  convertView.findViewById(R.id.text);
            holder.mCheckBox =  convertView.findViewById(R.id.checkbox);

            // Storing the holder lets a reused convertView skip the findViewById lookups.
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Row 0 is the summary row, with no checkbox and larger text; other rows restore the
        // checkbox and size because a reused view may have shown row 0.
        if (position == 0) {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(17f);
        } else {
            holder.mTextView.setTextSize(16f);
            holder.mCheckBox.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(listState.get(position).getTower_name());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The tag ties the checkbox to the item it shows now, so the click handler reads that item
        // even after the view was reused.
        holder.mCheckBox.setTag(listState.get(position));

        // A new listener is set on every bind, replacing the one for the row this view showed
        // before, and it captures this position.
        holder.mCheckBox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter","position1="+position);
                FieldArea fs = (FieldArea) cb.getTag();

                fs.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());
                // Cleared so the joined names reflect only the state after this click.
                stringBuilder23.setLength(0);
                Log.e("MobilisationFilter","position1="+fs.getTower_name()+",isSel="+fs.isSelected());

                // The loop starts at 1 to skip the summary row. If the clicked item is the All
                // entry, every item follows its state and the names of ticked items are collected.
                for (int i = 1; i <listState.size() ; i++) {

                    if (fs.getTower_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {
                        if (fs.isSelected()) {
                            listState.get(i).setSelected(true);
                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }
                            stringBuilder23.append(listState.get(i).getTower_name());
                        } else {
                            listState.get(i).setSelected(false);
                        }
                    } else {
                        // For a click on any other item, unticking it while item 1 is ticked
                        // clears item 1 before names are gathered; with rows [summary, All, A, B]
                        // all ticked, unticking B clears All on the first pass, so only "A" is
                        // collected.
                        if (!fs.isSelected() && listState.get(1).isSelected()) {
                            Log.e("MobilisationAdapter", "yeye");
                            listState.get(1).setSelected(false);
                        }

                        if (listState.get(i).isSelected()) {


                            if (stringBuilder23.length() > 0) {
                                stringBuilder23.append(",");
                            }

                            stringBuilder23.append(listState.get(i).getTower_name());
                        }

                    }
                }

                // With nothing ticked, the summary row falls back to the select string.
                if (stringBuilder23.length()==0){
                    stringBuilder23.append(mContext.getResources().getString(R.string.select));
                }
                // Writing into row 0's name is how the summary reaches the spinner;
                // notifyDataSetChanged then redraws every row so the checkboxes match the flags
                // changed in the loop.
                listState.get(0).setTower_name(stringBuilder23.toString());

                notifyDataSetChanged();
            }
        });


        return convertView;
    }

    /**
     * Returns the same list the adapter edits, so the caller reads the live selection flags.
     */
    public List<FieldArea> getListState() {
        return listState;
    }

    private class ViewHolder {
        private TextView mTextView;
        private CheckBox mCheckBox;
    }
}
