/*
 * Shows a read-only summary of a domestic periodic payment and then hands off to a confirmation
 * screen. The data comes from a model built from fixed literals plus hard-coded period dates.
 * onCreate inflates the layout, initViews finds the four containers and wires the next button, and
 * populateDetails turns four lists of label/value pairs into rows through createDetailRow. Tapping
 * next starts the success screen with request code 8. When that screen returns RESULT_OK, this
 * activity also reports RESULT_OK and finishes, so one confirmation closes both screens.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpatternoverview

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

import butterknife.ButterKnife

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.paymentpattern.PaymentDomesticPatternModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreatePatternBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.paymentdomesticperiodicsuccessful.PaymentDomesticPeriodicSuccessfulActivity

/**
 * Also implements the pattern bottom sheet callback, but onNameConfirmed only hides the keyboard
 * and ignores the entered title.
 */
class PaymentDomesticPatternOverviewActivity : BaseActivity(),
    CreatePatternBottomSheetFragment.CreatePatternBottomSheetInterface {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var bottomLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null

    private var nextButton: AppCompatButton? = null
    private val bottomSheetFragment = CreatePatternBottomSheetFragment.create(this)

    /**
     * Arguments follow the model's constructor order. Amounts and dates are preformatted display
     * strings, so nothing here parses or adds them, and the total is given as its own literal.
     */
    private var paymentModel = PaymentDomesticPatternModel(
        "50,00€", "52003200001227430", "Ana Primjer", "520-320000156-30",
        "Pozajmica", "163-Ostala plaćanja", "0-1300245", "00-66768788989",
        "1.08.2022", "Ne", "0,35", "50,35€"
    )

    /**
     * Each list of label/value pairs becomes one card. Rows keep insertion order, and the lists
     * are only appended to, so populateDetails runs once, from onCreate.
     */
    private val amountItems = ArrayList<Pair<String, String>>()
    private val detailItems = ArrayList<Pair<String, String>>()
    private val periodItems = ArrayList<Pair<String, String>>()
    private val totalItems = ArrayList<Pair<String, String>>()

    private fun initViews() {
        setupToolbar()
        firstLinearLayout =
            findViewById(R.id.activity_payment_domestic_pattern_overview_first_linear_layout)
        secondLinearLayout =
            findViewById(R.id.activity_payment_domestic_pattern_overview_second_linear_layout)
        bottomLinearLayout =
            findViewById(R.id.activity_payment_domestic_pattern_overview_bottom_linear_layout)
        thirdLinearLayout =
            findViewById(R.id.activity_payment_domestic_pattern_overview_third_linear_layout)
        // The method reference fits View.OnClickListener because openSuccessScreen takes a single
        // View.
        nextButton = findViewById(R.id.activity_payment_internal_overview_next_btn)
        nextButton?.setOnClickListener(this::openSuccessScreen)
    }

    private fun openSuccessScreen(view: View) {
        val intent = Intent(this, PaymentDomesticPeriodicSuccessfulActivity::class.java)
        // This request code must match the check in onActivityResult, or the success result would
        // be ignored.
        startActivityForResult(intent, 8)
    }

    private fun populateDetails() {
        // Payment amount details
        amountItems.add(Pair(getString(R.string.payment_amount), paymentModel.amount))
        amountItems.add(Pair(getString(R.string.from_account), paymentModel.fromAccountNumber))

        detailItems.add(Pair(getString(R.string.name_of_receiver_ex), paymentModel.receiverName))
        detailItems.add(
            Pair(
                getString(R.string.recipients_account),
                paymentModel.receiverAccountNumber
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.payment_description_ex),
                paymentModel.paymentDesc
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.payment_purpose_ex),
                paymentModel.paymentPurpose
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.model_and_debit_number),
                paymentModel.modelAndDebitNumber
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.model_and_approval_number),
                paymentModel.modelAndApprovalNumber
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.date_of_processing),
                paymentModel.transactionDate
            )
        )
        detailItems.add(
            Pair(
                getString(R.string.payment_by_urgent_procedure),
                paymentModel.urgentPay
            )
        )

        // These period values are literal strings and are not taken from the model, whose
        // transactionDate is shown separately as the processing date.
        periodItems.add(Pair(getString(R.string.date_of_start), "01.08.2022"))
        periodItems.add(Pair(getString(R.string.date_of_end), "16.10.2024"))
        periodItems.add(Pair(getString(R.string.accounting_period), getString(R.string.monthly)))

        totalItems.add(Pair(getString(R.string.total_to_pay), paymentModel.totalAmount))

        // index is 1-based. Index 1 takes the first-item layout, any index below the list size
        // takes the middle layout, and the rest take the last-item layout. For the two amount
        // rows, index 1 is first and index 2 fails 2 < 2, so it is last and there is no middle
        // row. An empty list adds nothing, and a one-item list takes only the first branch.
        var index = 1
        for (item in amountItems) {
            val view = if (index == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (index < amountItems.size) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            firstLinearLayout?.addView(view)

            index++
        }

        index = 1
        // With eight detail rows, index 1 is first, 2 through 7 use the middle layout and 8 is
        // last.
        for (item in detailItems) {
            val view = if (index == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (index < detailItems.size) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            secondLinearLayout?.addView(view)

            index++
        }

        index = 1
        // The three period rows give one first row, one middle row (2 < 3) and one last row.
        for (item in periodItems) {
            val view = if (index == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (index < periodItems.size) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            thirdLinearLayout?.addView(view)

            index++
        }

        index = 1
        // totalItems has a single entry, so the loop builds one row with the first-item layout.
        for (item in totalItems) {
            val view = if (index == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (index < totalItems.size) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            } else {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            }
            // The inflated row has no parent yet, so its rootView is the row itself, and this
            // gives each total row the pink rounded background.
            view.rootView.background = getDrawable(R.drawable.shape_rect_light_pink_12_rad)
            bottomLinearLayout?.addView(view)

            index++
        }
    }

    /**
     * Inflates one row layout and fills its two TextViews with the pair's label and value. The
     * caller supplies the layout and text ids because each of the three row layouts uses its own
     * ids.
     */
    private fun createDetailRow(
        item: Pair<String, String>,
        viewRes: Int,
        firstTextRes: Int,
        secondTextRes: Int
    ): View {
        // With a null root, the layout_* attributes on the row's root are not applied, so the row
        // takes the container's default layout params when addView adds it.
        val view = layoutInflater.inflate(viewRes, null)
        val firstTextView = view.findViewById<TextView>(firstTextRes)
        val secondTextView = view.findViewById<TextView>(secondTextRes)

        // The safe calls mean that if a layout lacks either id, that text is skipped rather than
        // crashing.
        firstTextView?.text = item.first
        secondTextView?.text = item.second

        // Emphasis is applied only to a row built with the last-item layout whose label text
        // equals the total-to-pay string. Both columns then become dark, bold and 16sp.
        if (viewRes == R.layout.dt_details_text_text_last_item && firstTextView?.text == getString(
                R.string.total_to_pay
            )
        ) {
            firstTextView?.setTextColor(resources.getColor(R.color.textDark))
            firstTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            firstTextView?.setTypeface(null, Typeface.BOLD)
            secondTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            secondTextView?.setTypeface(null, Typeface.BOLD)
            secondTextView?.setTextColor(resources.getColor(R.color.textDark))
        }

        return view
    }

    /**
     * Must run before the containers are filled, since initViews calls it first. It installs the
     * toolbar as the support action bar before styling it.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_payment_domestic_pattern_overview_toolbar)
        toolbarTitle =
            toolbar?.findViewById(R.id.activity_payment_domestic_pattern_overview_toolbar_title)

        setSupportActionBar(toolbar)
        // The built-in title is hidden so that only the toolbar's own title TextView shows a
        // title, and the up arrow is routed to onSupportNavigateUp.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupToolbar(
            toolbar, R.color.colorBackgroundPrimary, toolbarTitle,
            R.string.overview_of_payment, R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    /**
     * Makes the toolbar's up arrow act like the back button, and returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Every touch is passed to trackTouch before normal dispatch, and the return value of the
     * normal dispatch is kept.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onNameConfirmed(view: View, patternTitle: String) {
        hideKeyboard(view)
    }

    /**
     * Only request 8 with RESULT_OK ends this screen. A cancelled result or any other code leaves
     * the overview open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Reporting RESULT_OK passes the confirmation up to whichever screen started this one,
            // so the flow can close step by step.
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_domestic_pattern_overview)

        // Binding has to follow setContentView so the views exist, even though the fields here are
        // filled by findViewById.
        ButterKnife.bind(this)

        initViews()
        // Must follow initViews, because the rows are added to the containers found there and null
        // containers would drop them silently.
        populateDetails()
    }
}
