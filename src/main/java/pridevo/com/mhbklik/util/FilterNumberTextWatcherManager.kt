/*
 * Keeps an EditText formatted as an amount with two decimals, filling from the right: each edit
 * strips all separators and divides the digits by 100, then writes the formatted text back. The
 * watcher detaches itself while it rewrites the field and reattaches afterwards.
 */
package pridevo.com.mhbklik.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale

class FilterNumberTextWatcherManager

    (et: EditText) : TextWatcher {

    private val editText: EditText
    private val format: DecimalFormat

    companion object {}

    init {
        this.editText = et
        // The symbols are set to ',' for grouping and '.' for decimals. The later stripping and
        // parsing both depend on these two characters.
        val symbols = DecimalFormatSymbols(Locale.GERMAN)
        symbols.decimalSeparator = '.'
        symbols.groupingSeparator = ','
        this.format = DecimalFormat("#,##0.00", symbols)
        format.isDecimalSeparatorAlwaysShown = true
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // This stops setText below from calling afterTextChanged again. The listener is reattached
        // at the end even when parsing fails.
        editText.removeTextChangedListener(this)

        try {
            val length = editText.text.length

            val result = s.toString().replace(format.decimalFormatSymbols.groupingSeparator.toString(), "").replace((format.decimalFormatSymbols.decimalSeparator).toString(), "")
            val parsed = format.parse((result.toDouble() / 100).toString())

            val cursorPosition = editText.selectionStart
            this.editText.setText(format.format(parsed))

            // The cursor is moved by the change in length, so it keeps its distance from the end.
            // If the result falls outside 1..length, the cursor goes to the end.
            val selection = cursorPosition + (editText.text.length - length)
            if (selection > 0 && selection <= editText.text.length) {
                editText.setSelection(selection)
            } else {
                editText.setSelection(editText.text.length)
            }
        } catch (nfe: NumberFormatException) {} catch (e: ParseException) {}

        editText.addTextChangedListener(this)
    }
}
