/*
 * Displays MSRChildModel answers as rows with a title and one of five panels, chosen by the
 * model's input type flag. Flags 4 and 8 fill the month and year panel, and flag 5 fills the
 * yes/no panel, plus remarks when the answer matches the no string. Flags 6 and 9 fill the single
 * value panel, and every other flag fills the date panel. Each branch sets the visibility of all
 * five panels, since a recycled holder may still show its previous row's panel.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Constants;
import com.nortavex.MSRChildModel;
import com.nortavex.R;

import java.text.ParseException;
import java.util.List;

public class MsrViewChildAdapter extends RecyclerView.Adapter<MsrViewChildAdapter.ViewHolder> {
    Context context;
    /**
     * Held as passed in; getItemCount and binding read it directly, so it must be non-null.
     */
    List<MSRChildModel> msrChildModelList;

    public MsrViewChildAdapter() {
    }

    public MsrViewChildAdapter(Context context, List<MSRChildModel> msrChildModelList) {
        this.context = context;
        this.msrChildModelList = msrChildModelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_detail_view_msr, viewGroup, false));
    }

    public List<MSRChildModel> getArrayListData() {
        return this.msrChildModelList;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.ttitle_txt.setText(msrChildModelList.get(position).getChild_name());

        // getInput_type_flag must be non-null, because equalsIgnoreCase is called on it. Each
        // later branch repeats the lookup for the same position.
        if (msrChildModelList.get(position).getInput_type_flag().equalsIgnoreCase("4")) {

            viewHolder.month_text.setText(msrChildModelList.get(position).getValue());
            viewHolder.year_text1.setText(msrChildModelList.get(position).getYear());
            viewHolder.ll_yes_no_msr.setVisibility(View.GONE);
            viewHolder.ll_remarks.setVisibility(View.GONE);
            viewHolder.ll_view_msr.setVisibility(View.GONE);
            viewHolder.ll_date_msr.setVisibility(View.GONE);
            viewHolder.ll_view_month_year.setVisibility(View.VISIBLE);
        } else if (msrChildModelList.get(position).getInput_type_flag().equalsIgnoreCase("5")) {

            viewHolder.yes_no_text.setText(msrChildModelList.get(position).getAnswer());
            // getAnswer must be non-null here. The match against R.string.no ignores case, so any
            // capitalisation of that word shows the remarks; any other answer hides them and
            // clears their text.
            if (msrChildModelList.get(position).getAnswer().equalsIgnoreCase(context.getResources().getString(R.string.no))) {
                viewHolder.remarks_text.setText(msrChildModelList.get(position).getRemarks());
                viewHolder.ll_remarks.setVisibility(View.VISIBLE);
            } else {

                viewHolder.ll_remarks.setVisibility(View.GONE);
                viewHolder.remarks_text.setText("");
            }

            viewHolder.ll_view_msr.setVisibility(View.GONE);
            viewHolder.ll_view_month_year.setVisibility(View.GONE);
            viewHolder.ll_yes_no_msr.setVisibility(View.VISIBLE);
            viewHolder.ll_date_msr.setVisibility(View.GONE);
        } else if (msrChildModelList.get(position).getInput_type_flag().equalsIgnoreCase("6") || msrChildModelList.get(position).getInput_type_flag().equalsIgnoreCase("9")) {

            viewHolder.value_db_text.setText(msrChildModelList.get(position).getValue());


            viewHolder.ll_view_msr.setVisibility(View.VISIBLE);
            viewHolder.ll_view_month_year.setVisibility(View.GONE);
            viewHolder.ll_yes_no_msr.setVisibility(View.GONE);
            viewHolder.ll_remarks.setVisibility(View.GONE);
            viewHolder.ll_date_msr.setVisibility(View.GONE);

        } else if (msrChildModelList.get(position).getInput_type_flag().equalsIgnoreCase("8")) {
            viewHolder.ll_yes_no_msr.setVisibility(View.GONE);
            viewHolder.ll_view_msr.setVisibility(View.GONE);
            viewHolder.month_text.setText(msrChildModelList.get(position).getValue());
            viewHolder.year_text1.setText(msrChildModelList.get(position).getYear());
            viewHolder.ll_view_month_year.setVisibility(View.VISIBLE);
            viewHolder.ll_remarks.setVisibility(View.GONE);
            viewHolder.ll_date_msr.setVisibility(View.GONE);

        } else {

            viewHolder.ll_view_month_year.setVisibility(View.GONE);
            viewHolder.ll_date_msr.setVisibility(View.VISIBLE);
            viewHolder.ll_remarks.setVisibility(View.GONE);

            try {
                // The date is read with pattern yyyy-MM-dd and written as dd-MM-yyyy. A
                // ParseException only prints a trace and leaves the date label with its earlier
                // text, while the panel visibilities are still set.
                String DATE= Constants.convertDateFormat(msrChildModelList.get(position).getDate(),"yyyy-MM-dd","dd-MM-yyyy");
                viewHolder.date_text.setText(DATE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.ll_yes_no_msr.setVisibility(View.GONE);
            viewHolder.ll_view_msr.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return msrChildModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        TextView date_text;
        TextView yes_no_text;
        TextView month_text, year_text1;
        TextView value_db_text;
        TextView remarks_text;
        TextView answer_text, ttitle_txt;
        /**
         * All five panels are looked up once here; onBindViewHolder only toggles them and sets
         * their texts.
         */
        LinearLayout ll_remarks, ll_yes_no_msr, ll_date_msr, ll_view_msr, ll_view_month_year;

        public ViewHolder(View view) {
            super(view);
            ll_remarks = view.findViewById(R.id.ll_remarks);
            remarks_text = view.findViewById(R.id.remarks_text);
            ll_date_msr = view.findViewById(R.id.ll_date_msr);
            ll_view_msr = view.findViewById(R.id.ll_view_msr);
            ll_yes_no_msr = view.findViewById(R.id.ll_yes_no_msr);
            ll_view_month_year = view.findViewById(R.id.ll_view_month_year);

            date_text = view.findViewById(R.id.date_text);
            yes_no_text = view.findViewById(R.id.yes_no_text);
            year_text1 = view.findViewById(R.id.year_text1);
            month_text = view.findViewById(R.id.month_text);
            value_db_text = view.findViewById(R.id.value_db_text);
            date_text = view.findViewById(R.id.date_text);
            // The title is read from the view with id qa_text.
            ttitle_txt= view.findViewById(R.id.qa_text);;
            answer_text = view.findViewById(R.id.answer_text);

        }

    }
}
