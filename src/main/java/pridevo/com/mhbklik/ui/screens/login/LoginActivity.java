/*
 * Runs the login screen. It binds the credential fields, lets the presenter fill in a saved
 * account name, and tints the login button by whether both fields hold text. While the activity
 * lives, a local broadcast receiver takes six-character OTP strings and stores them in the
 * LMBOtpManager singleton, and onCreate starts the SMS retriever. A top placeholder is measured
 * once the window gains focus and is resized on layout changes. onDestroy unregisters the receiver
 * and disposes the presenter. Presenter results arrive through the view methods, which navigate,
 * show errors or lock the form.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pridevo.hbklik.R;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.activateaccount.ActivateAccountActivity;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.support.SupportActivity;
import pridevo.com.mhbklik.ui.screens.userguide.UserGuideActivity;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.LMBOtpManager;
import pridevo.com.mhbklik.util.managers.NotificationCardManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnKeyListener,
                                                    View.OnClickListener {

    @BindView(R.id.button_login)
    LMBProgressLoadingButton buttonLogin;
    @BindView(R.id.table_row_account)
    EditText textAccount;
    @BindView(R.id.table_row_password)
    EditText textPassword;

    @BindView(R.id.user_instructions)
    Button userInstructions;

    @BindView(R.id.check_box_remember)
    CheckBox checkBoxRemember;
    @BindView(R.id.check_box_label_remember)
    TextView checkBoxLabelRemember;

    @BindView(R.id.content)
    RelativeLayout contentRL;
    @BindView(R.id.ll_top_placeholder)
    LinearLayout llTopPlaceholder;
    /**
     * Reused for every placeholder resize; setupViews gives it an initial height of 50 before the
     * real height is measured.
     */
    RelativeLayout.LayoutParams topPlaceholderParams;
    /**
     * Zero means not measured yet; onWindowFocusChanged measures again for as long as it stays 0.
     */
    int topPlaceholderHeight = 0;

    @BindView(R.id.rl_content_holder)
    RelativeLayout rlContentHolder;

    @BindView(R.id.activity_login_circle_loader_holder)
    RelativeLayout circleLoaderHolder;
    @BindView(R.id.activity_login_circle_loader)
    LMBCircleLoading circleLoader;

    @BindView(R.id.activity_login_whole_content)
    ScrollView svWholeContent;

    GoogleApiAvailability googleApiAvailability;

    /**
     * Icon edge length passed to Utils.dpToPx in loadIcon. The result is truncated to int for both
     * width and height.
     */
    int iconSize = 22;

    boolean initialWindowFocus = true;

    @Inject
    LoginContract.Presenter presenter;
    @Inject
    SharedPreferences preferences;
    @Inject
    UserManager userManager;

    /**
     * Only intents whose action is BROADCAST_ACTION_OTP, compared ignoring case, are read. The OTP
     * extra is kept only when it is exactly 6 characters long, so a 5-character or missing value
     * is dropped silently.
     */
    private BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("BROADCAST_ACTION_OTP")) {
                    String otp = intent.getStringExtra("BROADCAST_ACTION_OTP_CONTENT");
                    if (otp != null && otp.length() == 6) {
                        LMBOtpManager.getInstance().setOtp(otp);
                    }
            }
        }
    };

    /**
     * Shared by both fields. Any change rechecks both texts, so typing into one field still
     * reflects the other's state. If either field is empty the button gets the underline colour;
     * if both hold text it turns orange.
     */
    TextWatcher credentialsWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (textAccount.getText().toString().isEmpty() || textPassword.getText().toString().isEmpty()) {
                Utils.setTintedBackground(LoginActivity.this, buttonLogin.getButton(), R.drawable.rounded_view, R.color.colorEditTextUnderline);
            } else {
                Utils.setTintedBackground(LoginActivity.this, buttonLogin.getButton(), R.drawable.rounded_view, R.color.colorHBOrange);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        NotificationCardManager.getInstance().setEnabled(true);
        setupViews();
        // Register to receive messages.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("BROADCAST_ACTION_OTP"));
        // This screen reads OTPs only from the local broadcast handled by otpReceiver, not from
        // the result of this call.
        SmsRetriever.getClient(this)
                .startSmsRetriever();

    }

    private void measureTopPlaceholder() {
        // The placeholder takes the space the content holder leaves free. For example, content of
        // 1800 px and a holder of 1200 px give 600 px. Both heights are 0 before layout, so this
        // only runs from onWindowFocusChanged.
        topPlaceholderHeight = contentRL.getHeight() - rlContentHolder.getHeight();
        topPlaceholderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, topPlaceholderHeight);
        llTopPlaceholder.setLayoutParams(topPlaceholderParams);
    }

    private void setupViews() {
        getWindow().setBackgroundDrawableResource(R.drawable.gfx_background);
        // Starts with the empty-fields tint, matching what credentialsWatcher would set before any
        // typing.
        Utils.setTintedBackground(this, buttonLogin.getButton(), R.drawable.rounded_view, R.color.colorEditTextUnderline);

        textAccount.setCompoundDrawablesWithIntrinsicBounds(
                loadIcon(R.drawable.icn_profile), null, null, null);
        textPassword.setCompoundDrawablesWithIntrinsicBounds(
                loadIcon(R.drawable.icn_lock), null, null, null);
        textAccount.addTextChangedListener(credentialsWatcher);
        textPassword.addTextChangedListener(credentialsWatcher);
        textPassword.setOnKeyListener(this);

        presenter.attachView(this);
        presenter.setContext(this);
        // attachView and setContext come first, so the presenter has both when it loads the saved
        // account.
        presenter.showSavedAccount();

        topPlaceholderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 50);
        // The activity itself handles layout changes of the content; see onLayoutChange.
        contentRL.addOnLayoutChangeListener(this);

        // A missing key reads as 0. Any other value hides the loader holder at once, so
        // hideCircleLoader later has nothing to animate.
        int rooted = preferences.getInt("deviceRootedStatus", 0);
        if(rooted != 0){
            circleLoaderHolder.setVisibility(View.GONE);
        }

        googleApiAvailability = GoogleApiAvailability.getInstance();
    }

    private void hideCircleLoader() {
        // The guard skips the hide animation when the holder is already hidden or gone.
        if (circleLoaderHolder.getVisibility() == View.VISIBLE) {
            circleLoader.hideWithScale(circleLoaderHolder);
        }
    }

    private Drawable loadIcon(Integer icon) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), icon);
        // Decodes the full bitmap, then scales it with filtering to a square whose edge is
        // iconSize dp.
        return new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, (int)Utils.dpToPx(iconSize,this), (int)Utils.dpToPx(iconSize,this), true));
    }


    @Override
    public void showOtpScreen(String target, Integer sendFor) {
        // Both arguments are ignored. The main screen opens, and finish() removes login from the
        // back stack.
        openActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void showError(ErrorGeneralDT error) {

        // The title is the error code. The message is the first sub-error's text, or null when the
        // list is null or empty.
        standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
        standardDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        buttonLogin.setLoading(loading);
    }

    @Override
    public void showGenericError() {
        // Empties and disables the whole form and drops the login button's click listener, leaving
        // no way to log in from this activity instance.
        textAccount.setText("");
        textPassword.setText("");
        textAccount.setEnabled(false);
        textPassword.setEnabled(false);
        checkBoxRemember.setEnabled(false);
        checkBoxLabelRemember.setEnabled(false);
        buttonLogin.getButton().setOnClickListener(null);
        hideCircleLoader();
    }

    @Override
    public void showTan(String tan) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every touch goes to trackTouch before normal dispatch; the super result is returned
        // unchanged.
        trackTouch(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showAccountName(String loginName) {
        // loginName must not be null. A non-empty name ticks remember, fills the account field and
        // moves focus to the password field; an empty one only unticks remember.
        if (!loginName.isEmpty()) {
            checkBoxRemember.setChecked(true);
            textAccount.setText(loginName);
            textPassword.requestFocus();
        } else {
            checkBoxRemember.setChecked(false);
        }

    }

    @OnClick (R.id.activity_login_activate_account)
    public void onActivityLoginActivateAccountClicked() {
        openActivity(this, ActivateAccountActivity.class);
    }

    @OnClick (R.id.activity_login_problem)
    public void onActivityLoginProblemClicked() {
        openActivity(this, SupportActivity.class);
    }

    @OnClick (R.id.check_box_label_remember)
    public void onCheckBoxLabelClicked() {
        // performClick toggles the box and fires its listeners, so tapping the label acts like
        // tapping the box.
        checkBoxRemember.performClick();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only Enter is consumed, after hiding the keyboard and passing the view to onClick. Every
        // other key returns false, so normal handling continues.
        if (i == KeyEvent.KEYCODE_ENTER) {
            hideKeyboard(view);
            onClick(view);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Positive when the content's bottom moved up. For example, oldBottom 1800 and bottom 1000
        // give 800, so the placeholder drops to 50. The reverse move gives -800 and restores the
        // measured height. Changes of up to 150 px in either direction leave it alone.
        int heightDiff = oldBottom - bottom;
        if (heightDiff > 150) {
            topPlaceholderParams.height = 50;
            llTopPlaceholder.setLayoutParams(topPlaceholderParams);

        } else if (heightDiff < -150) {
            topPlaceholderParams.height = topPlaceholderHeight;
            llTopPlaceholder.setLayoutParams(topPlaceholderParams);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Heights are known only after layout, so measuring waits for window focus. If the
        // measured difference is 0, it is measured again on the next focus change.
        if (topPlaceholderHeight == 0) {
            measureTopPlaceholder();
        }
    }

    @OnClick(R.id.user_instructions)
    public void onUserInstructionsClicked() {
        Intent intent = new Intent(this, UserGuideActivity.class);
        startActivity(intent);
    }

    /**
     * Confirm empties both credential fields and closes the dialog.
     */
    LMBStandardDialogAction clearDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onConfirm() {
            textAccount.setText("");
            textPassword.setText("");
            standardDialog.dismiss();
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Both buttons simply close the dialog.
     */
    LMBStandardDialogAction dismissDialogAction = new LMBStandardDialogAction() {
        @Override
        public void onConfirm() { standardDialog.dismiss(); }

        @Override
        public void onCancel() { standardDialog.dismiss(); }
    };

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so no OTP broadcast reaches a destroyed
        // activity. The presenter is checked for null before dispose.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }
}
