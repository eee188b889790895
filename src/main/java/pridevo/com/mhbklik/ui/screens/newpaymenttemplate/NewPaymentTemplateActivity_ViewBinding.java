/*
 * Connects the activity's annotated fields to the views of the inflated layout and wires four
 * click handlers, and unbind undoes both. The constructor looks up every id in source with a type
 * check. It keeps the four clickable views so unbind can detach their listeners later. Each click
 * goes through a DebouncingOnClickListener, which filters rapid repeat clicks, and then to the
 * matching activity method. Binding can be cleared once: a second unbind throws
 * IllegalStateException, because target is already null.
 */
package pridevo.com.mhbklik.ui.screens.newpaymenttemplate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBPaymentPurposeEditText;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.custom.LMBStandardSpinnerPaymentTemplate;

public class NewPaymentTemplateActivity_ViewBinding implements Unbinder {
    /**
     * Doubles as the "still bound" marker. unbind sets it to null.
     */
    private NewPaymentTemplateActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View userBankAccountSpinnerView;
    private View purposeEtlView;
    private View moreOptionsView;
    private View toolbarClickAreaView;

    public NewPaymentTemplateActivity_ViewBinding(NewPaymentTemplateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted text names the field in that failure message.
        target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.paymentTemplateNameETL = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_name, "field 'paymentTemplateNameETL'", LMBStandardEditTextWithLabel.class);
        // Looked up once and then used twice: cast into the field and given the click listener.
        // That is why its description names both the field and the method.
        View uiBankAccountSpinnerView = Utils.findRequiredView(source, R.id.activity_new_payment_template_user_bank_account_spinner, "field 'userBankAccountSpinner' and method 'onActivityNewPaymentTemplateUserBankAccountSpinnerClicked'");
        target.userBankAccountSpinner = Utils.castView(uiBankAccountSpinnerView, R.id.activity_new_payment_template_user_bank_account_spinner, "field 'userBankAccountSpinner'", LMBStandardSpinnerPaymentTemplate.class);
        this.userBankAccountSpinnerView = uiBankAccountSpinnerView;
        // Spinner taps reach the activity, which opens the account dialog only when there is more
        // than one account.
        uiBankAccountSpinnerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onActivityNewPaymentTemplateUserBankAccountSpinnerClicked();
            }
        });
        // The customer account field gets no click listener here. Its focus listener is set by the
        // activity in initViews.
        target.customerAccountETL = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_customer_account_etl, "field 'customerAccountETL'", LMBStandardEditTextWithLabel.class);
        View uiPurposeEtlView = Utils.findRequiredView(source, R.id.activity_new_payment_template_purpose_etl, "field 'purposeETLSpinner' and method 'onActivityNewPaymentTemplatePurposeEtlClicked'");
        target.purposeETLSpinner = Utils.castView(uiPurposeEtlView, R.id.activity_new_payment_template_purpose_etl, "field 'purposeETLSpinner'", LMBPaymentPurposeEditText.class);
        this.purposeEtlView = uiPurposeEtlView;
        // Taps on the purpose field open the purpose dialog in the activity.
        uiPurposeEtlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onActivityNewPaymentTemplatePurposeEtlClicked();
            }
        });
        target.validationModelEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_validation_model_etl, "field 'validationModelEtl'", LMBStandardEditTextWithLabel.class);
        target.validationNumberEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_validation_number_etl, "field 'validationNumberEtl'", LMBStandardEditTextWithLabel.class);
        target.obligationModelEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_obligation_model_etl, "field 'obligationModelEtl'", LMBStandardEditTextWithLabel.class);
        target.obligationNumberEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_obligation_number_etl, "field 'obligationNumberEtl'", LMBStandardEditTextWithLabel.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_scrollview, "field 'scrollView'", ScrollView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_save, "field 'saveButton'", LMBProgressLoadingButton.class);
        View uiMoreOptionsView = Utils.findRequiredView(source, R.id.activity_new_payment_template_more_options_ll, "field 'moreOptionsLL' and method 'onActivityNewPaymentTemplateMoreOptionsLlClicked'");
        target.moreOptionsLL = Utils.castView(uiMoreOptionsView, R.id.activity_new_payment_template_more_options_ll, "field 'moreOptionsLL'", LinearLayout.class);
        this.moreOptionsView = uiMoreOptionsView;
        // Taps on the more-options row toggle the extra section through the activity's flag.
        uiMoreOptionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onActivityNewPaymentTemplateMoreOptionsLlClicked();
            }
        });
        target.urgencyEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_urgency_etl, "field 'urgencyEtl'", LMBStandardEditTextWithLabel.class);
        target.currencyDateEtl = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_currency_date_etl, "field 'currencyDateEtl'", LMBStandardEditTextWithLabel.class);
        target.moreOptionsContentLL = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_more_options_content_ll, "field 'moreOptionsContentLL'", LinearLayout.class);
        target.moreOptionsImage = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_more_options_image, "field 'moreOptionsImage'", ImageView.class);
        target.moreOptionsLabel = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_template_more_options_label, "field 'moreOptionsLabel'", TextView.class);
        target.contentLL = Utils.findRequiredViewAsType(source, R.id.activity_new_payment_content_ll, "field 'contentLL'", LinearLayout.class);

        // The toolbar click area has no field, only a handler, so it is looked up without a cast
        // and kept just for unbinding.
        View toolbarClickAreaShadow = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
        toolbarClickAreaView = toolbarClickAreaShadow;
        toolbarClickAreaShadow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onToolbarClickAreaClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NewPaymentTemplateActivity target = this.target;
        // Guards against a second unbind, since every reference below is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so that even a failure further down leaves binding marked as
        // done.
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.toolbarButton = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.paymentTemplateNameETL = null;
        target.userBankAccountSpinner = null;
        target.customerAccountETL = null;
        target.purposeETLSpinner = null;
        target.validationModelEtl = null;
        target.validationNumberEtl = null;
        target.obligationModelEtl = null;
        target.obligationNumberEtl = null;
        target.scrollView = null;
        target.saveButton = null;
        target.moreOptionsLL = null;
        target.urgencyEtl = null;
        target.currencyDateEtl = null;
        target.moreOptionsContentLL = null;
        target.moreOptionsImage = null;
        target.moreOptionsLabel = null;
        target.contentLL = null;

        // Listeners are removed before each reference is dropped, so these views no longer call
        // into the activity.
        userBankAccountSpinnerView.setOnClickListener(null);
        userBankAccountSpinnerView = null;
        purposeEtlView.setOnClickListener(null);
        purposeEtlView = null;
        moreOptionsView.setOnClickListener(null);
        moreOptionsView = null;

        toolbarClickAreaView.setOnClickListener(null);
        toolbarClickAreaView = null;
    }
}
