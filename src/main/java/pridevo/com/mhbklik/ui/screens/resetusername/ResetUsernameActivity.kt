/*
 * Lets the user change the username: the current one is read from UserManager into a disabled
 * field, and a second field takes the new one. Tapping save opens a confirmation dialog whose
 * confirm callback, onDeleteClick, sends both values to the presenter's changeUsername. On success
 * the new value is written back to userManager.deviceId, so the next time this screen opens it
 * shows the updated name. Errors are handled as in the PIN screen: "401" restarts at
 * WelcomeActivity, any other code shows the standard dialog.
 */
package pridevo.com.mhbklik.ui.screens.resetusername

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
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
import pridevo.com.mhbklik.ui.screens.resetaccount.ResetAccountContract
import pridevo.com.mhbklik.ui.screens.resetaccount.ResetAccountPresenterImpl
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * As DeleteButtonClickInterface it receives the confirmation dialog's confirm click in
 * onDeleteClick.
 */
class ResetUsernameActivity : BaseActivity(), ResetAccountContract.View, View.OnClickListener, DialogFragmentTwoTextTwoButtonAction.DeleteButtonClickInterface {

    private lateinit var updateTemplateDialog: DialogFragmentTwoTextTwoButtonAction
    private lateinit var successfulUpdated: DialogTemplateIsDeleted

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    /**
     * Layouts and their inner edit texts are looked up in setupViews and are nullable, so every
     * use goes through ?.
     */
    private var currentUsernameLayout: TextInputLayout? = null
    private var newUsernameLayout: TextInputLayout? = null

    private var currentUsernameInput: TextInputEditText? = null
    private var newUsernameInput: TextInputEditText? = null

    private lateinit var saveUsernameButton: AppCompatButton

    /**
     * Source and store of the username, read on setup and updated in onSuccess.
     */
    @Inject @JvmField var userManager: UserManager? = null
    /**
     * Setter-injected; used with !! in onDeleteClick, so it must be set before the dialog is
     * confirmed.
     */
    @set:Inject var presenter: ResetAccountPresenterImpl? = null


    // on create:

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_username)
        ButterKnife.bind(this)
        setupViews()
        presenter?.attachView(this)
    }

    private fun setupViews() {

        // Built once and reused for each save tap; showError dismisses it.
        updateTemplateDialog = DialogFragmentTwoTextTwoButtonAction.newInstance(
                getString(R.string.save_changes),
                getString(R.string.do_you_want_to_change_username),
                "",
                "",
                false
        )
        successfulUpdated = DialogTemplateIsDeleted.newInstance(
                getString(R.string.changes_saved),
                getString(R.string.username_changed_succesfuly)
        )

        // setup toolbar
        initToolbar()

        currentUsernameLayout = findViewById(R.id.activity_reset_username_current_username_edit)
        currentUsernameInput = currentUsernameLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // The current username is shown but cannot be edited, so the value sent is always the one
        // read from userManager.
        currentUsernameInput?.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        currentUsernameInput?.isEnabled = false
        // A null manager or null deviceId leaves the field empty.
        currentUsernameInput?.text = Editable.Factory.getInstance().newEditable(userManager?.deviceId ?: "")

        newUsernameLayout = findViewById(R.id.activity_reset_username_new_username_edit)
        // Both layouts contain an edit text with the same id, so the lookup is scoped to the
        // layout.
        newUsernameInput = newUsernameLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)

        saveUsernameButton = findViewById(R.id.account_domestic_announced_edit_next_button)

        // A tap on save goes to onClick.
        saveUsernameButton.setOnClickListener(this)

        currentUsernameLayout?.hint = getString(R.string.enter_current_username)
        newUsernameLayout?.hint = getString(R.string.enter_new_username)

        // Both fields, the disabled one included, use the masked password variation.
        currentUsernameInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        newUsernameInput?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // The new username field starts empty.
        newUsernameInput?.text = Editable.Factory.getInstance().newEditable("")
    }

    private var dialogAction = object: LMBStandardDialogAction {
        override fun onConfirm() {
            standardDialog.dismiss()
        }

        override fun onCancel() {
            standardDialog.dismiss()
            presenter!!.changeUsername(
                    currentUsernameInput?.text.toString(),
                    newUsernameInput?.text.toString()
            )
        }

    }

    /**
     * Hides the action bar title in favour of the custom title view and turns on the up arrow.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.activity_reset_username_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_reset_username_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(toolbar, R.color.colorBackgroundPrimary, toolbarTitle, R.string.set_username,
                R.color.colorHeaderPrimary, R.drawable.icn_back, false)
    }

    /**
     * Up behaves as back; true marks the event handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    // delete button click:

    override fun onDeleteClick() {
        // Sends the current and new text unchanged; a field that was not found turns into the
        // string "null" through toString.
        presenter!!.changeUsername(
            currentUsernameInput?.text.toString(),
            newUsernameInput?.text.toString())
    }

    // button click next:

    override fun onClick(view: View) {
        // Each tap only opens the confirmation dialog; nothing is sent yet.
        updateTemplateDialog.show(supportFragmentManager, "TAG")
    }


    // interface callbacks:

    override fun showLoading(isLoading: Boolean) {}

    override fun onSuccess() {
        showLoading(false)
        // Stores the new field's text as deviceId so later readers, including this screen's setup,
        // see the changed username.
        userManager?.deviceId = newUsernameInput?.text.toString()
        successfulUpdated.show(supportFragmentManager, "TAG")
    }

    override fun showError(errorMessageDt: ErrorGeneralDT?) {
        // A null error or null code compares false here, so only the exact code "401" leads to the
        // welcome screen.
        if (errorMessageDt?.code.equals("401")) {
            // CLEAR_TASK with NEW_TASK clears the task and starts WelcomeActivity as its new root.
            startActivity(Intent(this, WelcomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            // The title is derived from the code; the message is the first sub-error's, or null
            // when there is none.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, errorMessageDt?.code), errorMessageDt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
        // Runs after both branches.
        updateTemplateDialog.dismiss()
    }

}
