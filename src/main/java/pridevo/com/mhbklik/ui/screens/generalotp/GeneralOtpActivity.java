/*
 * Screen where the user confirms an action by entering a six-character one-time code, or a secret
 * word of any length. The OTPActivityType from the intent chooses the labels, whether the SMS
 * Retriever starts, which presenter call a submit makes, and which success message or dialog
 * follows. A local broadcast carrying a six-character code fills the input automatically. onCreate
 * binds the views, registers that receiver, sets up the views and only then attaches to the
 * presenter. onDestroy unregisters the receiver and clears the presenter's subscriptions. Most
 * success paths end with RESULT_OK; a password reset instead restarts at login.
 */
package pridevo.com.mhbklik.ui.screens.generalotp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.screens.activatenewpassword.ActivateNewPasswordActivity;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.login.LoginActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.managers.AccountsManager;

public class GeneralOtpActivity extends BaseActivity implements GeneralOtpContract.View, View.OnClickListener {

    /**
     * Assigned through GeneralOtpActivity_MembersInjector; onCreate calls attachView on it
     * unguarded, so it must be set before then.
     */
    GeneralOtpPresenterImpl presenter;

    @BindView(R.id.toolbar_button)
    ImageView toolbarButton;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_activate_account_first_ewl)
    LMBStandardEditTextWithLabel firstEwl;
    @BindView(R.id.activity_activate_account_second_ewl)
    LMBStandardEditTextWithLabel secondEwl;
    @BindView(R.id.activity_activate_account_submit_button)
    LMBProgressLoadingButton submitButton;

    /**
     * Both come from fullScreenDialog in initViews, not from ButterKnife, so they stay null until
     * initViews has run.
     */
    TextView successMessageView;
    Button confirmButton;

    Constants.OTPActivityType otpActivityType;


    /**
     * Fills the input when a local broadcast with action BROADCAST_ACTION_OTP arrives. Only a
     * content extra of exactly six characters is used: 123456 is filled in, while 12345 or a
     * missing extra is ignored. The null check covers the case where the binding has been cleared.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value;
            if (intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase("BROADCAST_ACTION_OTP")) {
                    value = intent.getStringExtra("BROADCAST_ACTION_OTP_CONTENT");

                    if (value != null && value.length() == 6) {
                        if(firstEwl != null){
                            firstEwl.setEditTextValue(value);
                        }
                    }
                }
            }
        }
    };

    private void initViews() {
        setupToolbarWithIcon(toolbar,
                android.R.color.transparent,
                toolbarTitle,
                R.string.one_time_password,
                R.color.colorHeaderPrimary,
                toolbarButton,
                R.drawable.icn_back,
                true);

        // A missing extra gives null, which is not SECRET_WORD and so takes the code branch below.
        otpActivityType = (Constants.OTPActivityType) getIntent().getSerializableExtra("otpActivityType");
        if (otpActivityType == Constants.OTPActivityType.SECRET_WORD) {
            toolbarTitle.setText(R.string.secret_word_verification);
            firstEwl.setEdittextLabel(getResources().getString(R.string.check_secret_word));
            submitButton.getButton().setText(R.string.confirm);
        } else {
            // The SMS Retriever is started only in the code modes, never for a secret word.
            startSmsRetriever();
            firstEwl.setEdittextLabel(getResources().getString(R.string.otp));
            submitButton.getButton().setText(R.string.confirm);

            // -1 marks a missing tanAddress. Any other value switches to TAN wording; for example,
            // 3 is formatted into insert_tan as "3".
            int tanAddress = getIntent().getIntExtra("tanAddress",-1);
            if(tanAddress != -1){
                toolbarTitle.setText(R.string.tan_verification_title);
                firstEwl.setEdittextLabel(getString(R.string.insert_tan, Integer.toString(tanAddress)));
            }
        }
        // Only the first input is used on this screen.
        secondEwl.setVisibility(View.GONE);
        // The listener goes on the inner Button, which onClick expects to carry the id
        // lmb_progress_loading_button_btn.
        submitButton.getButton().setOnClickListener(this);

        // Runs before the lookups below because they read views out of fullScreenDialog. The
        // message set here is replaced by showSuccessMessage and showBulkResult before they show
        // the dialog.
        showSuccessDialog();
        successMessageView = fullScreenDialog.findViewById(R.id.standard_dialog_success_message);
        confirmButton = fullScreenDialog.findViewById(R.id.standard_dialog_success_confirm_button);
        successMessageView.setText(getResources().getString(R.string.successfully_changed_password));
        confirmButton.setOnClickListener(this);

    }

    @Override
    public void showError(ErrorGeneralDT error) {
        // A 401 code leaves this flow: the task is cleared and the welcome screen started. Any
        // other error shows the code as title, and the first sub-error's message or null when that
        // list is null or empty.
        if("401".equals(error.getCode())){
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }else{
            standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        }
    }

    @Override
    public void setLoading(boolean show) {
        submitButton.setLoading(show);
    }

    @Override
    public void showSuccess() {
        // Stops the button spinner before any dialog appears.
        setLoading(false);
        switch (otpActivityType) {
            // SAVE_TEMPLATE and ACTIVATE_NEW_PASSWORD use the standard dialog with
            // successDialogAction. The other listed types use the full-screen dialog, whose
            // confirm button returns RESULT_OK through onClick.
            case SAVE_TEMPLATE: {
                showResultDialog(R.string.new_template_payment, R.string.template_save_successful, R.string.ok);
            }
            break;
            case DO_PAYMENT: {
                // The shared AccountsManager is flagged as changed after a payment, an
                // authorization, a verification or a bulk result, but not here after signing or
                // cancelling.
                AccountsManager.getInstance().setHasChanges(true);
                showSuccessMessage(R.string.payment_successful);
            }
            break;
            case ACTIVATE_ACCOUNT: {
                showSuccessMessage(R.string.successfully_changed_username);
            }
            break;
            case ACTIVATE_NEW_PASSWORD: {
                showResultDialog(R.string.password_reset_title, R.string.successfully_changed_password, R.string.close);
            }
            break;
            case AUTHORIZATION_PAYMENT_ORDER: {
                AccountsManager.getInstance().setHasChanges(true);
                showSuccessMessage(R.string.successful_authorization);
            }
            break;
            case VERIFICATION_PAYMENT_ORDER: {
                AccountsManager.getInstance().setHasChanges(true);
                showSuccessMessage(R.string.successful_verification);
            }
            break;
            case SIGNING_PAYMENT_ORDER: {
                showSuccessMessage(R.string.successful_signing);
            }
            break;
            case CANCEL_SIGNED_PAYMENT_ORDER: {
                showSuccessMessage(R.string.successful_cancelled_signed_payment);
            }
            default:
                break;
        }
    }


    /**
     * Puts the label on the cancel slot with an empty confirm text, so the press is handled by
     * successDialogAction.onCancel; its onConfirm does nothing.
     */
    private void showResultDialog(Integer tittle, Integer message, Integer confirmButtonText) {
        standardDialog.setTitleAndMessage(
                getResources().getString(tittle),
                getResources().getString(message));
        standardDialog.setButtonVisibility(false, true);
        standardDialog.setConfirmAndCancelText("", getResources().getString(confirmButtonText));
        standardDialog.setAction(successDialogAction);
        standardDialog.show();
    }

    /**
     * Reuses the single fullScreenDialog, so only its text changes between outcomes.
     */
    private void showSuccessMessage(Integer message) {
        successMessageView.setText(getResources().getString(message));
        fullScreenDialog.show();
    }


    /**
     * For ACTIVATE_NEW_PASSWORD this starts LoginActivity in a cleared task without setting a
     * result. Every other type returns RESULT_OK with an empty intent. Both paths finish this
     * activity.
     */
    LMBStandardDialogAction successDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
            Intent result = new Intent();
            if (otpActivityType == Constants.OTPActivityType.ACTIVATE_NEW_PASSWORD) {
                Intent loginIntent = new Intent(GeneralOtpActivity.this, LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
            } else {
                setResult(RESULT_OK, result);
            }
            finish();
        }

        @Override
        public void onConfirm() {

        }
    };

    /**
     * Submits without submitOtp's length check: any non-empty value is sent, routed by type the
     * same way. The dialog closes whether or not anything was sent.
     */
    LMBStandardDialogAction otpConfirmDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            if (!firstEwl.getEditTextValue().isEmpty()) {
                if (otpActivityType == Constants.OTPActivityType.VERIFICATION_PAYMENT_ORDER || otpActivityType == Constants.OTPActivityType.SIGNING_PAYMENT_ORDER) {
                    presenter.verifyOtp(firstEwl.getEditTextValue(), otpActivityType);
                } else {
                    presenter.requestOtp(otpActivityType, firstEwl.getEditTextValue());
                }
            }
            standardDialog.dismiss();
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes through trackTouch before normal dispatch.
        trackTouch(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lmb_progress_loading_button_btn: {
                submitOtp();
            }
            break;
            case R.id.standard_dialog_success_confirm_button: {
                // Confirm on the full-screen success dialog returns RESULT_OK with an empty
                // intent.
                setResult(RESULT_OK, new Intent());
                finish();
            }
            break;
            default:
                break;
        }

    }

    private void submitOtp() {
        // A secret word is sent at any length, even empty. Every other type needs exactly six
        // characters, so 12345 is silently ignored.
        if (otpActivityType == Constants.OTPActivityType.SECRET_WORD || firstEwl.getEditTextValue().length() == 6) {
            // VERIFICATION and SIGNING orders go to verifyOtp(value, type) and all other types to
            // requestOtp(type, value); the argument order differs between the two.
            if (otpActivityType == Constants.OTPActivityType.VERIFICATION_PAYMENT_ORDER || otpActivityType == Constants.OTPActivityType.SIGNING_PAYMENT_ORDER) {
                presenter.verifyOtp(firstEwl.getEditTextValue(), otpActivityType);
            } else {
                presenter.requestOtp(otpActivityType, firstEwl.getEditTextValue());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_account);

        // Views must be bound before initViews reads them. The receiver is registered before
        // initViews starts the SMS Retriever.
        ButterKnife.bind(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("BROADCAST_ACTION_OTP"));

        initViews();
        // Attached last, once the views the callbacks touch exist.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        if (presenter != null) {
            presenter.clearDisposables();
        }
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_click_area)
    public void onToolbarClickAreaClicked() {
        finish();
    }

    @Override
    public void showPasswordActivated() {
        setLoading(false);
        // Opens the next activity without finishing this one.
        openActivity(this, ActivateNewPasswordActivity.class);
    }

    @Override
    public void showBulkResult(int success, int error) {
        AccountsManager.getInstance().setHasChanges(true);
        // Counts are formatted as strings; for example, success 4 and error 1 fill the message
        // with "4" and "1".
        successMessageView.setText(getResources().getString(R.string.success_and_failed_payment_orders_number, Integer.toString(success), Integer.toString(error)));
        fullScreenDialog.show();
    }

    private void startSmsRetriever() {
        SmsRetriever.getClient(this).startSmsRetriever();
    }
}
