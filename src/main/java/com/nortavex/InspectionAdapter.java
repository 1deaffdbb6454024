/*
 * Binds a list of InspectionModel rows into RecyclerView cards inflated from adapter_inspection.
 * Each card shows the inspection number when there is one, a "type - checklist" title, the date,
 * the inspector's name, the location and a two-color fit-for-use label. Every card's root view
 * gets the one click listener passed to the constructor and carries its holder as its tag. That
 * lets the listener work out which card was tapped and fetch the row through getItem. The list is
 * held by reference, and updateList swaps it and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InspectionAdapter extends RecyclerView.Adapter<InspectionAdapter.MyViewHolder> {


    Context context;
    ArrayList<InspectionModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;


    public InspectionAdapter(Context context, ArrayList<InspectionModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params while leaving the actual attaching to RecyclerView.
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_inspection, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder( MyViewHolder holder, int position) {

        // The number row is hidden with GONE rather than left blank, so it takes no space; the
        // VISIBLE branch is needed because a recycled holder may arrive with the row already
        // hidden.
        if ( list.get(position).getInspection_number() != null && !list.get(position).getInspection_number().isEmpty()) {
            holder.permit_number_txt.setVisibility(View.VISIBLE);
            holder.permit_number_txt.setText(list.get(position).getInspection_number());
        } else {
            holder.permit_number_txt.setVisibility(View.GONE);
        }

        // The two names are joined by string concatenation, so a null type or checklist name shows
        // as the text "null".
        holder.activityDesc.setText(list.get(position).getTypeName()+" - "+list.get(position).getChecklistName());
        holder.inspection_date.setText(list.get(position).getInspection_date());
        holder.inspection_by.setText(list.get(position).getInspected_by_name());
        // A null fit-for-use value clears the text, so a recycled row never keeps the
        // previous item's Yes/No. Only "1" (any case) counts as Yes; every other non-null value
        // shows No.
        if (list.get(position).getFit_for_use() != null) {
            if (list.get(position).getFit_for_use().equalsIgnoreCase("1")) {
                String coloredFitStartText = getColoredSpanned("Fit for use- ", "#000000");
                String coloredFitText = getColoredSpanned(" Yes", "#00ba25");
                holder.fit_forUse.setText(HtmlCompat.fromHtml(coloredFitStartText + coloredFitText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                String coloredFitStartText = getColoredSpanned("Fit for use- ", "#000000");
                String coloredFitText = getColoredSpanned(" No", "#F44336");
                holder.fit_forUse.setText(HtmlCompat.fromHtml(coloredFitStartText + coloredFitText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            }
        } else {
            holder.fit_forUse.setText("");
        }
        holder.programGroup_txt.setText(list.get(position).getLocationName());
    }

    /**
     * Wraps text in an HTML font tag; callers join two such pieces and parse them with HtmlCompat
     * so the label and the Yes/No part get different colors inside one TextView.
     */
    private String getColoredSpanned(String text, String color) {
        String input = "<font color=" + color + ">" + text + "</font>";
        return input;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the held reference instead of copying, then redraws all rows; later changes made to
     * the passed list only show after another notify call.
     */
    public void updateList( ArrayList<InspectionModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Position must lie within the current list, otherwise ArrayList throws
     * IndexOutOfBoundsException.
     */
    public InspectionModel getItem(int position) {
        return list.get(position);
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc;

        TextView programGroup_txt;

        ProgressBar activityProgressBar;
        TextView progressText;
        TextView permit_number_txt;
        TextView inspection_date;
        TextView inspection_by;
        TextView fit_forUse;
        LinearLayout ll_color;
        CardView secStatus_card;
        TextView secStatus_txt;


        public MyViewHolder(View view) {
            super(view);
            activityDesc = (TextView) view.findViewById(R.id.activity_name_txt);
            activityProgressBar = (ProgressBar) view.findViewById(R.id.activity_ProgressBar);
            progressText = (TextView) view.findViewById(R.id.progressText);

            programGroup_txt= (TextView) view.findViewById(R.id.groupName);

            permit_number_txt = (TextView) view.findViewById(R.id.permit_number_txt);
            inspection_date = (TextView) view.findViewById(R.id.inspectionDate);
            inspection_by = (TextView) view.findViewById(R.id.inspectionBy);
            fit_forUse = (TextView) view.findViewById(R.id.fit_for_use);
            ll_color= (LinearLayout) view.findViewById(R.id.ll_color);
            secStatus_card = (CardView) view.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = (TextView) view.findViewById(R.id.activityRec_secondaryStatus_txt);

            // Forces the title to a single line whatever the layout XML sets.
            activityDesc.setMaxLines(1);

            // Tagging the root view with its holder lets the single shared listener recover the
            // holder, and from it the row position, from the clicked view.
            view.setTag(this);
            view.setOnClickListener(onClickListener);

        }

    }


}
