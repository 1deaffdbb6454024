/*
 * Lists inspection checklist entries. Each row shows the header, description, chosen answer,
 * remarks and main checklist name, plus a running number. The adapter reads the given list
 * directly, and getItems hands back that same list.
 */
package com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.InspectionChildModel;
import com.nortavex.R;

import java.util.ArrayList;

public class RfiViewAdapter extends RecyclerView.Adapter<RfiViewAdapter.MyViewHolder> {
    double percentCompletion;
    Context context;
     public View.OnClickListener onClickListener;
    ArrayList<InspectionChildModel> list;

    /**
     * The click listener is not set here, so it must be assigned before rows are created to take
     * effect.
     */
    public RfiViewAdapter(Context context, ArrayList<InspectionChildModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_rfi_view, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.heading.setText(list.get(position).getHeader_name());
        holder.description.setText(list.get(position).getDescription());
        holder.choice.setText(list.get(position).getAnswer());
        holder.remarks.setText(list.get(position).getRemarks());
        holder.checklist_txt.setText(list.get(position).getMain_header_name());
        // Numbers are 1-based, so position 0 shows "1) " and position 4 shows "5) ".
        holder.number.setText(String.valueOf(position + 1) + ") ");

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This returns the adapter's own list, so changes made through it show up after the next
     * notify.
     */
    public ArrayList<InspectionChildModel> getItems() {
        return list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder

    {
        TextView heading,description,choice,checklist_txt,remarks,number;


        public MyViewHolder(View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading_txt);
            description = itemView.findViewById(R.id.description_txt);
            choice = itemView.findViewById(R.id.choice_txt);
            checklist_txt = itemView.findViewById(R.id.checklist_txt);
            remarks = itemView.findViewById(R.id.remarks_txt);
            number = itemView.findViewById(R.id.number);

            itemView.setTag(this);
            // The public field is read when the holder is built. Changing it afterwards does not
            // reach rows that already exist.
            itemView.setOnClickListener(onClickListener);


        }
    }
}
