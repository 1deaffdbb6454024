/*
 * Shows field area tower names as a numbered list in the generic adapter_list layout. Clicks on
 * any row go to one shared listener, which finds the row through the ViewHolder kept as the item
 * view's tag.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.FieldArea;
import com.nortavex.R;

import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.MyViewHolder> {

    Context context;
    List<FieldArea> list;
    public View.OnClickListener onClickListener;
    double percentCompletion;

    public AreaListAdapter(Context context, List<FieldArea> list, View.OnClickListener onClickListener) {
        this.context=context;
        this.list=list;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_list,viewGroup,false));

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Numbering is 1-based: position 2 shows "3) " followed by that area's tower name.
        holder.tv_name_txt.setText((position +1)+") "+ list.get(position).getTower_name());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name_txt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_name_txt = itemView.findViewById(R.id.tv_name_txt);

            // The holder stored as tag lets the shared listener map a clicked view back to its
            // adapter position.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    public int getPercentCompletion() {
        return (int) percentCompletion;
    }

}
