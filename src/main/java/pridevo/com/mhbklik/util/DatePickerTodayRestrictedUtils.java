/*
 * Shows a date picker that starts on the date in the caller's Calendar and cannot go before the
 * current moment. On confirm, applySelectedDate writes the chosen day into that same Calendar,
 * calls the optional callback and then shows the date in the TextView.
 */
package pridevo.com.mhbklik.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public abstract class DatePickerTodayRestrictedUtils {

    public interface DateSelectedCallback{
        void onDateSelected(Calendar selectedDate);
    }

    public static void showDatePicker(
            Context context,
            TextView dateTextView,
            Calendar selectedDate,
            DateSelectedCallback callback
    )
    {
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                (v, selectedYear, selectedMonth, selectedDay) ->
                        applySelectedDate(
                                selectedDate, callback, dateTextView,
                                v, selectedYear, selectedMonth, selectedDay
                        ),
                year, month, day);
        DatePicker picker = datePickerDialog.getDatePicker();
        Calendar currentDate = Calendar.getInstance();
        // The minimum is this moment in milliseconds, so today stays selectable and every earlier
        // day is disabled.
        picker.setMinDate(currentDate.getTimeInMillis());
        picker.updateDate(year, month, day);
        datePickerDialog.show();
    }

    private static void applySelectedDate(
            Calendar date,
            DateSelectedCallback callback,
            TextView dateTextView,
            DatePicker datePicker,
            int selectedYear, int selectedMonth,
            int selectedDay
    ) {
        // Calendar.set changes only year, month and day, so the caller's object keeps its time of
        // day and now holds the chosen date.
        date.set(selectedYear, selectedMonth, selectedDay);
        Calendar currentDate = Calendar.getInstance();
        if(callback != null) callback.onDateSelected(date);
        // The month is zero-based, hence the +1, and nothing is zero-padded: day 5 with month
        // index 2 shows as "5.3." followed by the year.
        dateTextView.setText(selectedDay + "." + (selectedMonth + 1) + "." + selectedYear);
    }
}
