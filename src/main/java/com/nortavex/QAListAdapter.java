/*
 * Adapts a list of QAListData to RecyclerView rows, each showing one item's code and description.
 * Every row's view carries its ViewHolder as its tag and shares the single click listener given to
 * the constructor.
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

public class QAListAdapter extends RecyclerView.Adapter<QAListAdapter.ViewHolder> {

    ArrayList<QAListData> dataList;
    View.OnClickListener onClickListener;
    Context context;

    public QAListAdapter() {

    }

    public QAListAdapter(Context context, ArrayList<QAListData> dataList, View.OnClickListener onClickListener){
        this.context = context;
        this.dataList = dataList;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so it supplies the row's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.qalist_recycler_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The position indexes straight into dataList, so the list must not change without the
        // adapter being notified.
        holder.qaCode.setText(dataList.get(position).getQaCode());
        holder.qaDescription.setText(dataList.get(position).getQaDescription());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * An inner, not static, class so its constructor can reach the adapter's onClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView qaCode, qaDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            qaCode = itemView.findViewById(R.id.rec_qaList_code);
            qaDescription = itemView.findViewById(R.id.rec_qaList_desc);

            // Storing the holder as the tag lets the shared listener recover which row was clicked
            // from the clicked view alone.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);

        }
    }
}
