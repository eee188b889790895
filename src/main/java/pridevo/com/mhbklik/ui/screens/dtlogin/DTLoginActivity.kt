/*
 * Runs the login screen. It binds the username, password and remember-me views, passes the
 * credentials to the injected LoginContract.Presenter and reacts to the presenter's callbacks.
 * onCreate restores a username from the USER_CREDENTIALS preferences and keeps the login button
 * enabled only while both fields hold text. When showOtpScreen is called, it opens
 * OneTimePasswordActivity in one of two ways: in the normal case that screen replaces the whole
 * task, and when this screen was started with the Google Pay verification extra it is opened for a
 * result. That result is then passed back to this screen's own caller as approved or declined.
 */
package pridevo.com.mhbklik.ui.screens.dtlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox

import com.google.android.material.textfield.TextInputEditText
import com.pridevo.hbklik.R

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtonetimepassword.OneTimePasswordActivity
import pridevo.com.mhbklik.ui.screens.login.LoginContract
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

class DTLoginActivity : BaseActivity(), LoginContract.View {

    private lateinit var back: ImageView
    private lateinit var usernameInput: TextInputEditText
    private lateinit var passwordInput: TextInputEditText
    private lateinit var rememberMeCheckBox: AppCompatCheckBox
    private lateinit var problemLoginText: TextView
    private lateinit var loginButton: AppCompatButton
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Read from the launching intent at the end of onCreate, before any click can reach
     * startOtpActivity; it picks the OTP launch path there.
     */
    private var googleWalletRequest = false
    @JvmField
    @Inject
    var presenter: LoginContract.Presenter? = null
    @JvmField
    @Inject
    var userManager: UserManager? = null

    /**
     * findViewById only works after setContentView, so this must run after it in onCreate. The
     * view and context are attached to the presenter before showSavedAccount is requested.
     */
    private fun bindViews() {
        back = findViewById(R.id.activity_dt_login_back_button)
        usernameInput = findViewById(R.id.activity_dt_login_username)
        passwordInput = findViewById(R.id.activity_dt_login_password)
        rememberMeCheckBox = findViewById(R.id.activity_dt_login_check_box)
        problemLoginText = findViewById(R.id.activity_dt_login_problem_login)
        loginButton = findViewById(R.id.activity_dt_login_login_button)
        presenter?.attachView(this)
        presenter?.setContext(this)
        presenter?.showSavedAccount()
    }

    /**
     * Login is sent with the client type "ANDROID". The username is stored under "username" only
     * while remember-me is checked, and unchecking the box leaves any earlier stored value in
     * place.
     */
    private fun onLoginClicked(view: View?) {
        presenter?.login(usernameInput.text.toString(), passwordInput.text.toString(), "ANDROID")
        if (rememberMeCheckBox.isChecked) {
            val editor = sharedPreferences.edit()
            editor.putString("username", usernameInput.text.toString()).apply()
        }
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * Only emptiness is tested, so whitespace counts as text: a single space in each field enables
     * the button. The disabled state also swaps the button to the grey drawable.
     */
    private fun updateLoginButton() {
        val username = usernameInput.text
        val password = passwordInput.text
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
            loginButton.isEnabled = true
            loginButton.isClickable = true
            loginButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            loginButton.isEnabled = false
            loginButton.isClickable = false
            loginButton.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    /**
     * Both values are unwrapped with !!, so a null token or TAN address throws
     * NullPointerException here.
     */
    override fun showOtpScreen(otpAccessToken: String?, tanAddress: Int?) {
        startOtpActivity(otpAccessToken!!, tanAddress!!)
    }

    /**
     * The dialog title comes from Utils using the error code; a null error passes a null code. The
     * dialog shows a single OK button.
     */
    override fun showError(error: ErrorGeneralDT?) {
        val message = Utils.getErrorMessage(this, error?.code)
        // Only the first sub-error is shown; subErrors being null, absent or empty gives a null
        // sub-message.
        val subErrorMessage = error?.subErrors?.firstOrNull()?.message
        standardDialog.setTitleAndMessage(message, subErrorMessage)
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.show()
    }

    /**
     * The remaining view callbacks have no effect on this screen.
     */
    override fun showTan(tan: String) {}
    override fun setLoading(loading: Boolean) {}
    override fun showGenericError() {}
    override fun showAccountName(accountName: String?) {}
    /**
     * Both intents carry the same username, otpAccessToken and tanAddress extras. Only the Google
     * Pay intent also carries the verification flag.
     */
    fun startOtpActivity(otpAccessToken: String, tanAddress: Int) {
        val intent: Intent
        val googleWalletIntent: Intent
        intent = Intent(this, OneTimePasswordActivity::class.java)
        intent.putExtra("username", usernameInput.text.toString())
        intent.putExtra("otpAccessToken", otpAccessToken)
        intent.putExtra("tanAddress", tanAddress)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so the OTP
        // screen becomes the only one and back cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        Log.e("DEBUGTAG","Vrijednost od isGoogleWallet je: " + googleWalletRequest)
        // The Google Pay path sets no task flags and does not finish, so this activity stays alive
        // to receive the result in onActivityResult.
        if(googleWalletRequest) {
            googleWalletIntent = Intent(this, OneTimePasswordActivity::class.java)
            googleWalletIntent.putExtra("username", usernameInput.text.toString())
            googleWalletIntent.putExtra("otpAccessToken", otpAccessToken)
            googleWalletIntent.putExtra("tanAddress", tanAddress)
            googleWalletIntent.putExtra(Constants.googlePayVerificationEvent, googleWalletRequest)
            Log.e("DEBUGTAG","unutar dt login screen: " + googleWalletRequest)
            startActivityForResult(googleWalletIntent, Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE)
        }else{
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
            finish()
        }
    }

    /**
     * Only results for GOOGLE_PAY_VERIFICATION_REQUEST_CODE are handled. RESULT_OK passes the
     * activation code on as "approved", and RESULT_CANCELED passes "declined" with no code. Any
     * other result code leaves this screen open and sets no result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE != null) {
            if (requestCode == Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE && resultCode == RESULT_OK) {
                // This is null when data or the extra is missing, and the null is then forwarded
                // unchanged as BANKING_APP_ACTIVATION_CODE.
                val result = data?.getStringExtra("BANKING_APP_ACTIVATION_CODE")
                val myData = Intent()

                myData.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved")
                myData.putExtra("BANKING_APP_ACTIVATION_CODE", result)

                setResult(RESULT_OK, myData)
                finish()

            } else if (Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE != null && requestCode == Constants.GOOGLE_PAY_VERIFICATION_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
                val myData = Intent()
                myData.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "declined")

                setResult(RESULT_CANCELED, myData)
                finish()
            }
        }
    }

    /**
     * The back button goes through onBackClicked to here, so both paths play the slide-from-left
     * animation after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dt_login)
        bindViews()
        sharedPreferences = getSharedPreferences("USER_CREDENTIALS", Context.MODE_PRIVATE)
        // A missing key yields "", leaving the field empty. The password field is always cleared
        // on create.
        usernameInput.setText(sharedPreferences.getString("username", ""))
        passwordInput.setText("")
        // This runs once before the watchers are attached, so the button's initial state matches
        // the restored username.
        updateLoginButton()
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The same watcher instance serves both fields, so an edit to either one re-evaluates
            // the button.
            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
            }
        }
        usernameInput.addTextChangedListener(textWatcher)
        passwordInput.addTextChangedListener(textWatcher)


        loginButton.setOnClickListener { view -> onLoginClicked(view) }
        back.setOnClickListener { view -> onBackClicked(view) }
        try {
            // This defaults to false when the extra is absent; any exception is swallowed, leaving
            // the value false.
            googleWalletRequest = intent.getBooleanExtra(Constants.googlePayVerificationEvent, false)
        }catch (e: Exception){}
    }
}
