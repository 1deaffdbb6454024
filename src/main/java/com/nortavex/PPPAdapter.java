/*
 * Shows PPPMaster items in a RecyclerView, one row per item with its name and an editable
 * quantity. Each row's ViewHolder keeps the item it was last bound to, and a TextWatcher writes
 * every edit of the quantity back into that item's value. The list passed in therefore holds the
 * typed quantities, with no separate save step. Row clicks go to the caller's listener, which can
 * reach the row's holder through the view tag.
 */
package com.nortavex;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The PPE items of an issuance, each with its quantity. What is typed in a quantity is kept in the
 * item's value, which the issuance and the approvals send.
 */
public class PPPAdapter extends RecyclerView.Adapter<PPPAdapter.ViewHolder> {

    Context context;
    List<PPPMaster> list;
    View.OnClickListener onClickListener;

    public PPPAdapter(Context context, List<PPPMaster> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_ppp_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is set before the text because setText fires the watcher; in this order the
        // watcher writes into the newly bound item, not into the item the recycled row showed
        // before.
        holder.item = list.get(position);
        holder.name_txt.setText(holder.item.getName());
        holder.quantity_edit.setText(holder.item.getValue());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public PPPMaster getItem(int position) {
        return list.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name_txt;
        EditText quantity_edit;
        PPPMaster item;

        public ViewHolder(View itemView) {
            super(itemView);
            name_txt = itemView.findViewById(R.id.ppe_item_name_txt);
            quantity_edit = itemView.findViewById(R.id.ppe_item_quantity_edit);
            quantity_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (item != null) {
                        item.setValue(s.toString());
                    }
                }
            });
            // Tagging the row with its holder lets the shared click listener get the holder, and
            // its item, back from the clicked view.
            itemView.setTag(this);
            itemView.setOnClickListener(onClickListener);
        }
    }
}
