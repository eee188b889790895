/*
 * Lets the user enter a six-digit one-time code and sends it to OTPPresenterImpl for verification.
 * If the Intent carries a TAN index, the label asks for that entry. Otherwise the screen starts
 * the SMS Retriever and fills the pin field from a code already held by LMBOtpManager or from a
 * later local broadcast. The presenter reports back through setLoading, onAuthenticated or
 * showError, and onDestroy unregisters the receiver and drops any pending request.
 */
package pridevo.com.mhbklik.ui.screens.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.pridevo.hbklik.R;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.aa_dt.ClientDataDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.util.managers.LMBOtpManager;

public class OTPActivity extends BaseActivity implements OTPContract.View, PinEntryEditText.OnPinEnteredListener, View.OnClickListener {

	@Inject
	OTPPresenterImpl presenter;

	@BindView(R.id.text_insert)
	TextView insertDigitsLabel;
	@BindView(R.id.text_pin_entry)
	PinEntryEditText textPinEntry;
	@BindView(R.id.button_confirm)
	LMBProgressLoadingButton buttonConfirm;

	LMBStandardDialog actionDialog;

	// BroadcastReceiver for receiving OTP
	private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() != null) {
				if (intent.getAction().equalsIgnoreCase("BROADCAST_ACTION_OTP")) {
					// Get otp code from intent
					String otpCode = intent.getStringExtra("BROADCAST_ACTION_OTP_CONTENT");
					if (otpCode != null) {
						// Codes of any other length are ignored and the manager is not cleared; a
						// null pin field also skips the update.
						if (otpCode.length() == 6 && textPinEntry != null) {
							textPinEntry.setText(otpCode);
							LMBOtpManager.getInstance().setOtp(null);
						}
					}
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_otp);
		ButterKnife.bind(this);

		// Register receiver
		LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("BROADCAST_ACTION_OTP"));

		// Registering before initViews means a broadcast that arrives after the stored-code check
		// there is still caught.
		initViews();

		presenter.attachView(this);
	}

	private void initViews() {
		int tanAddress = getIntent().getIntExtra("tanAddress", -1);

		if (tanAddress != -1)
			insertDigitsLabel.setText(getString(R.string.insert_tan, Integer.toString(tanAddress)));
		else {
			// Request sms retrieval to get the otp code from sms
			requestSmsRetriever();

            String otp = LMBOtpManager.getInstance().getOtp();

            if (otp != null) {
                // A stored six-character code is used at once and the receiver is unregistered
                // because no broadcast is needed. onDestroy unregisters it a second time, which
                // LocalBroadcastManager treats as a no-op.
                if (otp.length() == 6) {
                    textPinEntry.setText(otp);
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
                    LMBOtpManager.getInstance().setOtp(null);
                }
            }
		}

		textPinEntry.setOnPinEnteredListener(this);
		buttonConfirm.getButton().setOnClickListener(this);
		actionDialog = new LMBStandardDialog(this);
	}

	@Override
	public void onPinEntered(CharSequence pin) {
	}

	private void requestSmsRetriever() {
		// Starts SmsRetriever, which waits for one matching SMS message
		SmsRetriever.getClient(this).startSmsRetriever();
	}

	@Override
	public void onAuthenticated(ClientDataDT clientDataDT, String accessToken, String refreshToken, Class activityClass) {
		// Loading is switched off before navigating, and finishing afterwards keeps the OTP screen
		// out of the back stack.
		setLoading(false);

		// Start proper activity
		openActivity(this, activityClass);

		// Finish OTPActivity
		this.finish();
	}

	/**
	 * The error code becomes the dialog title and the first sub-error's message becomes the body;
	 * a null or empty sub-error list gives a null message.
	 */
	@Override
	public void showError(ErrorGeneralDT errorGeneralDT) {
		// Show error dialog using the first encountered sub-error
		standardDialog.setTitleAndMessage(errorGeneralDT.getCode(), errorGeneralDT.getSubErrors() != null && !errorGeneralDT.getSubErrors().isEmpty() ? errorGeneralDT.getSubErrors().get(0).getMessage() : null);
		standardDialog.setIconAndConfirm(null, Boolean.FALSE, getString(R.string.ok), Boolean.FALSE);
		standardDialog.show();
	}

	@Override
	public void setLoading(boolean loading) {
		buttonConfirm.setLoading(loading);
	}

	@Override
	public void onClick(View v) {
		// Shorter input does nothing here, and verifyOtp repeats the same length check.
		if (textPinEntry.getText().toString().length() == 6) {
			presenter.verifyOtp("", textPinEntry.getText().toString());
		}
	}

	LMBStandardDialogAction dialogAction = new LMBStandardDialogAction() {
		@Override
		public void onCancel() {
			actionDialog.dismiss();
		}

		@Override
		public void onConfirm() {
			presenter.verifyOtp("", textPinEntry.getText().toString());
			actionDialog.dismiss();
		}
	};

	@Override
	protected void onDestroy() {
		// Unregister receiver
		LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);

		// The null check covers a presenter that was never injected. Clearing disposes any pending
		// verification so its callbacks do not reach this finished activity.
		if (presenter != null)
			presenter.clearDisposables();
		super.onDestroy();
	}
}
