/*
 * Shows ThreeLayerAuditCreaterModel names as a numbered list in adapter_list rows. Each row view
 * stores its holder as its tag and shares one click listener, so that listener can map a tapped
 * view back to its position in list.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.R;
import com.nortavex.ThreeLayerAuditCreaterModel;

import java.util.List;

public class InternalAuditAdapter  extends RecyclerView.Adapter<InternalAuditAdapter.MyViewHolder>
{
    Context context;
    List<ThreeLayerAuditCreaterModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;

    public InternalAuditAdapter(Context context, List<ThreeLayerAuditCreaterModel> list, View.OnClickListener onClickListener)
    {
        this.context       = context;
        this.list          = list;
        this.onClickListener  = onClickListener;
    }



    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_list, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position)
    {
        // Numbers rows from one: position 0 with the name "Ravi" shows "1) Ravi".
        holder.tv_name_txt.setText((position+1)+") "+list.get(position).getName_username());
    }



    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * The cast drops any fraction, for example 99.9 becomes 99.
     */
    public int getPercentCompletion() {
        int percent=(int)percentCompletion;
        return percent;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView tv_name_txt;


        public MyViewHolder(View view)
        {
            super(view);
            tv_name_txt            = view.findViewById(R.id.tv_name_txt);
            // The tag lets the shared listener get back from the clicked view to this holder and
            // its position.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }
    }


}
