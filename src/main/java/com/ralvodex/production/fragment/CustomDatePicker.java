/*
 * Wraps the platform DatePickerDialog in a DialogFragment so it can be shown through a
 * FragmentManager. The constructor stores the start date, bounds and listener, and onCreateDialog
 * applies them.
 */
package com.ralvodex.production.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A date picker dialog opened on the given day (month 0-based), limited to the given range in
 * milliseconds (-1: no limit on that side).
 */
public class CustomDatePicker extends DialogFragment {

    private final Context context;
    private final int year, month, day;
    private final long minDate, maxDate;
    private final DatePickerDialog.OnDateSetListener listener;

    public CustomDatePicker(Context context, int year, int month, int day, long minDate, long maxDate,
                            DatePickerDialog.OnDateSetListener listener) {
        this.context = context;
        this.year = year;
        this.month = month;
        this.day = day;
        this.minDate = minDate;
        this.maxDate = maxDate;
        // The listener receives the date the user confirms.
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog = new DatePickerDialog(context, listener, year, month, day);
        // -1 is the only "no bound" value; any other number, 0 included, is set as a limit in
        // epoch milliseconds.
        if (minDate != -1) dialog.getDatePicker().setMinDate(minDate);
        if (maxDate != -1) dialog.getDatePicker().setMaxDate(maxDate);
        return dialog;
    }
}
