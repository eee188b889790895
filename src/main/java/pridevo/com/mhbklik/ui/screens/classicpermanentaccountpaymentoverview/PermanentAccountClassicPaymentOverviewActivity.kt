/*
 * Displays a read-only summary of a periodic classic payment received as an intent extra, and
 * submits it through the presenter when the next button is pressed. onCreate attaches the view,
 * reads the payment, binds four section containers, then wires the toolbar and button before
 * populateDetails fills label/value lists and inflates one row per entry through createDetailRow.
 * The presenter answers through onPaymentSuccess or showError. Success opens the success screen
 * with request code 8, and an OK result from it is passed back up by onActivityResult. A 401 error
 * instead restarts at the welcome screen with the task cleared.
 */
package pridevo.com.mhbklik.ui.screens.classicpermanentaccountpaymentoverview

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentpattern.PaymentDomesticPatternModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticperiodicsuccessful.PaymentDomesticPeriodicSuccessfulActivity
import pridevo.com.mhbklik.util.Utils

class PermanentAccountClassicPaymentOverviewActivity : BaseActivity(),
    PermanentAccountClassicPaymentContract.View {

    /**
     * Public and nullable, and nothing shown here assigns it. Every use goes through ?., so if it
     * is not set before onCreate, attaching and submitting silently do nothing.
     */
    @JvmField
    var presenter: PermanentAccountClassicPresenterImpl? = null

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var nextButton: AppCompatButton? = null
    /**
     * Null when the extra is missing. All reads are null-safe, so rows then show placeholder or
     * "null" text rather than crashing.
     */
    private var payment: AutomatedClassicPaymentDT? = null
    /**
     * Each section list holds (label, value) pairs and is appended to once per populateDetails
     * call. None is ever cleared, so a second call would duplicate every row.
     */
    private val firstSectionItems: ArrayList<Pair<String, String?>> = ArrayList()
    private val secondSectionItems: ArrayList<Pair<String, String?>> = ArrayList()
    private val thirdSectionItems: ArrayList<Pair<String, String?>> = ArrayList()
    private val totalItems: ArrayList<Pair<String, String?>> = ArrayList()

    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null

    private var patternModel = PaymentDomesticPatternModel(
        "50,00€",
        "52003200001227430",
        "Ana Petrović",
        "520-320000156-30",
        "Pozajmica",
        "163-Ostala plaćanja",
        "0-1300245",
        "00-66768788989",
        "1.08.2022",
        "Ne",
        "0,35",
        "50,35€",
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permanent_account_classic_payment_overview)

        presenter?.attachView(this)

        // The key must match the one the launching screen used. A missing or differently typed
        // extra yields null here.
        payment = intent.getParcelableExtra("classicPaymentCreateObj")

        // The containers must be found before populateDetails runs. addView on a null container is
        // skipped through ?., which leaves the section empty without any error.
        firstLinearLayout = findViewById(R.id.activity_permanent_account_classic_payment_overview_first_linear_layout)
        secondLinearLayout = findViewById(R.id.activity_permanent_account_classic_payment_overview_second_linear_layout)
        bottomLinearLayout = findViewById(R.id.activity_permanent_account_classic_payment_overview_bottom_linear_layout)
        thirdLinearLayout = findViewById(R.id.activity_permanent_account_classic_payment_overview_third_linear_layout)

        setupViews()
        populateDetails()
    }

    private fun setupViews() {
        setupToolbar()

        // This id belongs to another screen's naming, so it must exist in this activity's layout
        // or nextButton stays null and the click is never wired.
        nextButton = findViewById(R.id.activity_payment_internal_overview_next_btn)
        nextButton?.setOnClickListener { view -> nextClick() }
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_permanent_account_classic_payment_overview_toolbar)
        toolbarTitle = toolbar?.findViewById(
            R.id.activity_permanent_account_classic_payment_overview_toolbar_title
        )

        // setSupportActionBar has to come first, because supportActionBar is null until a toolbar
        // is installed.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        super.setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.overview_of_payment,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    private fun nextClick() {
        // Sends the payment as-is, even if null. The outcome arrives asynchronously via
        // onPaymentSuccess or showError.
        presenter?.submitPayment(payment)
    }

    /**
     * Inflates a single row from the given layout and fills its two TextViews with the pair. The
     * caller chooses the layout by the row's position in its section.
     */
    private fun createDetailRow(
        item: Pair<String, String?>,
        layoutRes: Int,
        firstTextId: Int,
        secondTextId: Int
    ): View {
        // With a null parent the root's XML layout_ attributes are not applied, so the container's
        // default layout params are used when the row is added.
        val view = layoutInflater.inflate(layoutRes, null)
        val firstText = view.findViewById<TextView>(firstTextId)
        val secondText = view.findViewById<TextView>(secondTextId)

        firstText?.text = item.first
        secondText?.text = item.second

        // The "total to pay" row is emphasised with larger, bold, dark text
        if (layoutRes == R.layout.dt_details_text_text_last_item && firstText!!.text == getString(R.string.total_to_pay)) {
            firstText.setTextColor(resources.getColor(R.color.textDark))
            firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            firstText.setTypeface(null, Typeface.BOLD)

            secondText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            secondText.setTypeface(null, Typeface.BOLD)
            secondText.setTextColor(resources.getColor(R.color.textDark))
        }

        return view
    }

    /**
     * Fills the four lists from payment first, then renders each list into its container in the
     * same order.
     */
    private fun populateDetails() {
        // "978" is the ISO 4217 numeric code for EUR
        firstSectionItems.add(
            getString(R.string.payment_amount) to Utils.formatCurrencyAmountOrRaw(
                payment?.paymentAmount.toString(), "978"
            )
        )

        // A null account number becomes a null value, and TextView shows empty text for it.
        firstSectionItems.add(getString(R.string.from_account) to payment?.sourceAccountNumber)

        secondSectionItems.add(getString(R.string.name_of_receiver_ex) to payment?.recipientName)
        secondSectionItems.add(getString(R.string.recipients_account) to payment?.destinationAccountNumber)
        // Unlike the other fields, a missing address is shown as "-".
        secondSectionItems.add(getString(R.string.receiver_address) to (payment?.recipientAddress
            ?: "-"))
        secondSectionItems.add(getString(R.string.payment_description_ex) to payment?.aim)
        secondSectionItems.add(getString(R.string.payment_purpose_ex) to payment?.paymentPurpose)
        // The template stringifies nulls, so with both parts missing the row reads "null-null".
        secondSectionItems.add(getString(R.string.model_and_approval_number) to "${payment?.creditModelNumber}-${payment?.creditNumber}")

        thirdSectionItems.add(
            getString(R.string.date_of_start) to Utils.formatIsoDate(payment?.obligationDate)
        )
        thirdSectionItems.add(
            getString(R.string.date_of_end) to Utils.formatIsoDate(payment?.expiryDate)
        )
        // getFrequencyLabelRes supplies a string resource id, which getString turns into the
        // displayed label.
        thirdSectionItems.add(
            getString(R.string.accounting_period) to getString(
                Utils.getFrequencyLabelRes(
                    payment?.accountingPeriod
                )
            )
        )

        // The total is formatted with the payment's own currency code, whereas the first-section
        // amount always uses "978".
        totalItems.add(getString(R.string.total_to_pay) to Utils.formatCurrencyAmountOrRaw(payment?.paymentAmount.toString(), payment?.currency))

        // Each section uses distinct layouts for its first, middle and last rows
        var index = 1
        // index starts at 1 and the when checks 1 before the section size. With 2 items the rows
        // are first, last. With 6 items they are first, four middle, last. A single item always
        // gets the first-item layout.
        val totalRowsFirstLayout: Int = firstSectionItems.size
        for (item in firstSectionItems) {
            val rowView = when (index) {
                1 -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalRowsFirstLayout -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }

            firstLinearLayout?.addView(rowView)
            index++
        }

        index = 1
        // Same first/middle/last selection as the section above. This section always has 6
        // entries.
        val totalRowsSecondLayout: Int = secondSectionItems.size
        for (item in secondSectionItems) {
            val rowView = when (index) {
                1 -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalRowsSecondLayout -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }

            secondLinearLayout?.addView(rowView)
            index++
        }

        index = 1
        // This section always has 3 entries, so it renders as first, middle, last.
        val totalRowsThirdLayout: Int = thirdSectionItems.size
        for (item in thirdSectionItems) {
            val rowView = when (index) {
                1 -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalRowsThirdLayout -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }

            thirdLinearLayout?.addView(rowView)
            index++
        }

        index = 1
        // totalItems holds one entry, so index 1 matches the first branch and the total row is
        // built with the first-item layout.
        val totalRowsBottomLayout = totalItems.size
        for (item in totalItems) {
            val rowView = when (index) {
                1 -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                }
                totalRowsBottomLayout -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
                else -> {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                }
            }
            // While the row is still detached, rootView is the row itself, so the background lands
            // on it. After addView it would resolve to the window's root instead.
            rowView.rootView.background =
                getDrawable(R.drawable.shape_rect_light_pink_12_rad)
            bottomLinearLayout?.addView(rowView)
            index++
        }
    }

    /**
     * The toolbar up arrow behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Request code 8 must match the check in onActivityResult. The recipient name falls back to
     * "-" when absent.
     */
    override fun onPaymentSuccess() {
        startActivityForResult(
            Intent(
                this,
                PaymentDomesticPeriodicSuccessfulActivity::class.java
            ).putExtra("recipientName", payment?.recipientName ?: "-"), 8
        )
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // The code is compared as a string. A 401 clears the whole task and opens the welcome
        // screen, and finish ends this screen too.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {

            // The title comes from the error code. The message is the first sub-error's text, or
            // null when there are none.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, dt?.code),
                dt?.subErrors?.firstOrNull()?.message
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
     * trackTouch runs on every touch before normal dispatch, and the return value is left to the
     * default handling.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the success screen forwards OK with an empty intent to this
        // screen's caller and closes it. Any other result leaves the overview open.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }
}
