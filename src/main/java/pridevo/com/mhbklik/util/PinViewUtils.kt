/*
 * Links six one-digit EditTexts into a single PIN entry. Typing a digit moves focus to the next
 * box, and the last box drops focus and hides the keyboard. Pressing Delete in an empty box clears
 * the box before it and focuses it. bindDigitInputs attaches one watcher and one key listener to
 * each box, and all of them share the same callback.
 */
package pridevo.com.mhbklik.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pridevo.hbklik.R

object PinViewUtils {

    class GenericTextWatcher(
        private val currentView: View,
        private val nextView: View?,
        private val isLastDigit: Boolean = false,
        private val afterTextChangedCallback: () -> Unit = {}
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

        // When a box ends up with two characters, only the character at start is kept, which is
        // the one just typed. Example: typing '7' into a box holding "3" gives "37" with start 1,
        // so the box becomes "7". The setText call fires this watcher again with length 1, so the
        // branch does not repeat.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            if (charSequence.length > 1) {
                (currentView as EditText).setText(charSequence[start].toString())
                currentView.setSelection(currentView.text.length)
            }
        }

        override fun afterTextChanged(editable: Editable) {
            // Focus moves only when the box holds exactly one character, so clearing a box leaves
            // focus where it is. The callback still runs on every change, deletions included.
            if (editable.toString().length == 1) {
                if (nextView != null) {
                    nextView.requestFocus()
                } else if (isLastDigit) {
                    // The cast uses as? and the call uses ?., so keyboard hiding is skipped if the
                    // service is not an InputMethodManager.
                    currentView.clearFocus()
                    (currentView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                        ?.hideSoftInputFromWindow(currentView.windowToken, 0)
                }
            }
            // Notify the caller
            afterTextChangedCallback()
        }
    }

    class GenericKeyEvent(
        private val currentView: EditText,
        private val previousView: EditText?
    ) : View.OnKeyListener {

        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // This branch acts only on a Delete key-down in an empty box that is not
            // activity_one_time_code_edit_text_1. Returning true consumes the key; in a non-empty
            // box, Delete erases that box's own digit as usual. A null event throws because of the
            // !! operator.
            if (event!!.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
                currentView.id != R.id.activity_one_time_code_edit_text_1 && currentView.text.isEmpty()
            ) {
                // Clearing the previous box fires its watcher with empty text, so focus stays on
                // it and the shared callback runs.
                previousView?.setText(null)
                previousView?.requestFocus()
                return true
            }
            return false
        }
    }

    /**
     * Binds 6 PIN digit inputs and notifies the caller on every change.
     *
     * @param digit1View ... digit6View The EditTexts for each digit
     * @param afterTextChangedCallback Called whenever any digit changes.
     */
    fun bindDigitInputs(
        digit1View: EditText,
        digit2View: EditText,
        digit3View: EditText,
        digit4View: EditText,
        digit5View: EditText,
        digit6View: EditText,
        afterTextChangedCallback: () -> Unit
    ) {
        // Each watcher points to the following box. Only the sixth watcher has no next box and has
        // isLastDigit set.
        digit1View.addTextChangedListener(GenericTextWatcher(digit1View, digit2View, afterTextChangedCallback = afterTextChangedCallback))
        digit2View.addTextChangedListener(GenericTextWatcher(digit2View, digit3View, afterTextChangedCallback = afterTextChangedCallback))
        digit3View.addTextChangedListener(GenericTextWatcher(digit3View, digit4View, afterTextChangedCallback = afterTextChangedCallback))
        digit4View.addTextChangedListener(GenericTextWatcher(digit4View, digit5View, afterTextChangedCallback = afterTextChangedCallback))
        digit5View.addTextChangedListener(GenericTextWatcher(digit5View, digit6View, afterTextChangedCallback = afterTextChangedCallback))
        digit6View.addTextChangedListener(GenericTextWatcher(digit6View, null, true, afterTextChangedCallback = afterTextChangedCallback))

        // The first box has no previous box, so Delete there never moves focus.
        digit1View.setOnKeyListener(GenericKeyEvent(digit1View, null))
        digit2View.setOnKeyListener(GenericKeyEvent(digit2View, digit1View))
        digit3View.setOnKeyListener(GenericKeyEvent(digit3View, digit2View))
        digit4View.setOnKeyListener(GenericKeyEvent(digit4View, digit3View))
        digit5View.setOnKeyListener(GenericKeyEvent(digit5View, digit4View))
        digit6View.setOnKeyListener(GenericKeyEvent(digit6View, digit5View))
    }
}
