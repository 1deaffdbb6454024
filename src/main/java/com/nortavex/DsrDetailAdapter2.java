/*
 * RecyclerView adapter that lists DsrModel entries as title and answer rows. Rows whose
 * view_to_role is not "1" are hidden. For input_type_flag "2" the row shows the answer and tints
 * it when the answer is "No". Other rows show the value, or "NA" when the item is selected and has
 * no value. Each ViewHolder keeps the answer view's original background so a rebind can restore it
 * after a tint. Only the two-argument constructor sets the context and list that inflation and
 * getItemCount rely on.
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

public class DsrDetailAdapter2 extends RecyclerView.Adapter<DsrDetailAdapter2.ViewHolder> {
    List<DsrModel> dsrModelArrayList;
    Context context;

    /**
     * Leaves both context and list null; getItemCount and onCreateViewHolder need them set.
     */
    public DsrDetailAdapter2() {

    }

    public DsrDetailAdapter2(Context context, List<DsrModel> dsrModelArrayList) {
        this.context = context;
        this.dsrModelArrayList = dsrModelArrayList;
    }

    @Override
    public DsrDetailAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_detail_dsr, parent, false));
    }

    /**
     * Returns the held list itself, so edits made through it appear once the adapter is notified
     * and rebinds.
     */
    public List<DsrModel> getArrayListData() {
        return dsrModelArrayList;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item still counts toward getItemCount when hidden; only ll_row's visibility changes
        // per row, and it is reset to VISIBLE for shown rows because holders are recycled.
        if (dsrModelArrayList.get(position).getView_to_role().equalsIgnoreCase("1")) {
            holder.ll_row.setVisibility(View.VISIBLE);
            holder.ttitle_txt.setText(dsrModelArrayList.get(position).getDesciption());
            holder.answer_text.setBackground(holder.answerBackground);
            // Example: flag "2" with answer "no" shows "no" on the NotStarted colour; answer "Yes"
            // shows "Yes" on the restored original background.
            if (dsrModelArrayList.get(position).getInput_type_flag().equalsIgnoreCase("2")) {
                if (dsrModelArrayList.get(position).getAnswer().equalsIgnoreCase("No")) {
                    // The background is restored to the layout's original for every row before this,
                    // so a recycled holder does not keep this colour on a row whose answer is not "No".
                    holder.answer_text.setBackground(new ColorDrawable(context.getResources().getColor(R.color.NotStarted)));

                }

                holder.answer_text.setText(dsrModelArrayList.get(position).getAnswer());
            } else {
                // A non-empty value always wins; a null or empty value shows "NA" if selected.
                // Otherwise the text is cleared so a recycled holder does not keep an earlier
                // row's text.
                if (dsrModelArrayList.get(position).getValue() != null && !dsrModelArrayList.get(position).getValue().isEmpty()) {
                    holder.answer_text.setText(dsrModelArrayList.get(position).getValue());
                } else {
                    if (dsrModelArrayList.get(position).isSelected()) {
                        holder.answer_text.setText("NA");
                    } else {
                        holder.answer_text.setText("");
                    }

                }


            }

        } else {
            holder.ll_row.setVisibility(View.GONE);

        }


    }

    @Override
    public int getItemCount() {
        // Counts hidden rows too, since filtering happens only in binding.
        return dsrModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ttitle_txt, answer_text;

        LinearLayout ll_row;
        Drawable answerBackground;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_row = (LinearLayout) itemView.findViewById(R.id.ll_row);
            ttitle_txt = (TextView) itemView.findViewById(R.id.ttitle_txt);
            answer_text = (TextView) itemView.findViewById(R.id.answer_text);
            // Captured once when the holder is created, before any binding can replace it, so it
            // stays the layout's own drawable for later restores.
            answerBackground = answer_text.getBackground();
        }
    }
}
