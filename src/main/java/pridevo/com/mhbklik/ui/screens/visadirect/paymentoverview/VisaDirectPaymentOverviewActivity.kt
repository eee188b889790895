/*
 * Shows a read-only summary of a Visa Direct transfer and submits it when the user taps pay.
 * onCreate reads the payment object and the flow string from the intent, then initViews wires the
 * toolbar, total card and button, and populateDetails fills three sections with label/value rows.
 * The pay button sends either an alias request or a card request through the presenter. The
 * presenter answers through showCardPaymentResponse, showAliasPaymentResponse or
 * showErrorResponse, which end the loading state and then show a dialog, open the success screen,
 * or return to the welcome screen.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.paymentoverview

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentReq
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentResp
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentReq
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentResp
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.NotEnoughMoneyDialogFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectVisaPaymentSuccessfulActivity
import pridevo.com.mhbklik.ui.screens.visadirect.custommodels.VisaDirectPaymentDataClass
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Serves as the contract's View for the presenter and as the okay-button listener for the
 * not-enough-money dialog. It keeps the parsed payment data and its row lists for the whole life
 * of the screen.
 */
class VisaDirectPaymentOverviewActivity : BaseActivity(), NotEnoughMoneyDialogFragment.OkayButtonClickInterface,
    VisaDirectPaymentOverviewContract.View {

    private lateinit var notEnoughMoneyDialog: NotEnoughMoneyDialogFragment
    var presenter: VisaDirectPaymentOverviewPresenterImpl? = null
    lateinit var userManager: UserManager

    /**
     * Filled once in onCreate from the parcelable intent extra. Every later read goes through safe
     * calls, so each request field and each displayed value falls back to a default when this is
     * null.
     */
    private var paymentData: VisaDirectPaymentDataClass? = null

    private var commission: Double = 0.0
    private var totalAmount: Double = 0.0

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var payButton: AppCompatButton? = null
    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null
    private var totalToPayCard: MaterialCardView? = null
    private lateinit var progressBar: ProgressBar
    /**
     * Chosen from the intent in onCreate. It is compared with the alias constant when paying and
     * with the card constant when building the receiver rows.
     */
    private lateinit var visaDirectFlow: String
    private var userType: String = ""


    /**
     * Label/value pairs for the payment, receiver and total sections, in display order. They are
     * only appended to and never cleared, so populateDetails must run once per instance, or every
     * row appears twice.
     */
    private val paymentDetails = ArrayList<Pair<String, String>>()
    private val receiverDetails = ArrayList<Pair<String, String>>()
    private val totalDetails = ArrayList<Pair<String, String>>()

    /**
     * Expects setContentView to have run already, because every view here is looked up by id in
     * the inflated layout.
     */
    private fun initViews() {
        totalAmount = paymentData?.paymentAmount ?: 0.0
        setupToolbar()
        payButton = findViewById(R.id.activity_payment_fees_payment_preview_pay_btn)
        firstLinearLayout = findViewById(R.id.activity_payment_fees_payment_preview_first_linear_layout)
        secondLinearLayout = findViewById(R.id.activity_payment_domestic_overview_second_linear_layout)
        thirdLinearLayout = findViewById(R.id.activity_payment_domestic_overview_third_linear_layout)
        totalToPayCard = findViewById(R.id.activity_payment_domestic_include_total_to_pay_and_provision)
        // The included total card also has a provision row. Both of its views are hidden so that
        // the card shows only the total amount.
        totalToPayCard?.findViewById<TextView>(R.id.provision_value)?.visibility=View.GONE
        totalToPayCard?.findViewById<TextView>(R.id.provision_title)?.visibility=View.GONE
        // "978" is the ISO 4217 numeric code for EUR
        totalToPayCard?.findViewById<TextView>(R.id.total_to_pay_amount)?.text= Utils.formatCurrencyAmountOrRaw(paymentData?.paymentAmount.toString(), "978")


        payButton?.setOnClickListener {
            onPayButtonClick(it)
        }

    }

    /**
     * Puts the button into a loading state before sending, so taps made while a request is in
     * flight do nothing. The empty text leaves only the progress bar visible as the indicator.
     * Each response or error callback undoes this state.
     */
    private fun onPayButtonClick(view: View) {

        payButton?.apply {
            isEnabled = false
            setBackgroundResource(R.drawable.inactive_btn_background)
        }
        progressBar.visibility = View.VISIBLE
        payButton?.text = ""

        if (visaDirectFlow == Constants.visaDirectAliasFlow) {
            // In the alias flow the recipient is sent as digits and other characters with every
            // plus sign and space removed, e.g. "+385 91 234" becomes "38591234". The purpose is
            // always empty in this flow.
            presenter?.payWithAlias(
                VisaDirectAliasPaymentReq(
                    fromCardId = paymentData?.fromCardId ?: 0,
                    amount = paymentData?.paymentAmount ?: 0.0,
                    purpose = "",
                    toAlias = paymentData?.toPanOrPhoneNumber?.replace("+","")?.replace(" ","") ?: ""
                )
            )
        } else {
            // Every flow other than the alias one takes this branch. It sends the recipient's full
            // name, country code and PAN-or-phone as stored, and a missing card id or amount falls
            // back to 0 or 0.0.
            presenter?.payWithCard(
                VisaDirectCardPaymentReq(
                    fromCardId = paymentData?.fromCardId ?: 0,
                    amount = paymentData?.paymentAmount ?: 0.0,
                    purpose = paymentData?.paymentPurpose ?: "",
                    recipientCountry = paymentData?.countryRecipientCode ?: "",
                    panOrMobile = paymentData?.toPanOrPhoneNumber ?: "",
                    fullName = paymentData?.fullNameAndSurname ?: ""
                )
            )
        }

    }

    /**
     * Builds the rows in three passes, one per container. The layout for each row depends on where
     * the row sits in its list, so the sections get separate first, middle and last styles.
     */
    private fun populateDetails() {

        paymentDetails.add(
            Pair(
                "${getString(R.string.payment_amount)}",
                Utils.formatCurrencyAmountOrRaw(paymentData?.paymentAmount.toString(), "978")
            )
        )

        paymentDetails.add(
            Pair(
                getString(R.string.card_number),
                "${paymentData?.fullPanCard}"
            )
        )

        // The card flow shows the name, card and country entered for the recipient. Any other flow
        // shows the registered name, issuer and phone number taken from the payment data. A
        // missing value is shown as "-".
        if (visaDirectFlow == Constants.visaDirectCardFlow) {

            receiverDetails.add(
                Pair(
                    getString(R.string.name_of_receiver_ex),
                    "${paymentData?.fullNameAndSurname ?: "-"}"
                )
            )

            receiverDetails.add(
                Pair(
                    getString(R.string.card_of_receiver),
                    paymentData?.toPanOrPhoneNumber ?: "-"
                )
            )

            receiverDetails.add(
                Pair(
                    getString(R.string.recipient_country),
                    paymentData?.countryRecipientFullName ?: "-"
                )
            )

        } else {

            receiverDetails.add(
                Pair(
                    getString(R.string.name_of_receiver_ex),
                    "${paymentData?.registeredName ?: "-"}"
                )
            )

            receiverDetails.add(
                Pair(
                    getString(R.string.issuer_name),
                    paymentData?.issuerName ?: "-"
                )
            )

            receiverDetails.add(
                Pair(
                    getString(R.string.receiver_phone_number),
                    paymentData?.toPanOrPhoneNumber ?: "-"
                )
            )
        }


        totalDetails.add(
            Pair(
                getString(R.string.total_to_pay),
                Utils.formatCurrencyAmountOrRaw(paymentData?.paymentAmount.toString(), "978")
            )
        )


        var view: View? = null

        // Chooses the layout by 1-based position. Position 1 always gets the first-item layout,
        // positions below the size get the middle layout, and the rest get the last-item layout.
        // With the two payment rows this gives first then last, and a one-row list would get only
        // the first-item layout.
        val firstListSize = paymentDetails.size
        for ((pos, pair) in paymentDetails.withIndex()) {

            view = if (pos + 1 == 1) {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_first_item,
                    textOne = R.id.item_details_first_item_first_text,
                    textTwo = R.id.item_details_first_item_second_text
                )
            } else if (pos + 1 < firstListSize) {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_item,
                    textOne = R.id.item_details_item_first_text,
                    textTwo = R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_last_item,
                    textOne = R.id.item_details_last_item_first_text,
                    textTwo = R.id.item_details_last_item_second_text
                )
            }


            firstLinearLayout?.addView((view))
        }


        val transferList = receiverDetails

        // Uses the same position rule as the payment section. The three receiver rows come out as
        // first, middle, last in both flows.
        val lastListSize = transferList.size
        for ((pos, pair) in transferList.withIndex()) {


            view = if (pos + 1 == 1) {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_first_item,
                    textOne = R.id.item_details_first_item_first_text,
                    textTwo = R.id.item_details_first_item_second_text
                )
            } else if (pos + 1 < lastListSize) {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_item,
                    textOne = R.id.item_details_item_first_text,
                    textTwo = R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_last_item,
                    textOne = R.id.item_details_last_item_first_text,
                    textTwo = R.id.item_details_last_item_second_text
                )
            }
            secondLinearLayout?.addView(view)
        }


        for ((pos, pair) in totalDetails.withIndex()) {

            // Unlike the two loops above, this one checks for a list of size one first and uses
            // the single-item layout for it. That is the case for the one total row added above,
            // so it never reaches the first, middle or last branches.
            view = if (totalDetails.size == 1) {

                createDetailRow(
                    detail = pair,
                    item = R.layout.dt_details_text_text_single_item,
                    textOne = R.id.item_details_single_item_first_text,
                    textTwo = R.id.item_details_single_item_second_text
                )

            } else {

                if (pos + 1 == 1) {
                    createDetailRow(
                        detail = pair,
                        item = R.layout.dt_details_text_text_first_item,
                        textOne = R.id.item_details_first_item_first_text,
                        textTwo = R.id.item_details_first_item_second_text
                    )
                } else if (pos + 1 < totalDetails.size) {
                    createDetailRow(
                        detail = pair,
                        item = R.layout.dt_details_text_text_item,
                        textOne = R.id.item_details_item_first_text,
                        textTwo = R.id.item_details_item_second_text
                    )
                } else {
                    createDetailRow(
                        detail = pair,
                        item = R.layout.dt_details_text_text_last_item,
                        textOne = R.id.item_details_last_item_first_text,
                        textTwo = R.id.item_details_last_item_second_text
                    )
                }
            }

            thirdLinearLayout?.addView(view)
        }


    }

    /**
     * Inflates the given layout, fills its two text views with the label and value, and returns
     * the detached view for the caller to add. Because no parent is given to inflate, the root's
     * layout_ attributes are dropped and the container's default layout params apply on addView.
     */
    private fun createDetailRow(
        detail: Pair<String, String>,
        item: Int,
        textOne: Int,
        textTwo: Int
    ): View {
        val view: View = layoutInflater.inflate(item, null)
        val paymentTextViewOne = view.findViewById<TextView>(textOne)
        val paymentTextViewTwo = view.findViewById<TextView>(textTwo)

        paymentTextViewOne?.text = detail.first
        paymentTextViewTwo?.text = detail.second

        // Every value is drawn in the dark text colour, whatever colour the layout itself gives
        // it.
        paymentTextViewTwo.setTextColor(resources.getColor(R.color.textDark))

        // Emphasis goes only to a last-item row whose label text equals the total-to-pay string.
        // That row gets a dark label, 16sp size and bold type on both texts.
        if (item == R.layout.dt_details_text_text_last_item &&
            paymentTextViewOne.text == getString(R.string.total_to_pay)
        ) {
            paymentTextViewOne.setTextColor(resources.getColor(R.color.textDark))
            paymentTextViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            paymentTextViewOne.setTypeface(null, Typeface.BOLD)
            paymentTextViewTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            paymentTextViewTwo.setTypeface(null, Typeface.BOLD)
        }
        return view
    }


    /**
     * Hides the action bar's own title so that only the custom title view inside the toolbar shows
     * text, and enables the up arrow. The colours, title string and back icon are then applied
     * through BaseActivity's setupToolbar overload.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_payment_fees_payment_preview_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_payment_fees_payment_preview_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.overview_of_payment,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Only an explicit success == false counts as a failure. A null response, or any other success
     * value, opens the success screen with the amount as a string extra under request code 8. A
     * failure shows the server's errorMessage, or the generic error text when that message is
     * null.
     */
    override fun showCardPaymentResponse(resp: VisaDirectCardPaymentResp?) {

        progressBar.visibility = View.GONE

        if (resp != null) {
            if (resp.success == false) {
                if (resp.errorMessage != null) {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error),
                        "${resp.errorMessage}"
                    )
                    standardDialog.setIconAndConfirm(
                        null,
                        false,
                        getString(R.string.ok),
                        false
                    )
                    standardDialog.show()
                } else {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error),
                        getString(R.string.error_title)
                    )
                    standardDialog.setIconAndConfirm(
                        null,
                        false,
                        getString(R.string.ok),
                        false
                    )
                    standardDialog.show()
                }
            } else {
                val intent = Intent(this, VisaDirectVisaPaymentSuccessfulActivity::class.java)
                startActivityForResult(
                    intent.putExtra(
                        "amount",
                        paymentData?.paymentAmount.toString()
                    ), 8
                )
            }
        } else {
            val intent = Intent(this, VisaDirectVisaPaymentSuccessfulActivity::class.java)
            startActivityForResult(
                intent.putExtra(
                    "amount",
                    paymentData?.paymentAmount.toString()
                ), 8
            )
        }

        // Runs on every path, including after the success screen has been started, so the button
        // is usable again when the user comes back to this screen.
        payButton?.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            text = getString(R.string.pay_lowercase)
        }
    }

    /**
     * Sends the toolbar's up arrow through the same path as the system back button, so both leave
     * this screen the same way.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Switches the dialog's yes button into its own loading state (disabled, no text, inactive
     * background, spinner) and hides the screen's progress bar, so only one spinner shows at a
     * time.
     */
    override fun onOkayClicked(dt: PaymentCreateResponseDT?) {
        notEnoughMoneyDialog.yesButton?.isEnabled = false
        notEnoughMoneyDialog.yesButton?.text = ""
        notEnoughMoneyDialog.yesButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        notEnoughMoneyDialog.yesButtonProgressBar?.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
    }


    /**
     * Restores the pay button first, so it is usable whichever branch follows.
     */
    override fun showErrorResponse(dt: ErrorGeneralDT?) {

        progressBar.visibility = View.GONE
        payButton?.text = getString(R.string.pay_lowercase)
        payButton?.isEnabled = true
        payButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)

        // Any exception thrown while dismissing the dialog is swallowed. That includes reading the
        // lateinit dialog field before it has been assigned, so an error still reaches the
        // branches below.
        try {
            notEnoughMoneyDialog.dismiss()
        } catch (ex: Exception) {

        }

        // A "401" code clears the whole task and opens the welcome screen as the new root. finish
        // also closes this screen. Any other code shows a dialog whose title comes from
        // Utils.getErrorMessage for that code and whose message is the server message.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this@VisaDirectPaymentOverviewActivity, dt?.code),
                dt?.message
            )

            standardDialog.setIconAndConfirm(
                null,
                false,
                getString(R.string.ok),
                false
            )
            standardDialog.show()
        }

    }

    /**
     * Follows the same branches as showCardPaymentResponse, but for the alias response type. Only
     * an explicit false shows an error dialog, and a null or successful response opens the success
     * screen with request code 8.
     */
    override fun showAliasPaymentResponse(resp: VisaDirectAliasPaymentResp?) {

        progressBar.visibility = View.GONE

        if (resp != null) {
            if (resp.success == false) {
                if (resp.errorMessage != null) {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error),
                        "${resp.errorMessage}"
                    )
                    standardDialog.setIconAndConfirm(
                        null,
                        false,
                        getString(R.string.ok),
                        false
                    )
                    standardDialog.show()
                } else {
                    standardDialog.setTitleAndMessage(
                        getString(R.string.error),
                        getString(R.string.error_title)
                    )
                    standardDialog.setIconAndConfirm(
                        null,
                        false,
                        getString(R.string.ok),
                        false
                    )
                    standardDialog.show()
                }
            } else {
                val intent = Intent(this, VisaDirectVisaPaymentSuccessfulActivity::class.java)
                startActivityForResult(
                    intent.putExtra(
                        "amount",
                        paymentData?.paymentAmount.toString()
                    ), 8
                )
            }
        } else {
            val intent = Intent(this, VisaDirectVisaPaymentSuccessfulActivity::class.java)
            startActivityForResult(
                intent.putExtra(
                    "amount",
                    paymentData?.paymentAmount.toString()
                ), 8
            )
        }

        payButton?.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
            text = getString(R.string.pay_lowercase)
        }
    }

    /**
     * The order of steps matters here. The layout must be set before any findViewById call.
     * paymentData and visaDirectFlow must be read before initViews and populateDetails, which both
     * depend on them. progressBar must be assigned before a tap can reach onPayButtonClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_payment_overview)
        // presenter is injected in BaseActivity.onCreate (AndroidInjection), before this runs.
        presenter?.setView(this)

        userType = AccountsManager.getInstance().userType


        paymentData =
            intent.getParcelableExtra(Constants.visaDirectPaymentObjectIdKey)
        // The flow extra is required. If it is missing, the non-null assertion throws and the
        // screen fails to open.
        visaDirectFlow = intent.getStringExtra(Constants.visaDirectFlowKey)!!

        commission = intent.getDoubleExtra(
            "commission", 0.0
        )


        progressBar = findViewById(R.id.activity_payment_domestic_overview_progress_bar)

        initViews()
        populateDetails()
    }

    /**
     * Hands every touch event to BaseActivity's trackTouch before normal dispatch. The event is
     * not consumed here, and the result of the normal dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
