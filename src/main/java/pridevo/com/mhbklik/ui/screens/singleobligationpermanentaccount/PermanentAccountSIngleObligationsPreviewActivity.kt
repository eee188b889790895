/*
 * Shows a read-only preview of one automated obligation handed over in the launching intent.
 * onCreate reads that object, looks up three LinearLayout containers, then loadDetails sets up the
 * toolbar and fills the sections. populateSections builds three lists of label/value pairs from
 * string resources and obligation fields, then walks each list and adds one inflated row per pair,
 * picking a first, middle, last or single row layout by position. createItemView does the
 * inflating and text binding for every row, and the toolbar's up arrow behaves like back.
 */
package pridevo.com.mhbklik.ui.screens.singleobligationpermanentaccount

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.pridevo.hbklik.R.color
import com.pridevo.hbklik.R.drawable
import com.pridevo.hbklik.R.id
import com.pridevo.hbklik.R.layout
import com.pridevo.hbklik.R.string as strings
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedClassicObligationPreviewResponseDT
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.Utils

class PermanentAccountSIngleObligationsPreviewActivity : BaseActivity() {

    /**
     * Set in onCreate before any read; when the extra is absent it gets an object with empty
     * strings and a 0.0 amount, so later field reads never meet an uninitialized lateinit.
     */
    private lateinit var passedObligation: AutomatedClassicObligationPreviewResponseDT

    /* Toolbar */
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var toolbarRightText: TextView? = null

    /* Text linear layouts */
    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null

    /* Section item lists */
    private var firstSectionItems: MutableList<Pair<String, String?>> = mutableListOf()
    /**
     * Each pair is a label and a value that may be null; populateSections appends to these lists
     * and is only called once, from onCreate, so rows are not duplicated.
     */
    private var secondSectionItems: MutableList<Pair<String, String?>> = mutableListOf()
    private var thirdSectionItems: MutableList<Pair<String, String?>> = mutableListOf()

    /**
     * Routes the toolbar up arrow to the back action and reports the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before the findViewById calls below, or they find
        // nothing.
        setContentView(com.pridevo.hbklik.R.layout.activity_permanent_account_single_obligations_preview)

        passedObligation = intent.getParcelableExtra("obligationDetails")
            ?: AutomatedClassicObligationPreviewResponseDT("", "", 0.0, "", "", "", "", "", "")


        // These containers are looked up before loadDetails runs because populateSections adds
        // rows to them; if one is not found it stays null and its rows are skipped by the safe
        // call.
        firstLinearLayout = findViewById(com.pridevo.hbklik.R.id.activity_permanent_account_single_preview_first_linear_layout)
        secondLinearLayout = findViewById(com.pridevo.hbklik.R.id.activity_permanent_account_single_preview_second_linear_layout)
        thirdLinearLayout = findViewById(com.pridevo.hbklik.R.id.activity_permanent_account_single_preview_third_linear_layout)

        loadDetails()
    }

    private fun loadDetails() {

        // The toolbar is configured before the sections are filled.
        setupToolbar()
        populateSections(passedObligation)
    }


    /**
     * The rows shown are fixed: the first section gets three, the second two, the third seven.
     * Only status, purpose, the two model and approval values and the processing date come from
     * the obligation; the other rows show a dash.
     */
    private fun populateSections(obligation: AutomatedClassicObligationPreviewResponseDT) {
        firstSectionItems.add(Pair(getString(strings.status), obligation.isRealized))
        firstSectionItems.add(Pair(getString(strings.account_number), "-"))
        firstSectionItems.add(Pair(getString(strings.implementation_date), "-"))

        secondSectionItems.add(Pair(getString(strings.payment_amount), "-"))
        secondSectionItems.add(Pair(getString(strings.from_account), "-"))

        thirdSectionItems.add(Pair(getString(strings.name_of_receiver_ex), "-"))
        thirdSectionItems.add(Pair(getString(strings.recipients_account), "-"))
        thirdSectionItems.add(Pair(getString(strings.payment_description_ex), "-"))
        thirdSectionItems.add(Pair(getString(strings.payment_purpose_ex), obligation.aim))
        thirdSectionItems.add(Pair(getString(strings.model_and_approval_number), obligation.debitModelNumber))
        thirdSectionItems.add(Pair(getString(strings.model_and_approval_number), obligation.debitNumber))
        // The due date is passed through Utils.formatIsoDate before it is shown.
        thirdSectionItems.add(
            Pair(
                getString(strings.date_of_processing),
                Utils.formatIsoDate(obligation.dueDate)
            )
        )

        // i is the 1-based row position used to choose the layout. With the three items here: i=1
        // takes the first-item layout, i=2 is below the size of 3 and takes the middle layout, and
        // i=3 takes the last layout.
        var i = 1
        for (item in firstSectionItems) {
            // The size check lets a one-item list skip the first-item layout. Then, with i=1 and
            // size 1, i<1 fails, and the single-item branch is chosen.
            val view: View = if (i == 1 && firstSectionItems.size != 1) {
                createItemView(
                    item,
                    layout.dt_details_text_text_first_item,
                    id.item_details_first_item_first_text,
                    id.item_details_first_item_second_text
                )

            } else {
                if (i < firstSectionItems.size) {
                    createItemView(
                        item,
                        layout.dt_details_text_text_item,
                        id.item_details_item_first_text,
                        id.item_details_item_second_text
                    )
                } else if (firstSectionItems.size == 1) {
                    createItemView(
                        item,
                        layout.dt_details_text_text_single_item,
                        id.item_details_single_item_first_text,
                        id.item_details_single_item_second_text
                    )
                } else {
                    createItemView(
                        item,
                        layout.dt_details_text_text_last_item,
                        id.item_details_last_item_first_text,
                        id.item_details_last_item_second_text
                    )
                }

            }

            firstLinearLayout?.addView(view)
            i++
        }

        i = 1
        for (item in secondSectionItems) {
            // Unlike the first section, this loop has no single-item branch, so a one-item list
            // would get the first-item layout. With the two items here, i=1 is first and i=2 is
            // not below 2, so it is last.
            val view: View = if (i == 1) {
                createItemView(
                    item,
                    layout.dt_details_text_text_first_item,
                    id.item_details_first_item_first_text,
                    id.item_details_first_item_second_text
                )
            } else {
                if (i < secondSectionItems.size) {
                    createItemView(
                        item,
                        layout.dt_details_text_text_item,
                        id.item_details_item_first_text,
                        id.item_details_item_second_text
                    )
                } else {
                    createItemView(
                        item,
                        layout.dt_details_text_text_last_item,
                        id.item_details_last_item_first_text,
                        id.item_details_last_item_second_text
                    )
                }

            }

            secondLinearLayout?.addView(view)
            i++
        }

        i = 1
        // With seven items this gives one first row, five middle rows (i=2 to 6) and one last row.
        for (item in thirdSectionItems) {
            val view: View = if (i == 1) {
                createItemView(
                    item,
                    layout.dt_details_text_text_first_item,
                    id.item_details_first_item_first_text,
                    id.item_details_first_item_second_text
                )
            } else {
                if (i < thirdSectionItems.size) {
                    createItemView(
                        item,
                        layout.dt_details_text_text_item,
                        id.item_details_item_first_text,
                        id.item_details_item_second_text
                    )
                } else {
                    createItemView(
                        item,
                        layout.dt_details_text_text_last_item,
                        id.item_details_last_item_first_text,
                        id.item_details_last_item_second_text
                    )
                }

            }

            thirdLinearLayout?.addView(view)
            i++
        }
    }

    /**
     * Inflates the given row layout, writes the pair's label and value into the two given TextView
     * ids, and returns the row for the caller to add to a container.
     */
    private fun createItemView(
        item_key: Pair<String, String?>,
        item_layout: Int,
        item_first_text: Int,
        item_second_text: Int
    ): View {
        // With a null parent, the row root's layout_ attributes are not applied; addView on the
        // container then gives the row default layout params.
        val view: View = layoutInflater.inflate(item_layout, null)
        val firstText = view.findViewById<TextView>(item_first_text)
        val secondText = view.findViewById<TextView>(item_second_text)

        firstText?.text = item_key.first
        secondText?.text = item_key.second

        // A row is emphasised only when it uses the last-item layout and its label equals the
        // total_to_pay string; then both texts become 16sp, bold and the textDark colour.
        if (item_layout == layout.dt_details_text_text_last_item && firstText.text == getString(
                strings.total_to_pay
            )
        ) {
            firstText.setTextColor(resources.getColor(color.textDark))
            firstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            firstText.setTypeface(null, Typeface.BOLD)

            secondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            secondText.setTypeface(null, Typeface.BOLD)
            secondText.setTextColor(resources.getColor(color.textDark))
        }

        return view
    }

    /**
     * Finds the toolbar and its title and right-hand text views, installs it as the action bar and
     * then applies the screen's title styling.
     */
    private fun setupToolbar() {
        toolbar =
            findViewById(id.activity_permanent_account_single_preview_toolbar)

        toolbarTitle =
            toolbar?.findViewById(id.activity_permanent_account_single_preview_toolbar_title)

        toolbarRightText =
            toolbar?.findViewById(id.activity_payment_periodic_individual_account_toolbar_right_text)

        // This has to run before the supportActionBar calls, or supportActionBar would be null and
        // the safe calls would do nothing.
        setSupportActionBar(this.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Hands the toolbar, title view, the payments_automated_preview title, two colours, the
        // back icon and a false flag to BaseActivity's setupToolbarWithTitle.
        setupToolbarWithTitle(
            toolbar,
            color.colorBackgroundPrimary,
            this.toolbarTitle,
            getString(strings.payments_automated_preview),
            color.colorHeaderPrimary,
            drawable.icn_back,
            false
        )
    }
}
