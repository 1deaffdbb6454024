/*
 * Binds three-layer audit records to rows showing the program name, the layer, a score, the
 * creator names, the schedule date and a yellow highlight for status "1". The caller's click
 * listener is attached to every row view, and each view keeps its holder as its tag so the
 * listener can find the tapped row. updateList replaces the whole list and redraws.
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
import com.nortavex.Models.ThreeLayerAuditModel;
import com.nortavex.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ThreeLayerAuditAdapter extends RecyclerView.Adapter<ThreeLayerAuditAdapter.MyViewHolder> {
    public View.OnClickListener onClickListener;
    Context context;
    List<ThreeLayerAuditModel> list;
    double percentCompletion;

    public ThreeLayerAuditAdapter(Context context, List<ThreeLayerAuditModel> posts, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = posts;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_three_layer_audit, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.project_txt.setText(list.get(position).getPlan_program_name());
        holder.audit_layer.setText(list.get(position).getLayer());

        // A score shows only when the total is not "0": user score 7 of total 10 reads "7/10". A
        // total of "0" blanks the field so recycled rows do not show a stale score.
        if (!list.get(position).getTot_score().equalsIgnoreCase("0")) {
            holder.permit_code_txt.setText(list.get(position).getUser_score() + "/" + list.get(position).getTot_score());
        } else {
            holder.permit_code_txt.setText("");
        }

        holder.tv_internal_auditor_name.setText(list.get(position).getAll_creator_name());

        try {
            // Converts from "yyyy-MM-dd" to "dd-MM-yyyy". On a parse failure the trace is printed
            // and the previous text stays in the field.
            holder.scheduleDate_txt.setText(Constants.convertDateFormat(list.get(position).getSchedule_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both branches set a colour, so a recycled row that was yellow goes back to white when
        // its new record has any status other than "1".
        if (list.get(position).getStatus().equalsIgnoreCase("1")) {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.yellow500));
        } else {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws every row.
     */
    public void updateList(ArrayList<ThreeLayerAuditModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public ThreeLayerAuditModel getItem(int pos) {
        return list.get(pos);
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar activityProgressBar;
        TextView audit_layer, project_txt,
                scheduleDate_txt, permit_code_txt, tv_internal_auditor_name;
        CardView secStatus_card;
        LinearLayout ll_color;

        public MyViewHolder(final View view) {
            super(view);
            permit_code_txt = view.findViewById(R.id.permit_code_txt);
            audit_layer = view.findViewById(R.id.audit_layer);
            scheduleDate_txt = view.findViewById(R.id.tv_scheduleDate);
            project_txt = view.findViewById(R.id.project_txt);

            tv_internal_auditor_name = view.findViewById(R.id.tv_internal_auditor_name);
            ll_color = view.findViewById(R.id.ll_color);

            // The holder is put in the view's tag so the single listener shared by all rows can
            // reach the holder of the view it receives.
            view.setTag(this);
            view.setOnClickListener(onClickListener);

        }
    }
}
