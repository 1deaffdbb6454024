/*
 * Edits a list of corrective and preventive actions in place, one row per action, with a number,
 * action text, target date and responsible person. Two text watchers per row copy typed text back
 * into the model at that row's position. A date picker writes the chosen date into the model
 * through the shared field target_date_pos. A click on the person field hands the row position to
 * the hosting activity. updateList and removeView change the list and then rebind every row.
 * getArrayListData returns the same list the rows edit, so it reflects every edit made so far.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Models.CorrectiveAndPreventiveActionModel;
import com.nortavex.Models.UsersData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CorrectiveAndPreventiveActionAdapter extends RecyclerView.Adapter<CorrectiveAndPreventiveActionAdapter.ViewHolder> {

    Context context;
    List<CorrectiveAndPreventiveActionModel> correctiveAndPreventiveActionModelList;
    List<UsersData> empList;
    Bitmap profileBmp;
    int target_date_pos=0;
    public CorrectiveAndPreventiveActionAdapter(){

    }
    public CorrectiveAndPreventiveActionAdapter(Context context, List<UsersData> empList, List<CorrectiveAndPreventiveActionModel> correctiveAndPreventiveActionModelList) {
        this.context = context;
        this.empList = empList;
        this.correctiveAndPreventiveActionModelList = correctiveAndPreventiveActionModelList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder gets its own pair of watchers. Each watcher keeps a position that is reset
        // on every bind, so a recycled row writes to the item it currently shows.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_corrective_and_preventive_action, viewGroup, false), new CorrectiveAndPreventiveActionEditTextListener(), new TargetDateEditTextListener());

    }

    public List<CorrectiveAndPreventiveActionModel> getArrayListData() {
        return correctiveAndPreventiveActionModelList;
    }

    /**
     * This calendar is created once with the adapter and is only read here, so every date picker
     * opens on that same starting date.
     */
    Calendar calendar = Calendar.getInstance();

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The watcher positions are updated before any setText call, because setText below fires
        // those watchers. They then write the bound value back into the same item rather than into
        // the item the row showed before.
        holder.correctiveAndPreventiveActionEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.targetDateEditTextListener.updatePosition(holder.getAdapterPosition());
        holder.tet_corrective_and_preventive_action.setText(correctiveAndPreventiveActionModelList.get(position).getCorrective_preventive());
        // Row numbers are 1-based and come from the position, so after a removal the rebind
        // renumbers the rows that follow.
        holder.layout_number.setText(String.valueOf(position + 1));
        holder.target_date_edittext.setText(correctiveAndPreventiveActionModelList.get(position).getTarget_date());
        // A null or blank name shows as an empty field, and setting an empty string also clears a
        // name left over from a recycled row.
        if (correctiveAndPreventiveActionModelList.get(position).getPerson_responsible_name() != null && !correctiveAndPreventiveActionModelList.get(position).getPerson_responsible_name().trim().isEmpty()) {
            holder.person_responsible_txt.setText(correctiveAndPreventiveActionModelList.get(position).getPerson_responsible_name());
        } else {
            holder.person_responsible_txt.setText("");
        }


        holder.target_date_edittext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Records which item the dialog is for, since the shared date listener has
                        // no other way to know the row. Only one picker is expected to be open at
                        // a time.
                        target_date_pos = position;
                        new DatePickerDialog(context, date, calendar
                                .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH)).show();
                    }
                });
        // The context must be an InvestigationCreateActivity2, or this cast throws when the field
        // is tapped.
        holder.person_responsible_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InvestigationCreateActivity2) context).showDialog1(position);
            }
        });
    }

    /**
     * Shared by every row, this listener writes to the item chosen by the last target date tap.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // DatePicker months start at 0, as Calendar.MONTH does, so monthOfYear is passed in
            // unchanged. The date is then formatted as day-month-year with two-digit day and
            // month, for example the 5th of March becomes 05-03- followed by the four-digit year.
            Calendar myCalendar1 = Calendar.getInstance();
            myCalendar1.set(Calendar.YEAR, year);
            myCalendar1.set(Calendar.MONTH, monthOfYear);
            myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            correctiveAndPreventiveActionModelList.get(target_date_pos).setTarget_date(new SimpleDateFormat("dd-MM-yyyy").format(myCalendar1.getTime()));
            // Rebinding shows the new date in the field. The field's watcher then writes the same
            // string back into the model, which leaves it unchanged.
            notifyDataSetChanged();
        }
    };


    @Override
    public int getItemCount() {
        return correctiveAndPreventiveActionModelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextInputEditText target_date_edittext, tet_corrective_and_preventive_action;
        TextView person_responsible_txt, layout_number;
        TargetDateEditTextListener targetDateEditTextListener;
        public CorrectiveAndPreventiveActionEditTextListener correctiveAndPreventiveActionEditTextListener;

        public ViewHolder(View itemView, CorrectiveAndPreventiveActionEditTextListener correctiveAndPreventiveActionEditTextListener, TargetDateEditTextListener targetDateEditTextListener) {
            super(itemView);
            target_date_edittext = itemView.findViewById(R.id.target_date_edittext);
            person_responsible_txt = itemView.findViewById(R.id.person_responsible_txt);
            layout_number = itemView.findViewById(R.id.layout_number);
            this.targetDateEditTextListener = targetDateEditTextListener;
            target_date_edittext = itemView.findViewById(R.id.target_date_edittext);
            tet_corrective_and_preventive_action = itemView.findViewById(R.id.tet_corrective_and_preventive_action);
            this.correctiveAndPreventiveActionEditTextListener = correctiveAndPreventiveActionEditTextListener;
            tet_corrective_and_preventive_action.addTextChangedListener(correctiveAndPreventiveActionEditTextListener);
            target_date_edittext.addTextChangedListener(targetDateEditTextListener);


        }
    }

    /**
     * Mirrors every change in the action text into the model field of the bound position, keeping
     * the list current without a save step.
     */
    private class CorrectiveAndPreventiveActionEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            correctiveAndPreventiveActionModelList.get(position).setCorrective_preventive(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Writes every change in the target date field into the model. This covers both typing and the
     * text set during binding.
     */
    private class TargetDateEditTextListener implements TextWatcher {
        private int position;

        public void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            correctiveAndPreventiveActionModelList.get(position).setTarget_date(charSequence.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * When position is inside the list, it sets the responsible person on the existing item.
     * Otherwise it appends a new item with only the person set. With 3 items, position 3 or higher
     * appends a fourth item instead of updating one.
     */
    public void updateList(String name, String id, int position) {

        CorrectiveAndPreventiveActionModel correctiveAndPreventiveActionModel = new CorrectiveAndPreventiveActionModel();
        correctiveAndPreventiveActionModel.setPerson_responsible_name(name);
        correctiveAndPreventiveActionModel.setPerson_responsible_id(id);
        if (correctiveAndPreventiveActionModelList.size() > position) {
            correctiveAndPreventiveActionModelList.get(position).setPerson_responsible_name(name);
            correctiveAndPreventiveActionModelList.get(position).setPerson_responsible_id(id);
        } else {
            correctiveAndPreventiveActionModelList.add(correctiveAndPreventiveActionModel);
        }
        notifyDataSetChanged();


    }

    /**
     * Removes the item at p and then rebinds every row, so row numbers and watcher positions shift
     * to match. p must be a valid index, or List.remove throws.
     */
    public void removeView(int p) {
        correctiveAndPreventiveActionModelList.remove(p);
        notifyDataSetChanged();
    }
}
