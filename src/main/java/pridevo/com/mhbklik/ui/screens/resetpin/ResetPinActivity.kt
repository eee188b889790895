/*
 * Lets the user change a PIN: three masked fields take the existing, new and repeated PIN, and the
 * save button only opens a confirmation dialog. Confirming reaches onDeleteClick, which passes the
 * three raw strings to the injected presenter's resetPassword. The presenter answers through
 * onSuccess or showError from ResetPasswordContract.View. Both dialogs are built once in
 * setupViews, so setupViews must run before any click or callback, and attachView runs only after
 * the views exist.
 */
package pridevo.com.mhbklik.ui.screens.resetpin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import butterknife.ButterKnife
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DialogFragmentTwoTextTwoButtonAction
import pridevo.com.mhbklik.ui.custom.DialogTemplateIsDeleted
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.resetpassword.ResetPasswordContract
import pridevo.com.mhbklik.ui.screens.resetpassword.ResetPasswordPresenterImpl
import pridevo.com.mhbklik.util.Utils

/**
 * Implementing DeleteButtonClickInterface gives the confirmation dialog a callback target,
 * onDeleteClick, on this activity.
 */
class ResetPinActivity : BaseActivity(), ResetPasswordContract.View, View.OnClickListener, DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface {

    /**
     * Created once in setupViews and reused on every save tap; showError dismisses it after either
     * error branch.
     */
    private lateinit var updateTemplateDialog: DialogFragmentTwoTextTwoButtonAction
    /**
     * Shown only from onSuccess.
     */
    private lateinit var successfulUpdated: DialogTemplateIsDeleted

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    /**
     * Each layout is paired with the edit text found inside it; all are nullable and every use
     * goes through ?.
     */
    private var existingPinLayout: TextInputLayout? = null
    private var existingPinInput: TextInputEditText? = null
    private var newPinLayout: TextInputLayout? = null
    private var newPinInput: TextInputEditText? = null
    private var repeatPinLayout: TextInputLayout? = null
    private var repeatPinInput: TextInputEditText? = null


    /**
     * Its click listener is this activity, so a tap arrives in onClick.
     */
    lateinit var saveButton: AppCompatButton

    /**
     * Injected through its setter; onDeleteClick dereferences it with !!, so injection must have
     * happened before the dialog is confirmed.
     */
    @set:Inject var presenter: ResetPasswordPresenterImpl? = null


    // on create:

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pin)
        // Binding needs the layout inflated by setContentView first.
        ButterKnife.bind(this)
        setupViews()
        presenter?.attachView(this)
    }

    private fun setupViews() {

        updateTemplateDialog = DialogFragmentTwoTextTwoButtonAction.newInstance(
                resources.getString(R.string.password_reset_title),
                resources.getString(R.string.password_reset_message),
                "",
                "",
                false
        )

        successfulUpdated = DialogTemplateIsDeleted.newInstance(
                resources.getString(R.string.password_reset_title),
                resources.getString(R.string.successfully_changed_password)
        )

        // setup toolbar
        initToolbar()

        existingPinLayout = findViewById(R.id.activity_reset_pin_existing_pin)
        // All three layouts hold an edit text with the same id, so each lookup is scoped to its
        // own layout to get the right field.
        existingPinInput = existingPinLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        newPinLayout = findViewById(R.id.activity_reset_pin_new_pin)
        newPinInput = newPinLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        repeatPinLayout = findViewById(R.id.activity_reset_pin_repeat_pin)
        repeatPinInput = repeatPinLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        saveButton = findViewById(R.id.account_domestic_announced_edit_next_button)

        saveButton.setOnClickListener(this)

        existingPinLayout?.hint = getString(R.string.enter_existing_pin)
        newPinLayout?.hint = getString(R.string.enter_new_pin)
        repeatPinLayout?.hint = getString(R.string.repeat_new_pin)

        // The text class combined with the password variation masks typed characters.
        existingPinInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        newPinInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        repeatPinInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Each field starts empty.
        existingPinInput?.text = Editable.Factory.getInstance().newEditable("")
        newPinInput?.text = Editable.Factory.getInstance().newEditable("")
        repeatPinInput?.text = Editable.Factory.getInstance().newEditable("")


    }

    private var dialogAction = object : LMBStandardDialogAction {
        override fun onConfirm() {
            // 1 btn
            standardDialog.dismiss()
            Log.e("myTag", "RESETPINACTIVITY: PRESENTER.RESET_PASSWORD POZVAN")
            presenter!!.resetPassword(
                    existingPinInput?.text.toString(),
                    newPinInput?.text.toString(),
                    repeatPinInput?.text.toString()
            )
        }

        override fun onCancel() {
            // 2 btn
            standardDialog.dismiss()
        }

    }

    /**
     * The action bar's own title is hidden in favour of the custom title view, and the up arrow is
     * turned on.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_reset_pin_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_reset_pin_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.set_pin,
                R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * The up arrow acts like back; returning true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    // delete button click:

    override fun onDeleteClick() {
        // Sends the text of all three fields as is, with no check in this activity. If a field was
        // not found, its text is null and toString yields the string "null".
        presenter!!.resetPassword(existingPinInput?.text.toString(),
                newPinInput?.text.toString(), repeatPinInput?.text.toString())
    }


    // button click next:

    override fun onClick(v: View) {
        updateTemplateDialog.show(supportFragmentManager, "TAG")
    }


    // interface callbacks:

    override fun showLoading(isLoading: Boolean) {}

    override fun onSuccess() {
        showLoading(false)
        successfulUpdated.show(supportFragmentManager, "TAG")
    }

    override fun showError(errorMessageDt: ErrorGeneralDT?) {
        // Kotlin's nullable equals makes a null error or null code compare false, so only the
        // exact code "401" takes this branch; everything else shows the dialog.
        if (errorMessageDt?.code.equals("401")) {
            // CLEAR_TASK only takes effect together with NEW_TASK; the pair clears the task and
            // starts WelcomeActivity as its new root, and finish ends this screen.
            startActivity(Intent(this, WelcomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            // The title is derived from the code by Utils.getErrorMessage; the message is the
            // first sub-error's, or null when the list is empty or missing.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, errorMessageDt?.code), errorMessageDt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
        // Runs after both branches, so the confirmation dialog never stays open over an error.
        updateTemplateDialog.dismiss()
    }

}
