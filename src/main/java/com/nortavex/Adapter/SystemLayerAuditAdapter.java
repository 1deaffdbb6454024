/*
 * Binds audit records to rows showing the program name, a non-conformance count, the auditor
 * names, a reformatted schedule date and a yellow highlight for status "1". One click listener
 * from the caller is shared by every row, and each row view carries its holder as a tag so the
 * listener can tell which row was tapped. updateList swaps in a new list and redraws all rows.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Constants;
import com.nortavex.Models.SystemAuditModel;
import com.nortavex.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class SystemLayerAuditAdapter extends RecyclerView.Adapter<SystemLayerAuditAdapter.MyViewHolder> {
    public View.OnClickListener onClickListener;
    Context context;
    List<SystemAuditModel> list;
    double percentCompletion;

    public SystemLayerAuditAdapter(Context context, List<SystemAuditModel> posts, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = posts;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_system_audit, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.project_txt.setText(list.get(position).getProgram_name());

        // The count appears only when the total is not "0": 3 approvals out of 10 reads
        // "NC:-3/10". A total of "0" blanks the field so a recycled row does not keep old text.
        if (!list.get(position).getTotal_checklist_count().equalsIgnoreCase("0")) {
            holder.total_count.setText("NC:-" + list.get(position).getTotal_checklist_approval_count() + "/"
                    + list.get(position).getTotal_checklist_count());
        } else {
            holder.total_count.setText("");
        }

        holder.tv_auditor_name.setText(list.get(position).getAll_auditor_name());
        // Status "1" shows yellow; any other status restores the row's original background.
        if (list.get(position).getStatus().equalsIgnoreCase("1")) {
            holder.ll_color.setBackground(new ColorDrawable(context.getResources().getColor(R.color.yellow500)));
        } else {
            holder.ll_color.setBackground(holder.defaultBackground);
        }

        // Converts from "yyyy-MM-dd HH:mm:ss" to "dd-MM-yyyy". If parsing fails the trace is
        // printed and the field keeps whatever text it already had.
        try {
            holder.scheduleDate_txt.setText(Constants.convertDateFormat(list.get(position).getShcedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes the given list itself, not a copy, and rebinds every row.
     */
    public void updateList(ArrayList<SystemAuditModel> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public SystemAuditModel getItem(int pos) {
        return list.get(pos);
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ProgressBar activityProgressBar;
        TextView tv_layer, project_txt,
                scheduleDate_txt, total_count, tv_auditor_name;
        CardView secStatus_card;
        LinearLayout ll_color;
        Drawable defaultBackground;

        public MyViewHolder(final View view) {
            super(view);
            total_count = view.findViewById(R.id.total_count);

            scheduleDate_txt = view.findViewById(R.id.tv_scheduleDate);
            project_txt = view.findViewById(R.id.project_txt);

            tv_auditor_name = view.findViewById(R.id.tv_auditor_name);
            ll_color = view.findViewById(R.id.ll_color);
            // Read once in the constructor, before any bind can change it, so later binds can
            // restore the layout's own background after a yellow highlight.
            defaultBackground = ll_color.getBackground();

            // Storing the holder as the view's tag lets the shared listener get back from the
            // clicked view to its row.
            view.setTag(this);
            view.setOnClickListener(onClickListener);

        }
    }
}
