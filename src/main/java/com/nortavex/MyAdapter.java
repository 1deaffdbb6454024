/*
 * Binds a list of WorkPermitChildModel items to rows that each hold one EditText, and writes
 * whatever the user types straight back into that item's remarks. Each ViewHolder owns one
 * TextWatcher, and binding moves that watcher to the new position before loading the remarks into
 * the field.
 */
package com.nortavex;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    ArrayList<WorkPermitChildModel> mDataset;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public EditText mEditText;
        public MyCustomEditTextListener myCustomEditTextListener;


        public ViewHolder(View v, MyCustomEditTextListener myCustomEditTextListener) {

            super(v);

            mEditText = (EditText) v.findViewById(R.id.editText);
            this.myCustomEditTextListener = myCustomEditTextListener;
            mEditText.addTextChangedListener(myCustomEditTextListener);
        }
    }

    public MyAdapter(ArrayList<WorkPermitChildModel> myDataset) {
        // Keeps the caller's list, so edits made through the rows show up in it without any copy
        // back.
        mDataset = myDataset;
    }


    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_edittext, parent, false);
        ViewHolder vh = new ViewHolder(v, new MyCustomEditTextListener());
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Order matters here because setText fires the watcher, so the position must be updated
        // first. Otherwise a holder recycled from position 3 to 7 would copy item 7's remarks into
        // item 3.
        holder.myCustomEditTextListener.updatePosition(holder.getAdapterPosition());
        // TextView treats a null remark as empty text, and the watcher then stores "" back into
        // that item.
        holder.mEditText.setText(mDataset.get(position).getRemarks());
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private class MyCustomEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mDataset.get(position).setRemarks(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
