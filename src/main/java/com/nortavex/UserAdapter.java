/*
 * Shows users as rows, each with a name and a tick icon, and lets one row be chosen. The chosen
 * row index is kept in checkPosition, which the constructor seeds and each row's click handler
 * rewrites. Clicking a different row moves the tick to it, writes that user's name into the
 * supplied EditText and dismisses the supplied bottom sheet.
 */
package com.nortavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    Context context;
    ArrayList<Users> userList;

    /**
     * checkPosition is the row ticked at start; -1 means none, and any other value must index
     * userList, since getSelected reads it directly.
     */
    public UserAdapter(Context context, ArrayList<Users> userList, BottomSheetDialog dialog, EditText name, int checkPosition){
        this.context = context;
        this.userList = userList;
        this.dialog = dialog;

        this.name = name;
        this.checkPosition = checkPosition;
    }

    BottomSheetDialog dialog;
    EditText name;

    private int checkPosition;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_dialog_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(userList.get(position));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView userName;
        ImageView tick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.userDialogRecycler_vendorName);
            tick = itemView.findViewById(R.id.userDialogRecycler_tick);
        }

        void bind(Users users){

            // Visibility is set on every branch because a recycled holder keeps the tick state of
            // the row it showed before.
            if(checkPosition==-1){
                tick.setVisibility(View.GONE);
            } else {
                if(checkPosition == getAdapterPosition()){
                    tick.setVisibility(View.VISIBLE);
                } else {
                    tick.setVisibility(View.GONE);
                }
            }

            userName.setText(users.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tick.setVisibility(View.VISIBLE);
                    // Clicking the already ticked row does nothing more; otherwise the old row is
                    // rebound, which hides its tick. For example, with row 2 ticked and row 5
                    // clicked, row 2 is redrawn, checkPosition becomes 5, and the field shows user
                    // 5's name.
                    if(checkPosition != getAdapterPosition()){
                        notifyItemChanged(checkPosition);
                        checkPosition = getAdapterPosition();
                        // getSelected reads the checkPosition set on the line above, so the name
                        // is that of the row just clicked.
                        name.setText(getSelected().getName());
                        dialog.dismiss();
                    }
                }
            });
        }
        
    }

    /**
     * Returns null while checkPosition is -1, so callers must check before use.
     */
    public Users getSelected() {
        if (checkPosition != -1) {
            return userList.get(checkPosition);
        }
        return null;
    }
    
    public int getCheckPosition(){
        return this.checkPosition;
    }

}
