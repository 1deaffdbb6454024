/*
 * Binds WorkPermitModel2 rows to cards from the same adapter_work_permit layout. A card is
 * inflated in onCreateViewHolder, its views are cached and its click listener is set in
 * MyViewHolder, and onBindViewHolder fills it from the row at each position. Binding derives a
 * shortened permit code, a background colour and a level label from the row's fields. The list
 * stays shared with the caller until updateList replaces it and redraws, and getItem turns a
 * clicked position back into its model.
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

public class WorkPermitAdapter2 extends RecyclerView.Adapter<WorkPermitAdapter2.MyViewHolder> {
    Context context;
    /**
     * Kept as the caller's own list rather than a copy; edits the caller makes appear on the next
     * bind, but a full redraw happens only through updateList.
     */
    ArrayList<WorkPermitModel2> list;

    /**
     * Read when each holder is built, so assigning a new listener afterwards leaves cards that
     * already exist on the old one.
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
         * Looks up each child view a single time per card, so rebinding a recycled card does no
         * further view searches.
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
            // The holder is set as the view's tag so a click listener, which receives only the
            // View, can recover the holder and its position.
            v.setTag(this);

            // Takes the adapter's listener as it stands when this card is built; if it is null the
            // card gets no click handler.
            v.setOnClickListener(onClickListener);
        }
    }

    public WorkPermitAdapter2(Context context, ArrayList<WorkPermitModel2> list,
                              View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params for the inflated card, but attachToRoot stays false
        // because RecyclerView attaches the card itself.
        return new MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_work_permit, parent, false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An empty or null code sets empty text so a reused card does not show a stale code.
        if (list.get(position).getFld_work_permit_code() != null && !list.get(position).getFld_work_permit_code().isEmpty()) {
            String[] num = list.get(position).getFld_work_permit_code().split("/");
            // For a single-part code this last element is the same part as num[0].
            String no = num[num.length - 1];
            final String prefix = num[0], mid = num.length > 1 ? num[1] : "";
            // One part shows just prefix, so "AB/" (split drops the trailing empty string)
            // displays as "AB". Two or more parts join the first, second and last, so "A/B/C/D"
            // shows as "A/B/D" and "A/B" stays "A/B".
            String formattedNumber = num.length > 1 ? prefix + "/" + mid + "/" + no : prefix;

            holder.permit_code_txt.setText(formattedNumber);
        } else holder.permit_code_txt.setText("");

        holder.activityDesc.setText(list.get(position).getPermit_type());
        holder.programGroup_txt.setText(list.get(position).getLocation());
        holder.permit_requsted.setText(list.get(position).getFld_permit_requisted_by_name());
        holder.permit_date.setText(list.get(position).getFld_workpermitdate());
        // The approver line is hidden when the name is null or empty and shown otherwise; both
        // states are set because the holder may be reused from either kind of row.
        if (list.get(position).getApproval_1_name() == null || list.get(position).getApproval_1_name().equalsIgnoreCase("")) {
            holder.permit_approval.setVisibility(View.GONE);
        } else {
            holder.permit_approval.setText(list.get(position).getApproval_1_name());
            holder.permit_approval.setVisibility(View.VISIBLE);
        }

        // Status "5" wins over the highlight flag and gets NotStarted. For every other status only
        // a highlight equal to "1", ignoring case, turns the row yellow, and anything else, null
        // included, gives textWhite.
        if (list.get(position).getFld_cur_status().equalsIgnoreCase("5")) { //Not started
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.NotStarted));
        } else if (list.get(position).getFld_is_highlight() == null || list.get(position).getFld_is_highlight().isEmpty()) {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.textWhite));
        } else if (list.get(position).getFld_is_highlight().equalsIgnoreCase("1")) {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.ll_color.setBackgroundColor(context.getResources().getColor(R.color.textWhite));
        }

        // A null level hides the label; for any other level the first matching level and status
        // pair decides the text, with levels compared, ignoring case, to strings read from
        // resources.
        if (list.get(position).getFld_cur_status_level() == null) holder.levelText.setVisibility(View.GONE);
        else {
            // Shown again before the text is chosen, because the recycled view may have been
            // hidden earlier; unmatched pairs end up visible with empty text.
            holder.levelText.setVisibility(View.VISIBLE);
            // Status "0" labels only level_0 (PA). Status "1" maps level_1 to level_4 to PV, CR,
            // CA and CV. Statuses "2" and "5" give PR for level_0 to level_2 and CR for level_3 to
            // level_5. Status "3" labels only level_5 (CL). For example, level_2 with status "2"
            // gives PR, and level_5 with status "1" gives empty text.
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
     * Reflects the list most recently set by the constructor or updateList.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Swaps in the new reference without copying it and redraws all rows, since
     * notifyDataSetChanged gives no per-item detail.
     */
    public void updateList(ArrayList<WorkPermitModel2> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Indexes the current list directly, so a position outside it throws from ArrayList.get.
     */
    public WorkPermitModel2 getItem(int pos) {
        return list.get(pos);
    }

    /**
     * Casting truncates toward zero: a percent of 99.9 returns 99.
     */
    public int getPercentCompletion() {
        return (int) percent;
    }
}
