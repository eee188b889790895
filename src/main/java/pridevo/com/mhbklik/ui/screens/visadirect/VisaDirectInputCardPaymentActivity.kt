/*
 * Collects a Visa Direct card transfer's recipient details (card number, full name and country)
 * and hands them to the amount-entry screen. The logged-in user's alias comes in through the
 * launching Intent. A country is picked from CountriesBottomSheetFragment, which reports back
 * through onCountryChosen and is kept in countryCode and countryName. Pressing next validates the
 * three fields, builds a VisaDirectPaymentDataClass from them and starts
 * VisaDirectEnterAmountActivity with that object and the card flow marker.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.CountryDTContent
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.databinding.ActivityVisaDirectInputCardPaymentBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.adapter.CountriesBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.countries.CountriesContract.CountriesPresenterProvider
import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentpurposes.CountriesBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.visadirect.custommodels.VisaDirectPaymentDataClass
import pridevo.com.mhbklik.ui.screens.visadirect.enteramount.VisaDirectEnterAmountActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils

class VisaDirectInputCardPaymentActivity : BaseActivity(), CountriesBottomSheetAdapter.ChosenCountry,
    CountriesPresenterProvider {
    private lateinit var binding: ActivityVisaDirectInputCardPaymentBinding
    private lateinit var userAlias: VisaDirectUserAliasResp
    /**
     * Rebuilt on each successful next press, so it always reflects the fields at that moment.
     */
    private var paymentData: VisaDirectPaymentDataClass? = null
    private var countriesSheet : CountriesBottomSheetFragment? = null
    /**
     * Set only by onCountryChosen; both stay empty until a country is picked.
     */
    private var countryCode : String = "";
    private var countryName: String = "";

    /**
     * Field injection requires a mutable nullable var exposed as a Java field; it stays null if
     * injection did not run.
     */
    @JvmField
    @Inject
    var presenter: CountriesPresenterImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVisaDirectInputCardPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Precondition: the launching Intent must carry this extra, otherwise the !! throws before
        // the screen is built.
        userAlias = intent.getParcelableExtra("visaDirectUserAliasResp")!!
        setupViews()

    }

    private fun setupViews() {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }

            firstInclude.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
            firstInclude.inputLayout.hint = getString(R.string.card_number)
            secondInclude.inputLayout.hint = getString(R.string.full_name_and_surname_receiver)
            thirdInclude.inputLayout.hint = getString(R.string.recipient_country)
            thirdInclude.inputLayout.setEndIconDrawable(R.drawable.dropdown_24px)

            // Making the country field non-focusable stops the keyboard from opening, so a tap
            // only triggers the click listener that opens the picker.
            thirdInclude.inputEditText.isFocusable = false
            thirdInclude.inputEditText.isFocusableInTouchMode = false

            thirdInclude.inputEditText.setOnClickListener {
                // The picker is not opened while no presenter is injected, since getPresenter is
                // what CountriesPresenterProvider exposes to it.
                if(presenter == null) return@setOnClickListener
                countriesSheet = CountriesBottomSheetFragment.newInstance()
                countriesSheet?.let {
                    val fm = supportFragmentManager
                    it.show(fm, countriesSheet?.tag)
                }
            }

            nextButton.setOnClickListener {
                // All three validations run one after another with no early exit, so each empty
                // field is checked rather than stopping at the first.
                Utils.validateRequired(this@VisaDirectInputCardPaymentActivity, firstInclude.inputLayout)
                Utils.validateRequired(this@VisaDirectInputCardPaymentActivity, secondInclude.inputLayout)
                Utils.validateRequired(this@VisaDirectInputCardPaymentActivity, thirdInclude.inputLayout)

                val allEmpty = Utils.hasEmptyField(listOf(
                    firstInclude.inputEditText,
                    secondInclude.inputEditText,
                    thirdInclude.inputEditText
                ))

                // The next screen starts only when Utils.hasEmptyField returns false; otherwise
                // the user stays here with the validation state set above.
                if(allEmpty == false) {
                    // Amount starts at 0.0 and purpose at empty, since neither is entered on this
                    // screen.
                    paymentData = VisaDirectPaymentDataClass(
                        fromCardId = 158041,
                        paymentAmount = 0.0,
                        toPanOrPhoneNumber = firstInclude.inputEditText.text?.toString().orEmpty()
                    ).apply {
                        this.fullNameAndSurname = secondInclude.inputEditText.text?.toString().orEmpty()
                        this.paymentPurpose = ""
                        // If no country was chosen, the third field is empty and the check above
                        // blocks this point, so the code and name are normally set here.
                        this.countryRecipientCode = countryCode
                        this.countryRecipientFullName = countryName
                        this.loggedUserVisaData = userAlias
                    }

                    // The payment object and the card flow marker travel under Constants keys,
                    // which the receiving activity must read with the same keys.
                    startActivity(
                        Intent(
                            this@VisaDirectInputCardPaymentActivity,
                            VisaDirectEnterAmountActivity::class.java
                        )
                            .putExtra(
                                Constants.visaDirectPaymentObjectIdKey,
                                paymentData
                            )
                            .putExtra(
                                Constants.visaDirectFlowKey,
                                Constants.visaDirectCardFlow
                            )
                    )
                }
            }
        }
    }

    /**
     * Closes the sheet and copies the country into the fields. A null country yields empty code
     * and name and clears the field, so the next press fails validation again.
     */
    override fun onCountryChosen(chosenCountry: CountryDTContent) {
        countriesSheet?.dismiss()
        // The numeric code is stored for the payment, while only the name is shown in the field.
        countryCode = chosenCountry.country?.countryCodeNumeric ?: ""
        countryName = chosenCountry.country?.countryName ?: ""
        binding.thirdInclude.inputEditText.setText(countryName)

    }

    /**
     * Exposes the injected presenter through CountriesPresenterProvider; callers must handle null.
     */
    override fun getPresenter(): CountriesPresenterImpl? {
        return this.presenter
    }
}
