/*
 * Shows a read-only summary of a domestic payment built from one fixed
 * DomesticAccountAnnouncedOverViewModel, then opens PaymentInternalSuccessfulActivity for a
 * result. onCreate sets the content view, initViews looks up the toolbar, the two LinearLayout
 * containers and the next button, and populateDetails turns model fields into label/value pairs
 * and inflates one row per pair into those containers. The order matters, because populateDetails
 * adds rows to containers that initViews has already found. When the started screen answers
 * request code 8 with RESULT_OK, this screen passes RESULT_OK back to its own caller and closes.
 */
package pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitoverview

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.paymentpattern.DomesticAccountAnnouncedOverViewModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful.PaymentInternalSuccessfulActivity

class DomesticAccountAnnouncedEditOverviewActivity : BaseActivity() {

    /**
     * These view references stay null until initViews runs from onCreate, hence the safe calls on
     * them.
     */
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var firstLayout: LinearLayout? = null
    private var secondLayout: LinearLayout? = null
    private var nextButton: AppCompatButton? = null

    /**
     * Built once per instance from fixed literal strings; populateDetails reads its fields by
     * name.
     */
    private val model = DomesticAccountAnnouncedOverViewModel(
        "15.000,00€", "52003200001227430", "Jovan Jovanović", "520-320000156-30",
        "Kupovina automobila", "120-Promet robe", "00-1300245", "00-66768788989",
        "31.08.2022", "Ne"
    )

    /**
     * Label/value pairs for the upper and lower cards. populateDetails only appends to them and
     * never clears them, and it runs once, from onCreate.
     */
    private val firstDetails: MutableList<Pair<String, String>> = arrayListOf()
    private val secondDetails: MutableList<Pair<String, String>> = arrayListOf()


    /**
     * Looks up views in the layout set by setContentView, so it has to run after that call.
     */
    private fun initViews() {
        setupToolbar()

        firstLayout = findViewById(R.id.activity_domestic_account_announced_edit_overview_first_linear_layout)
        secondLayout = findViewById(R.id.activity_domestic_account_announced_edit_overview_second_linear_layout)

        nextButton = findViewById(R.id.activity_domestic_account_announced_edit_overview_next_btn)
        nextButton?.setOnClickListener { rootView -> onNextClicked(rootView) }
    }

    /**
     * Starts the success screen for a result with request code 8, the same code onActivityResult
     * checks before finishing; the clicked view is not used.
     */
    private fun onNextClicked(rootView: View) {
        startActivityForResult(
            Intent(
                this,
                PaymentInternalSuccessfulActivity::class.java
            ), 8
        )
    }

    /**
     * Builds the pairs in display order, then renders each list into its container, choosing a row
     * layout by position.
     */
    private fun populateDetails() {
        firstDetails.add(
            Pair<String, String>(
                getString(R.string.paid_lowercase),
                model.payedAmount
            )
        )
        firstDetails.add(
            Pair<String, String>(
                getString(R.string.from_account),
                model.fromAccount
            )
        )

        secondDetails.add(
            Pair<String, String>(
                getString(R.string.name_of_receiver_ex),
                model.nameOfReceiver
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.recipients_account),
                model.receiverAccount
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_purpose_ex),
                model.desc
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_purpose_ex),
                model.purpose
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.model_and_debit_number),
                model.modelAndDebitNumber
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.model_and_approval_number),
                model.modelAndApprovalNumber
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.date_of_processing),
                model.dateOfProcessing
            )
        )
        secondDetails.add(
            Pair<String, String>(
                getString(R.string.payment_by_urgent_procedure),
                model.urgent
            )
        )

        // Row 1 uses the first-item layout, rows before the last use the middle layout, and the
        // final row uses the last-item layout. With the two pairs here, i=1 takes the first
        // layout, and at i=2 the test 2 < 2 fails, so that row gets the last layout. A one-row
        // list would take only the first branch.
        val size = firstDetails.size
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

        // The same rule for the eight lower rows: row 1 gets the first layout, rows 2 to 7 the
        // middle layout, and row 8 the last layout, since 8 < 8 is false.
        val secondRowCount = secondDetails.size
        var secondRowNumber = 1
        for (row in secondDetails) {
            val itemView: View
            if (secondRowNumber == 1)
                itemView = createDetailRow(
                    row, R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            else if (secondRowNumber < secondRowCount)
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
            ++secondRowNumber
        }
    }

    /**
     * Inflates one row layout, writes the label into the view with the first id and the value into
     * the one with the second id, and colours the value dark. Each layout has its own id pair, so
     * the ids passed in must belong to the chosen layout, or findViewById returns null. With a
     * null parent the layout's root params are not applied, and the container's addView supplies
     * default ones.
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
        return rowView
    }

    private fun setupToolbar() {
        toolbar =
            findViewById(R.id.activity_domestic_account_announced_edit_overview_toolbar)
        toolbarTitle = toolbar?.findViewById(
            R.id.activity_domestic_account_announced_edit_overview_toolbar_title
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
            R.string.overview_of_payment, R.color.colorHeaderPrimary,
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
     * Only a RESULT_OK answer to request 8 sets RESULT_OK with an empty Intent for this screen's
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_domestic_account_announced_edit_overview)
        initViews()
        populateDetails()
    }
}
