/*
 * Shows a list of constraint-to-fulkitting records, one row each, with ID, cross function, sub
 * function and target date. Rows come from the list given to the constructor, and one click
 * listener is shared by every row. The listener can find the clicked row through the view's tag,
 * which the holder sets to itself.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class ConstraintToFulkittingMgmtAdapter extends RecyclerView.Adapter<ConstraintToFulkittingMgmtAdapter.ViewHolder> {
    Context context;
    List<ConstraintToFulkittingDPRModel> list;
    int flag = 0;
    View.OnClickListener onClickListener;
    DecimalFormat decimalFormat = new DecimalFormat("#");
    DecimalFormat format = new DecimalFormat("#.##");
    public ConstraintToFulkittingMgmtAdapter(Context context, List<ConstraintToFulkittingDPRModel> list, View.OnClickListener onClickListener, int flag) {
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated row is not attached to the parent here, because RecyclerView attaches it
        // itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dash_constraint_to_fulkitting_mgmt,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
       ConstraintToFulkittingDPRModel model = list.get(position);

        viewHolder.cross_function_collabarative_txt.setText(model.getFld_cross_function());
        viewHolder.id_txt.setText(model.getAmr_id());
        viewHolder.sub_function_txt.setText(model.getSub_function());
        // The end date is expected as day-month-year with digits and is shown with a short month
        // name and a two-digit year. If it cannot be parsed, the trace is printed and the date
        // view keeps whatever text it already had.
        try {
            viewHolder.target_date_txt.setText(Constants.convertDateFormat(model.getEnd_date(),"dd-MM-yyyy","dd-MMM-yy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding only needs to set text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView id_txt, cross_function_collabarative_txt, sub_function_txt, target_date_txt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            id_txt = itemView.findViewById(R.id.id_txt);
            cross_function_collabarative_txt = itemView.findViewById(R.id.cross_function_collabarative_txt);
            sub_function_txt = itemView.findViewById(R.id.sub_function_txt);
            target_date_txt = itemView.findViewById(R.id.target_date_txt);
            // Storing the holder as the row's tag lets the shared listener call getTag on the
            // clicked view to reach the holder.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
