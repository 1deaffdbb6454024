/*
 * Lists users with the same row layout and single-choice tick logic, but no row is chosen at first
 * and a click only moves the tick. Reading the choice is left to getSelected, which the dialog
 * fragment calls from its select button.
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

public class UserDialogAdapter extends RecyclerView.Adapter<UserDialogAdapter.ViewHolder> {

    Context context;
    ArrayList<Users> userList;

    public UserDialogAdapter(Context context, ArrayList<Users> userList){
        this.context = context;
        this.userList = userList;
    }

    /**
     * -1 means nothing chosen yet; getSelected returns null in that state.
     */
    private int checkPosition = -1;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.user_dialog_recycler_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserDialogAdapter.ViewHolder holder, int position) {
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

        void bind(Users employeeData) {
            // Every branch sets visibility because a recycled holder would otherwise keep the tick
            // of the row it showed before.
            if (checkPosition == -1) {
                tick.setVisibility(View.GONE);
            }else {
                if (checkPosition == getAdapterPosition()){
                    tick.setVisibility(View.VISIBLE);
                } else {
                    tick.setVisibility(View.GONE);
                }
            }

            userName.setText(employeeData.getName());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    tick.setVisibility(View.VISIBLE);
                    // A new choice rebinds the previously chosen row so its tick hides, then
                    // records this row's adapter position. For example, moving from row 0 to row 3
                    // redraws row 0 and leaves checkPosition at 3. Clicking the ticked row again
                    // changes nothing.
                    if (checkPosition != getAdapterPosition()) {
                        notifyItemChanged(checkPosition);
                        checkPosition = getAdapterPosition();
                    }

                }
            });

        }
    }



    public Users getSelected() {
        if (checkPosition != -1) {
            return userList.get(checkPosition);
        }
        return null;
    }
}
