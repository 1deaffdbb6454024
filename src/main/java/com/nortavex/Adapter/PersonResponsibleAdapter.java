/*
 * Lists people by employee name, one single-line text_rowlist row each, in a RecyclerView. The
 * constructor keeps the caller's list by reference, and updateList empties and refills that same
 * list object before redrawing, so the caller's list changes along with the adapter. Each row gets
 * the shared click listener and carries its holder as its tag, letting the handler find the
 * clicked row.
 */
package com.nortavex.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortavex.PersonModel;
import com.nortavex.R;

import java.util.List;

public class PersonResponsibleAdapter extends RecyclerView.Adapter<PersonResponsibleAdapter.MyViewHolder> {

    Context context;
    double percentCompletion;
    List<PersonModel> list;

    public View.OnClickListener onClickListener;

    public PersonResponsibleAdapter(Context context, List<PersonModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public PersonResponsibleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.text_rowlist, parent, false));
    }

    @Override
    public void onBindViewHolder(PersonResponsibleAdapter.MyViewHolder holder, int position) {
        holder.activityDesc.setText(list.get(position).getFld_emp_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc, progressText;
        TextView secStatus_txt, programGroup_txt;
        ProgressBar activityProgressBar;
        CardView secStatus_card;

        public MyViewHolder(View itemView) {
            super(itemView);
            activityDesc = itemView.findViewById(R.id.text_row);

            activityDesc.setMaxLines(1);

            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }

    /**
     * Clear runs before addAll, so passing the adapter's own list leaves it empty; any other list
     * is copied element by element into the held list.
     */
    public void updateList(List<PersonModel> list1) {
        this.list.clear();
        this.list.addAll(list1);
        notifyDataSetChanged();
    }

    public PersonModel getItem(int id) {
        return list.get(id);
    }
    /**
     * Casting truncates the double toward zero, so 99.6 becomes 99.
     */
    public int getPercentCompletion(){
        int percentage = (int)percentCompletion;
        return percentage;
    }

}
