/*
 * Binds each Resource in the given list to a row showing its name, its planned quantity, and its
 * average actual next to its last update, plus a trade icon picked from the name. The adapter
 * keeps the caller's list reference, so getItemCount and binding follow whatever that list
 * currently holds.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ResourceBudgetAdapter extends RecyclerView.Adapter<ResourceBudgetAdapter.ViewHolder> {
    private ArrayList<Resource> resourceList;

    private Context context;

    public ResourceBudgetAdapter(Context c, ArrayList<Resource> ml) {
        this.context = c;
        this.resourceList = ml;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.resource_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Resource r = resourceList.get(position);
        String tradeName = r.getName();
        holder.name.setText(tradeName);
        holder.planQty.setText("Planned: " + r.getPlanQty());
        // When average or last update are empty strings, the activity's defaults, the row shows
        // blanks on either side of the slash.
        holder.actualQty.setText("Avg. Actual / Last Update: " + r.getAvgActual() + " / " + r.getLastUpdate());

        // The match is a case-insensitive substring test tried in this order, so a name with
        // several trades gets the first match: "Mason Fitter" gets the fitter icon because fitter
        // is tested before mason. A name matching none gets ic_composit.
        if (tradeName.toLowerCase().contains("carpenter")) {
            holder.icon.setBackgroundResource(R.drawable.ic_carpenter);
        } else if (tradeName.toLowerCase().contains("fitter")) {
            holder.icon.setBackgroundResource(R.drawable.ic_fitter);
        } else if (tradeName.toLowerCase().contains("mason")) {
            holder.icon.setBackgroundResource(R.drawable.ic_mason);
        } else if (tradeName.toLowerCase().contains("others")) {
            holder.icon.setBackgroundResource(R.drawable.ic_others);
        } else if (tradeName.toLowerCase().contains("labour")) {
            holder.icon.setBackgroundResource(R.drawable.ic_labour);
        } else {
            holder.icon.setBackgroundResource(R.drawable.ic_composit);
        }
    }

    @Override
    public int getItemCount() {
        return resourceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name,planQty,actualQty;
        ImageView icon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.resRec_name);
            planQty = itemView.findViewById(R.id.resRec_plan);
            actualQty = itemView.findViewById(R.id.resRec_actual);
            icon = itemView.findViewById(R.id.tradeImage);

            // Tagging the row with its holder lets code that has only the item view get the holder
            // back through getTag.
            itemView.setTag(this);
        }
    }
}
