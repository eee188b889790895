/*
 * Shows a bottom-sheet dialog of fixed account details, laid out as five vertical sections of
 * title/value rows. onCreateView inflates the sheet layout; onViewCreated then calls setupViews,
 * which expands the sheet and finds the five section containers and the close button, and after
 * that populateRows. populateRows refills five lists of pairs and inflates one row per pair into
 * the matching section, picking a first, middle or last row layout by position. Sections are
 * looked up before any rows are added, so populateRows must run after setupViews, or every addView
 * call is skipped through the null-safe calls.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.paymentpattern.AccountDetailsModel

class ForeignAccountDetailsBottomSheet: BottomSheetDialogFragment() {

    /**
     * Set once per fragment instance and never reassigned, so every sheet shows the same owner,
     * number, type, status, dates and delivery values that populateRows reads from it.
     */
    private val accountDetails = AccountDetailsModel("accountId", "Petar Petrovi\u0107",
        "520-032000012274-30", "Teku\u0107i", "EUR", "Aktivan", "20.07.2017", "20.07.2022", "$ 1.000,00",
        "20.07.2024", "1,6%", "20.07.2022", "20.07.2032", "E-mail", "Mjese\u010dni")

    /**
     * The five sections stay null until setupViews assigns them, and stay null if the id is
     * missing from the inflated layout.
     */
    private var firstSection: LinearLayout? = null

    private var secondSection: LinearLayout? = null

    private var thirdSection: LinearLayout? = null

    private var fourthSection: LinearLayout? = null

    private var fifthSection: LinearLayout? = null

    private var closeButton: ImageView? = null

    /**
     * Each list feeds one section: general to the first, EUR to the second, AUD to the third, USD
     * to the fourth and status to the fifth; each pair is a title and a value.
     */
    private val generalRows = mutableListOf<Pair<String, String>>()
    private val eurRows = mutableListOf<Pair<String, String>>()
    private val audRows = mutableListOf<Pair<String, String>>()
    private val usdRows = mutableListOf<Pair<String, String>>()
    private val statusRows = mutableListOf<Pair<String, String>>()

    /**
     * Called from onViewCreated, so the root view exists and the dialog has been created by
     * BottomSheetDialogFragment; the cast throws if the dialog is any other type. The expanded
     * state opens the sheet at full height, not at the peek height.
     */
    private fun setupViews() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        firstSection = view?.findViewById(R.id.fragment_foreign_account_details_first_linear_layout)
        secondSection = view?.findViewById(R.id.fragment_foreign_account_details_second_linear_layout)
        thirdSection = view?.findViewById(R.id.fragment_foreign_account_details_third_linear_layout)
        fourthSection = view?.findViewById(R.id.fragment_foreign_account_details_fourth_linear_layout)
        fifthSection = view?.findViewById(R.id.fragment_foreign_account_details_fifth_linear_layout)

        closeButton = view?.findViewById(R.id.fragment_foreign_account_details_close_btn)

        // Dismissing goes through close, which removes this fragment's dialog.
        closeButton?.setOnClickListener { close(this) }
    }

    private fun close(it: ForeignAccountDetailsBottomSheet) {
        it.dismiss()
    }

    /**
     * The lists are cleared first so that a repeated call does not stack duplicate pairs in them;
     * rows already added to the sections are not removed here.
     */
    private fun populateRows() {
        generalRows.clear()
        eurRows.clear()
        audRows.clear()
        usdRows.clear()
        statusRows.clear()

        generalRows.add(Pair(getString(R.string.account_owner), accountDetails.accountOwner))
        generalRows.add(Pair("IBAN", accountDetails.accountNumber))
        generalRows.add(Pair(getString(R.string.swift_code), accountDetails.accountNumber))
        generalRows.add(Pair(getString(R.string.account_type), accountDetails.accountType))

        eurRows.add(Pair(getString(R.string.currency), "EUR"))
        eurRows.add(Pair(getString(R.string.state_lowercase), "4.987,89"))

        audRows.add(Pair(getString(R.string.currency), "AUD"))
        audRows.add(Pair(getString(R.string.state_lowercase), "452,05"))

        usdRows.add(Pair(getString(R.string.currency), "USD"))
        usdRows.add(Pair(getString(R.string.state_lowercase), "1,00"))

        statusRows.add(Pair(getString(R.string.currency), accountDetails.currency))
        statusRows.add(Pair("Status", accountDetails.status))
        statusRows.add(Pair(getString(R.string.account_opening_date), accountDetails.dateOfCreating))
        statusRows.add(Pair(getString(R.string.date_of_last_change_state), accountDetails.dataOfLastChange))
        statusRows.add(Pair(getString(R.string.allowed_minus), accountDetails.minimum))
        statusRows.add(Pair(getString(R.string.allowed_minut_valid_until), accountDetails.minimumLastUntil))
        statusRows.add(Pair(getString(R.string.interest_rate_for_savings), accountDetails.interest))
        statusRows.add(Pair(getString(R.string.savings_start_of_term), accountDetails.startTermOfSaving))
        statusRows.add(Pair(getString(R.string.savings_end_of_term), accountDetails.endTermOfSaving))
        statusRows.add(Pair(getString(R.string.statement_delivery_method), accountDetails.typeOfStatementDelivery))
        statusRows.add(Pair(getString(R.string.statement_delivery_periodicity), accountDetails.periodicityOfDelivery))

        // index is 1-based. With generalRows holding 4 pairs, index 1 gets the first-item layout,
        // indexes 2 and 3 (below size 4) get the middle layout, and index 4 gets the last-item
        // layout. A two-pair list uses only the first and last layouts, a one-pair list only the
        // first, and an empty list adds nothing.
        var index = 1
        var size = generalRows.size
        generalRows.forEach {
            var rowView: View
            if (index == 1) {
                rowView = createRowView(it, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                firstSection?.addView(rowView)
                // index must be bumped before return@forEach, which ends only this iteration;
                // without it the second pair would also be treated as the first.
                index++
                return@forEach
            }

            rowView = if (index < size) {
                createRowView(it, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                createRowView(it, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            firstSection?.addView(rowView)
            index++
        }

        // index and size are reset for each section, because each list is numbered from 1 on its
        // own. The EUR list has 2 pairs, so it gets a first row and a last row.
        index = 1
        size = eurRows.size
        eurRows.forEach {
            var rowView: View
            if (index == 1) {
                rowView = createRowView(it, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                secondSection?.addView(rowView)
                index++
                return@forEach
            }

            rowView = if (index < size) {
                createRowView(it, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                createRowView(it, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            secondSection?.addView(rowView)

            index++
        }

        // Same layout choice as the EUR section, with the AUD pairs going into thirdSection.
        index = 1
        size = audRows.size
        audRows.forEach {
            var rowView: View
            if (index == 1) {
                rowView = createRowView(it, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                thirdSection?.addView(rowView)
                index++
                return@forEach
            }

            rowView = if (index < size) {
                createRowView(it, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                createRowView(it, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            thirdSection?.addView(rowView)

            index++
        }

        // Same layout choice again, with the USD pairs going into fourthSection.
        index = 1
        size = usdRows.size
        usdRows.forEach {
            var rowView: View
            if (index == 1) {
                rowView = createRowView(it, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                fourthSection?.addView(rowView)
                index++
                return@forEach
            }

            rowView = if (index < size) {
                createRowView(it, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                createRowView(it, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            fourthSection?.addView(rowView)

            index++
        }

        // The status list has 11 pairs: index 1 is the first row, indexes 2 through 10 are middle
        // rows, and index 11 is the last row.
        index = 1
        size = statusRows.size
        statusRows.forEach {
            var rowView: View
            if (index == 1) {
                rowView = createRowView(it, R.layout.dt_details_text_text_first_item, R.id.item_details_first_item_first_text, R.id.item_details_first_item_second_text)
                fifthSection?.addView(rowView)
                index++
                return@forEach
            }

            rowView = if (index < size) {
                createRowView(it, R.layout.dt_details_text_text_item, R.id.item_details_item_first_text, R.id.item_details_item_second_text)
            } else {
                createRowView(it, R.layout.dt_details_text_text_last_item, R.id.item_details_last_item_first_text, R.id.item_details_last_item_second_text)
            }

            fifthSection?.addView(rowView)

            index++
        }
    }

    /**
     * The layout and the two text view ids must belong together, since each row layout uses its
     * own ids. The row is inflated with no parent and is not attached, so the caller adds it to a
     * section.
     */
    private fun createRowView(rowData: Pair<String, String>, rowLayout: Int, firstTextViewId: Int, secondTextViewId: Int): View {
        val rowView = layoutInflater.inflate(rowLayout, null)
        val titleTextView = rowView.findViewById<TextView>(firstTextViewId)
        val contentTextView = rowView.findViewById<TextView>(secondTextViewId)

        // If an id is not found in the inflated row, that text is skipped through the null-safe
        // call instead of throwing.
        titleTextView?.text = rowData.first
        contentTextView?.text = rowData.second
        // Only the value text is recolored; the title keeps the color set in its layout.
        contentTextView?.setTextColor(resources.getColor(R.color.textDark))

        return rowView
    }

    /**
     * setupViews must come before populateRows, because populateRows adds rows to the section
     * fields that setupViews assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        populateRows()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_foreign_account_details_bottom_sheet, container, false)
    }

    companion object {
        /**
         * Returns a new sheet with no arguments, since all the data it shows comes from the
         * accountDetails field.
         */
        fun newInstance(): ForeignAccountDetailsBottomSheet {
            ForeignAccountDetailsBottomSheet()
            return ForeignAccountDetailsBottomSheet()
        }
    }
}
