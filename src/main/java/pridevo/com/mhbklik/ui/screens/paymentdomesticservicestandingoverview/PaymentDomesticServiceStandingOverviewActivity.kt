/*
 * Builds a read-only summary of a standing service payment from one fixed PaymentDomesticOverview.
 * onCreate inflates the layout, bindLayouts finds three containers, and addDetailRows turns the
 * overview into label/value pairs and inflates one row per pair through createDetailRow. The first
 * container gets the source account as a standalone row. The second gets the provider, recipient
 * account, phone and purpose, and the third gets the dates and period. Within each of the last two
 * sections, the first and last rows use their own layouts.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticservicestandingoverview

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.paymentpattern.PaymentDomesticOverview
import pridevo.com.mhbklik.ui.base.BaseActivity

class PaymentDomesticServiceStandingOverviewActivity : BaseActivity() {

    /**
     * This may stay null if its id is missing from the layout, and addDetailRows then drops that
     * section's rows without error because it uses ?.addView.
     */
    private var firstLayout                     : LinearLayout? = null
    private var secondLayout                    : LinearLayout? = null
    private var thirdLayout                     : LinearLayout? = null


    /**
     * These hold label/value pairs whose labels come from string resources. Only addDetailRows
     * fills them, and onCreate calls it once, so a second call would append every row again.
     */
    private val headerPairs                     : MutableList<Pair<String,String>> = mutableListOf()
    private val firstSectionPairs               : MutableList<Pair<String,String>> = mutableListOf()
    private val secondSectionPairs              : MutableList<Pair<String,String>> = mutableListOf()

    /**
     * Initialised on first use, after onCreate has attached the context, so getString here can
     * read resources.
     */
    private val overview: PaymentDomesticOverview by lazy { PaymentDomesticOverview(
        fromAccount = "52000000000000000",
        serviceProvider = "mTel",
        receiverAccount = "5200320000130",
        phoneNumber = "061234567",
        purpose = "Račun za pretplatnički broj",
        dateOfStart = "01.08.2022",
        dateOfEnd = "16.10.2024",
        period = getString(R.string.monthly)
    ) }

    /**
     * This must follow setContentView, because findViewById searches the activity's current
     * content view.
     */
    private fun bindLayouts() {
        this.firstLayout = findViewById(R.id.activity_payment_domestic_service_standing_overview_first_linear_layout)
        this.secondLayout = findViewById(R.id.activity_payment_domestic_service_standing_overview_second_linear_layout)
        this.thirdLayout = findViewById(R.id.activity_payment_domestic_service_standing_overview_third_linear_layout)
    }



    /**
     * The first read of overview here triggers its lazy initialisation, which works because
     * onCreate has already attached the context.
     */
    private fun addDetailRows() {
        headerPairs.add(Pair(getString(R.string.from_account), overview.fromAccount))
        firstSectionPairs.add(Pair(getString(R.string.service_provider), overview.serviceProvider))
        firstSectionPairs.add(Pair(getString(R.string.recipients_account), overview.receiverAccount))
        firstSectionPairs.add(Pair(getString(R.string.contact_phone), overview.phoneNumber))
        firstSectionPairs.add(Pair(getString(R.string.purpose), overview.purpose))

        secondSectionPairs.add(Pair(getString(R.string.date_of_start), overview.dateOfStart))
        secondSectionPairs.add(Pair(getString(R.string.date_of_end), overview.dateOfEnd))
        secondSectionPairs.add(Pair(getString(R.string.accounting_period), overview.period))
        secondSectionPairs.add(Pair(getString(R.string.date_of_start), overview.dateOfStart))
        secondSectionPairs.add(Pair(getString(R.string.date_of_end), overview.dateOfEnd))
        secondSectionPairs.add(Pair(getString(R.string.accounting_period), overview.period))
        secondSectionPairs.add(Pair(getString(R.string.date_of_start), overview.dateOfStart))
        secondSectionPairs.add(Pair(getString(R.string.date_of_end), overview.dateOfEnd))
        secondSectionPairs.add(Pair(getString(R.string.accounting_period), overview.period))

        // Header rows always use the single-item layout, however many there are.
        headerPairs.forEach { pair ->
            val view = createDetailRow( pair, R.layout.dt_details_text_text_single_item, R.id.item_details_single_item_first_text, R.id.item_details_single_item_second_text)
            firstLayout?.addView(view)
        }

        // The index counts from 1. Row 1 gets the first-item layout, rows below the size get the
        // middle layout, and the row equal to the size gets the last-item layout. With the four
        // pairs here, row 1 is first, rows 2 and 3 are middle and row 4 is last. A one-pair
        // section takes the first branch, so it gets only the first-item layout, and an empty list
        // adds nothing.
        val firstSectionSize = firstSectionPairs.size
        var indexFirstPairs = 1
        firstSectionPairs.forEach { pair ->
            var view: View? = null
            if (indexFirstPairs == 1) {
                view = createDetailRow(pair, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
            } else if (indexFirstPairs < firstSectionSize) {
                view = createDetailRow(pair, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                view = createDetailRow(pair, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }
            secondLayout?.addView(view)
            indexFirstPairs++
        }

        val secondSectionSize = secondSectionPairs.size
        var indexSecondPairs = 1
        // This follows the same position rule as the section above. With nine pairs, row 1 is
        // first, rows 2 to 8 are middle and row 9 is last.
        secondSectionPairs.forEach { pair ->
            var view: View? = null
            if (indexSecondPairs == 1) {
                view = createDetailRow(pair, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
            } else if (indexSecondPairs < secondSectionSize) {
                view = createDetailRow(pair, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                view = createDetailRow(pair, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }
            thirdLayout?.addView(view)
            indexSecondPairs++
        }
    }

    /**
     * Both ids must belong to itemLayoutRes, because they are looked up inside the freshly
     * inflated row rather than in the activity.
     */
    private fun createDetailRow(pair: Pair<String, String>, itemLayoutRes: Int, firstTextViewId: Int, secondTextViewId: Int): View {
        // The row is inflated without a parent, so its root's layout_ attributes from XML are not
        // applied, and the container's addView gives it default layout params.
        val viewItem: View = layoutInflater.inflate(itemLayoutRes, null)
        val textViewFirst = viewItem.findViewById<TextView>(firstTextViewId)
        val textViewSecond = viewItem.findViewById<TextView>(secondTextViewId)
        textViewFirst?.text = pair.first
        textViewSecond?.text = pair.second
        // Only the value text is recoloured, and the label keeps the colour set in the row layout.
        textViewSecond.setTextColor(resources.getColor(R.color.textDark))
        return viewItem
    }


    /**
     * bindLayouts must run before addDetailRows, otherwise every container is still null and no
     * rows are shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_domestic_service_standing_overview)
        bindLayouts()
        addDetailRows()
    }
}
