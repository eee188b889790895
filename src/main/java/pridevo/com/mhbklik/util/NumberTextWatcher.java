/*
 * Formats an EditText as a money amount while the user types: prefix, a space, '.' between
 * thousands and ',' before at most two decimals. onTextChanged only records whether a ',' is
 * present. afterTextChanged then strips the prefix and grouping, parses the number, rewrites the
 * text and moves the cursor by the change in length.
 */
package pridevo.com.mhbklik.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

public class NumberTextWatcher implements TextWatcher {
    private final EditText editText;
    private final DecimalFormat formatter;
    private final String currencyPrefix;
    private final DecimalFormat alternateFormatter;
    /**
     * Set on every text change and read right after in afterTextChanged, to choose between the
     * formatter that keeps decimals and the one that drops them.
     */
    private boolean hasDecimal;

    public NumberTextWatcher(EditText editText, String currencyPrefix) {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALIAN);
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        // The grouping separator is ',' inside the pattern syntax, which the symbols then show as
        // '.'. The '.' in the pattern is the decimal separator, shown as ','.
        formatter = new DecimalFormat("#,##0.##", symbols);
        alternateFormatter = new DecimalFormat("#,##0", symbols);
        // With the separator always shown, an amount just typed as "12," keeps its trailing comma
        // instead of losing it.
        formatter.setDecimalSeparatorAlwaysShown(true);
        this.editText = editText;
        this.currencyPrefix = currencyPrefix;
        hasDecimal = false;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String str = text.toString().replace(currencyPrefix + " ", "");
        int decimalCharIndex = str.indexOf(formatter.getDecimalFormatSymbols().getDecimalSeparator());
        if (decimalCharIndex > -1) {
            for (int i = decimalCharIndex + 1; i < str.length(); ++i) {
                str.charAt(i);
            }
            hasDecimal = true;
        } else {
            hasDecimal = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detached while the text is rewritten so that setText does not call back into this
        // watcher; it is attached again at the end, also after a parse failure.
        editText.removeTextChangedListener(this);

        try {

            String v = editable.toString().replace(currencyPrefix + " ", "");
            int inilen = editText.getText().length();
            // With prefix "P", "P 1.2345" becomes "12345", parses to 12345 and, having no ',',
            // shows as "P 12.345"; "1,239" keeps decimals and rounds to "1,24".
            v = v.replace(String.valueOf(formatter.getDecimalFormatSymbols().getGroupingSeparator()), "");
            Number n = formatter.parse(v);
            int cp = editText.getSelectionStart();
            // "0," is what this formatter produces for zero, so that text clears the field.
            if (formatter.format(n).equals("0,")) {
                editText.setText("");
            } else {
                if (hasDecimal) {
                    editText.setText(currencyPrefix + " " + formatter.format(n));
                } else {
                    editText.setText(currencyPrefix + " " + alternateFormatter.format(n));
                }
            }
            // The cursor shifts by how much reformatting changed the length: after typing a fourth
            // digit, "P 1234" becomes "P 1.234", so position 6 moves to 7.
            int sel = (cp + (editText.getText().length() - inilen));
            if (formatter.format(n).equals("0,")) {
                editText.setSelection(0);
            } else if (sel > 0 && sel <= editText.getText().length()) {
                editText.setSelection(sel);
            } else {
                editText.setSelection(editText.getText().length() - 1);
            }

        } catch (NumberFormatException nfe) {

        } catch (ParseException e) {

        }

        this.editText.addTextChangedListener(this);
    }

}
