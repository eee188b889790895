/*
 * Passes every text change in the EditText straight to one callback, and passes the field's text
 * to a second callback once typing pauses for delayMillis. Each change cancels the pending run on
 * the main-thread handler and schedules it again, so a burst of keystrokes fires the debounced
 * callback once.
 */
package pridevo.com.mhbklik.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DebouncedTextWatcherCurrency(
    private val editText: EditText,
    private val delayMillis: Long,
    private val onDebouncedTextChanged: (String) -> Unit,
    private val onImmediateTextChanged: (String) -> Unit
) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private val debounceRunnable = Runnable {
        // Reads the field when the delay ends rather than when the change happened, so it always
        // sees the latest text.
        onDebouncedTextChanged(editText.text.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        onImmediateTextChanged(s.toString())
        handler.removeCallbacks(debounceRunnable)
        handler.postDelayed(debounceRunnable, delayMillis)
    }

    override fun afterTextChanged(s: Editable?) {}
}
