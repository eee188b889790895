/*
 * Shows a read-only summary of a domestic payment built from one fixed
 * PaymentDomesticPatternModel, in an upper card, a lower card and a separate total row, and moves
 * on to PaymentInternalSuccessfulActivity when the next button is pressed. onCreate sets the
 * content view, then initViews finds the toolbar, three LinearLayout containers and the button.
 * populateDetails then turns model fields into label/value pairs and inflates one row per pair.
 * The order matters, because populateDetails adds rows to the containers looked up in initViews.
 * createDetailRow is shared by all three lists and singles out the total row by its layout and
 * label.
 */
package pridevo.com.mhbklik.ui.screens.domesticpaymentoverview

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
import pridevo.com.mhbklik.data.models.paymentpattern.PaymentDomesticPatternModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful.PaymentInternalSuccessfulActivity

class DomesticPaymentOverviewActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    /**
     * Containers for the upper, lower and total sections; they stay null until initViews runs from
     * onCreate.
     */
    private var firstLayout: LinearLayout? = null
    private var secondLayout: LinearLayout? = null
    private var bottomLayout: LinearLayout? = null
    private var nextButton: AppCompatButton? = null

    /**
     * Built once per instance from fixed literal strings. The total is read as a ready-made
     * string, and nothing here computes it.
     */
    private val paymentModel = PaymentDomesticPatternModel(
        "50,00€",
        "52003200001227430",
        "Ana Anić",
        "520-320000156-30",
        "Pozajmica",
        "163-Ostala plaćanja",
        "0-1300245",
        "00-66768788989",
        "1.08.2022",
        "Ne",
        "0,35",
        "50,35€"
    )

    /**
     * Label/value pairs per section, appended by populateDetails and never cleared;
     * populateDetails runs once, from onCreate.
     */
    private val firstDetails: MutableList<Pair<String, String>> = arrayListOf()
    private val secondDetails: MutableList<Pair<String, String>> = arrayListOf()
    private val totalDetails: MutableList<Pair<String, String>> = arrayListOf()

    /**
     * Finds views in the layout set by setContentView, so it has to run after that call.
     */
    private fun initViews() {
        setupToolbar()

        firstLayout =
            findViewById(R.id.activity_payment_domestic_overview_first_linear_layout)
        secondLayout =
            findViewById(R.id.activity_payment_domestic_overview_second_linear_layout)
        bottomLayout =
            findViewById(R.id.activity_payment_domestic_overview_bottom_linear_layout)

        nextButton = findViewById(R.id.activity_payment_domestic_overview_next_btn)
        nextButton?.setOnClickListener { rootView -> onNextClicked(rootView) }
    }

    /**
     * Opens the success screen with startActivity and no request code; the clicked view is not
     * used.
     */
    private fun onNextClicked(rootView: View) {
        startActivity(Intent(this, PaymentInternalSuccessfulActivity::class.java))
    }

    /**
     * Builds the three lists in display order, then renders each one with the same position-based
     * layout rule.
     */
    private fun populateDetails() {
        firstDetails.add(
            Pair<String, String>(
                getString(R.string.payment_amount),
                paymentModel.amount
            )
        )
        firstDetails.add(
            Pair<String, String>(
                getString(R.string.from_account),
                paymentModel.fromAccountNumber
            )
        )

        secondDetails.add(
            Pair<String, String>(
                getString(R.string.name_of_receiver_ex),
                paymentModel.receiverName
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.recipients_account),
                paymentModel.receiverAccountNumber
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_description_ex),
                paymentModel.paymentDesc
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_purpose_ex),
                paymentModel.paymentPurpose
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.model_and_debit_number),
                paymentModel.modelAndDebitNumber
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.model_and_approval_number),
                paymentModel.modelAndApprovalNumber
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.date_of_processing),
                paymentModel.transactionDate
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_by_urgent_procedure),
                paymentModel.urgentPay
            )
        )

        totalDetails.add(
            Pair<String, String>(
                getString(R.string.total_to_pay),
                paymentModel.totalAmount
            )
        )

        // size and i are shared by all three loops and are reset before each one. With the two
        // upper pairs, i=1 takes the first-item layout, and at i=2 the test 2 < 2 fails, so that
        // row gets the last-item layout.
        var size = firstDetails.size
        var i = 1
        for (row in firstDetails) {
            val itemView: View
            if (i == 1)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            else if (i < size)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            else
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            firstLayout?.addView(itemView)
            ++i
        }

        // Eight lower rows: row 1 gets the first layout, rows 2 through 7 the middle layout, and
        // row 8 the last layout, since 8 < 8 is false.
        size = secondDetails.size
        i = 1
        for (row in secondDetails) {
            val itemView: View
            if (i == 1)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            else if (i < size)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            else
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            secondLayout?.addView(itemView)
            ++i
        }

        // totalDetails holds one pair, so this loop runs once with i=1 and size=1.
        size = totalDetails.size
        i = 1
        for (row in totalDetails) {
            val itemView: View
            if (i == 1)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            else if (i < size)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_item,
                    R.id.item_details_item_first_text,
                    R.id.item_details_item_second_text
                )
            else
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_last_item,
                    R.id.item_details_last_item_first_text,
                    R.id.item_details_last_item_second_text
                )
            // The freshly inflated row has no parent yet, so rootView is the row itself, and the
            // pink rounded drawable replaces the background from its layout.
            itemView.rootView.background =
                getDrawable(R.drawable.shape_rect_light_pink_12_rad)
            // Total rows go into the bottom container rather than the two cards.
            bottomLayout?.addView(itemView)
            ++i
        }
    }

    /**
     * Inflates the given layout with no parent, writes the label to the view with the first id and
     * the value to the view with the second id, and colours the value dark. The ids must belong to
     * the chosen layout, or findViewById returns null. With a null parent the layout's root params
     * are dropped, and the container's addView supplies defaults.
     */
    private fun createDetailRow(
        list: Pair<String, String>, layout: Int,
        firstTextViewId: Int, secondTextViewId: Int
    ): View {
        val rowView = layoutInflater.inflate(layout, null)
        val firstTitle = rowView.findViewById<TextView>(firstTextViewId)
        val secondTitle = rowView.findViewById<TextView>(secondTextViewId)
        firstTitle?.text = list.first
        secondTitle?.text = list.second
        secondTitle.setTextColor(resources.getColor(R.color.textDark))
        // the "total to pay" row is emphasized with larger bold text
        if (layout == R.layout.dt_details_text_text_last_item &&
            firstTitle.text == getString(R.string.total_to_pay)) {
            // Both conditions must hold: the layout is the last-item one, and the label text
            // equals the total_to_pay string. When they do, the label is darkened as well, and
            // both texts become 16sp bold.
            firstTitle.setTextColor(resources.getColor(R.color.textDark))
            firstTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            firstTitle.setTypeface(null, Typeface.BOLD)
            secondTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            secondTitle.setTypeface(null, Typeface.BOLD)
        }
        return rowView
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_payment_domestic_overview_toolbar)
        toolbarTitle = toolbar?.findViewById(
            R.id.activity_payment_domestic_overview_toolbar_title
        )
        // The toolbar becomes the support action bar first, so the title-hiding and up-arrow flags
        // below apply to it.
        setSupportActionBar(toolbar)
        if (supportActionBar != null) supportActionBar?.setDisplayShowTitleEnabled(false)
        if (supportActionBar != null) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Hands the toolbar, its title view and the colour, string and icon resources to the
        // BaseActivity overload.
        setupToolbar(
            toolbar, R.color.colorBackgroundPrimary, toolbarTitle,
            R.string.new_internal_payment, R.color.colorHeaderPrimary,
            R.drawable.icn_back, false
        )
    }

    /**
     * The up arrow enabled in setupToolbar runs the normal back handling; returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Each touch goes to the inherited trackTouch before normal dispatch, so the views still
     * receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A RESULT_OK answer to request code 8 sets RESULT_OK with an empty Intent for this screen's
     * caller and finishes it. Any other result leaves the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8 &&
            resultCode == RESULT_OK
        ) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * setContentView must come first so that initViews can find views, and initViews must run
     * before populateDetails so the rows have containers to go into.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domestic_payment_overview)
        initViews()
        populateDetails()
    }
}
