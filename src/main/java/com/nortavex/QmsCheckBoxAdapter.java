/*
 * A spinner adapter that shows a checkbox beside each UserModelNew name and turns the spinner's
 * first row into a live summary of the picks. Ticking a box updates that row's model. If the
 * ticked row's name matches the "all" string, every row from index 1 is set to the same state;
 * otherwise the selected names are joined with commas. The summary, or a prompt when nothing is
 * picked, is written into row 0's name and the list is redrawn. Screens of three known activity
 * types are asked to refilter on each click.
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

import java.util.List;

public class QmsCheckBoxAdapter extends ArrayAdapter<UserModelNew> implements OnItemClickListener {

    /**
     * Holds the header summary: "All", the selected names joined by commas, or the prompt; it is
     * cleared and rebuilt on every click.
     */
    public StringBuilder stringBuilder23;
    OnItemClickListener onItemClickListener;
    Fragment fragment1;
    String filterType;
    private Context mContext;
    private QmsCheckBoxAdapter myAdapter;
    /**
     * Backing list shared with the base ArrayAdapter; index 0 is the header row, whose name is
     * overwritten with the summary.
     */
    public List<UserModelNew> listState;


    public QmsCheckBoxAdapter(Context context, int resource, List<UserModelNew> objects, OnItemClickListener onItemClickListener) {
        super(context, resource, objects);
        mContext = context;
        this.listState = objects;
        this.myAdapter = this ;
        stringBuilder23= new StringBuilder();
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }


    public View getCustomView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated once and reused; the holder kept in the tag saves repeating the
        // lookups.
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(mContext);
            convertView = layoutInflator.inflate(R.layout.spinner_item_amr, null);
            holder = new ViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.text);
            holder.mCheckBox = (CheckBox) convertView
                    .findViewById(R.id.checkbox);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 0 is the header, so it gets no checkbox.
        if(position==0){
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mTextView.setTextSize(16);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.ehsGrey));
        }
        else{
            holder.mTextView.setTextSize(16);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.ehsGrey));
        }

        holder.mTextView.setText(listState.get(position).getEmp_name());
        holder.mCheckBox.setChecked(listState.get(position).isSelected());
        // The tag ties the checkbox to its row's model, so the click handler updates the right
        // item after the view is recycled; the listener is replaced on each bind.
        holder.mCheckBox.setTag(listState.get(position));

        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                Log.e("MobilisationFilter", "position1=" +position);
                UserModelNew userModel = (UserModelNew) cb.getTag();
                userModel.setSelected(cb.isChecked());
                listState.get(position).setSelected(cb.isChecked());
                stringBuilder23.setLength(0);
                // Ticking "All" starts the summary as "All"; unticking it leaves the summary
                // empty.
                if (userModel.getEmp_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all)) && userModel.isSelected()) {
                    stringBuilder23.append(mContext.getResources().getString(R.string.all));
                }
                int particiapnts_count = 0;
                    // Starts at 1, so the header is never selected or listed. With rows header,
                    // All, A and B, ticking A and then B gives "A,B". Ticking All ticks every row
                    // and shows "All"; unticking All clears them all and shows the prompt.
                    for(int i = 1 ; i<listState.size() ; i++){

                        if (listState.get(i).isSelected()) {
                            particiapnts_count += 1;
                            Log.e("checkbox", "particiapnts_count=" +particiapnts_count);
                        }

                        // Toggling "All" selects or clears every entry; otherwise collect the selected names
                        if (userModel.getEmp_name().equalsIgnoreCase(mContext.getResources().getString(R.string.all))) {

                            if(userModel.isSelected()){
                                listState.get(i).setSelected(true);
                            }
                            else{
                                listState.get(i).setSelected(false);
                            }
                        }
                        else {
                            // The name list is built only when the clicked entry is not "All".
                            // After an "All" toggle the header shows "All" when ticked, else the
                            // prompt.
                            if (listState.get(i).isSelected()) {
                                if (stringBuilder23.length() > 0) {
                                    stringBuilder23.append(",");
                                }
                                stringBuilder23.append(listState.get(i).getEmp_name());

                            }
                        }

                    }
                // The hosting screen is told to refilter before the header text is updated; only
                // these three activity types are notified.
                if(mContext instanceof RecordTrainingActivity){
                    ((RecordTrainingActivity)mContext).callFilterData();
                }
                if(mContext instanceof QualiityWalkthorughActivity){
                    ((QualiityWalkthorughActivity)mContext).callFilterData();
                }

                if(mContext instanceof TrainingOnline){
                    ((TrainingOnline)mContext).callFilterData();
                }
                if(stringBuilder23.length()==0){
                    stringBuilder23.append(mContext.getResources().getString(R.string.select_attend));
                }
                  // The summary is stored in row 0's model, and notifyDataSetChanged redraws the
                  // spinner with it.
                  listState.get(0).setEmp_name(stringBuilder23.toString());
                myAdapter.notifyDataSetChanged();

            }
        });

        return convertView;
    }

    public List<UserModelNew> getListState() {
        return listState;
    }


    private class ViewHolder {
        private CheckBox mCheckBox;
        private TextView mTextView;
    }


    /**
     * The listener callbacks are implemented as no-ops.
     */
    @Override
    public void getPos(int position) {

    }

    @Override
    public void getName(String room, String room_id) {

    }

    @Override
    public void getChildAndGrpPos(int childPos, int groupPos) {

    }
}
