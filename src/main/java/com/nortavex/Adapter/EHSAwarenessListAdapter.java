/*
 * Binds EHSAwarenessModel items to adapter_awareness rows, showing each item's event description
 * and program type name. Each row view stores its holder as its tag and shares one click listener,
 * so that listener can recover the tapped position from the tag.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.Models.EHSAwarenessModel;
import com.nortavex.R;

import java.util.ArrayList;
import java.util.List;

public class EHSAwarenessListAdapter extends RecyclerView.Adapter<EHSAwarenessListAdapter.MyViewHolder> {
    Context context;
    List<EHSAwarenessModel> list;
    double percentCompletion;
    public View.OnClickListener onClickListener;

    public EHSAwarenessListAdapter(Context context, List<EHSAwarenessModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_awareness, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The position indexes list directly, so list must not change without a notify call.
        holder.categoryName_txt.setText(list.get(position).getEvent_desc());
        holder.programGroup_txt.setText(list.get(position).getEhs_program_type_master_name()
        );
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Replaces the list reference with the given one rather than adding to it, then redraws every
     * row.
     */
    public void updateList(ArrayList<EHSAwarenessModel> _awareness_list) {
        list = _awareness_list;
        notifyDataSetChanged();
    }

    public EHSAwarenessModel getItem(int position) {
        return list.get(position);
    }

    /**
     * The cast drops any fraction, so for example 87.9 becomes 87.
     */
    public int getPercentCompletion() {
        int percent = (int) percentCompletion;
        return percent;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categoryName_txt, programGroup_txt;

        public MyViewHolder(View view) {
            super(view);
            categoryName_txt = view.findViewById(R.id.tv_category_name_txt);
            programGroup_txt = view.findViewById(R.id.tv_project_name_txt);
            // The tag lets the shared listener get back from the clicked view to this holder and
            // its position.
            view.setTag(this);
            view.setOnClickListener(onClickListener);
        }
    }
}
