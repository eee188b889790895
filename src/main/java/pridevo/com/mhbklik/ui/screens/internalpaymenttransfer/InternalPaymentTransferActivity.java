package pridevo.com.mhbklik.ui.screens.internalpaymenttransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.internalpaymenttransfer.LMBInternalTransferAccount;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.ui.adapters.paymenttemplate.AccountAmountDialogAdapter;
import pridevo.com.mhbklik.ui.base.BaseActivity;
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
 * Provides view for internal payment transfer
 * and is responsible for interaction with {@link InternalPaymentTransferPresenterImpl}
 * Implements {@link InternalPaymentTransferContract.View}
 * and {@link OnItemClickListener}.
 */
public class InternalPaymentTransferActivity extends BaseActivity implements InternalPaymentTransferContract.View, OnItemClickListener, View.OnClickListener {

    @Inject
    InternalPaymentTransferPresenterImpl presenter;
    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_internal_payment_transfer_user_bank_account_spinner)
    LMBStandardSpinnerPaymentTemplate accountFromSpinner;
    @BindView(R.id.activity_internal_payment_transfer_user_receiver_bank_account_spinner)
    LMBStandardSpinnerPaymentTemplate accountToSpinner;
    @BindView(R.id.activity_internal_payment_transfer_amount_etl)
    LMBStandardEditTextWithLabel amountEtl;
    @BindView(R.id.activity_internal_payment_transfer_pay_button)
    LMBProgressLoadingButton payButton;
    DialogPlus dialogPlus;
    AccountAmountDialogAdapter accountAmountAdapter;
    View headerView;
    TextView headerText;
    /**
     * Tells onItemClick which spinner the shared dialog was opened from; set before the dialog is
     * shown.
     */
    boolean isSelectingSource;
    /**
     * Source accounts, replaced in initViews by the list from AccountsManager.
     */
    List fromAccounts = new ArrayList<>();
    /**
     * Receiver accounts, filled by showAccounts; stays empty until a load succeeds.
     */
    List toAccounts = new ArrayList<>();
    Button confirmButton;

    LMBStandardDialogAction confirmAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
            // An empty receiver list means the account load failed or returned nothing, so
            // confirming retries the load instead of paying.
            if(toAccounts.isEmpty()) {
                presenter.loadAccounts();
            } else {
                    // Confirmation comes after transferFunds succeeded; this second call performs
                    // the payment, with the same labels, amount and first purpose code.
                    presenter.doPayment(accountFromSpinner.getLabel(), accountToSpinner.getLabel(), amountEtl.getEditTextValue(),
                            getResources().getString(Constants.paymentPurposeCodes.get(0)));
            }
        }
    };

    LMBStandardDialogAction cancelAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
        }
    };

    /**
     * Used to find and bind views, initialize and set components
     */
    private void initViews() {
        setupToolbarWithIcon(toolbar, R.color.colorBackgroundPrimary, toolbarTitle,
                R.string.internal_transfer, R.color.colorHeaderPrimary, toolbarButton,
                R.drawable.icn_back, true);

        fromAccounts = AccountsManager.getInstance().getAccounts();
        accountFromSpinner.setSpinnerLookByAccounts(fromAccounts);

        amountEtl.enableAmountMode();
        payButton.getButton().setOnClickListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.standard_header_dialog_plus, null);
        headerText = headerView.findViewById(R.id.standard_header_dialog_plus_text);
        headerText.setText(R.string.account_from_which_you_pay);
        accountAmountAdapter = new AccountAmountDialogAdapter(this, fromAccounts);
        dialogPlus = createDialogPlus(accountAmountAdapter, headerView, this);

        // The success dialog is prepared here so its title and confirm listener are set;
        // showSuccess shows it again later.
        showSuccessDialog();
        fullScreenDialog.setTitle(R.string.payment_successful);
        confirmButton = fullScreenDialog.findViewById(R.id.standard_dialog_success_confirm_button);
        confirmButton.setOnClickListener(this);

    }

    /**
     * Set label and text for second button
     *
     * @param accNum    account number
     * @param amount    account amount
     * @param currency  account currency
     */
    private void setToAccountLabel(String accNum, String amount, String currency) {
        // An empty amount leaves the second label blank instead of formatting an empty value.
        if(amount.isEmpty()) {
            accountToSpinner.setLabels(accNum, "");
        } else {
            accountToSpinner.setLabels(accNum, getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(amount), currency ));
        }
    }

    /**
     * Show otp for verifying transfer
     */
    @Override
    public void showOtp(Integer tanAddress) {
        onLoadingStateChanged(false);
        Intent intent = new Intent(this, GeneralOtpActivity.class);
        intent.putExtra("otpActivityType",Constants.OTPActivityType.DO_PAYMENT);
        intent.putExtra("tanAddress", tanAddress);
        // Request code 6 must match the check in onActivityResult.
        startActivityForResult(intent, 6);
    }

    /**
     * Show confirmation for doing transfer
     */
    @Override
    public void showConfirmation() {
        standardDialog.setTitleAndMessage(getResources().getString(R.string.confirm_payment_title), getResources().getString(R.string.confirm_payment_message));
        standardDialog.setButtonVisibility(true, true);
        standardDialog.setConfirmAndCancelText(getResources().getString(R.string.confirm), getResources().getString(R.string.cancel));
        standardDialog.setAction(confirmAction);
        standardDialog.show();
    }

    /**
     * Shows selected {@link LMBAccount} in first or second button depending on which one the user opened
     * the {@link DialogPlus} from.
     *
     * @param dialog   the dialog
     * @param item     object of the item in the dialog
     * @param view     itemView in the dialog
     * @param position position of the item in the dialog
     */

    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
        LMBAccount elem = (LMBAccount) item;
        if (isSelectingSource) {
            accountFromSpinner.setLabels(elem.getNumber(),
                    getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(elem.getCurrentAmount()), elem.getCurrency()));
        } else {
            setToAccountLabel(elem.getNumber(), elem.getCurrentAmount(), elem.getCurrency());
        }

        // Closes the selection dialog once a choice is applied.
        dialogPlus.dismiss();
    }

    @Override
    public void showError(ErrorGeneralDT error) {
        // A 401 code sends the user back to the welcome screen and clears the task, so this screen
        // cannot be returned to.
        if("401".equals(error.getCode())) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Only the first sub-error is shown; an empty sub-error list shows no sub-message.
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        }

    }

    @Override
    public void showAccounts(List accounts) {
        // With no accounts, the receiver label and list stay unchanged.
        if(accounts.isEmpty()) return;

        // The first returned account is preselected as the receiver.
        setToAccountLabel(((LMBInternalTransferAccount) accounts.get(0)).getNumber(),
                ((LMBInternalTransferAccount) accounts.get(0)).getCurrentAmount(),
                ((LMBInternalTransferAccount) accounts.get(0)).getCurrency());

        // Accounts are appended, so each successful load adds to the receiver list without
        // clearing it.
        for(LMBInternalTransferAccount acc : (List<LMBInternalTransferAccount>) accounts) {
            toAccounts.add(new LMBAccount(acc));
        }
    }

    @Override
    public void showSuccess() {
        // Marks the cached accounts as changed, since the balances are no longer current.
        AccountsManager.getInstance().setHasChanges(true);
        fullScreenDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        trackTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoadingStateChanged(Boolean loadingState) {
        payButton.setLoading(loadingState);
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        finish();
    }

    /**
     * Invoked when the user clicks on user bank account
     * Initiate {@link DialogPlus} and populate it with {@link LMBAccount} items
     */
    @OnClick(R.id.activity_internal_payment_transfer_user_bank_account_spinner)
    public void onActivityInternalPaymentTransferUserBankAccountSpinnerClicked() {
        isSelectingSource = true;
        accountAmountAdapter.setItems(fromAccounts);
        accountAmountAdapter.notifyDataSetChanged();
        headerText.setText(R.string.account_from_which_you_pay);
        // Shows the shared dialog after its items and header are switched to the source list.
        dialogPlus.show();
    }

    /**
     * Invoked when the user clicks on internal payment transfer receiver bank account spinner
     * Initiate {@link DialogPlus} and populate it with {@link LMBAccount} items
     */
    @OnClick(R.id.activity_internal_payment_transfer_user_receiver_bank_account_spinner)
    public void onActivityInternalPaymentTransferUserReceiverBankAccountSpinnerClicked() {
        isSelectingSource = false;
        accountAmountAdapter.setItems(toAccounts);
        accountAmountAdapter.notifyDataSetChanged();
        headerText.setText(R.string.account_to_which_you_pay);
        // Same dialog as for the source, now holding the receiver list.
        dialogPlus.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful OTP result ends this screen and passes RESULT_OK to the caller.
        if(requestCode == 6 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    /**
     * Invoked when the user clicks on payButton or on the success dialog confirm button.
     * For payButton, passes the accountFromSpinner and accountToSpinner labels, the amountEtl value
     * and the payment purpose to
     * {@link InternalPaymentTransferPresenterImpl#transferFunds(String, String, String, String)}.
     * The success dialog confirm button closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The pay button is the inner button of LMBProgressLoadingButton, so its id is the one
            // matched here.
            case R.id.lmb_progress_loading_button_btn:
                presenter.transferFunds(accountFromSpinner.getLabel(), accountToSpinner.getLabel(), amountEtl.getEditTextValue(),
                        getResources().getString(Constants.paymentPurposeCodes.get(0)));
                break;
            case R.id.standard_dialog_success_confirm_button:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_payment_transfer);
        ButterKnife.bind(this);
        initViews();
        // The view is attached before loadAccounts, because the callbacks call the view.
        presenter.attachView(this);
        presenter.loadAccounts();
    }

    /**
     * Performs additional cleanup when the activity is about to be destroyed
     * Calls method {@link InternalPaymentTransferPresenterImpl#clearDisposables()} to clear all added disposables
     */
    @Override
    protected void onDestroy() {
        // Guards against injection not having run before destroy.
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }
}
