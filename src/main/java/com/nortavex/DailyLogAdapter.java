/*
 * Binds a list of DailyLog rows into cards. The list screen supplies one shared click listener and
 * gets the tapped log back through getItem with the holder's adapter position. Each bind builds
 * the texts from the log's fields, reformats the date and picks a status label and colour in a
 * fixed order of precedence. updateList swaps the backing list and the tab together and rebinds
 * every row.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;
import java.util.List;

/**
 * Shows one row per daily log: equipment, document id, creator, date, quantity and a status card.
 * click_type is the tab of the list screen ("O" for logs saved on the device, which have no server
 * status). Each row carries its ViewHolder as its tag for the click listener.
 */
public class DailyLogAdapter extends RecyclerView.Adapter<DailyLogAdapter.ViewHolder> {
    Context context;
    List<DailyLog> logList;
    View.OnClickListener onClickListener;
    String click_type;
    /**
     * The list type the caller shows the logs for; 0 is a plain list.
     */
    int type;

    public DailyLogAdapter(Context context, List<DailyLog> logList, View.OnClickListener onClickListener, String click_type) {
        // Delegates with type 0.
        this(context, logList, onClickListener, 0, click_type);
    }

    public DailyLogAdapter(Context context, List<DailyLog> logList, View.OnClickListener onClickListener, int type, String click_type) {
        this.context = context;
        this.logList = logList;
        this.onClickListener = onClickListener;
        this.type = type;
        this.click_type = click_type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the fuel requisition row layout, whose logRecycler ids the ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.fuel_requistion_recycler_log_layout,
                parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DailyLog log = logList.get(position);
        // Fields are joined by string concatenation, so a null field shows as the text "null". For
        // example, an unset unit with quantity 5 reads "Quantity: 5 null".
        holder.code.setText(log.getEquipmentName() + " - " + log.getEquipmentCode());
        holder.uniqueId.setText(log.getEquipmentCode());
        holder.docId.setText("Doc Id : " + log.getMeas_doc_id());
        holder.name.setText("Creator: " + log.getCreatorName());
        holder.qty.setText("Quantity: " + log.getQuantity() + " " + log.getUnit());
        // Server dates are yyyy-MM-dd; a date that does not parse (offline rows are already
        // dd-MMM-yyyy) is shown unchanged.
        try {
            Date logDate = Constants.shortYearDateFormat.parse(log.getDate());
            // A parse that returns null also falls back to the raw text, so the row never stays
            // blank because of the date.
            holder.date.setText(logDate != null ? Constants.readDateFormat.format(logDate) : log.getDate());
        } catch (Exception e) {
            holder.date.setText(log.getDate());
        }
        // Status "1" pending, "2" approved, "3" rejected; offline rows carry "0".
        if ("O".equalsIgnoreCase(click_type)) {
            holder.status.setText("Offline");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
        } else if ("1".equalsIgnoreCase(log.getIs_dublicate())) {
            holder.status.setText("Duplicate");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        } else if ("1".equalsIgnoreCase(log.getStatus())) {
            holder.status.setText("Pending");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
        } else if ("2".equalsIgnoreCase(log.getStatus())) {
            holder.status.setText("Approved");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
        } else if ("3".equalsIgnoreCase(log.getStatus())) {
            holder.status.setText("Rejected");
            holder.secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        }
    }

    @Override
    public int getItemCount() {
        return logList.size();
    }

    /**
     * The listener and the tag are set once, when the holder is made. A recycled row keeps both,
     * and the listener finds the row's current item through getAdapterPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView docId, code, date, name, uniqueId, qty, status;
        CardView secStatus_card;

        public ViewHolder(View itemView) {
            super(itemView);
            docId = itemView.findViewById(R.id.logRecycler_res_doc_id);
            code = itemView.findViewById(R.id.logRecycler_jmcCode);
            date = itemView.findViewById(R.id.logRecycler_date);
            name = itemView.findViewById(R.id.logRecycler_name);
            uniqueId = itemView.findViewById(R.id.logRecycler_unique_code);
            qty = itemView.findViewById(R.id.logRecycler_qty);
            status = itemView.findViewById(R.id.logRecycler_secondaryStatus_txt);
            secStatus_card = itemView.findViewById(R.id.logRecycler_secondaryStatus_card);
            itemView.setOnClickListener(onClickListener);
            itemView.setTag(this);
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, and rebinds all rows so the new
     * click_type applies at once.
     */
    public void updateList(List<DailyLog> items, String click_type) {
        this.logList = items;
        this.click_type = click_type;
        notifyDataSetChanged();
    }

    public DailyLog getItem(int position) {
        return logList.get(position);
    }
}
