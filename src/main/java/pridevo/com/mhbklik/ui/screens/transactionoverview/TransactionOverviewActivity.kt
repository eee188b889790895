/*
 * Shows the details of one payment as stacked sections of label-and-value rows, and picks which
 * rows, sections, buttons and toolbar texts appear from three string extras: paymentType,
 * transactionType and title. onCreate reads those extras before it calls initViews, because
 * setupToolbar (called from initViews) and loadData both branch on them. loadData fills four pair
 * lists from two fixed model objects and inline strings, then turns each list into inflated rows
 * through createDetailRow, giving the first, middle and last rows different layouts. For periodic
 * payments with one of three known titles it rebuilds the sections and appends a list of
 * transaction rows through addPendingPayments and createTransactionRow. The edit and periodic
 * screens are started with request code 8, and a RESULT_OK from any of them closes this screen
 * with RESULT_OK as well.
 */
package pridevo.com.mhbklik.ui.screens.transactionoverview

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.paymentpattern.DomesticPaymentDummyData
import pridevo.com.mhbklik.data.models.paymentpattern.TransactionOverviewModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.CreatePatternBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.domesticaccountannouncededit.DomesticAccountAnnouncedEditActivity
import pridevo.com.mhbklik.ui.screens.paymentsperiodicindividualaccount.PaymentPeriodicIndividualAccountActivity

/**
 * Implements the bottom sheet's callback interface, so the sheet built in the field below can
 * report back to this activity through onNameConfirmed.
 */
class TransactionOverviewActivity : BaseActivity(), CreatePatternBottomSheetFragment.CreatePatternBottomSheetInterface {

    /**
     * Assigned in onCreate before initViews runs, either from the "transactionObject" parcelable
     * extra or from a fallback built with empty strings. As a lateinit property, reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var transaction: LMBMyPaymentsTransaction

    /**
     * The three toolbar views are looked up in setupToolbar. They are nullable, and every use goes
     * through a safe call, so a layout without one of these ids simply skips that styling.
     */
    private var toolbarTitleView: TextView? = null
    private var toolbar: Toolbar? = null
    private var toolbarRightText: TextView? = null

    /**
     * Section containers, looked up in initViews. loadData adds rows to them as each section is
     * rendered, and the periodic branches clear and refill them. As a result, rows can land in a
     * container whose name does not match the list they came from, for example second-list rows
     * drawn into firstLinearLayout.
     */
    private var firstLinearLayout: LinearLayout? = null
    private var secondLinearLayout: LinearLayout? = null
    private var thirdLinearLayout: LinearLayout? = null
    private var foreignLinearLayout: LinearLayout? = null
    /**
     * The supporting documentation label and its included block are hidden together in almost
     * every branch of loadData, and nothing in this class sets them back to visible.
     */
    private var supportingDocumentationText: TextView? = null
    private var documentationInclude: ConstraintLayout? = null

    /**
     * firstButton opens the pattern bottom sheet by default. secondButton has no listener of its
     * own unless loadData assigns one for the Individual transaction type.
     */
    private var firstButton: AppCompatButton? = null
    private var secondButton: AppCompatButton? = null


    /**
     * Each Pair is a (label, value) row. Its position in the list decides whether it gets the
     * first, middle or last row layout when rendered. The lists are filled only in loadData, which
     * onCreate calls once, so they do not accumulate duplicates.
     */
    private var firstLinearLayoutItems: MutableList<Pair<String, String>> = ArrayList()
    private var secondLinearLayoutItems: MutableList<Pair<String, String>> = ArrayList()
    private var thirdLinearLayoutItems: MutableList<Pair<String, String>> = ArrayList()
    private var foreignLinearLayoutItems: MutableList<Pair<String, String>> = ArrayList()
    /**
     * Transaction rows listed under a periodic payment. addPendingPayments picks one of these
     * three lists by matching the title extra against a fixed string for each.
     */
    private var firstRecipientTransactions: MutableList<LMBMyPaymentsTransaction> = ArrayList()
    private var mTelTransaction: MutableList<LMBMyPaymentsTransaction> = ArrayList()
    private var secondRecipientTransactions: MutableList<LMBMyPaymentsTransaction> = ArrayList()

    /**
     * Created when the activity is constructed, with this activity as the callback target. The
     * same instance is shown each time firstButton is tapped while it still has its default
     * listener.
     */
    private val patternBottomSheetFragment = CreatePatternBottomSheetFragment.create(this)

    /**
     * Filled from the intent extras in onCreate. When an extra is missing the value is null, and a
     * null never equals any of the string literals compared in loadData or setupToolbar, so none
     * of the type-specific branches run for it.
     */
    private var paymentType: String? = null
    private var transactionType: String? = null
    private var title: String? = null

    /**
     * Fixed values, passed positionally and read back by property name in loadData. They supply
     * the first, second and third sections in the non-periodic paths.
     */
    private val overviewModel = TransactionOverviewModel("Realizovan","30308028208","21.07.2022", "15.000,00€", "52003200001227430","Janko Primjer","520-320000156-30","Kupovina automobila","120-Promet robe","00-1300245", "00-66768788989", "21.07.2022", "Ne");
    /**
     * Fixed values read by property name in loadData. They supply only the foreign section, which
     * is rendered when paymentType is FOREIGN.
     */
    private val domesticPaymentData =DomesticPaymentDummyData("1.500,00$ - AUD","520032000012227430", "1.450,00$", "Stefan Uzorak", "Goran Probić","Uplata","120-Promet robe","12-123456789012345678901234567890","00-1300245", "Australia", "12 Boulevard Lane, Center", "Pert", "DBS Bank Australia Ltd", "Locked Bag 2035, Collingwood VIC 3066 Australia", "21.07.2022", "5,00€", "1.500,00$");

    /**
     * Must run after setContentView and after the extras are stored, since setupToolbar branches
     * on paymentType, transactionType and title. loadData dereferences every view found here, so
     * it must be called after this method.
     */
    private fun initViews() {
        setupToolbar()
        firstLinearLayout =
            findViewById(R.id.activity_transaction_overview_first_linear_layout)
        secondLinearLayout =
            findViewById(R.id.activity_transaction_overview_second_linear_layout)
        thirdLinearLayout =
            findViewById(R.id.activity_transaction_overview_third_linear_layout)
        foreignLinearLayout =
            findViewById(R.id.activity_transaction_overview_foreign_linear_layout)
        supportingDocumentationText =
            findViewById(R.id.activity_transaction_form_supporting_documentation_text)
        documentationInclude =
            findViewById(R.id.activity_transaction_form_documentation_include)

        firstButton =
            findViewById(R.id.activity_transaction_overview_first_btn)
        secondButton =
            findViewById(R.id.activity_transaction_overview_second_btn)




        val target = listOf(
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

        // Default action of the first button. loadData replaces this listener for One-time
        // transactions and hides the button for exchange, Individual and periodic payments, so the
        // bottom sheet is reachable only in the remaining cases.
        firstButton?.setOnClickListener{
            patternBottomSheetFragment.show(supportFragmentManager, patternBottomSheetFragment.tag)
        }

    }

    /**
     * Builds the whole screen in a fixed order. It fills every list, renders the first section,
     * applies the transactionType changes, renders the second section, and then applies the
     * paymentType-specific rendering. Rows are added to containers as each section renders, so a
     * later branch that needs different content has to call removeAllViews on the container before
     * adding new rows.
     */
    private  fun loadData(){

        // Five entries for the first recipient title mapped in addPendingPayments. With five rows,
        // addPendingPayments draws one top-rounded row, three plain rows and one bottom-rounded
        // row.
        firstRecipientTransactions.addAll(
            listOf(
                LMBMyPaymentsTransaction(
                    888,
                    "Mila Primjerić",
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
                    "Mila Primjerić",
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
                    "Mila Primjerić",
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
                    "Mila Primjerić",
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
                    "Mila Primjerić",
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
        // Five entries for the service-provider title mapped to mTelTransaction in
        // addPendingPayments. The fixed values are the same as in the other two lists; only the
        // title text differs.
        mTelTransaction.addAll(
            listOf(
                LMBMyPaymentsTransaction(
                    888,
                    "mTel",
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
                    "mTel",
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
                    "mTel",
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
                    "mTel",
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
                    "mTel",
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
        // Five entries for the third title mapped in addPendingPayments. They are drawn only when
        // loadData reaches that title's periodic branch.
        secondRecipientTransactions.addAll(
            listOf(
                LMBMyPaymentsTransaction(
                    888,
                    "Vesna Uzorković",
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
                    "Vesna Uzorković",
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
                    "Vesna Uzorković",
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
                    "Vesna Uzorković",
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
                    "Vesna Uzorković",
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



        // The first section always gets these three rows first. With three rows, Status receives
        // the first-item layout, the order number a middle layout and the date the last-item
        // layout.
        firstLinearLayoutItems.add(Pair("Status",overviewModel.status))
        firstLinearLayoutItems.add(Pair(getString(R.string.order_number),overviewModel.numberAccount))
        firstLinearLayoutItems.add(Pair(getString(R.string.implementation_date),overviewModel.dateOfRealization))

        // For exchanges this branch fills six second-section rows and hides the documentation
        // views and the first button. No later code sets those views visible again, so they stay
        // hidden for the rest of the screen's life.
        if(paymentType=="EXCHANGE"){
            secondLinearLayoutItems.add(Pair(getString(R.string.conversion_amount_lowercase),overviewModel.payedAmount))
            secondLinearLayoutItems.add(Pair(getString(R.string.purchase_amount),overviewModel.fromAccount))
            secondLinearLayoutItems.add(Pair(getString(R.string.from_account),overviewModel.payedAmount))
            secondLinearLayoutItems.add(Pair(getString(R.string.to_account),overviewModel.fromAccount))
            secondLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),overviewModel.payedAmount))
            secondLinearLayoutItems.add(Pair(getString(R.string.date_of_processing),overviewModel.fromAccount))
            documentationInclude?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            firstButton?.visibility = View.GONE
            secondButton?.setText(getString(R.string.repeat_currency_exchange))
        }else{
            // Any payment type other than EXCHANGE, null included, starts with these two
            // second-section rows. The Internal branch and the periodic branches may replace them
            // later.
            secondLinearLayoutItems.add(Pair(getString(R.string.paid_lowercase),overviewModel.payedAmount))
            secondLinearLayoutItems.add(Pair(getString(R.string.from_account),overviewModel.fromAccount))
        }


        // Eight third-section rows. They are rendered only in the last two branches of the
        // paymentType chain below, and the three titled periodic branches replace them with their
        // own rows first.
        thirdLinearLayoutItems.add(Pair(getString(R.string.name_of_receiver_ex),overviewModel.nameOfReceiver))
        thirdLinearLayoutItems.add(Pair(getString(R.string.recipients_account),overviewModel.accountOfReceiver))
        thirdLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),overviewModel.payDesc))
        thirdLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),overviewModel.payPurpose))
        thirdLinearLayoutItems.add(Pair(getString(R.string.model_and_debit_number),overviewModel.modelAndDebitNumber))
        thirdLinearLayoutItems.add(Pair(getString(R.string.model_and_approval_number),overviewModel.modelAndApprovalNumber))
        thirdLinearLayoutItems.add(Pair(getString(R.string.date_of_processing),overviewModel.dateOfProcessing))
        thirdLinearLayoutItems.add(Pair(getString(R.string.payment_by_urgent_procedure),overviewModel.urgent))

        // Twelve rows for the foreign section. They are built for every payment but rendered only
        // when paymentType is FOREIGN.
        foreignLinearLayoutItems.add(Pair(getString(R.string.name_of_payer_ex),domesticPaymentData.nameOfPayer))
        foreignLinearLayoutItems.add(Pair(getString(R.string.name_of_receiver_ex),domesticPaymentData.nameOfReceiver))
        foreignLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),domesticPaymentData.paymentDesc))
        foreignLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),domesticPaymentData.payPurpose))
        foreignLinearLayoutItems.add(Pair("IBAN",domesticPaymentData.iban))
        foreignLinearLayoutItems.add(Pair(getString(R.string.swift_code),domesticPaymentData.swift))
        foreignLinearLayoutItems.add(Pair(getString(R.string.recipient_country),domesticPaymentData.receiverCountry))
        foreignLinearLayoutItems.add(Pair(getString(R.string.receiver_address),domesticPaymentData.receiverAddress))
        foreignLinearLayoutItems.add(Pair(getString(R.string.receiver_city),domesticPaymentData.receiverCity))
        foreignLinearLayoutItems.add(Pair(getString(R.string.bank_receiver_name),domesticPaymentData.receiverBankName))
        foreignLinearLayoutItems.add(Pair(getString(R.string.bank_city_address_receiver),domesticPaymentData.receiverBankCityAndAddress))
        foreignLinearLayoutItems.add(Pair(getString(R.string.date_of_processing),domesticPaymentData.dateOfProcessing))






        // currentIndex is 1-based, and comparing it with the list size picks the row layout. With
        // three items, index 1 takes the first-item layout, index 2 (2 < 3) the middle layout and
        // index 3 the last-item layout. A single item gets only the first-item layout, and two
        // items get first and last.
        val firstLinearLayoutSize = firstLinearLayoutItems.size
        var currentIndex = 1

        for (item in firstLinearLayoutItems) {
            val view: View = if (currentIndex == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (currentIndex < firstLinearLayoutSize) {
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
            currentIndex++
        }

        // Runs before the second section is rendered, so for Internal transactions the four rows
        // below replace the two or six added earlier instead of being appended after them.
        if(transactionType=="Internal"){
            secondLinearLayoutItems.clear()
            secondLinearLayoutItems.addAll(listOf(
                Pair(getString(R.string.payment_amount),"1.500,00€"),
                Pair(getString(R.string.from_account),"52003200001227430"),
                Pair(getString(R.string.to_account),"5200320000130"),
                Pair(getString(R.string.date_of_processing),"21.07.2022")

                )
            )
            // The third section is hidden here. The default branch at the end still adds the
            // third-section rows to it, but they stay invisible unless a periodic branch sets the
            // container visible again.
            thirdLinearLayout?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE

        }else if(transactionType=="Individual"){
            // Individual transactions turn the second button into the edit action and hide the
            // first button. The toolbar's right text is restyled separately in setupToolbar.
            secondButton?.setText(getString(R.string.edit_account))
            secondButton?.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
            secondButton?.setBackground(getDrawable(R.drawable.shape_dt_rect_pink_button_gradient_24_rad))

            firstButton?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE
            // The edit screen is started with request code 8. A RESULT_OK from it makes
            // onActivityResult finish this screen as well.
            secondButton?.setOnClickListener{
                val intent = Intent(this, DomesticAccountAnnouncedEditActivity::class.java)
                startActivityForResult(intent, 8)
            }

        }else if(transactionType=="One-time"){
            // For One-time transactions the first button keeps its visibility but is relabelled.
            // Its listener from initViews is replaced, so tapping it opens the edit screen instead
            // of the bottom sheet.
            firstButton?.setText(getString(R.string.edit_account))
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE
            firstButton?.setOnClickListener{
                val intent = Intent(this, DomesticAccountAnnouncedEditActivity::class.java)
                startActivityForResult(intent, 8)
            }
        }

        // Renders whichever second list survived the branches above. An empty list adds no rows,
        // because the loop body never runs.
        val secondLinearLayoutSize = secondLinearLayoutItems.size
        currentIndex = 1

        for (item in secondLinearLayoutItems) {
            val view: View = if (currentIndex == 1) {
                createDetailRow(
                    item,
                    R.layout.dt_details_text_text_first_item,
                    R.id.item_details_first_item_first_text,
                    R.id.item_details_first_item_second_text
                )
            } else if (currentIndex < secondLinearLayoutSize) {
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
            currentIndex++
        }

        // For foreign payments the foreign section replaces the second one. The second section's
        // rows were already added above, but its container is hidden. These rows use the form
        // layouts rather than the details layouts.
        if(paymentType=="FOREIGN") {
            foreignLinearLayout?.setVisibility(View.VISIBLE)
            secondLinearLayout?.setVisibility(View.GONE)
            val foreignLinearLayoutSize = foreignLinearLayoutItems.size
            currentIndex = 1
            for (item in foreignLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_form_text_text_first_item,
                        R.id.item_form_first_item_first_text,
                        R.id.item_form_first_item_second_text
                    )
                } else if (currentIndex < foreignLinearLayoutSize) {
                    createDetailRow(
                        item,
                        R.layout.dt_form_text_text_item,
                        R.id.item_form_item_first_text,
                        R.id.item_form_item_second_text
                    )
                } else {
                    createDetailRow(
                        item,
                        R.layout.dt_form_text_text_last_item,
                        R.id.item_form_last_item_first_text,
                        R.id.item_form_last_item_second_text
                    )
                }
                foreignLinearLayout?.addView(view)
                currentIndex++
            }
        }

        // The three titled periodic branches swap the sections' roles. Second-list rows are drawn
        // into firstLinearLayout, first-list rows into secondLinearLayout, and the transaction
        // rows into foreignLinearLayout. Each container that already holds rows is cleared before
        // it is filled again.
        if(paymentType=="PERIODIC" && title=="mTel") {
            foreignLinearLayout?.setVisibility(View.VISIBLE)
            thirdLinearLayout?.setVisibility(View.VISIBLE)
            // firstLinearLayout already holds the three rows rendered above, so removeAllViews
            // runs before the rebuilt second list is drawn into it.
            secondLinearLayoutItems.clear()
            firstLinearLayout?.removeAllViews()
            secondLinearLayoutItems.add(Pair(getString(R.string.payment_amount),"Iznos računa"))
            secondLinearLayoutItems.add(Pair(getString(R.string.from_account),"52003200001227430"))


            val secondLinearLayoutSizeMtel = secondLinearLayoutItems.size
            currentIndex = 1
            for (item in secondLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < secondLinearLayoutSizeMtel) {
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
                currentIndex++
            }


            // secondLinearLayout still holds the rows from the second-section loop, so it is
            // cleared before the rebuilt first list is drawn into it.
            firstLinearLayoutItems.clear()
            secondLinearLayout?.removeAllViews()
            firstLinearLayoutItems.add(Pair(getString(R.string.service_provider),"mTel"))
            firstLinearLayoutItems.add(Pair(getString(R.string.recipients_account),"5200320000130"))
            firstLinearLayoutItems.add(Pair(getString(R.string.contact_phone),"067000000"))
            firstLinearLayoutItems.add(Pair(getString(R.string.purpose),"Račun za pretplatnički broj"))

            val firstLinearLayoutSizeMtel = firstLinearLayoutItems.size
            currentIndex = 1
            for (item in firstLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < firstLinearLayoutSizeMtel) {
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
                currentIndex++
            }

            // The third list is replaced with four status and schedule rows. Clearing the
            // container keeps the third-section rows from being added twice.
            thirdLinearLayoutItems.clear()
            thirdLinearLayout?.removeAllViews()
            thirdLinearLayoutItems.add(Pair("Status",getString(R.string.active)))
            thirdLinearLayoutItems.add(Pair(getString(R.string.date_of_start),"12.07.2022"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.expiration_date_lowercase),"16.10.2024"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.accounting_period),getString(R.string.monthly)))

            val thirdLinearLayoutSizemTel = thirdLinearLayoutItems.size
            currentIndex = 1
            for (item in thirdLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < thirdLinearLayoutSizemTel) {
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
                currentIndex++
            }

            // All three titled periodic branches restyle the second button the same way, without
            // giving it a listener. They also hide the first button and the documentation views.
            secondButton?.setText(getString(R.string.change_lowercase))
            secondButton?.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
            secondButton?.setBackground(getDrawable(R.drawable.shape_dt_rect_pink_button_gradient_24_rad))
            firstButton?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE
            // foreignLinearLayout was made visible at the start of this branch, so the transaction
            // rows appended here are shown below the other sections.
            addPendingPayments()
        }else if(paymentType=="PERIODIC" && title=="Mila Primjerić") {
            foreignLinearLayout?.setVisibility(View.VISIBLE)
            thirdLinearLayout?.setVisibility(View.VISIBLE)
            secondLinearLayoutItems.clear()
            firstLinearLayout?.removeAllViews()
            secondLinearLayoutItems.add(Pair(getString(R.string.payment_amount),"Iznos računa"))
            secondLinearLayoutItems.add(Pair(getString(R.string.from_account),"52003200001227430"))
            secondLinearLayoutItems.add(Pair(getString(R.string.to_account),"5200320000130"))


            val secondLinearLayoutSizesecondA = secondLinearLayoutItems.size
            currentIndex = 1
            for (item in secondLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < secondLinearLayoutSizesecondA) {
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
                currentIndex++
            }



            // Hiding this container is what removes the earlier second-section rows from view in
            // this branch, because they are not cleared.
            secondLinearLayout?.setVisibility(View.GONE)

            thirdLinearLayoutItems.clear()
            thirdLinearLayout?.removeAllViews()
            thirdLinearLayoutItems.add(Pair("Status",getString(R.string.active)))
            thirdLinearLayoutItems.add(Pair(getString(R.string.date_of_start),"12.07.2022"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.expiration_date_lowercase),"16.10.2024"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.accounting_period),getString(R.string.monthly)))

            val thirdLinearLayoutSizesecondA = thirdLinearLayoutItems.size
            currentIndex = 1
            for (item in thirdLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < thirdLinearLayoutSizesecondA) {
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
                currentIndex++
            }

            secondButton?.setText(getString(R.string.change_lowercase))
            secondButton?.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
            secondButton?.setBackground(getDrawable(R.drawable.shape_dt_rect_pink_button_gradient_24_rad))
            firstButton?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE
            addPendingPayments()
        }else if(paymentType=="PERIODIC" && title=="Vesna Uzorković") {
            foreignLinearLayout?.setVisibility(View.VISIBLE)
            thirdLinearLayout?.setVisibility(View.VISIBLE)
            secondLinearLayoutItems.clear()
            firstLinearLayout?.removeAllViews()
            secondLinearLayoutItems.add(Pair(getString(R.string.payment_amount),"50,00€"))
            secondLinearLayoutItems.add(Pair(getString(R.string.from_account),"52003200001227430"))


            val secondLinearLayoutSizesecondAA = secondLinearLayoutItems.size
            currentIndex = 1
            for (item in secondLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < secondLinearLayoutSizesecondAA) {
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
                currentIndex++
            }

            firstLinearLayoutItems.clear()
            secondLinearLayout?.removeAllViews()
            firstLinearLayoutItems.add(Pair(getString(R.string.name_of_receiver_ex),"Vesna Uzorković"))
            firstLinearLayoutItems.add(Pair(getString(R.string.recipients_account),"520-320000156-30"))
            firstLinearLayoutItems.add(Pair(getString(R.string.payment_purpose_ex),"Pozajmica"))
            firstLinearLayoutItems.add(Pair(getString(R.string.payment_password),"163-Ostala plaćanja"))
            firstLinearLayoutItems.add(Pair(getString(R.string.model_and_debit_number),"00-1300245"))
            firstLinearLayoutItems.add(Pair(getString(R.string.model_and_approval_number),"00-66768788989"))
            firstLinearLayoutItems.add(Pair(getString(R.string.date_of_processing),"1.08.2022"))
            firstLinearLayoutItems.add(Pair(getString(R.string.payment_by_urgent_procedure),"Ne"))

            val firstLinearLayoutSizeRecipient = firstLinearLayoutItems.size
            currentIndex = 1
            for (item in firstLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < firstLinearLayoutSizeRecipient) {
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
                currentIndex++
            }


            thirdLinearLayoutItems.clear()
            thirdLinearLayout?.removeAllViews()
            thirdLinearLayoutItems.add(Pair("Status",getString(R.string.active)))
            thirdLinearLayoutItems.add(Pair(getString(R.string.date_of_start),"12.07.2022"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.expiration_date_lowercase),"16.10.2024"))
            thirdLinearLayoutItems.add(Pair(getString(R.string.accounting_period),getString(R.string.monthly)))


            val thirdLinearLayoutSizeesecondM = thirdLinearLayoutItems.size
            currentIndex = 1
            for (item in thirdLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < thirdLinearLayoutSizeesecondM) {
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
                currentIndex++
            }

            secondButton?.setText(getString(R.string.change_lowercase))
            secondButton?.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
            secondButton?.setBackground(getDrawable(R.drawable.shape_dt_rect_pink_button_gradient_24_rad))
            firstButton?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE
            addPendingPayments()
        }else if (paymentType=="PERIODIC" && (transactionType==getString(R.string.unactive)) && title!in listOf("Mila Primjerić","mTel","Vesna Uzorković")) {


            foreignLinearLayout?.setVisibility(View.VISIBLE)
            thirdLinearLayout?.setVisibility(View.VISIBLE)

            secondButton?.setText(getString(R.string.change_lowercase))
            secondButton?.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
            secondButton?.setBackground(getDrawable(R.drawable.shape_dt_rect_pink_button_gradient_24_rad))
            firstButton?.visibility = View.GONE
            supportingDocumentationText?.visibility = View.GONE
            documentationInclude?.visibility = View.GONE

            // addPendingPayments maps only the three titles excluded by this branch's condition,
            // so here it returns without adding any rows.
            addPendingPayments()

            // Renders the original eight third-section rows, because this branch does not rebuild
            // the list.
            val thirdLinearLayoutSizeDefault = thirdLinearLayoutItems.size
            currentIndex = 1
            for (item in thirdLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < thirdLinearLayoutSizeDefault) {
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
                currentIndex++
            }


        } else if (paymentType != "EXCHANGE") {

            // Reached for every payment type other than EXCHANGE and the periodic cases above,
            // including a null paymentType. An exchange therefore leaves the third container with
            // no rows.
            val thirdLinearLayoutSizeDefault = thirdLinearLayoutItems.size
            currentIndex = 1

            for (item in thirdLinearLayoutItems) {
                val view: View = if (currentIndex == 1) {
                    createDetailRow(
                        item,
                        R.layout.dt_details_text_text_first_item,
                        R.id.item_details_first_item_first_text,
                        R.id.item_details_first_item_second_text
                    )
                } else if (currentIndex < thirdLinearLayoutSizeDefault) {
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
                currentIndex++
            }
        }

    }




    // Adds the pending payments of the recipient shown in the title to the foreign layout
    private fun addPendingPayments(){

      // The when expression picks the list by exact title text. Any other title, null included,
      // leaves the method through the else branch before any view is inflated.
      val list =  when(title){
            "mTel" -> mTelTransaction
            "Mila Primjerić" -> firstRecipientTransactions
            "Vesna Uzorković" -> secondRecipientTransactions
            else -> return
        }

        // With five entries, index 1 gets the top-rounded layout, indices 2 to 4 the plain layout
        // and index 5 the bottom-rounded layout.
        val pendingPaymentsSize = list.size
        var currentIndex = 1


        for (item in list) {
            // The single-entry case is checked first, so a lone row gets the layout rounded at
            // both top and bottom rather than only the top-rounded one.
            val view: View = if (list.size == 1) {
                createTransactionRow(
                    item,
                    item.transactionTitleOrInstalmentTitle,
                    R.layout.dt_item_pending_payment_top_bottom_radius,
                    R.id.dt_item_pending_payment_top_bottom_radius_title,
                    R.id.dt_item_pending_payment_top_bottom_radius_date,
                    R.id.dt_item_pending_payment_top_bottom_radius_amount,
                    R.id.dt_item_pending_payment_top_bottom_radius_type,
                    R.id.dt_item_pending_payment_top_bottom_radius_icon
                )
            } else if (currentIndex ==1) {
                createTransactionRow(
                    item,
                    item.transactionTitleOrInstalmentTitle,
                    R.layout.dt_item_pending_payment_top_radius,
                    R.id.dt_lmb_standard_account_first_pending_payment_title,
                    R.id.dt_lmb_standard_account_first_pending_payment_date,
                    R.id.dt_lmb_standard_account_first_pending_payment_amount,
                    R.id.dt_lmb_standard_account_first_pending_payment_type,
                    R.id.dt_lmb_standard_account_first_pending_payment_icon
                )
            } else if (currentIndex < pendingPaymentsSize) {
                createTransactionRow(
                    item,
                    item.transactionTitleOrInstalmentTitle,
                    R.layout.dt_item_pending_payment_no_radius,
                    R.id.dt_lmb_standard_account_pending_payment_title,
                    R.id.dt_lmb_standard_account_pending_payment_date,
                    R.id.dt_lmb_standard_account_pending_payment_amount,
                    R.id.dt_lmb_standard_account_pending_payment_type,
                    R.id.dt_lmb_standard_account_pending_payment_icon
                )
            } else {
                createTransactionRow(
                    item,
                    item.transactionTitleOrInstalmentTitle,
                    R.layout.dt_item_pending_payment_bottom_radius,
                    R.id.dt_lmb_standard_account_last_pending_payment_title,
                    R.id.dt_lmb_standard_account_last_pending_payment_date,
                    R.id.dt_lmb_standard_account_last_pending_payment_amount,
                    R.id.dt_lmb_standard_account_last_pending_payment_type,
                    R.id.dt_lmb_standard_account_last_pending_payment_icon
                )
            }

            // Rows are appended after whatever the foreign container already holds. The rows are
            // never removed, so calling this twice would list every transaction twice.
            foreignLinearLayout?.addView(view)
            currentIndex++

        }



    }


    /**
     * Inflates one (label, value) row from the given layout and fills its two text views. Passing
     * the layout together with the ids that belong to it lets the same method build first, middle,
     * last and form rows.
     */
    private fun createDetailRow(
        item: Pair<String, String>,
        itemLayoutRes: Int,
        titleTextId: Int,
        detailsTextId: Int
    ): View {
        // Inflated with no parent, so the row is not attached here. Each caller adds it to its
        // container with addView.
        val view: View = layoutInflater.inflate(itemLayoutRes, null)

        val titleText: TextView? = view.findViewById(titleTextId)
        val detailsText: TextView? = view.findViewById(detailsTextId)

        titleText?.text = item.first
        detailsText?.text = item.second
        // The forced non-null access throws a NullPointerException if detailsTextId is missing
        // from the inflated layout. Each layout passed in must therefore contain its details text
        // id.
        detailsText!!.setTextColor(resources.getColor(R.color.textDark))

        if(itemLayoutRes == R.layout.dt_payment_receiver_activity_first_item){
            if(titleText!!.getText()=="Status") {
                titleText.setTextColor(resources.getColor(R.color.greenBlueGradientEnd))
            }
        }

        return view
    }

    /**
     * The parameter order does not follow the callers' id order. Callers pass the title, date,
     * amount, type and icon ids, so valueText receives the amount id and amountText receives the
     * type id.
     */
    private fun createTransactionRow(
        transaction:LMBMyPaymentsTransaction,
        title:String,
        transactionLayoutRes: Int,
        firstText: Int, downText: Int, valueText: Int, amountText:Int,iconId:Int
    ):View {
        val view: View = layoutInflater.inflate(transactionLayoutRes, null)


        val firstTextView: TextView? = view.findViewById(firstText)
        val valueTextView: TextView? = view.findViewById(amountText)
        val downTextText: TextView? = view.findViewById(downText)
        val valueTextAmount: TextView? = view.findViewById(valueText)
        val imageView: ImageView? =view.findViewById(iconId)


        // The title text comes from the transaction itself, not from the title parameter. The date
        // text, the amount (through valueText) and the type text (through amountText) come from
        // the transaction's other fields.
        firstTextView?.text = transaction.transactionTitleOrInstalmentTitle
        downTextText?.text = transaction.transactionDateOrInstalmentCompany
        valueTextAmount?.text = transaction.transactionAmountOrInstalmentTotalAmount
        valueTextView?.setText(transaction.transactionTypeOrInstalmentUnpaidAmount)

        // Every transaction row opens the periodic account screen with request code 8. A RESULT_OK
        // from that screen therefore also finishes this one through onActivityResult.
        view.setOnClickListener {
            var intent = Intent(this, PaymentPeriodicIndividualAccountActivity::class.java)
            this.startActivityForResult(intent, 8)
        }


        val transactionTypeOrInstalmentUnpaidAmount = transaction.transactionTypeOrInstalmentUnpaidAmount
        // The type text is colored by matching it against localized strings: red for outflow,
        // green for inflow, paid or active, and dark text for anything else. The forced non-null
        // access throws if the layout lacks the type text id.
        if (transactionTypeOrInstalmentUnpaidAmount == getString(R.string.outflow_lowercase)){
            valueTextView!!.setTextColor(ContextCompat.getColor(this, R.color.red))

        }
        else if(transactionTypeOrInstalmentUnpaidAmount == getString(R.string.inflow_lowercase)||transactionTypeOrInstalmentUnpaidAmount == getString(R.string.paid_lowercase)||transactionTypeOrInstalmentUnpaidAmount == getString(R.string.active)){
            valueTextView!!.setTextColor(ContextCompat.getColor(this, R.color.greenSheen))
        }else{
            valueTextView!!.setTextColor(ContextCompat.getColor(this, R.color.textDark))
        }


        return view
    }



    /**
     * Called from initViews after the extras are read, since every branch here depends on
     * paymentType, transactionType or title. It sets the toolbar as the action bar with the
     * built-in title hidden and the up arrow shown.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_transaction_overview_toolbar)
        toolbarTitleView = toolbar?.findViewById(R.id.activity_transaction_overview_toolbar_title)
        toolbarRightText = toolbar?.findViewById(R.id.activity_transaction_overview_toolbar_right_text)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Sets a default title first. The three titled periodic branches below call setupToolbar
        // with a string resource, which runs after this call and so determines the title they end
        // up with.
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitleView,
            "Janko primjer",
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
        // Default background for the right-hand toolbar text. The titled periodic branches and the
        // Individual and One-time checks below swap it for a red background.
        toolbarRightText?.setBackground(getDrawable(R.drawable.shape_dt_rect_light_gray_18_rad))
        // Exactly one branch of this chain can run. The first periodic title and EXCHANGE hide the
        // right text, while the other two periodic titles turn it into a deactivate label with its
        // compound drawables removed.
        if(paymentType=="PERIODIC" && title=="mTel"){
            toolbarRightText?.visibility = View.GONE
            setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitleView,
                R.string.mTel,
                R.color.colorHeaderPrimary,
                R.drawable.icn_back,
                false
            )
        }else if(paymentType=="PERIODIC" && title=="Mila Primjerić"){
            setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitleView,
                R.string.anna,
                R.color.colorHeaderPrimary,
                R.drawable.icn_back,
                false
            )
            toolbarRightText?.setBackground(getDrawable(R.drawable.shape_dt_rect_red_18_rad))
            toolbarRightText?.setText(getString(R.string.deactivate))
            toolbarRightText?.setTextColor(resources.getColor(R.color.colorWhite))
            toolbarRightText?.setCompoundDrawables(null,null,null,null)
        }else if(paymentType=="PERIODIC" && title=="Vesna Uzorković"){
            setupToolbar(
                toolbar,
                R.color.colorBackgroundPrimary,
                toolbarTitleView,
                R.string.minja,
                R.color.colorHeaderPrimary,
                R.drawable.icn_back,
                false
            )
            toolbarRightText?.setBackground(getDrawable(R.drawable.shape_dt_rect_red_18_rad))
            toolbarRightText?.setText(getString(R.string.deactivate))
            toolbarRightText?.setTextColor(resources.getColor(R.color.colorWhite))
            toolbarRightText?.setCompoundDrawables(null,null,null,null)
        }else if(paymentType=="EXCHANGE"){
            toolbarRightText?.visibility = View.GONE
        }

        // The transactionType checks run after the paymentType chain, so their label and colors
        // override the ones set above. They do not change visibility, so a right text hidden above
        // stays hidden.
        if(transactionType=="Individual"){
            toolbarRightText?.setBackground(getDrawable(R.drawable.shape_dt_rect_red_18_rad))
            toolbarRightText?.setText(getString(R.string.cancel_it))
            toolbarRightText?.setTextColor(resources.getColor(R.color.colorWhite))
            toolbarRightText?.setCompoundDrawables(null,null,null,null)
        }

        if(transactionType=="One-time"){
            toolbarRightText?.setBackground(getDrawable(R.drawable.shape_dt_rect_red_18_rad))
            toolbarRightText?.setText(getString(R.string.cancel_it))
            toolbarRightText?.setTextColor(resources.getColor(R.color.colorWhite))
            toolbarRightText?.setCompoundDrawables(null,null,null,null)
        }
    }

    /**
     * Treats the toolbar's up arrow as a back press. Returning true tells the framework the
     * navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Passes every touch event to trackTouch before the normal dispatch, and returns whatever the
     * default dispatch returns.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
    /**
     * Called by the bottom sheet once a pattern name is confirmed. This activity only hides the
     * keyboard for the given view.
     */
    override fun onNameConfirmed(view: View, patternTitle: String) {
        hideKeyboard(view)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8 is shared by the edit screen and the periodic account screen. A RESULT_OK
        // from either is passed up with an empty intent, and this screen closes. Other results
        // leave it open.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * The order of calls matters. The layout is set before any findViewById, the extras are stored
     * before initViews reads them in setupToolbar, and initViews runs before loadData uses the
     * views it finds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_overview)


        val extras = intent.extras
        // The extras are null when the intent carries no bundle. The safe call then yields null
        // here and in the three getString calls below.
        val parcelable: LMBMyPaymentsTransaction? = extras?.getParcelable("transactionObject")
        if (parcelable != null) {
            transaction = parcelable
        } else {
            // When there is no "transactionObject" extra, the lateinit field gets a transaction
            // with empty strings, so later reads of it do not throw.
            transaction = LMBMyPaymentsTransaction(
                888,
                "",
                "",
                "",
                resources.getDrawable(R.drawable.hb_32px),
                "",
                "",
                "",
                "",
                "",
                R.drawable.shape_dt_rect_white,
                ""
            )
        }


        // A missing extra leaves the field null. For example, with no extras at all, no branch in
        // setupToolbar matches, and loadData shows the default first, second and third sections.
        paymentType= extras?.getString("paymentType")
        transactionType= extras?.getString("transactionType")
        title= extras?.getString("title")
        // initViews has to come first, because loadData writes into the views and buttons it finds
        // and replaces listeners it set.
        initViews()
        loadData()
    }
}
