/*
 * Shows a list of WorkPermitModel rows as cards in a RecyclerView, each card inflated from
 * adapter_work_permit. onCreateViewHolder inflates a card, and MyViewHolder looks up its child
 * views once and attaches the shared click listener. onBindViewHolder then fills those views from
 * the row at the given position: it shortens the permit code, picks a background colour from the
 * status and highlight flag, and chooses a short level label. The list reference is shared with
 * the caller until updateList swaps it and redraws every row, and getItem maps a position back to
 * its model.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class WorkPermitAdapter extends RecyclerView.Adapter<WorkPermitAdapter.MyViewHolder> {
    Context context;
    /**
     * Stored by reference, not copied, so later changes the caller makes to this list show up on
     * the next bind; RecyclerView is only told to redraw through updateList.
     */
    ArrayList<WorkPermitModel> list;

    /**
     * Each MyViewHolder reads this field in its constructor, so replacing it later does not reach
     * cards that already exist.
     */
    public View.OnClickListener onClickListener;
    double percent;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView activityDesc, progressText, programGroup_txt, permit_code_txt, permit_date,
                permit_requsted, permit_approval, secStatus_txt, levelText;
        ProgressBar activityProgressBar;
        LinearLayout ll_color;
        CardView secStatus_card;

        /**
         * Finds each child view once per inflated card so that later binds reuse the references
         * instead of searching the tree again.
         */
        public MyViewHolder(View v) {
            super(v);
            activityDesc = v.findViewById(R.id.activity_name_txt);
            permit_code_txt = v.findViewById(R.id.permit_code_txt);
            activityProgressBar = v.findViewById(R.id.activity_ProgressBar);
            progressText = v.findViewById(R.id.progressText);
            programGroup_txt = v.findViewById(R.id.groupName);
            ll_color = v.findViewById(R.id.ll_color);
            permit_date = v.findViewById(R.id.permitDate);
            permit_requsted = v.findViewById(R.id.permitRequested);
            permit_approval = v.findViewById(R.id.permit_approval_one);
            secStatus_card = v.findViewById(R.id.activityRec_secondaryStatus_card);
            secStatus_txt = v.findViewById(R.id.activityRec_secondaryStatus_txt);
            levelText = v.findViewById(R.id.level_txt);
            activityDesc.setMaxLines(1);
            // Storing the holder as the view's tag lets a listener that only receives the clicked
            // View get back to the holder and its adapter position.
            v.setTag(this);

            // Uses the listener the adapter holds at the moment this card is created; a null
            // listener leaves the card with no click handler.
            v.setOnClickListener(onClickListener);
        }
    }

    public WorkPermitAdapter(Context context, ArrayList<WorkPermitModel> list,
                             View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card to the parent itself; the
        // parent is still passed so the layout params from the XML take effect.
        return new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_work_permit, parent, false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // A null or empty code clears the text, so a recycled card never keeps the previous row's
        // code.
        if (list.get(position).getFld_work_permit_code() != null && !list.get(position).getFld_work_permit_code().isEmpty()) {
            // split drops trailing empty strings, so a code such as "AB/" gives a single part and
            // is shown exactly as stored.
            String[] num = list.get(position).getFld_work_permit_code().split("/");
            if (num.length < 2) {
                holder.permit_code_txt.setText(list.get(position).getFld_work_permit_code());
            } else {
                // Keeps the first two parts and the last one and drops any in between: "A/B/C/D"
                // shows as "A/B/D", while a three-part "A/B/C" is rebuilt unchanged.
                String no = num[num.length - 1];
                final String prefix = num[0], mid = num[1];
                String formattedNumber = prefix + "/" + mid + "/" + no;

                holder.permit_code_txt.setText(formattedNumber);
            }
        } else holder.permit_code_txt.setText("");

        holder.activityDesc.setText(list.get(position).getPermit_type());
        holder.programGroup_txt.setText(list.get(position).getLocation());
        holder.permit_requsted.setText(list.get(position).getFld_permit_requisted_by_name());
        holder.permit_date.setText(list.get(position).getFld_workpermitdate());
        // A null or empty approver name hides the view instead of showing a blank line; visibility
        // is set on both branches because the holder may come from a row that had the other state.
        if (list.get(position).getApproval_1_name() == null || list.get(position).getApproval_1_name().equalsIgnoreCase("")) {
            holder.permit_approval.setVisibility(View.GONE);
        } else {
            holder.permit_approval.setText(list.get(position).getApproval_1_name());
            holder.permit_approval.setVisibility(View.VISIBLE);
        }

        // Status "5" takes the NotStarted colour before the highlight flag is looked at, so such a
        // row is never yellow. Among the other rows, only a highlight of "1" gives yellow, and
        // null, empty and every other value give textWhite.
        if (list.get(position).getFld_cur_status().equalsIgnoreCase("5")) { //Not started
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.NotStarted));
        } else if (list.get(position).getFld_is_highlight() == null || list.get(position).getFld_is_highlight().isEmpty()) {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.textWhite));
        } else if (list.get(position).getFld_is_highlight().equalsIgnoreCase("1")) {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.textWhite));
        }

        // A null level hides the label. Otherwise the first level and status pair below that
        // matches decides the text, and each level is compared, ignoring case, with a string read
        // from resources.
        if (list.get(position).getFld_cur_status_level() == null) holder.levelText.setVisibility(View.GONE);
        else {
            // Made visible first because a recycled holder may have been hidden by a row with a
            // null level; a pair that matches nothing still ends visible, with empty text.
            holder.levelText.setVisibility(View.VISIBLE);
            // Status "0" labels only level_0 (PA). Status "1" gives PV, CR, CA and CV for level_1
            // to level_4. Statuses "2" and "5" share labels: PR for level_0 to level_2 and CR for
            // level_3 to level_5. Status "3" labels only level_5 (CL). For example, level_3 with
            // status "5" shows CR, and level_0 with status "1" shows empty text.
            if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_0)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("0"))
                holder.levelText.setText("PA");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_1)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("1"))
                holder.levelText.setText("PV");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_2)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("1"))
                holder.levelText.setText("CR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_3)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("1"))
                holder.levelText.setText("CA");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_4)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("1"))
                holder.levelText.setText("CV");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_0)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("PR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_1)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("PR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_2)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("PR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_3)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("CR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_4)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("CR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_5)) &&
                    (list.get(position).getFld_cur_status().equalsIgnoreCase("2") || list.get(position).getFld_cur_status().equalsIgnoreCase("5"))
            )
                holder.levelText.setText("CR");
            else if (list.get(position).getFld_cur_status_level().equalsIgnoreCase(context.getResources().getString(R.string.level_5)) &&
                    list.get(position).getFld_cur_status().equalsIgnoreCase("3"))
                holder.levelText.setText("CL");
            else holder.levelText.setText("");
        }
    }

    /**
     * Counts whichever list was set last, by the constructor or by updateList.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the reference rather than copying it, and redraws every row because
     * notifyDataSetChanged carries no per-item change information.
     */
    public void updateList(ArrayList<WorkPermitModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * pos is an index into the current list; an index outside it throws from ArrayList.get.
     */
    public WorkPermitModel getItem(int pos) {
        return list.get(pos);
    }

    /**
     * The cast truncates toward zero, so a percent of 67.9 is returned as 67.
     */
    public int getPercentCompletion() {
        return (int) percent;
    }
}
