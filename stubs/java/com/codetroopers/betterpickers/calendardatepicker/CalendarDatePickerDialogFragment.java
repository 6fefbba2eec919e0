/*
 * Stand-in for betterpickers' CalendarDatePickerDialogFragment (not served here): the members the app calls, handed on
 * to the framework's DatePickerDialog.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year = -1, month, day;
    private MonthAdapter.CalendarDay minDate, maxDate;
    private String doneText, cancelText;
    private int theme;

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        return this;
    }

    public CalendarDatePickerDialogFragment setDateRange(MonthAdapter.CalendarDay startDate, MonthAdapter.CalendarDay endDate) {
        minDate = startDate;
        maxDate = endDate;
        return this;
    }

    public CalendarDatePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public CalendarDatePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /**
     * The theme is only stored here and the dialog built below never uses it, while the library
     * styles its picker with it.
     */
    public CalendarDatePickerDialogFragment setThemeCustom(int themeResId) {
        theme = themeResId;
        return this;
    }

    /**
     * Shows the platform's DatePickerDialog instead of the library's own calendar picker; a preset
     * date is used only when its year is above 0.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        boolean preset = year > 0 && month >= 0 && day > 0;
        final DatePickerDialog dialog = new DatePickerDialog(requireContext(),
                (view, y, m, d) -> {
                    if (listener != null) listener.onDateSet(this, y, m, d);
                },
                preset ? year : now.get(Calendar.YEAR), preset ? month : now.get(Calendar.MONTH),
                preset ? day : now.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) dialog.getDatePicker().setMinDate(minDate.getDateInMillis());
        if (maxDate != null) dialog.getDatePicker().setMaxDate(maxDate.getDateInMillis());
        if (doneText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, doneText, dialog);
        if (cancelText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        return dialog;
    }
}
