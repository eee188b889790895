/*
 * Shows a payment purpose of the form "code-text" as a fixed numeric code in a TextView plus
 * editable text in an EditText. setPaymentPurpose splits the string on hyphens and falls back to
 * the first string in Constants.paymentPurposeCodes when the input has no hyphen or a non-numeric
 * code. getPaymentPurpose joins the code and the text back together with " - " between them.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.util.Constants;

public class LMBPaymentPurposeEditText extends LinearLayout {

    View rootView;
    Context context;

    @BindView(R.id.lmb_payment_purpose_code_textview)
    TextView paymentPurposeCodeTV;

    @BindView(R.id.lmb_payment_purpose_edittext)
    EditText paymentPurposeET;

    public LMBPaymentPurposeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private boolean isNumericCode(String code) {
        // The value is trimmed before both checks. " 12 " passes, but "" and "1a" do not.
        return !code.trim().isEmpty() && code.trim().matches("[0-9]+");
    }

    private void init(Context context, AttributeSet attrs) {
        rootView = inflate(context, R.layout.lmb_payment_purpose_edittext,
            this);
        ButterKnife.bind(rootView);
        // setPaymentPurpose reads resources through this field, so it must be set before that
        // call.
        this.context = context;
    }

    private void setPaymentPurposeCodeValue(String pppCode) {

        String filtered = pppCode;
        // Only one trailing space is removed, so "12 " shows as "12 - ".
        if (!pppCode.isEmpty() && pppCode.charAt(pppCode.length() - 1) == ' ') {
            filtered = pppCode.substring(0, pppCode.length() - 1);
        }
        paymentPurposeCodeTV.setText(filtered + " - ");
    }

    private void setPaymentPurposeValue(String pppValue) {

        String filteredPPurpose = pppValue;
        // Only one leading space is removed, so " Rent" becomes "Rent".
        if (!pppValue.isEmpty() && pppValue.charAt(0) == ' ') {
            filteredPPurpose = pppValue.substring(1);
        }

        paymentPurposeET.setText(filteredPPurpose);

    }

    public void setPaymentPurpose(String paymentPurpose) {
        // The string is split on every hyphen. "12 - Rent" gives ["12 ", " Rent"], while "12-a-b"
        // gives three parts, of which only the first two are used.
        String splitPP[] = paymentPurpose.split("-");

        if (splitPP.length == 1 || !isNumericCode(splitPP[0])) {
            splitPP = context.getResources().getString(Constants.paymentPurposeCodes.get(0)).split("-");
        }

        // If the fallback string also has no hyphen, both views keep their previous contents.
        if (splitPP.length > 1) {
            setPaymentPurposeCodeValue(splitPP[0]);
            setPaymentPurposeValue(splitPP[1]);
        }
    }

    public String getPaymentPurpose() {
        // This reverses setPaymentPurpose. "12-Rent" comes back as "12 - Rent", because the code
        // view holds "12 - ".
        return paymentPurposeCodeTV.getText().toString() + paymentPurposeET.getText().toString();
    }
}
