package pridevo.com.mhbklik.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Calendar;

/**
 * Formats typed digits as dd/mm/yyyy while the user types, padding the unfilled positions with
 * letters from the ddmmyyyy pattern. It registers itself on the given field, so creating one
 * instance is enough.
 */
public class DateInputMask implements TextWatcher {
    private String current = "";
    private String ddmmyyyy = "ddmmyyyy";
    private Calendar cal = Calendar.getInstance();
    private EditText editText;
    
    public DateInputMask(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(this);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // не потрібно реалізовувати
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().equals(current)) {
            return;  // якщо поточний текст і новий однакові (наприклад після форматування), нічого не змінюємо
        }
        // The regex removes every non-digit, including dots, so only the digits are left. For
        // example "12/0" gives "120".
        String clean = s.toString().replaceAll("[^\\d.]|\\.", "");  // видаляємо всі символи, крім цифр
        String cleanC = current.replaceAll("[^\\d.]|\\.", "");      // те ж саме для поточного тексту
        
        int cl = clean.length();
        int sel = cl;
        // Adds one cursor step for each slash already passed. With 5 digits, i takes the values 2
        // and 4, so the selection moves to 7.
        for (int i = 2; i <= cl && i < 6; i += 2) {
            sel++;  // зсув курсора для кожного слеша
        }
        // корекція, якщо кількість цифр не змінилася
        if (clean.equals(cleanC)) sel--;
        
        // With fewer than 8 digits no value is checked. "120" is shown as "12/0m/yyyy".
        if (clean.length() < 8) {
            clean = clean + ddmmyyyy.substring(clean.length());  // доповнюємо шаблоном відсутні символи
        } else {
            // парсимо дані - дд, мм та рррр
            int day  = Integer.parseInt(clean.substring(0,2));
            int mon  = Integer.parseInt(clean.substring(2,4));
            int year = Integer.parseInt(clean.substring(4,8));
            
            if(mon < 1) mon = 1;  // місяць не може бути менший за 1
            else if(mon > 12) mon = 12;  // так само і для місяців більших за 12
            
            // The month is clamped to 1..12 before it is written, because Calendar.MONTH counts
            // from zero.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.MONTH, mon-1);  // max 12
            if(year<1900) year = 1900;  // обмежуємо рік діапазоном 1900-2100
            else if(year>2100) year = 2100;
            // The year must be set before getActualMaximum is read, so that February in a leap
            // year allows day 29.
            cal.set(Calendar.YEAR, year);
            // корегуємо день за кількістю днів у місяці
            day = (day> cal.getActualMaximum(Calendar.DATE))? cal.getActualMaximum(Calendar.DATE):day;
            // формуємо дату
            clean = String.format("%02d%02d%02d",day, mon, year);
        }
        
        // встановлюємо відредагований текст та переміщуємо курсор
        current = String.format("%s/%s/%s", clean.substring(0, 2), clean.substring(2, 4), clean.substring(4, 8));
        // Setting the text runs onTextChanged again. That call returns early because the new text
        // equals current.
        sel = sel < 0 ? 0:sel;
        editText.setText(current);
        editText.setSelection(sel < current.length() ? sel:current.length());
    }
    
    
    @Override
    public void afterTextChanged(Editable s) {
        //  не потрібно реалізовувати
    }
}
