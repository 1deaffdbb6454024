/*
 * Builds an AlertDialog around two NumberPickers inflated from a layout, both preset to today's
 * month and year. OK forwards the picked values to the listener given through setListener; Cancel
 * just closes the dialog. The listener must be set before the user taps OK.
 */
package com.nortavex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Picks a month and a year for the monthly safety report. The listener gets the year and the month
 * numbered 1 to 12 (as the "M" date pattern gives it); the day is always 0.
 */
public class MonthYearPickerDialog extends DialogFragment {

    /**
     * Held only by this fragment. If it is still null when OK is tapped, the click handler throws
     * a NullPointerException.
     */
    private DatePickerDialog.OnDateSetListener listener;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        View dialog = LayoutInflater.from(getActivity()).inflate(R.layout.month_year_picker_dialog, null);
        final NumberPicker monthPicker = dialog.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = dialog.findViewById(R.id.picker_year);

        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // Calendar.MONTH counts from 0, so the +1 moves it onto the picker's 1 to 12 scale: March
        // reads as 2 and is shown as 3.
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);

        int year = calendar.get(Calendar.YEAR);
        // Only the current and previous year can be picked: in year Y the range is Y-1 to Y,
        // starting on Y.
        yearPicker.setMinValue(year - 1);
        yearPicker.setMaxValue(year);
        yearPicker.setValue(year);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.msr_select_month)
                .setView(dialog)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        // The DatePicker argument is null, so a listener must take its values from
                        // the three numbers and never from the view.
                        listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
