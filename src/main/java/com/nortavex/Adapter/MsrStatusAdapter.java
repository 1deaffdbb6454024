/*
 * Shows MsrModel records as rows with program name, month, year and creator name, and passes row
 * taps to a listener supplied by the caller. Each holder stores itself as its item view's tag, so
 * that listener can recover the holder from the tapped view. getItem returns the record for a
 * position, and updateList swaps in a new list and redraws every row.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Constants;
import com.nortavex.MsrModel;
import com.nortavex.R;

import java.text.ParseException;
import java.util.List;

public class MsrStatusAdapter extends RecyclerView.Adapter<MsrStatusAdapter.MyViewHolder> {

    List<MsrModel> list;
    Context context;
    /**
     * One listener is shared by every row; it is attached once per holder when the holder is
     * created, not at bind time.
     */
    public View.OnClickListener onClickListener;
    double percentCompletion;

    public MsrStatusAdapter(Context context, List<MsrModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_msr_status, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Each field falls back to an empty string when it is null or empty, so a recycled row
        // never keeps the previous record's text there.
        if (list.get(position).getProgram_name() != null && !list.get(position).getProgram_name().isEmpty()) {
            holder.project_txt.setText(list.get(position).getProgram_name());
        } else {

            holder.project_txt.setText("");
        }

        if (list.get(position).getMonth() != null && !list.get(position).getMonth().isEmpty()) {

            try {
                // The month string is passed to Constants.convertDateFormat with input pattern M
                // and output pattern MMM. If that throws ParseException, the trace is printed and
                // the label keeps whatever text it had.
                String month = Constants.convertDateFormat(list.get(position).getMonth(),"M","MMM");
                holder.month_txt.setText(month);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {

            holder.month_txt.setText("");
        }

        if (list.get(position).getYear() != null && !list.get(position).getYear().isEmpty()) {
            holder.year_txt.setText(list.get(position).getYear());
        } else {

            holder.year_txt.setText("");
        }

        if (list.get(position).getCreated_by_name() != null && !list.get(position).getCreated_by_name().isEmpty()) {
            holder.created_by_txt.setText(list.get(position).getCreated_by_name());
        } else {

            holder.created_by_txt.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference rather than copying it, and notifyDataSetChanged rebinds all
     * visible rows.
     */
    public void updateList(List<MsrModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public MsrModel getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast truncates toward zero, so 87.9 returns 87. Nothing in this class assigns
     * percentCompletion, so it keeps its default of 0.0 unless something else sets it.
     */
    public int getPercentCompletion() {
        return (int)percentCompletion;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CardView secStatus_card;
        TextView month_txt, project_txt, year_txt,created_by_txt;
        ProgressBar activityProgressBar;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            project_txt = itemView.findViewById(R.id.project_txt);
            created_by_txt = itemView.findViewById(R.id.created_by_txt);
            month_txt = itemView.findViewById(R.id.month_txt);
            year_txt = itemView.findViewById(R.id.year_txt);
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
