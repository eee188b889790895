/*
 * Combines a label, an editable field, a second text view and a currency text view in one
 * LinearLayout, and can turn the field into an amount entry that treats typed digits as
 * hundredths. init takes the label text and hint from XML attributes. enableAmountMode seeds
 * textBuilder from any existing text and registers this view as the field's TextWatcher. From then
 * on every change goes through onTextChanged, which reformats the text through formatAmount and
 * shrinks the font as the text grows. While amountMode is set, getEditTextValue returns the
 * normalized amount.
 */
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.util.Utils;

/**
 * EditText with label
 */

public class LMBstandardEditTextWithLabelDT extends LinearLayout implements TextWatcher {
    @BindView(R.id.lmb_standard_edittext_label_dt)
    TextView edittextLabel;
    @BindView(R.id.lmb_standard_edittext_dt)
    EditTextManageCursor edittext;
    @BindView(R.id.lmb_standard_textview_dt)
    TextView textview;
    @BindView(R.id.lmb_standard_textview_currency)
    TextView currencyTextView;

    /**
     * Holds the last text formatAmount wrote, so a change that matches it is not reformatted
     * again.
     */
    StringBuilder textBuilder = new StringBuilder();
    /**
     * Only decides which form getEditTextValue returns; the formatting watcher is attached by
     * enableAmountMode, not by this flag.
     */
    boolean amountMode = false;

    Context context;
    View rootView;

    public LMBstandardEditTextWithLabelDT(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    /**
     * If the field already has text, it is normalized, parsed and stored in textBuilder as whole
     * hundredths: a normalized 12.34 becomes the string 1234. Math.round keeps the last hundredth
     * when amount * 100 lands just below a whole number. The watcher is attached only afterwards,
     * so this setup does not trigger formatting, and the input type is then limited to digits.
     */
    public static void setupAmountInput(StringBuilder textBuilder, EditTextManageCursor edittext, TextWatcher watcher) {
        if(!edittext.getText().toString().isEmpty()) {
            double amount = Double.parseDouble(Utils.normalizeAmount(edittext.getText().toString()));
            textBuilder.setLength(0);
            textBuilder.append(Integer.toString((int)Math.round(amount * 100)));
        }

        edittext.addTextChangedListener(watcher);
        edittext.lockCursor();
        edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void setLabelAndHint(CharSequence edittextLabel, CharSequence edittextHint) {
        this.edittextLabel.setText(edittextLabel);
        edittext.setHint(edittextHint);
    }

    private void init(Context context, AttributeSet attrs){
        // Attributes are read before inflating. getText returns null when labelText or hintText is
        // missing from the XML, and that null is passed on to the views.
        TypedArray attributes = context.obtainStyledAttributes(attrs, pridevo.com.mhbklik.R.styleable.LMBstandardEditTextWithLabelDT, 0, 0);
        CharSequence labelName = attributes.getText(pridevo.com.mhbklik.R.styleable.LMBstandardEditTextWithLabelDT_labelText);
        CharSequence labelHint = attributes.getText(pridevo.com.mhbklik.R.styleable.LMBstandardEditTextWithLabelDT_hintText);

        rootView = inflate(context, R.layout.lmb_standard_edittext_with_label_dt, this);
        ButterKnife.bind(rootView);

        setLabelAndHint(labelName, labelHint);
        // The TypedArray is recycled only after its values have been used.
        attributes.recycle();
    }

    /**
     * Formats the user's input as an amount in hundredths.
     *
     * @param textBuilder The string builder on global scope.
     * @param amountInput The edittext where the input is to be written
     * @param input Is the input done by the user
     * @param watcher detached while the text is rewritten, then attached again
     */
    public static void formatAmount(StringBuilder textBuilder,
                                    EditTextManageCursor amountInput,
                                    CharSequence input,
                                    TextWatcher watcher) {

        // Input equal to the last formatted text needs no work and is left alone.
        if(!input.toString().equals(textBuilder.toString())) {
            // The watcher is detached during setText so this rewrite does not call onTextChanged
            // again, and it is reattached at the end.
            amountInput.removeTextChangedListener(watcher);

            String amount = input.toString();
            // Strips currency signs, commas and dots so only digits remain: typing 5 after 1.23
            // gives 1.235, which becomes 1235.
            amount = amount.replaceAll("[$,.€]", "");

            String regex = "\\s+";
            amount = amount.replaceAll(regex, "");

            // A field emptied of digits, for example after deleting everything, formats as zero.
            Double doubleAmount = 0d;
            if(!amount.isEmpty()) {
                doubleAmount = Double.parseDouble(amount);
            }

            // Dividing by 100 moves the last two digits behind the point: 1235 becomes 12.35, and
            // Double.toString passes 12.35 to Utils.formatAmount.
            final String formattedAmount = Utils.formatAmount(Double.toString(doubleAmount / 100));

            textBuilder.setLength(0);
            textBuilder.append(formattedAmount);
            amountInput.setText(formattedAmount);
            // Keeps the cursor at the end so the next digit is appended.
            amountInput.setSelection(formattedAmount.length());
            amountInput.addTextChangedListener(watcher);
        }
    }

    /**
     * Must run after the views are bound; it sets amountMode and hooks this view's watcher to the
     * field.
     */
    public void enableAmountMode() {
        amountMode = true;
        setupAmountInput(textBuilder, edittext, this);

    }

    public void setAmountET(boolean amountMode){
        this.amountMode = amountMode;
    }

    /** Getter of the edittext current text */
    public String getEditTextValue(){
        if(!amountMode) {
            return edittext.getText().toString();
        } else {
            // Returns Utils.normalizeAmount of the displayed text rather than the formatted
            // display.
            return Utils.normalizeAmount(edittext.getText().toString());
        }
    }

    /** Getter of the textview current text */
    public String getTVText(){
        return textview.getText().toString();
    }

    /**
     * Getter of the Edittext
     * @return the edittext of this view
     * */
    public EditTextManageCursor getEdittext(){
        return edittext;
    }

    /** Setter of the edittext hint */
    public void setEditTextHint(String editTextHint){
        edittext.setHint(editTextHint);
    }

    /** Setter of the edittext text */
    public void setEditTextValue(String text){
        edittext.setText(text);
    }

    /** Sets the size of the text for the view */
    public void setEditTextSize(float textSize){
        edittext.setTextSize(textSize);
    }

    /** Setter of the textview text */
    public void setTextView(String text){
        textview.setText(text);
    }

    /** Sets the size of the text for the view */
    public void setTextViewSize(float textSize){
        textview.setTextSize(textSize);
    }

    public void setInputTypeOfEditText(Integer inputType){
        edittext.setInputType(inputType);
    }

    /** Setter of the label text */
    public void setEdittextLabel(String tvLabel){
        edittextLabel.setText(tvLabel);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change is reformatted first; the size check then reads the field's length after
        // formatting.
        formatAmount(textBuilder, edittext, s, this);
        // The text size changes only for lengths 6 to 12, 14 and 16; other lengths keep whatever
        // size was last set.
        if(edittext.length() > 5 && edittext.length() <= 12 ||
           edittext.length() == 14 ||
           edittext.length() == 16) {
            // Shrinks by 1.3 sp per character from 48: a length of 10 gives 35. The currency view
            // is given the same size so the two stay matched.
            float newTextSize = (48 - s.length() * 1.3f);
            edittext.setTextSize(newTextSize);
            currencyTextView.setTextSize(newTextSize);
        }

    }

    @Override
    public void afterTextChanged(Editable s) { }
}
