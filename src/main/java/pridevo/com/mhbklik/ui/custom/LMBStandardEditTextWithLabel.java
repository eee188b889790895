package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.util.Utils;

/**
 * Bridges information from lmb_standard_edittext_with_label.xml, to be included in fragment xml
 */
public class LMBStandardEditTextWithLabel extends LinearLayout implements TextWatcher {

    @BindView(R.id.lmb_standard_edittext_label)
    TextView edittextLabel;
    @BindView(R.id.lmb_standard_edittext)
    EditTextManageCursor edittext;

    @BindView(R.id.lmb_standard_textview)
    TextView textview;

    Context context;
    View inflatedView;

    /**
     * Holds the last text the formatter wrote. onTextChanged compares against it to skip the
     * change caused by its own setText.
     */
    StringBuilder formattedValue = new StringBuilder();
    boolean amountMode = false;

    public LMBStandardEditTextWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
    }

    /**
     * Existing text is converted to a whole number of cents, for example "12.5" becomes "1250".
     * After that the formatter is attached, the cursor is locked and input is limited to digits.
     */
    public static void setupAmountInput(StringBuilder formattedValue, EditTextManageCursor EditText, TextWatcher listener) {
        if (!EditText.getText().toString().isEmpty()) {

            // Throws NumberFormatException if the normalized text is not a number.
            Double textToDouble = Double.parseDouble(Utils.normalizeAmount(EditText.getText().toString()));

            formattedValue.setLength(0);

            // Rounding absorbs floating-point error, for example 0.29 * 100 = 28.999... rounds to
            // 29. Totals above Integer.MAX_VALUE cents do not fit the int cast.
            formattedValue.append(Integer.toString((int) Math.round(textToDouble * 100)));
        }

        EditText.addTextChangedListener(listener);
        EditText.lockCursor();
        EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setLabelAndHint(CharSequence labelText, CharSequence edittextHint) {
        edittextLabel.setText(labelText);
        edittext.setHint(edittextHint);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, pridevo.com.mhbklik.R.styleable.LMBStandardEditTextWithLabel, 0, 0);

        // The hint is read from index 0 and the label from index 1, following the attribute order
        // in the styleable.
        CharSequence labelText = typedArray.getText(pridevo.com.mhbklik.R.styleable.LMBStandardEditTextWithLabel_labelText);
        CharSequence edittextHint = typedArray.getText(pridevo.com.mhbklik.R.styleable.LMBStandardEditTextWithLabel_hintText);

        inflatedView = View.inflate(context, R.layout.lmb_standard_edittext_with_label, this);
        ButterKnife.bind(inflatedView);

        setLabelAndHint(labelText, edittextHint);

        typedArray.recycle();
    }

    /**
     * Accepts the formatter String, the actual Edittext and TextWatcher listener, and applies formatting
     * by appending the input text to the given StringBuilder with some regex parsing rules
     *
     * @param formattedValue StringBuilder
     * @param EditText       EditTextManageCursor
     * @param charSequence    CharSequence
     * @param listener       TextWatcher
     */
    public static void formatAmountText(StringBuilder formattedValue, EditTextManageCursor EditText, CharSequence charSequence, TextWatcher listener) {
        // The digits are read as cents and divided by 100. For example "12.345" is stripped to
        // "12345", giving 123.45. Text equal to the last formatted output is skipped.
        if (!charSequence.toString().equals(formattedValue.toString())) {
            // The watcher is removed around setText so that its own change does not re-enter this
            // method. It is added back at the end.
            EditText.removeTextChangedListener(listener);
            Double cleanString = null;

            String cleanStringDefault = charSequence.toString().replaceAll("[$,.\u20ac]", "").replaceAll("\\s+", "");

            if (!cleanStringDefault.isEmpty()) {
                // Any character left after stripping makes parseDouble throw
                // NumberFormatException.
                cleanString = Double.parseDouble(cleanStringDefault);
            }
            else {
                // Empty input becomes 0.0, so clearing the field shows a formatted zero amount.
                cleanString = 0.0;
            }

            String parsedString = Utils.formatAmount(Double.toString(cleanString / 100));
            formattedValue.setLength(0);
            formattedValue.append(parsedString);

            EditText.setText(parsedString);
            // The cursor is put at the end so the next digit is appended.
            EditText.setSelection(parsedString.length());

            EditText.addTextChangedListener(listener);
        }
    }

    /**
     * Clears the entire input and formatter string
     *
     * @param formattedValue StringBuilder
     * @param EditText       EditTextManageCursor
     * @param listener       TextWatcher
     */
    public static void clearAmountField(StringBuilder formattedValue, EditTextManageCursor EditText, TextWatcher listener) {
        // The watcher is removed first so that setText("") is not reformatted into a zero amount.
        // It is not added back, and the input type stays numeric.
        EditText.removeTextChangedListener(listener);

        EditText.setText("");
        formattedValue.setLength(0);

        EditText.unlockCursor();
    }

    /**
     * Enables amount formatting mode. This mode will set the input type to number, apply a formatter while
     * ypu type and also user inputs will start differently, to set a amount of int like 10 will be seen as 0.10.
     */
    public void enableAmountMode() {
        // Set before attaching so that getEditTextValue normalizes the value.
        this.amountMode = true;
        setupAmountInput(formattedValue, this.edittext, this);
    }

    // Empty methods to implement the TextWatchers interface

    @Override
    public void afterTextChanged(Editable s) {
        // Empty implementation
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Empty implementation
    }

    // Adds another TextWatcher to the wrapped EditText
    public void addTextWatcher(TextWatcher watcher) {
        edittext.addTextChangedListener(watcher);
    }

    /**
     * Clears the string builder and the EditText
     */
    public void disableAmountMode() {
        this.amountMode = false;
        clearAmountField(formattedValue, edittext, this);
    }

    /**
     * note: in amount mode, the value is normalized with Utils.normalizeAmount.
     *
     * @return String
     */
    public String getEditTextValue() {
        if (!amountMode) {
            return edittext.getText().toString();
        }
        else {
            return Utils.normalizeAmount(edittext.getText().toString());
        }
    }

    /**
     * Returns the actual EditText object of type EditTextManageCursor.
     *
     * @return EditTextManageCursor
     */
    public EditTextManageCursor getEdittext() {
        return edittext;
    }

    public String getTVText() {
        return textview.getText().toString();
    }

    public void setTextViewBackgroundTransparent() {
        textview.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Shows the dropdown icon on the TextView.
     */
    public void showDropdownIcon() {
        textview.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icn_dropdown), null);
    }

    public void showDropdownTextView() {
        showDropdownIcon();
        showTextViewOnly();
    }

    /**
     * Hides the EditText and displays only the TextView.
     */
    public void showTextViewOnly() {
        edittext.setVisibility(View.GONE);
        textview.setVisibility(View.VISIBLE);
    }

    /**
     * Runs only while this view is registered as a watcher, which enableAmountMode does and
     * disableAmountMode undoes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        formatAmountText(formattedValue, edittext, s, this);
    }

    /**
     * Sets whether the value is treated as an amount when it is read with getEditTextValue.
     *
     * @param amountET Boolean
     */
    public void setAmountET(boolean amountET) {
        // Only changes how getEditTextValue reads the text. It does not attach or detach the
        // formatter.
        amountMode = amountET;
    }

    /**
     * Sets the hint of the wrapped EditTextManageCursor object
     *
     * @param text String
     */
    public void setEditTextHint(String text) {
        edittext.setHint(text);
    }

    /**
     * Sets the text size of the wrapped EditTextManageCursor object
     *
     * @param size float
     */
    public void setEditTextSize(float size) {
        edittext.setTextSize(size);
    }

    /**
     * In amount mode the value goes through formatAmountText via onTextChanged.
     */
    public void setEditTextValue(String value) {
        edittext.setText(value);
    }

    public void setEdittextLabel(String text) {
        edittextLabel.setText(text);
    }

    public void setInputTypeOfEditText(Integer inputType) {
        this.edittext.setInputType(inputType);
    }

    /**
     * Sets the text of the wrapped TextView object
     *
     * @param text String
     */
    public void setTextView(String text) {
        textview.setText(text);
    }

    /**
     * Sets the text size of the wrapped TextView object
     *
     * @param size float
     */
    public void setTextViewSize(float size) {
        textview.setTextSize(size);
    }
}
