/*
 * Shows a read-only summary of a list of DsrModel answers, one row per model with its description,
 * answer and optional remarks. Rows with input type flag "2" show the stored answer text, with a
 * colour when it is No. Other rows show the typed value, or "NA" when only the NA flag is set. The
 * remarks block appears only when the remarks are non-empty.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DSRDetailAdapter extends RecyclerView.Adapter<DSRDetailAdapter.ViewHolder> {
    List<DsrModel> dsrModelArrayList;
    Context context;

    public DSRDetailAdapter() {}

    public DSRDetailAdapter(Context context, List<DsrModel> arrayList) {

        this.context = context;
        dsrModelArrayList = arrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_detail_dsr, parent, false));
    }

    public List<DsrModel> getArrayListData() {

        return dsrModelArrayList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ttitle_txt, answer_text;
        TextView remark_txt;
        LinearLayout layoutrem;
        Drawable answerBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);


            ttitle_txt = itemView.findViewById(R.id.ttitle_txt);
            answer_text = itemView.findViewById(R.id.answer_text);
            // Captured once at creation, before any bind changes it, so every bind can restore the
            // layout's own background.
            answerBackground = answer_text.getBackground();
            layoutrem = itemView.findViewById(R.id.remakrs_layout);
            remark_txt = itemView.findViewById(R.id.remarks_text);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.ttitle_txt.setText(dsrModelArrayList.get(position).getDesciption());
        holder.answer_text.setBackground(holder.answerBackground);
        if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("2")) {

            holder.answer_text.setText(dsrModelArrayList.get(position).getAnswer());
            if(dsrModelArrayList.get(position).getAnswer().equalsIgnoreCase("No"))
            {
                // The background is restored to the layout's original for every row before this,
                // so a recycled holder does not keep this colour on a later row.
                holder.answer_text.setBackground(new ColorDrawable(context.getResources().getColor(R.color.NotStarted)));
            }
        }
               else{
            // Example: a value of "40" shows "40"; an empty value with NA ticked shows "NA"; an
            // empty value otherwise blanks the text, so a recycled row shows nothing stale.
            if(  dsrModelArrayList.get(position).getValue()!=null && !dsrModelArrayList.get(position).getValue().isEmpty()){
                holder.answer_text.setText(dsrModelArrayList.get(position).getValue());
            }
            else if(dsrModelArrayList.get(position).isSelected()){
                holder.answer_text.setText("NA");
            }
            else{
                holder.answer_text.setText("");
            }

        }

        // Both branches set the text and the visibility, so a recycled holder never shows a
        // previous row's remarks.
        if(   dsrModelArrayList.get(position).getRemarks()!=null && !dsrModelArrayList.get(position).getRemarks().isEmpty()){
            holder.layoutrem.setVisibility(View.VISIBLE);
            holder.remark_txt.setText(dsrModelArrayList.get(position).getRemarks());

        }
        else{
            holder.layoutrem.setVisibility(View.GONE);
            holder.remark_txt.setText("");
        }


    }

    @Override
    public int getItemCount() {
        return dsrModelArrayList.size();
    }
}
