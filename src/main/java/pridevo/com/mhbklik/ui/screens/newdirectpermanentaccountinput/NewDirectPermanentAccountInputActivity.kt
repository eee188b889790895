/*
 * Collects the details for a new direct permanent payment and hands them to
 * SetUpPeriodNewDirectPermanentAccountActivity. The launching intent supplies managementType and a
 * receiver item, and managementType decides which fields are shown, their hints, the label
 * resource ids passed on and whether two or three fields are required. For statusCode2000 the
 * third field becomes a city picker: a bottom sheet reports the choice back through
 * onCitySelected. Next validates the fields, builds a create object and starts the next screen
 * with request code 8. When that screen returns RESULT_OK, this activity also returns RESULT_OK
 * and finishes.
 */
package pridevo.com.mhbklik.ui.screens.newdirectpermanentaccountinput

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.paymentreceiver.LMBReceiverItemWIthPattern
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.ListOfEPCGCitiesBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.newdirectpermanentsetupperiod.SetUpPeriodNewDirectPermanentAccountActivity
import pridevo.com.mhbklik.ui.screens.paymentpurposes.EPCGCityBottomSheetFragment
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils

/**
 * Implements ChosenEPCGCity so the city bottom sheet can report its selection back to this
 * activity.
 */
class NewDirectPermanentAccountInputActivity : BaseActivity(), ListOfEPCGCitiesBottomSheetAdapter.ChosenEPCGCity {

    private var receiverItem: LMBReceiverItemWIthPattern? = null

    private var firstInputLayout: TextInputLayout? = null
    private var secondInputLayout: TextInputLayout? = null
    private var thirdInputLayout: TextInputLayout? = null
    private var firstInput: TextInputEditText? = null
    private var secondInput: TextInputEditText? = null
    private var thirdInput: TextInputEditText? = null
    private var nextButton: AppCompatButton? = null

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    /**
     * Number of required fields. It becomes 3 only for types 2000 to 2002. For any other or
     * unmatched type it stays 2, so only the first and third fields are checked. For an unmatched
     * type the second field is not hidden.
     */
    private var inputFieldsMode: Int = 2
    /**
     * Stays empty until onCitySelected stores the id of the chosen city. Only the EPCG create
     * object carries it.
     */
    private var selectedEpcgId = ""
    private var epcgCityFragment: EPCGCityBottomSheetFragment? = null
    /**
     * String resource ids for the labels of the second and third fields. fillInputFieldIds
     * rebuilds it on every Next click, and it is passed on as an integer array list extra.
     */
    private val inputFieldsText = ArrayList<Int>()

    /**
     * Left empty when the intent has no extras, in which case no type branch matches.
     */
    private var managementType: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_direct_permanent_account_input)
        // Must run before initViews, because the field setup and toolbar title read managementType
        // and receiverItem.
        receiveDataFromIntent()
        initViews()
    }


    private fun receiveDataFromIntent() {
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            managementType = bundle.getString("managementType", "")
            // Remains null if the extra is missing. Later uses are safe calls, so the receiver id
            // and title are then passed as null.
            receiverItem = bundle.getParcelable("passedDirectPermanentAccount")
        }
    }


    private fun initViews() {

        firstInputLayout = findViewById(R.id.activity_new_direct_input_first)
        secondInputLayout = findViewById(R.id.activity_new_direct_input_second)
        thirdInputLayout = findViewById(R.id.activity_new_direct_input_third)

        // All three layouts contain an edit text with the same id, so each lookup is scoped to its
        // own layout. The non-null assertion throws if the layout lacks that id.
        firstInput = firstInputLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        secondInput = secondInputLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        thirdInput = thirdInputLayout!!.findViewById(R.id.NameInputPlaceholderHintTitleText)

        nextButton = findViewById(R.id.fragment_payments_internal_single_transaction_next_btn)
        setupViews()
    }


    private fun setupViews() {
        setupToolbar()

        setupFieldsByManagementType()

        nextButton?.setOnClickListener { v ->
            onNextClicked(v)
        }

    }


    private fun initEpcgCityFragment(view: View) {
        // A new bottom sheet is created on every tap. The reference is kept so onCitySelected can
        // dismiss it.
        epcgCityFragment = EPCGCityBottomSheetFragment(this)
        epcgCityFragment?.show(supportFragmentManager, epcgCityFragment?.tag)
    }


    private fun showPolicyTooltip(view: View) {
        thirdInputLayout?.editText?.tooltipText = "Unosite broj polise bez prefiksa ME"
        // Setting the tooltip text and then simulating a long click makes the tooltip appear right
        // away.
        thirdInputLayout?.editText?.performLongClick()

    }

    private fun onNextClicked(view: View) {
        // Refreshed here instead of in onCreate, so the labels always match the current
        // managementType.
        fillInputFieldIds(managementType)

        if (inputFieldsMode == 2) {
            // The results of these calls are ignored. Only the hasEmptyField checks below decide
            // whether navigation happens.
            Utils.validateRequired(this, firstInputLayout)
            Utils.validateRequired(this, thirdInputLayout)
        } else {
            Utils.validateRequired(this, firstInputLayout)
            Utils.validateRequired(this, secondInputLayout)
            Utils.validateRequired(this, thirdInputLayout)
        }

        val fields = listOf(firstInput, secondInput, thirdInput)
        val epcgFields = listOf(firstInput, thirdInput)

        // An empty second or third field is sent as "00". For example, second empty and third
        // "1234" give "00" and "1234".
        val newAutomatedManagementPaymentCreateDT =
            AutomatedManagementPaymentCreateDT(
                "sledeci ekran",
                receiverItem?.id,
                "sledeci ekran",
                firstInput?.text.toString(),
                "00",
                if ((secondInput?.text?.length
                        ?: 0) > 0
                ) secondInput?.text.toString() else "00",
                "",
                if ((thirdInput?.text?.length ?: 0) > 0) thirdInput?.text.toString() else "00",
                "sledeci ekran",
                "sledeci ekran"
            )

        // The second field's text is sent as typed. The third field's city name is not included;
        // the city is represented only by selectedEpcgId.
        val newEpcgAutomatedManagementPaymentCreateDT =
            EpcgAutomatedManagementPaymentCreateDT(
                "sledeci ekran",
                receiverItem?.id,
                "sledeci ekran",
                firstInput?.text.toString(),
                "00",
                secondInput?.text.toString(),
                "",
                "00",
                "sledeci ekran",
                "sledeci ekran",
                selectedEpcgId
            )
        // In three-field mode all three inputs must be filled. Type 2000 sends the EPCG object
        // with isEPCGPayment true, but without the account name or label ids.
        if (inputFieldsMode == 3) {
            if (Utils.hasEmptyField(fields) == false) {

                if (managementType == Constants.statusCode2000) {
                    val setUpPeriodIntent = Intent(
                        this,
                        SetUpPeriodNewDirectPermanentAccountActivity::class.java
                    ).putExtra("EPCGDirectPaymentCreateObj", newEpcgAutomatedManagementPaymentCreateDT)
                        .putExtra("isEPCGPayment", true)

                    startActivityForResult(setUpPeriodIntent, 8)
                } else {
                    val setUpPeriodIntent = Intent(
                        this,
                        SetUpPeriodNewDirectPermanentAccountActivity::class.java
                    ).putExtra("directPaymentCreateObj", newAutomatedManagementPaymentCreateDT)
                        .putExtra("isEPCGPayment", false)


                    startActivityForResult(
                        setUpPeriodIntent.putExtra(
                            "directPermanentAccountName",
                            receiverItem?.receiverTitle
                        )
                            .putIntegerArrayListExtra("inputFieldsText", inputFieldsText), 8
                    )
                }
            }
        } else {
            // In two-field mode the second field is hidden, so only the first and third are
            // checked. The generic object then gets "00" for the second value.
            if (Utils.hasEmptyField(epcgFields) == false) {

                val setUpPeriodIntent = Intent(
                    this,
                    SetUpPeriodNewDirectPermanentAccountActivity::class.java
                ).putExtra("directPaymentCreateObj", newAutomatedManagementPaymentCreateDT)
                startActivityForResult(
                    setUpPeriodIntent.putExtra(
                        "directPermanentAccountName",
                        receiverItem?.receiverTitle
                    ).putExtra("isEPCGPayment", false).putIntegerArrayListExtra(
                        "inputFieldsText",
                        inputFieldsText
                    ), 8
                )
            }
        }


    }


    /**
     * The order matters: the first id labels the second field and the second id labels the third.
     * Types 2003 to 2005 put R.string.empty first to stand for the hidden second field.
     */
    private fun fillInputFieldIds(managementType: String) {
        inputFieldsText.clear()
        if (managementType == Constants.statusCode2000) {
            inputFieldsText.add(R.string.prepaid_number)
            inputFieldsText.add(R.string.city)
        } else if (managementType == Constants.statusCode2001) {
            inputFieldsText.add(R.string.phone_number_msisdn)
            inputFieldsText.add(R.string.customer_password_lowercase)
        } else if (managementType == Constants.statusCode2002) {
            inputFieldsText.add(R.string.phone_number_msisdn)
            inputFieldsText.add(R.string.user_password)
        } else if (managementType == Constants.statusCode2003) {
            inputFieldsText.add(R.string.empty)
            inputFieldsText.add(R.string.interval_period)
        } else if (managementType == Constants.statusCode2004) {
            inputFieldsText.add(R.string.empty)
            inputFieldsText.add(R.string.polisa_broj)
        } else if (managementType == Constants.statusCode2005) {
            inputFieldsText.add(R.string.empty)
            inputFieldsText.add(R.string.polisa_broj)
        }

    }

    private fun setupFieldsByManagementType() {

        // The first field always asks for the payer name, whatever the type.
        firstInputLayout?.hint = getString(R.string.name_of_legal_or_physical_person)

        if (managementType == Constants.statusCode2000) {
            inputFieldsMode = 3
            secondInputLayout?.hint = getString(R.string.prepaid_number)
            thirdInputLayout?.hint = getString(R.string.city)
            // The non-null assertion throws here if the third layout is missing.
            thirdInputLayout!!.setEndIconDrawable(R.drawable.dropdown_24px)

            // Making the field non-focusable stops the keyboard from opening, so a tap only opens
            // the city sheet.
            thirdInputLayout?.editText?.isFocusable = false
            thirdInputLayout?.editText?.isFocusableInTouchMode = false

            thirdInputLayout?.editText?.setOnClickListener { v ->
                initEpcgCityFragment(v)
            }


        } else if (managementType == Constants.statusCode2001) {
            inputFieldsMode = 3
            secondInputLayout?.hint = getString(R.string.phone_number_msisdn)

            thirdInputLayout?.hint = getString(R.string.customer_password_lowercase)
        } else if (managementType == Constants.statusCode2002) {
            inputFieldsMode = 3
            secondInputLayout?.hint = getString(R.string.phone_number_msisdn)
            thirdInputLayout?.hint = getString(R.string.user_password)
        } else if (managementType == Constants.statusCode2003) {
            inputFieldsMode = 2
            // This hint is a literal string, while fillInputFieldIds labels the same field with
            // R.string.interval_period.
            thirdInputLayout?.hint = "Period"
            secondInputLayout?.visibility = View.GONE
        } else if (managementType == Constants.statusCode2004) {
            inputFieldsMode = 2
            thirdInputLayout?.hint = getString(R.string.polisa_broj)
            thirdInputLayout?.setEndIconDrawable(R.drawable.dt_info_24px)

            // The info end icon shows a tooltip explaining the policy number format.
            thirdInputLayout?.setEndIconOnClickListener { v ->
                showPolicyTooltip(v)
            }

            secondInputLayout?.visibility = View.GONE

        } else if (managementType == Constants.statusCode2005) {
            inputFieldsMode = 2
            thirdInputLayout?.hint = getString(R.string.polisa_broj)
            secondInputLayout?.visibility = View.GONE
        }
    }


    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_new_direct_input_account_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_new_direct_input_service_pattern_toolbar_title)

        setSupportActionBar(toolbar)


        // The default title is hidden because setupToolbarWithTitle puts the receiver title into
        // the custom title view.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            receiverItem?.receiverTitle,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )

    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes the toolbar Up arrow behave exactly like the back button.
        onBackPressed()
        return true
    }

    override fun onCitySelected(selectedEPCGCity: String, selectedEPCGID: String) {
        epcgCityFragment?.dismiss()
        // Filling the third field with the city name also makes it count as non-empty for the
        // hasEmptyField check.
        thirdInput?.text = Editable.Factory.getInstance().newEditable(selectedEPCGCity)
        selectedEpcgId = selectedEPCGID

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 8 closes this screen. A cancelled result
        // leaves it open so the input can be edited.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

}
