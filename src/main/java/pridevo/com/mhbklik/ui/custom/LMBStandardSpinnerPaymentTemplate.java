/*
 * Shows a label, a value and a dropdown icon that give a layout the look of a spinner for choosing
 * a payment account. init inflates the layout into this RelativeLayout and binds the three views;
 * only after that can setLabels, getLabel and the icon setter be used. setSpinnerLookByAccounts
 * fills the labels from the first account and hides the icon when there is only one account to
 * pick.
 */
package pridevo.com.mhbklik.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pridevo.hbklik.R;

import java.util.List;

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.util.Utils;

public class LMBStandardSpinnerPaymentTemplate extends RelativeLayout {
    @BindView(R.id.lmb_standard_spinner_payment_template_label)
    TextView spinnerPaymentTemplateLabelTV;
    @BindView(R.id.lmb_standard_spinner_payment_template_value)
    TextView spinnerPaymentTemplateValueTV;

    @BindView(R.id.lmb_standard_spinner_payment_template_dropdown_icon)
    ImageView dropdownIcon;

    Context context;
    View rootView;

    public LMBStandardSpinnerPaymentTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        this.context = context;
        rootView = inflate(context, R.layout.lmb_standard_spinner_payment_template, this);
        ButterKnife.bind(rootView);
    }

    public void setLabels(String label, String value) {
        spinnerPaymentTemplateLabelTV.setText(label);
        spinnerPaymentTemplateValueTV.setText(value);
    }

    public String getLabel() {
        return spinnerPaymentTemplateLabelTV.getText().toString();
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE.
     */
    public void setDropdownIconVisibility(Integer visibility){
        dropdownIcon.setVisibility(visibility);
    }

    /**
     * For accounts [A, B], A's number becomes the label, and A's formatted amount and currency
     * fill the R.string.amount_currency_placeholder value. An empty list leaves the views as they
     * are, and a null list throws on isEmpty.
     */
    public void setSpinnerLookByAccounts(List<LMBAccount> accounts) {
        if(!accounts.isEmpty()) {
            setLabels(accounts.get(0).getNumber(),
                    context.getResources().getString(
                            R.string.amount_currency_placeholder,
                            Utils.formatAmount(accounts.get(0).getCurrentAmount()),
                            accounts.get(0).getCurrency()));

            // This is the only place the icon changes, and it only ever becomes GONE, so a later
            // call with several accounts does not show it again.
            if(accounts.size() == 1) {
                setDropdownIconVisibility(GONE);
            }
        }
    }
}
