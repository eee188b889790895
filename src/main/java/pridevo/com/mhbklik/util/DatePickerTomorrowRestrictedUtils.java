/*
 * Shows a date picker whose earliest selectable day is tomorrow, starting on the date in the
 * caller's Calendar. On confirm, applySelectedDate stores the choice in that Calendar, calls the
 * optional callback and writes the date into the TextView.
 */
package pridevo.com.mhbklik.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public abstract class DatePickerTomorrowRestrictedUtils {
    public interface DateSelectedCallback {
        void onDateSelected(Calendar selectedDate);
    }

    public static void showDatePicker(
        Context context,
        TextView dateTextView,
        Calendar currentDate,
        DateSelectedCallback callback
    ) {
        // One day is added to now, so the minimum falls on tomorrow at the current time of day and
        // today is disabled.
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.DATE, 1);

        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        int day = currentDate.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
            context,
            (v, selectedYear, selectedMonth, selectedDay) ->
                applySelectedDate(
                        currentDate, callback, dateTextView,
                        v, selectedYear, selectedMonth, selectedDay
                ),
            year, month, day
        );
        DatePicker picker = datePickerDialog.getDatePicker();
        picker.setMinDate(minDate.getTimeInMillis());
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
        // Changes the Calendar passed to showDatePicker, so the caller sees the choice even
        // without a callback.
        date.set(selectedYear, selectedMonth, selectedDay);
        if(callback != null) callback.onDateSelected(date);
        // Unpadded day.month.year text, with the zero-based month shifted by one.
        dateTextView.setText(selectedDay + "." + (selectedMonth + 1) + "." + selectedYear);
    }
}
