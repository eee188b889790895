/*
 * Date helpers without a lower limit. showDatePicker opens a picker on the date in the caller's
 * Calendar and, on confirm, writes the choice back into that Calendar, shows it unpadded in the
 * TextView and calls the optional callback. The other methods return today, tomorrow or a past day
 * as zero-padded dd.MM.yyyy text in the default locale.
 */
package pridevo.com.mhbklik.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class DatePickerUtils {
    public interface DateSelectedCallback{
        void onDateSelected(Calendar selectedDate);
    }

    public static void showDatePicker(
            Context context,
            TextView dateTextView,
            Calendar selectedDate,
            DateSelectedCallback dateSelectedCallback
    ) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        selectedDate.set(year, month, dayOfMonth);
                        // Here the text is set before the callback runs, the reverse of the order
                        // in the two restricted pickers.
                        dateTextView.setText(dayOfMonth + "." + (month + 1) + "." + year);
                        if(dateSelectedCallback != null) dateSelectedCallback.onDateSelected(selectedDate);
                    }
                },
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().updateDate(
                selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();
    }

    public static String getTodayText() {
        Calendar today = Calendar.getInstance();

        // A new formatter is made on each call, and its pattern pads day and month to two digits,
        // unlike the picker's text.
        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return formatter.format(today.getTime());
    }

    public static String getTomorrowText() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return formatter.format(tomorrow.getTime());
    }

    public static String getDateDaysAgo(Integer daysAgo) {
        // A null argument falls back to 45 days.
        daysAgo = daysAgo == null ? 45 : daysAgo;
        Calendar daysAgoCalc = Calendar.getInstance();
        // add rolls over month and year boundaries, so any count works, and a negative count moves
        // forward instead of back.
        daysAgoCalc.add(Calendar.DAY_OF_YEAR, -daysAgo);

        SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return formatter.format(daysAgoCalc.getTime());
    }
}
