/*
 * Binds a list of NCR status items to cards inflated from adapter_ncr_status in a RecyclerView.
 * The constructor takes the context, the list and one click listener. Each view holder looks up
 * its row's views once and attaches that listener to the row. onBindViewHolder then copies one
 * item's fields into those views, reformatting the date and colouring the priority. updateList
 * swaps in a new list and redraws every row.
 */
package com.nortavex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NcrStatusAdapter extends RecyclerView.Adapter<NcrStatusAdapter.MyViewHolder> {

    Context context;

    /**
     * This holds the caller's list itself, not a copy, so changes made to it elsewhere only appear
     * after updateList or a notify call; a null list makes getItemCount throw a
     * NullPointerException.
     */
    ArrayList<NCRStatusModel> list;
    double percentCompletion;
    /**
     * Read once in each MyViewHolder constructor, so assigning a new listener later reaches only
     * rows created afterwards.
     */
    public View.OnClickListener onClickListener;
    public NcrStatusAdapter(Context context, ArrayList<NCRStatusModel> list, View.OnClickListener onClickListener){

        this.context=context;
        this.list= list ;
        this.onClickListener = onClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent is passed so the layout's params resolve against it, but attachToRoot is
        // false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ncr_status, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NcrStatusAdapter.MyViewHolder holder, int position) {

        // Holders are recycled across positions, so every view set here must be set on each bind,
        // including empty values, or a row would show the previous item's data.
        holder.permit_number_txt.setText(list.get(position).getNcrNumber());

        holder.activityDesc.setVisibility(View.VISIBLE);
        holder.activityDesc.setText(list.get(position).getActivity_name());
        holder.activity_id.setText(list.get(position).getActivity_id());
        holder.auditee_name.setText(list.get(position).getFldNcrAssignedToName());
        holder.arealocation.setText(list.get(position).getLoc_name());
        holder.raised_type.setText(list.get(position).getFldNcrRaisedTypeDesc());
        // Reformats a value like "2024-03-05 14:30:00" to "05-03-2024". On a null, empty or
        // unparseable value date_cr is left empty.
        holder.date_cr.setText("");
        if (list.get(position).getFldNcrDateTime() != null && !list.get(position).getFldNcrDateTime().isEmpty()){
            try {
                // Both formatters are built on each bind and use the device's default locale and
                // time zone.
                Date newDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(list.get(position).getFldNcrDateTime());
                String alertDate = new SimpleDateFormat("dd-MM-yyyy").format(newDate);
                holder.date_cr.setText(alertDate);
            } catch (ParseException e) {
                // The text stays empty from the reset above, so a bad date shows nothing instead
                // of stale text.
                e.printStackTrace();
            }
        }


        // Only the four names Low, Medium, High and Critical set a colour, in any letter case. For
        // any other name, or a null or empty one, the layout's default text colour is used and
        // the text is left empty for a null or empty name.
        holder.priority_txt.setText("");
        // This restores the colour captured in the holder; without it a recycled row that last
        // showed "High" would keep orange for an unrecognised name.
        holder.priority_txt.setTextColor(holder.priorityDefaultColors);
        if (list.get(position).getPriority_name() != null && !list.get(position).getPriority_name().isEmpty()){
            if (list.get(position).getPriority_name().equalsIgnoreCase("Low")){
                holder.priority_txt.setTextColor(context.getResources().getColor(R.color.green500));
            }
            if (list.get(position).getPriority_name().equalsIgnoreCase("Medium")){
                holder.priority_txt.setTextColor(context.getResources().getColor(R.color.yellow));
            }
            if (list.get(position).getPriority_name().equalsIgnoreCase("High")){
                holder.priority_txt.setTextColor(context.getResources().getColor(R.color.orange));
            }
            if (list.get(position).getPriority_name().equalsIgnoreCase("Critical")){
                holder.priority_txt.setTextColor(context.getResources().getColor(R.color.NotStarted));
            }
            // The name is shown as stored, not normalised: "low" is displayed as "low" in green.
            holder.priority_txt.setText(list.get(position).getPriority_name());

        }

    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * notifyDataSetChanged rebinds all rows at once, with no per-item animations.
     */
    public void updateList(ArrayList<NCRStatusModel> list){
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public NCRStatusModel getItem(int position){
        return list.get(position);
    }
    public int getPercentCompletion(){
        return (int) percentCompletion;
    }



    /**
     * Non-static so the constructor can read the adapter's onClickListener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView activityDesc;
        TextView programGroup_txt;
        TextView permit_number_txt;
        LinearLayout ll_color;
        CardView secStatus_card;
        LinearLayout statusLayout;
        TextView date_cr, priority_txt, activity_id;
        ColorStateList priorityDefaultColors;
        TextView auditee_name, arealocation, raised_type;

        public MyViewHolder(View itemView) {
            super(itemView);

            activityDesc = (TextView) itemView.findViewById(R.id.activity_name_txt);
            programGroup_txt = (TextView) itemView.findViewById(R.id.groupName);
            permit_number_txt = (TextView) itemView.findViewById(R.id.permit_number_txt);
            ll_color = (LinearLayout) itemView.findViewById(R.id.ll_color);
            secStatus_card = (CardView) itemView.findViewById(R.id.activityRec_secondaryStatus_card);
            statusLayout = itemView.findViewById(R.id.statusLayout);
            date_cr = itemView.findViewById(R.id.tar_date);
            priority_txt = itemView.findViewById(R.id.priority);
            // Captured before any bind changes the colour, so it holds the layout's own colours,
            // including its state colours.
            priorityDefaultColors = priority_txt.getTextColors();
            activity_id = itemView.findViewById(R.id.code);
            auditee_name = itemView.findViewById(R.id.name);
            arealocation = itemView.findViewById(R.id.are_location);
            raised_type = itemView.findViewById(R.id.raised_type);

            activityDesc.setMaxLines(1);
            // The listener receives only the View, so tagging it with the holder lets the listener
            // recover the holder and from it the position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
