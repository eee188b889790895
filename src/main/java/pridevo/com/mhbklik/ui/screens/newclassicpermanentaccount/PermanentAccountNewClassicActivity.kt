/*
 * Collects the recipient and payment details for a new classic permanent order and passes them to
 * the period setup screen. onCreate inflates the layout and finds each field's TextInputLayout and
 * the next button, then initViews sets hints and finds the edit text inside each layout. The
 * purpose field cannot be typed into: tapping it opens a bottom sheet, and the choice comes back
 * through onPaymentPurposeChosen. Next checks the required fields, builds an
 * AutomatedClassicPaymentDT and starts SetUpPeriodPermanentAccountActivity for a result. An OK
 * result from that screen is passed back up and this screen finishes.
 */
package pridevo.com.mhbklik.ui.screens.newclassicpermanentaccount

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.paymentpurposes.PaymentPurposesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.setupperiodpermanentaccount.SetUpPeriodPermanentAccountActivity
import pridevo.com.mhbklik.util.Utils

class PermanentAccountNewClassicActivity : BaseActivity(),
    ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {


    private var mToolbarTitle: TextView? = null
    private var mToolbar: Toolbar? = null

    private var mPaymentPurposesFragment: PaymentPurposesBottomSheetFragment? = null

    private var mLinearLayout: LinearLayout? = null

    /**
     * Outer field layouts, set in onCreate. Each one wraps an edit text that has the same id as
     * all the others.
     */
    private var mName: TextInputLayout? = null
    private var mAddress: TextInputLayout? = null
    private var mAccount: TextInputLayout? = null
    private var mDescription: TextInputLayout? = null
    private var mPurpose: TextInputLayout? = null
    private var mModel: TextInputLayout? = null
    private var mApprovalNumber: TextInputLayout? = null

    private var mNextButton: AppCompatButton? = null

    /**
     * Inner edit texts, null until initViews runs.
     */
    private var mNameInput: TextInputEditText? = null
    private var mAccountInput: TextInputEditText? = null
    private var mAddressInput: TextInputEditText? = null
    private var mDescriptionInput: TextInputEditText? = null
    private var mPurposeInput: TextInputEditText? = null
    private var mModelInput: TextInputEditText? = null
    private var mApprovalNumberInput: TextInputEditText? = null

    /**
     * Must run after the layouts are found in onCreate, because each !! throws if its layout was
     * not found.
     */
    private fun initViews() {
        setupToolbar()

        mName?.hint = getString(R.string.name_of_receiver)
        // The lookup is scoped to this layout rather than the activity because every field shares
        // the id NameInputPlaceholderHintTitleText. An activity-wide lookup would return whichever
        // matching view it found first.
        mNameInput = mName!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mNameInput?.text = Editable.Factory.getInstance().newEditable("")

        mAccount?.hint = getString(R.string.recipient_account_star)
        mAccount?.setEndIconDrawable(R.drawable.dt_info_24px)
        mAccountInput =
            mAccount!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mAccountInput?.text = Editable.Factory.getInstance().newEditable("")

        mAddress?.hint = getString(R.string.receiver_address)
        mAddress?.setEndIconDrawable(R.drawable.dt_info_24px)
        mAddressInput =
            mAddress!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mAddressInput?.text = Editable.Factory.getInstance().newEditable("")

        mDescription?.hint = getString(R.string.payment_description)
        mDescriptionInput =
            mDescription!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mDescriptionInput?.text = Editable.Factory.getInstance().newEditable("")


        // Turning off focus keeps the keyboard from opening, so a tap only triggers the click
        // listener that opens the picker.
        mPurpose?.editText?.isFocusable = false
        mPurpose?.editText?.isFocusableInTouchMode = false
        mPurpose?.editText?.setOnClickListener { view: View ->
            openPurposePicker(this, view)
        }

        mPurpose?.hint = getString(R.string.payment_purpose)
        mPurpose?.setEndIconDrawable(R.drawable.dropdown_24px)
        mPurposeInput =
            mPurpose!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mPurposeInput?.text = Editable.Factory.getInstance().newEditable("")

        mModel?.hint = getString(R.string.model_star_ex)
        mModelInput =
            mModel!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mModelInput?.text = Editable.Factory.getInstance().newEditable("")
        // Limits the model to digits and at most two characters. Assigning a new array replaces
        // any filters set earlier.
        mModelInput?.inputType = InputType.TYPE_CLASS_NUMBER
        mModelInput?.filters = arrayOf(InputFilter.LengthFilter(2))

        mApprovalNumber?.hint = getString(R.string.call_for_approval_number_ex_star)
        mApprovalNumberInput =
            mApprovalNumber!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        mApprovalNumberInput?.text = Editable.Factory.getInstance().newEditable("")

        mNextButton?.setOnClickListener { view: View ->
            onNextClicked(
                this,
                view
            )
        }

    }


    /**
     * Creates a new sheet on each tap and keeps it, so onPaymentPurposeChosen can dismiss the one
     * most recently shown.
     */
    private fun openPurposePicker(activity: PermanentAccountNewClassicActivity, view: View) {
        // Open the custom bottom sheet
        activity.mPaymentPurposesFragment = PaymentPurposesBottomSheetFragment()
        activity.mPaymentPurposesFragment!!.show(
            activity.getSupportFragmentManager(),
            activity.mPaymentPurposesFragment?.getTag()
        )
    }

    /**
     * Called back through ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose. It closes the sheet
     * and writes the chosen text into the purpose field. If no sheet was opened, only the text is
     * set.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        mPaymentPurposesFragment?.dismiss()
        // Show value
        mPurposeInput?.text = Editable.Factory.getInstance().newEditable(selectedPaymentPurpose)
    }

    /**
     * Errors from an earlier attempt are cleared first so stale messages do not stay visible. The
     * address is neither cleared nor checked, so it may be left empty.
     */
    private fun onNextClicked(activity: PermanentAccountNewClassicActivity, view: View) {
        Utils.clearLayoutError(activity, mName)
        Utils.clearLayoutError(activity, mAccount)
        Utils.clearLayoutError(activity, mDescription)
        Utils.clearLayoutError(activity, mPurpose)
        Utils.clearLayoutError(activity, mModel)
        Utils.clearLayoutError(activity, mApprovalNumber)

        val edits = listOf(
            mNameInput,
            mAccountInput,
            mDescriptionInput,
            mPurposeInput,
            mModelInput,
            mApprovalNumberInput
        )
        // Comparing with != false stops the method both when hasEmptyField returns true and when
        // it returns null. Only false lets it go on.
        if (Utils.hasEmptyField(edits) != false) return

        // Fields this screen does not collect are sent as empty strings, and the amount as 0.0.
        val payerName = ""
        val payerPurpose = mPurposeInput?.text.toString()
        val reference = mDescriptionInput?.text.toString()
        val payerAccount = mAccountInput?.text.toString()
        val recipient = mNameInput?.text.toString()
        val total_amount = 0.0
        val model = mModelInput?.text.toString()
        val approvalNumber = mApprovalNumberInput?.text.toString()
        val streetNumber = ""
        val createdByName = ""
        val receiverAddress = mAddressInput?.text.toString()
        val currency = ""
        val payerCity = ""


        // Arguments are positional, so their order must match the AutomatedClassicPaymentDT
        // constructor. This order differs from the order of the locals above: streetNumber comes
        // before total_amount, and receiverAddress comes second to last.
        val classicPaymentCreateObj = AutomatedClassicPaymentDT(
            payerName,
            payerPurpose,
            reference,
            payerAccount,
            recipient,
            streetNumber,
            total_amount,
            model,
            approvalNumber,
            createdByName,
            currency,
            receiverAddress,
            payerCity
        )


        // The object travels under the key classicPaymentCreateObj, which requires it to be
        // Serializable or Parcelable for putExtra. The request code is matched in
        // onActivityResult.
        startActivityForResult(
            Intent(this, SetUpPeriodPermanentAccountActivity::class.java)
                .putExtra("classicPaymentCreateObj", classicPaymentCreateObj),
            NEW_ACCOUNT_CLASSIC_CODE_RESULT
        )
    }


    private fun setupToolbar() {
        mToolbar = findViewById(R.id.new_classic_permanent_account_linear_toolbar)
        mToolbarTitle =
            mToolbar?.findViewById<TextView>(R.id.new_classic_permanent_account_linear_toolbar_title)


        // Hiding the action bar's own title leaves only the custom title TextView visible.
        setSupportActionBar(mToolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        setupToolbarWithTitle(
            mToolbar,
            R.color.colorBackgroundPrimary,
            mToolbarTitle,
            getString(R.string.classic_permanent_account),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Makes the toolbar's up arrow behave exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * Touches go to trackTouch first and are then dispatched as usual, so the normal touch
     * handling is kept.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permanent_account_new_classic)
        mLinearLayout =
            findViewById<LinearLayout>(R.id.new_classic_permanent_account_linear_layout_one)
        mName = findViewById(R.id.include_new_classic_permanent_account_name_recipient)
        mAddress = findViewById(R.id.include_new_classic_permanent_account_address_recipient)
        mAccount = findViewById(R.id.include_new_classic_permanent_account_account_recipient)
        mDescription =
            findViewById(R.id.include_new_classic_permanent_account_payment_description)
        mPurpose = findViewById(R.id.include_new_classic_permanent_account_purpose_of_payment)
        mModel = findViewById(R.id.include_new_classic_permanent_account_model_one)
        mApprovalNumber =
            findViewById(R.id.include_new_classic_permanent_account_reference_number)
        mNextButton = findViewById(R.id.new_classic_permanent_account_next_button)
        initViews()
    }

    companion object {
        /**
         * Request code for the period setup screen, checked in onActivityResult.
         */
        const val NEW_ACCOUNT_CLASSIC_CODE_RESULT = 8
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or unrelated result leaves the form open with its values. An OK result is
        // passed upward with an empty Intent, so the caller can close its own screen too.
        if (requestCode == NEW_ACCOUNT_CLASSIC_CODE_RESULT && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }
}
