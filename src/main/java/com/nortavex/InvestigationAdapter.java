/*
 * Shows Investigation records in a RecyclerView, one row per record, filling six text views and
 * colouring the incident type code by category. The six views show the activity name, location,
 * number, date, injury type name and incident type code. Clicks on any row go to the single
 * listener passed in, and getItem maps a position back to its record.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class InvestigationAdapter extends RecyclerView.Adapter<InvestigationAdapter.ViewHolder> {
    Context context;
    ArrayList<Investigation> investigationList;
    View.OnClickListener onClickListener;
    /**
     * Leaves context, list and listener null; only the three-argument constructor supplies them
     * for binding and counting.
     */
    public InvestigationAdapter() {
    }
    public InvestigationAdapter(Context context, ArrayList<Investigation> investigationList,View.OnClickListener onClickListener)
    {
        this.context=context;
        // The caller's list is kept by reference, so the row count and the bound text follow its
        // current contents.
        this.investigationList=investigationList;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public InvestigationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row its parent's layout params while leaving
        // attachment to the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.investigation_recycler_layout,parent,false);
        InvestigationAdapter.ViewHolder pvh=new InvestigationAdapter.ViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(@NonNull InvestigationAdapter.ViewHolder holder, int position) {
        holder.activity_name.setText(investigationList.get(position).getWork_activityname());
        holder.location.setText(investigationList.get(position).getLocation());
        holder.investigation_no_txt.setText(investigationList.get(position).getIncident_number());
        holder.incidetdate.setText(investigationList.get(position).getIncident_date());
        holder.injury_type.setText(investigationList.get(position).getInjurytypename());
        // Codes match case-insensitively, so "lwc" or "RWC" turn orange, PHW, DO and NC red,
        // FAC/MTC light blue, and CNM and NMC dark blue. Any other code sets no colour, so the
        // view keeps whatever colour it last had.
        if (investigationList.get(position).getIncident_type().equalsIgnoreCase("LWC") || investigationList.get(position).getIncident_type().equalsIgnoreCase("RWC")) {
            holder.incident_type.setTextColor(context.getResources().getColor(R.color.orange500));

        }
        else  if (investigationList.get(position).getIncident_type().equalsIgnoreCase("PHW") || investigationList.get(position).getIncident_type().equalsIgnoreCase("DO") || investigationList.get(position).getIncident_type().equalsIgnoreCase("NC"))  {
            holder.incident_type.setTextColor(context.getResources().getColor(R.color.red500));

        }  else  if (investigationList.get(position).getIncident_type().equalsIgnoreCase("FAC/MTC"))  {
            holder.incident_type.setTextColor(context.getResources().getColor(R.color.blue200));

        } else  if (investigationList.get(position).getIncident_type().equalsIgnoreCase("CNM"))  {
            holder.incident_type.setTextColor(context.getResources().getColor(R.color.blue900));

        } else  if (investigationList.get(position).getIncident_type().equalsIgnoreCase("NMC"))  {
            holder.incident_type.setTextColor(context.getResources().getColor(R.color.blue900));

        }

        // The raw code is shown as text after the colour is chosen, whatever its value.
        holder.incident_type.setText(investigationList.get(position).getIncident_type());

    }

    @Override
    public int getItemCount() {
        return investigationList.size();
    }
    /**
     * This is non-static so each holder can read the adapter's onClickListener when it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView activity_name, location, investigation_no_txt, incidetdate, injury_type, incident_type;

        public ViewHolder(@NonNull View v) {
            super(v);

            activity_name = (TextView) v.findViewById(R.id.investigationRec_incident);
            location = (TextView) v.findViewById(R.id.investigationRec_location);
            investigation_no_txt = (TextView) v.findViewById(R.id.investigation_no_txt);
            incidetdate = (TextView) v.findViewById(R.id.incident_date);
            injury_type = (TextView) v.findViewById(R.id.injuryType);
            incident_type = (TextView) v.findViewById(R.id.incidentType);


            // The holder is stored as the row's tag so the shared listener can get it back from
            // the clicked view. From the holder it can get the row position to pass to getItem.
            v.setOnClickListener(onClickListener);
            v.setTag(this);
        }
    }
    /**
     * Throws IndexOutOfBoundsException when position is outside the list, as ArrayList.get does.
     */
    public Investigation getItem(int position) {
        return investigationList.get(position);
    }
}
