/*
 * Binds ticket records to rows of a RecyclerView: each row shows the user, ticket type, issue
 * text, program name and transaction id, colors a status strip by risk, and reformats the creation
 * date. The owner passes in a list and a click listener; every holder attaches that listener and
 * stores itself as its view's tag so the listener can recover the row position. updateList swaps
 * the whole list and redraws, and getItem reads from whichever list is current.
 */
package com.nortavex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The list is held by reference, not copied, so changes the caller makes to it show only after a
 * notify call.
 */
public class ItsmAdapter extends RecyclerView.Adapter<ItsmAdapter.MyViewHolder> {
    Context context;
    ArrayList<ItsmModel> list;
    public View.OnClickListener onClickListener;
    double percentCompletion;


    /**
     * The listener must be supplied here because each MyViewHolder reads the onClickListener field
     * when it is constructed.
     */
    public ItsmAdapter(Context context, ArrayList<ItsmModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_itsm,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.moduleName_txt.setText(list.get(position).getUsername());
        holder.subModuleName_txt.setText(list.get(position).getTicket_type());
        holder.issueText.setText(list.get(position).getIssues());
        holder.projectName.setText(list.get(position).getProgram_name());

        // A null or empty issue clears the text explicitly, so a recycled row does not keep the
        // previous item's text.
        if(list.get(position).getIssues() != null && !list.get(position).getIssues().isEmpty()){
            holder.dev_remark.setText(list.get(position).getIssues());
        }else {
            holder.dev_remark.setText("");
        }

        // Risk is compared ignoring case. A value outside Low, Medium, High or Critical, or a null
        // risk, shows the layout's original background.
        holder.layoutpri.setBackground(holder.priBackground != null ? holder.priBackground.newDrawable() : null);
        // The reset above is needed because holders are reused: without it, a row with a null or
        // unknown risk would keep the color from the item last bound to it. newDrawable gives each
        // bind its own Drawable instead of sharing one instance between rows.
        if(list.get(position).getRisk() !=null) {
            if (list.get(position).getRisk().equalsIgnoreCase("Low")) {
                holder.layoutpri.setBackgroundColor(context.getResources().getColor(R.color.green500));
            }
            if (list.get(position).getRisk().equalsIgnoreCase("Medium")) {
                holder.layoutpri.setBackgroundColor(context.getResources().getColor(R.color.yellow));
            }
            if (list.get(position).getRisk().equalsIgnoreCase("High")) {
                holder.layoutpri.setBackgroundColor(context.getResources().getColor(R.color.orange));
            }
            if (list.get(position).getRisk().equalsIgnoreCase("Critical")) {
                holder.layoutpri.setBackgroundColor(context.getResources().getColor(R.color.NotStarted));
            }
        }


        holder.trnId.setText(list.get(position).getItsm_tran_id());
        // A null or empty date skips the block entirely, leaving the date view's text unchanged.
        if((list.get(position).getIssue_created_date()!=null) && !list.get(position).getIssue_created_date().isEmpty() )
        {
            String pattern = "yyyy-MM-dd HH:mm:ss";
            Date date = null;
            try {
                // Parses in the default locale with the form "yyyy-MM-dd HH:mm:ss"; for example
                // "2020-01-05 14:30:00" becomes "05-Jan-20" below, with the month abbreviation
                // following the default locale.
                date = new SimpleDateFormat(pattern).parse(list.get(position).getIssue_created_date());

                SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MMM-yy");
                String sentDate = simpleDate.format(date);
                holder.date.setText(sentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the reference and redraws every row; the owner must keep its own copy of the list
     * in sync for position lookups.
     */
    public void updateList(ArrayList<ItsmModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ItsmModel getItem(int position) {
        return list.get(position);
    }



    /**
     * Inner class so its constructor can read the adapter's onClickListener field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView  name,moduleName_txt,subModuleName_txt,issueText,trnId,timeover,rating,projectName,dev_remark, date;
        CardView secStatus_card;
        ProgressBar activityProgressBar;
        LinearLayout layoutpri;
        /**
         * Snapshot of the layout's background from the inflated XML, taken once per holder so each
         * bind can restore it before applying a risk color.
         */
        Drawable.ConstantState priBackground;


        public MyViewHolder(View itemView) {
            super(itemView);
            issueText = itemView.findViewById(R.id.tv_issue_txt);
            moduleName_txt = itemView.findViewById(R.id.moduleName);
            projectName = itemView.findViewById(R.id.projectName);
            subModuleName_txt =itemView.findViewById(R.id.subModuleName);

            dev_remark =itemView.findViewById(R.id.remark_text);

            date = itemView.findViewById(R.id.creation_date);

            trnId = itemView.findViewById(R.id.trnid);
            layoutpri = itemView.findViewById(R.id.statusLayout);
            // Null when the layout has no background, in which case binding sets a null background
            // for unmatched risks.
            priBackground = layoutpri.getBackground() != null ? layoutpri.getBackground().getConstantState() : null;

            // Storing the holder as the tag is what lets a click listener call getAdapterPosition
            // without a per-row listener.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public int getPercentCompletion(){
        return (int) percentCompletion;
    }



}
