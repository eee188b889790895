/*
 * Runs the screen for creating a payment template. It fills the form from the user's accounts and,
 * when the starting intent carries a transaction, from that transaction's fields, and lets the
 * user pick the source account and the payment purpose from list dialogs. Saving checks the
 * beneficiary account locally and hands an LMBPayment to the presenter. setSaveLoading, showError,
 * startOtpActivity and showSaveSuccess are this screen's side of the contract. The OTP screen is
 * opened for result with request code 6. A RESULT_OK from it, or confirming the success dialog,
 * closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.newpaymenttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridevo.hbklik.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.errors.LMBNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.ui.adapters.paymenttemplate.AccountAmountDialogAdapter;
import pridevo.com.mhbklik.ui.adapters.paymenttemplate.StringsDialogAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBPaymentPurposeEditText;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.custom.LMBStandardSpinnerPaymentTemplate;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.generalotp.GeneralOtpActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;

/**
 * Activity for creating new payment templates.
 */

public class NewPaymentTemplateActivity extends BaseActivity implements NewPaymentTemplateContract.View, OnItemClickListener, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Set through NewPaymentTemplateActivity_MembersInjector.injectPresenter. onCreate calls
     * attachView right after initViews, so the field must already be set by then.
     */
    @Inject
    NewPaymentTemplatePresenterImpl presenter;

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_new_payment_template_name)
    LMBStandardEditTextWithLabel paymentTemplateNameETL;
    @BindView(R.id.activity_new_payment_template_user_bank_account_spinner)
    LMBStandardSpinnerPaymentTemplate userBankAccountSpinner;
    @BindView(R.id.activity_new_payment_template_customer_account_etl)
    LMBStandardEditTextWithLabel customerAccountETL;
    @BindView(R.id.activity_new_payment_template_purpose_etl)
    LMBPaymentPurposeEditText purposeETLSpinner;
    @BindView(R.id.activity_new_payment_template_validation_model_etl)
    LMBStandardEditTextWithLabel validationModelEtl;
    @BindView(R.id.activity_new_payment_template_validation_number_etl)
    LMBStandardEditTextWithLabel validationNumberEtl;
    @BindView(R.id.activity_new_payment_template_obligation_model_etl)
    LMBStandardEditTextWithLabel obligationModelEtl;
    @BindView(R.id.activity_new_payment_template_obligation_number_etl)
    LMBStandardEditTextWithLabel obligationNumberEtl;
    @BindView(R.id.activity_new_payment_template_scrollview)
    ScrollView scrollView;
    @BindView(R.id.activity_new_payment_template_save)
    LMBProgressLoadingButton saveButton;
    @BindView(R.id.activity_new_payment_template_more_options_ll)
    LinearLayout moreOptionsLL;
    @BindView(R.id.activity_new_payment_template_urgency_etl)
    LMBStandardEditTextWithLabel urgencyEtl;
    @BindView(R.id.activity_new_payment_template_currency_date_etl)
    LMBStandardEditTextWithLabel currencyDateEtl;
    @BindView(R.id.activity_new_payment_template_more_options_content_ll)
    LinearLayout moreOptionsContentLL;
    @BindView(R.id.activity_new_payment_template_more_options_image)
    ImageView moreOptionsImage;
    @BindView(R.id.activity_new_payment_template_more_options_label)
    TextView moreOptionsLabel;
    @BindView(R.id.activity_new_payment_content_ll)
    LinearLayout contentLL;

    /**
     * Lists accountList for choosing the paying account. It is built once in initViews and shown
     * only when more than one account exists.
     */
    DialogPlus accountDialog;
    /**
     * Lists the resolved payment purpose strings. A chosen string is written into
     * purposeETLSpinner by onItemClick.
     */
    DialogPlus purposeDialog;
    View purposeDialogHeader;
    View accountDialogHeader;
    AccountAmountDialogAdapter accountDialogAdapter;
    StringsDialogAdapter purposeDialogAdapter;
    /**
     * The transaction taken from the starting intent to prefill the form. It stays null when the
     * intent has no "transaction" extra.
     */
    LMBTransaction transaction;
    /**
     * Replaced in initViews by the list from AccountsManager. The spinner, the account dialog
     * adapter and the prefill lookup all receive that same reference.
     */
    List<LMBAccount> accountList = new ArrayList<>();
    /**
     * Read by the more-options click handler. True means the next click shows the ic_delete icon
     * and the hide label and expands the section. False means it restores the icon and label and
     * collapses. The handler flips the flag after every click.
     */
    boolean moreOptionsExpanded = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated id in it.
        setContentView(R.layout.activity_new_payment_template);
        ButterKnife.bind(this);

        // Views are configured before the presenter is attached, so checkSession and anything it
        // triggers find the form ready.
        initViews();

        presenter.attachView(this);
        presenter.checkSession();
    }

    @OnClick(R.id.activity_new_payment_template_more_options_ll)
    public void onActivityNewPaymentTemplateMoreOptionsLlClicked() {
        if (moreOptionsExpanded) {
            moreOptionsImage.setImageResource(R.drawable.ic_delete);
            moreOptionsLabel.setText(R.string.hide_more_options);
            Utils.animateExpand(moreOptionsContentLL, true);
        } else {
            moreOptionsImage.setImageResource(R.drawable.icn_novi_sablon);
            moreOptionsLabel.setText(R.string.more_options);
            Utils.animateCollapse(moreOptionsContentLL, true);
        }

        moreOptionsExpanded = !moreOptionsExpanded;
    }

    private void initViews() {
        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.new_template,
                R.color.colorHeaderPrimary, toolbarButton, R.drawable.icn_back, true);

        // The click lands on the inner button of LMBProgressLoadingButton, so onClick matches the
        // id lmb_progress_loading_button_btn rather than the outer save id.
        saveButton.getButton().setOnClickListener(this);
        // Urgency and currency date stay hidden on this screen, while the more-options row is
        // shown.
        urgencyEtl.setVisibility(View.GONE);
        currencyDateEtl.setVisibility(View.GONE);
        moreOptionsLL.setVisibility(View.VISIBLE);
        scrollView.addOnLayoutChangeListener(this);

        accountList = AccountsManager.getInstance().getAccounts();
        userBankAccountSpinner.setSpinnerLookByAccounts((List<LMBAccount>) (Object) accountList);
        validationModelEtl.setInputTypeOfEditText(3);

        // Default purpose is the text of the first purpose code. A prefilled transaction
        // overwrites it further down.
        purposeETLSpinner.setPaymentPurpose(getResources().getString(Constants.paymentPurposeCodes.get(0)));

        // Formats the account number when the field loses focus, through onFocusChange.
        customerAccountETL.getEdittext().setOnFocusChangeListener(this);
        customerAccountETL.setInputTypeOfEditText(3);

        // Both dialogs use this activity as their item listener. onItemClick tells them apart by
        // the type of the clicked item.
        accountDialogHeader = createHeaderView(this, R.string.account_from_which_you_pay);
        accountDialogAdapter = new AccountAmountDialogAdapter(this, (List<LMBAccount>) (Object) accountList);
        accountDialog = createDialogPlus(accountDialogAdapter, accountDialogHeader, this);

        purposeDialogHeader = createHeaderView(this, R.string.choose_paying_purpose);
        // Purpose codes are resource ids, turned into display strings in the same order before
        // reaching the adapter.
        purposeDialogAdapter = new StringsDialogAdapter(this, resolveStrings(this, Constants.paymentPurposeCodes));
        purposeDialog = createDialogPlus(purposeDialogAdapter, purposeDialogHeader, this);

        // With no extras the form keeps its defaults. The template name extra is applied even when
        // no transaction follows.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentTemplateNameETL.setEditTextValue(bundle.getString("transactionNewTemplate"));

            transaction = bundle.getParcelable("transaction");
            // Without a transaction only the name is prefilled, and the rest of the form keeps its
            // defaults.
            if (transaction == null) {
                return;
            }

            // The account lookup runs only when accounts exist. The spinner then shows the
            // matching account number plus its formatted amount and currency, for example an
            // amount and currency filled into amount_currency_placeholder.
            if (!accountList.isEmpty()) {
                final LMBAccount account = Utils.findAccountByNumber(accountList, transaction.getAccountFrom());
                userBankAccountSpinner.setLabels(account.getNumber(), getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(account.getCurrentAmount()), account.getCurrency()));
            }

            // Debits model and number go to the validation fields, and credits model and number to
            // the obligation fields. saveTemplate reads them back in the same pairing.
            customerAccountETL.setEditTextValue(transaction.getAccountTo());
            validationModelEtl.setEditTextValue(transaction.getDebitsModelNumber());
            validationNumberEtl.setEditTextValue(transaction.getDebitsNumber());
            obligationModelEtl.setEditTextValue(transaction.getCreditsModelNumber());
            obligationNumberEtl.setEditTextValue(transaction.getCreditsNumber());
            purposeETLSpinner.setPaymentPurpose(transaction.getPaymentPurpose());
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's pending work before the activity goes away, so results don't
        // arrive at a destroyed view.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }

    @OnClick(R.id.activity_new_payment_template_user_bank_account_spinner)
    public void onActivityNewPaymentTemplateUserBankAccountSpinnerClicked() {
        // With zero or one account the tap does nothing, because there is nothing else to pick.
        if (accountList.size() > 1) {
            accountDialog.show();
        }
    }

    @OnClick(R.id.activity_new_payment_template_purpose_etl)
    public void onActivityNewPaymentTemplatePurposeEtlClicked() {
        purposeDialog.show();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        // The toolbar back area just closes the screen, with no result set.
        finish();
    }

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        if (item instanceof LMBAccount) {
            final LMBAccount account = (LMBAccount) item;
            userBankAccountSpinner.setLabels(account.getNumber(), getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(account.getCurrentAmount()), account.getCurrency()));
            accountDialog.dismiss();
        } else if (item instanceof String) {
            purposeETLSpinner.setPaymentPurpose((String) item);
            purposeDialog.dismiss();
        }
    }

    @Override
    public void startOtpActivity(Integer TANScheme) {
        Intent i = new Intent(this, GeneralOtpActivity.class);
        i.putExtra("otpActivityType", Constants.OTPActivityType.SAVE_TEMPLATE);
        i.putExtra("tanAddress", TANScheme);
        startActivityForResult(i, 6);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful OTP for request 6 closes the screen with RESULT_OK. Any other outcome
        // leaves the form open so the user can try again.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showSaveSuccess() {
        // standardDialog is shared by all messages, so title, button texts and action are set
        // again each time before showing.
        standardDialog.setTitleAndMessage(getResources().getString(R.string.new_template_payment), getResources().getString(R.string.template_save_successful));
        standardDialog.setButtonVisibility(false, true);
        standardDialog.setConfirmAndCancelText("", getResources().getString(R.string.ok));
        standardDialog.setAction(successDialogAction);


        standardDialog.show();
    }

    /**
     * Confirming closes the dialog and ends the screen with RESULT_OK for the caller. Cancel does
     * nothing.
     */
    LMBStandardDialogAction successDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onCancel() {
        }
    };

    LMBStandardDialogAction errorDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onConfirm() {
            standardDialog.dismiss();
        }

        @Override
        public void onCancel() {
            saveTemplate();
            standardDialog.dismiss();
        }
    };

    @Override
    public void showError(ErrorGeneralDT errorGeneralDT) {
        // Code "401" skips the dialog. The task is cleared and restarted at WelcomeActivity, so no
        // screen is left behind it.
        if ("401".equals(errorGeneralDT.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // The title is the error code. The message is the first sub-error's message, or null when
        // the sub-error list is null or empty.
        standardDialog.setTitleAndMessage(errorGeneralDT.getCode(), errorGeneralDT.getSubErrors() != null && !errorGeneralDT.getSubErrors().isEmpty() ? errorGeneralDT.getSubErrors().get(0).getMessage() : null);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    @Override
    public void setSaveLoading(boolean loading) {
        // Shows or hides the loading state on the save button.
        saveButton.setLoading(loading);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is passed to trackTouch before normal dispatch, and the result of the normal
        // dispatch is returned unchanged.
        trackTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // Only the save button's inner id is handled. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.lmb_progress_loading_button_btn:
                saveTemplate();
                break;
        }
    }

    /**
     * Formats the account field first, so both the check and the payment see the formatted number.
     * On a valid number the payment is built from the form, in constructor order. The source is
     * the spinner label, that is the account number set by setLabels, and an empty string is
     * passed in sixth position. On an invalid number it shows the invalid beneficiary account
     * error instead and sends nothing.
     */
    public void saveTemplate() {
        Utils.formatAccountInput(customerAccountETL.getEdittext());

        if (Utils.isValidAccountNumber(customerAccountETL.getEditTextValue())) {

            final LMBPayment payment = new LMBPayment(userBankAccountSpinner.getLabel(), obligationModelEtl.getEditTextValue(),
                    obligationNumberEtl.getEditTextValue(), validationModelEtl.getEditTextValue(),
                    validationNumberEtl.getEditTextValue(), "", purposeETLSpinner.getPaymentPurpose(), paymentTemplateNameETL.getEditTextValue(),
                    customerAccountETL.getEditTextValue());

            presenter.createPayment(payment);
        } else {
            standardDialog.setErrorType(LMBNetworkErrorManager.LMBErrorTypes.LMB_ERROR_INVALID_BENEFICIARY_ACCOUNT);
            // refresh applies the new error type to the dialog's content before it is shown.
            standardDialog.refresh();
            standardDialog.show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Formats the account number on any focus change once the field group no longer holds
        // focus, for example when the user moves to the next field. Gaining focus leaves the text
        // as typed.
        if (!customerAccountETL.hasFocus()) {
            Utils.formatAccountInput(customerAccountETL.getEdittext());
        }
    }

    /** The text of each string resource, in the order of the ids. */
    private static List<String> resolveStrings(Context context, List<Integer> stringResIds) {
        // An empty id list gives an empty list. Each id is resolved through context.getString.
        List<String> strings = new ArrayList<>();
        for (Integer resId : stringResIds) {
            strings.add(context.getString(resId));
        }
        return strings;
    }
}
