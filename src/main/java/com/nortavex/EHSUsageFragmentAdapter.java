/*
 * Feeds a RecyclerView with one row per EHSUsageModel, showing each entry's user name and
 * observation count. Every row view gets the same click listener and carries its ViewHolder as its
 * tag, so the listener can call getTag on the clicked view to learn which row was tapped.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class EHSUsageFragmentAdapter extends RecyclerView.Adapter<EHSUsageFragmentAdapter.ViewHolder>{

    Context context;
    /**
     * Held by reference as passed in, so changes to it appear only after the adapter is notified.
     */
    List<EHSUsageModel> list ;
    View.OnClickListener onClickListener;
    int flag = 0;

    DecimalFormat decimalFormat = new DecimalFormat("#");
    DecimalFormat format = new DecimalFormat("#.##");

    public EHSUsageFragmentAdapter(Context context, List<EHSUsageModel> list, View.OnClickListener onClickListener, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.onClickListener = onClickListener;
    }

    @Override
    public EHSUsageFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's own size parameters apply,
        // while RecyclerView attaches the row itself.
        EHSUsageFragmentAdapter.ViewHolder holder = new EHSUsageFragmentAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ehs_usage, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(EHSUsageFragmentAdapter.ViewHolder holder, int position) {
        EHSUsageModel model = list.get(position);

        holder.name.setText(model.getUser_name());
        // The count is a String, so the CharSequence overload of setText is used rather than the
        // one taking a resource id.
        holder.observationCount.setText(model.getObservation_count());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, observationCount,incidentCount,workPermitCount,inspectionCount;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            observationCount = (TextView) view.findViewById(R.id.tv_observation_count);

            // The tag is set before the listener so that any click handler can turn the clicked
            // view back into its holder and adapter position.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }


    }

}
