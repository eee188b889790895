/*
 * Shows a read-only detail screen for a periodic payment as blocks of label/value rows. onCreate
 * sets the layout, bindViews configures the toolbar and finds three LinearLayout containers, and
 * populateItems fills lists of label/value pairs and inflates one row per pair into those
 * containers through createItemView. Each row's layout is chosen by its position in its list, so
 * every block gets its own first, middle and last row styles. A child result with request code 8
 * and RESULT_OK is passed back to this screen's caller, and every touch is reported to trackTouch
 * before normal dispatch.
 */
package pridevo.com.mhbklik.ui.screens.paymentsperiodicindividualaccount

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.paymentpattern.DomesticPaymentDummyData
import pridevo.com.mhbklik.data.models.paymentpattern.TransactionOverviewModel
import pridevo.com.mhbklik.ui.base.BaseActivity

/**
 * Extends BaseActivity, which supplies the seven-argument setupToolbar overload and trackTouch
 * used below.
 */
class PaymentPeriodicIndividualAccountActivity : BaseActivity() {
    /**
     * The up arrow enabled in setupToolbar goes through onBackPressed, so it behaves like the
     * system back action. Returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * View references start as null and are assigned only after setContentView has run, which is
     * why every use of them goes through a safe call.
     */
    private var toolbar: Toolbar? = null
    private var titleText: TextView? = null
    private var rightText: TextView? = null
    /**
     * The three containers each hold one block of rows: firstContainer gets overviewItems,
     * secondContainer gets amountItems and thirdContainer gets serviceItems.
     */
    private var firstContainer: LinearLayout? = null
    private var secondContainer: LinearLayout? = null
    private var thirdContainer: LinearLayout? = null
    private var changeButton: AppCompatButton? = null


    /**
     * Must run after setContentView, because findViewById only searches the current content view.
     * If it ran earlier, every container would stay null and populateItems would add no rows.
     */
    private fun bindViews() {
        setupToolbar()
        firstContainer =
            findViewById(R.id.activity_payment_periodic_individual_account_first_linear_layout)
        secondContainer =
            findViewById(R.id.activity_payment_periodic_individual_account_second_linear_layout)
        thirdContainer =
            findViewById(R.id.activity_payment_periodic_individual_account_third_linear_layout)

        changeButton =
            findViewById(R.id.activity_payment_periodic_individual_account_change_btn)

        val periodicPendingTransaction =
            listOf(
                LMBMyPaymentsTransaction(
                    888,
                    "31.07.2022.",
                    "21.07.er2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 11,23",
                    getString(R.string.outflow_lowercase),
                    getString(R.string.realized),
                    "DOMESTIC"
                )
            )

    }

    /**
     * Built in a field initializer from plain strings only, so it needs no Context. Its status,
     * numberAccount and dateOfRealization fields feed the overview block.
     */
    private val overviewModel = TransactionOverviewModel(
        "Realizovan",
        "30308028208",
        "21.07.2022",
        "15.000,00€",
        "52003200001227430",
        "Ivan Ilić",
        "520-320000156-30",
        "Kupovina automobila",
        "120-Promet robe",
        "00-1300245",
        "00-66768788989",
        "21.07.2022",
        "Ne"
    )
    /**
     * Supplies the payment rows; the values follow the constructor's parameter order.
     */
    private val domesticPaymentData = DomesticPaymentDummyData(
        "1.500,00$ - AUD",
        "520032000012227430",
        "1.450,00$",
        "Stefan Radić",
        "Luka Lukić",
        "Uplata",
        "120-Promet robe",
        "12-123456789012345678901234567890",
        "00-1300245",
        "Australia",
        "12 Boulevard Lane, Center",
        "Pert",
        "DBS Bank Australia Ltd",
        "Locked Bag 2035, Collingwood VIC 3066 Australia",
        "21.07.2022",
        "5,00€",
        "1.500,00$",
    )
    /**
     * Each pair becomes one row, with first as the label and second as the value. These are
     * instance fields and populateItems appends to them without clearing; onCreate calls it once.
     */
    private val overviewItems = mutableListOf<Pair<String, String>>()
    private val amountItems = mutableListOf<Pair<String, String>>()
    private val serviceItems = mutableListOf<Pair<String, String>>()
    private val paymentItems = mutableListOf<Pair<String, String>>()

    private val transactions =
        mutableListOf<LMBMyPaymentsTransaction>()

    /**
     * Fills all the pair lists before any rendering loop runs, because each loop reads its list's
     * size to decide which entry gets the last-row layout.
     */
    private fun populateItems() {
        // getString and resources.getDrawable need the activity's context, which is attached only
        // after construction. That is why values using them are built here rather than in field
        // initializers.
        transactions.addAll(
            listOf(
                LMBMyPaymentsTransaction(
                    888,
                    "Jelena Kostić",
                    "21.07.2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 1.500,00",
                    "Plaćeno",
                    getString(R.string.realized),
                    "PERIODIC"
                ),
                LMBMyPaymentsTransaction(
                    888,
                    "Jelena Kostić",
                    "21.07.2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 1.500,00",
                    "Plaćeno",
                    getString(R.string.realized),
                    "PERIODIC"
                ),
                LMBMyPaymentsTransaction(
                    888,
                    "Jelena Kostić",
                    "21.07.2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 1.500,00",
                    "Plaćeno",
                    getString(R.string.realized),
                    "PERIODIC"
                ),
                LMBMyPaymentsTransaction(
                    888,
                    "Jelena Kostić",
                    "21.07.2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 1.500,00",
                    "Plaćeno",
                    getString(R.string.realized),
                    "PERIODIC"
                ),
                LMBMyPaymentsTransaction(
                    888,
                    "Jelena Kostić",
                    "21.07.2022.",
                    "12.09.2022.",
                    resources.getDrawable(R.drawable.gfx_map_pin),
                    "€ 1.500,00",
                    "Plaćeno",
                    getString(R.string.realized),
                    "PERIODIC"
                )
            )
        )

        // The literal label "Status" is the text that createItemView compares against when
        // deciding whether to recolor a label.
        overviewItems.add(Pair("Status", overviewModel.status))
        overviewItems.add(Pair(getString(R.string.order_number), overviewModel.numberAccount))
        overviewItems.add(
            Pair(
                getString(R.string.implementation_date),
                overviewModel.dateOfRealization
            )
        )

        // The amount block has two rows, so it gets a first row and a last row and no middle row.
        amountItems.add(Pair(getString(R.string.bill_amount), "Iznos računa"))
        amountItems.add(Pair(getString(R.string.from_account), "52003200001227430"))

        serviceItems.add(Pair(getString(R.string.service_provider), "mTel"))
        serviceItems.add(Pair(getString(R.string.recipients_account), "5200320000130"))
        serviceItems.add(Pair(getString(R.string.contact_phone), "060000111"))
        serviceItems.add(Pair(getString(R.string.purpose), "Račun za pretplatnički broj"))
        serviceItems.add(Pair(getString(R.string.date_of_processing), "12.09.2022"))

        // Labels come from string resources, except the literal "IBAN" label. Values are read from
        // the matching domesticPaymentData fields.
        paymentItems.add(
            Pair(
                getString(R.string.name_of_payer_ex),
                domesticPaymentData.nameOfPayer
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.name_of_receiver_ex),
                domesticPaymentData.nameOfReceiver
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.payment_purpose_ex),
                domesticPaymentData.paymentDesc
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.payment_purpose_ex),
                domesticPaymentData.payPurpose
            )
        )
        paymentItems.add(
            Pair(
                "IBAN",
                domesticPaymentData.iban
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.swift_code),
                domesticPaymentData.swift
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.recipient_country),
                domesticPaymentData.receiverCountry
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.receiver_address),
                domesticPaymentData.receiverAddress
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.receiver_city),
                domesticPaymentData.receiverCity
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.bank_receiver_name),
                domesticPaymentData.receiverBankName
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.bank_city_address_receiver),
                domesticPaymentData.receiverBankCityAndAddress
            )
        )
        paymentItems.add(
            Pair(
                getString(R.string.date_of_processing),
                domesticPaymentData.dateOfProcessing
            )
        )


        //Add items from lists to container
        overviewItems.forEachIndexed { index, pair ->
            val view: View = if (index == 0) {
                // Index 0 always takes the first-row layout. A one-item list therefore shows only
                // a first-style row, with no last-style row.
                createItemView(
                    pair,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else {
                // Middle rows are indices 1 through size-2. With the three overview entries, index
                // 1 is below 2 and gets the middle layout, while index 2 is not and gets the last
                // layout.
                if (index < overviewItems.size - 1) {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                } else {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
            }

            // Rows are appended in list order. If the container was not found, the safe call skips
            // the add and the row is dropped.
            firstContainer?.addView(view)
        }

        amountItems.forEachIndexed { index, pair ->
            val view: View = if (index == 0) {
                createItemView(
                    pair,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else {
                // With two amount entries, index 1 fails the check 1 < 1, so it takes the last
                // layout. The middle layout is never chosen for this two-item list.
                if (index < amountItems.size - 1) {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                } else {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
            }

            secondContainer?.addView(view)
        }

        // The five service entries render as index 0 in the first layout, indices 1 to 3 in the
        // middle layout and index 4 in the last layout.
        serviceItems.forEachIndexed { index, pair ->
            val view: View = if (index == 0) {
                createItemView(
                    pair,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else {
                if (index < serviceItems.size - 1) {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_item,
                        R.id.item_details_item_first_text,
                        R.id.item_details_item_second_text
                    )
                } else {
                    createItemView(
                        pair,
                        R.layout.dt_details_text_text_last_item,
                        R.id.item_details_last_item_first_text,
                        R.id.item_details_last_item_second_text
                    )
                }
            }

            thirdContainer?.addView(view)
        }

    }


    /**
     * Inflates the given row layout and writes the pair into the two TextViews identified by the
     * given ids. The caller attaches the returned view to its container.
     */
    private fun createItemView(
        pair: Pair<String, String>,
        itemLayoutRes: Int,
        textViewIdFirst: Int,
        textViewIdSecond: Int
    ): View {
        // Inflating with a null parent drops the root's layout_* attributes, so the container's
        // default layout params apply when addView attaches the row.
        val view = layoutInflater.inflate(itemLayoutRes, null)
        val labelTextView = view.findViewById<TextView>(textViewIdFirst)
        val valueTextView = view.findViewById<TextView>(textViewIdSecond)

        // The given ids must exist in the inflated layout. The two text assignments tolerate a
        // missing view, but the setTextColor call on valueTextView does not.
        labelTextView?.text = pair.first
        valueTextView?.text = pair.second
        valueTextView.setTextColor(resources.getColor(R.color.textDark))

        // The label turns green only when both conditions hold: the row uses this layout and its
        // label text is exactly "Status".
        if (itemLayoutRes == R.layout.dt_payment_receiver_activity_first_item) {
            if (labelTextView.text == "Status") {
                labelTextView.setTextColor(resources.getColor(R.color.greenBlueGradientEnd))
            }
        }
        return view
    }

    /**
     * Title and right text are looked up inside the toolbar, so both stay null if the toolbar id
     * is not found.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_payment_periodic_individual_account_toolbar)
        titleText =
            toolbar?.findViewById(R.id.activity_payment_periodic_individual_account_toolbar_title)
        rightText =
            toolbar?.findViewById(R.id.activity_payment_periodic_individual_account_toolbar_right_text)

        // This must come before the supportActionBar calls; until it runs, supportActionBar is
        // null and those safe calls would do nothing.
        setSupportActionBar(toolbar)

        // The built-in title is hidden because titleText shows the screen title instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Calls the BaseActivity overload with its seven arguments. This is not a recursive call to
        // the no-argument setupToolbar.
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            titleText,
            R.string.overview_of_payment,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )

        rightText?.background =
            getDrawable(R.drawable.shape_dt_rect_light_gray_18_rad)

        rightText?.background =
            getDrawable(R.drawable.shape_dt_rect_red_18_rad)

        // The right text is set up as a cancel label with white text on a rounded background.
        rightText?.text =
            getString(R.string.cancel_it)

        rightText?.setTextColor(resources.getColor(R.color.colorWhite))

        // Passing null for all four positions removes any compound drawables the layout had set on
        // the right text.
        rightText?.setCompoundDrawables(null, null, null, null)
    }

    /**
     * Every touch goes to trackTouch first. The normal dispatch result is still returned, so
     * tracking does not consume any events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Calls super first so that the base class still sees every result before this screen
        // checks the request code.
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 8 is handled. This screen then reports RESULT_OK with
        // an empty Intent and closes, passing the success on to its own caller. Any other result
        // leaves the screen open.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }


    /**
     * The order matters: setContentView must run before bindViews can find views, and bindViews
     * must run before populateItems so the containers exist when rows are added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_periodic_individual_account)
        bindViews()
        populateItems()
    }

}
