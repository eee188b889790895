/*
 * Shows one instalment purchase as a paid-versus-remaining pie chart, a list of its instalments
 * and a pay button, and works with a presenter through RateReviewContract.View. onCreate reads the
 * purchase from the intent, attaches the presenter and calls bindInstalmentData, which fills the
 * chart, asks the presenter for the instalments and draws the chart. The presenter answers through
 * showInstalments, which builds rateModels and inflates one row per model. Checkbox taps flip
 * paymentChecked and recompute the button state. The pay button sends the checked count to
 * payInstalment, and the presenter answers with showPaymentSuccess or showError.
 */
package pridevo.com.mhbklik.ui.screens.ratereview

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.ButterKnife
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentDT
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPayDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.paymentpattern.RateReviewModel
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.RateReviewBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.instalmentpurchasessuccessfulpayed.InstalmentPurchasesSuccessfullPaidActivity
import pridevo.com.mhbklik.util.Utils

class RateReviewActivity : BaseActivity(), RateReviewContract.View {

    /**
     * Exposed as a plain Java field, and nothing in this class assigns it. While it is null, every
     * presenter call below is skipped through safe calls, so no instalments load and the pay
     * button sends nothing.
     */
    @JvmField
    var presenter: RateReviewPresenterImpl? = null

    /**
     * Set in onCreate before any other use; its id keys both loadInstalments and payInstalment.
     */
    private lateinit var instalmentPurchase: LMBMyPaymentsTransaction
    /**
     * Replaced on every row tap and only read right after it is assigned, so the lateinit is never
     * read uninitialised.
     */
    private lateinit var rateReviewBottomSheetFragment: RateReviewBottomSheetFragment
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null
    /**
     * One model per instalment, in the order the presenter returned them, shared by rendering, the
     * toggle handlers and the pay click; the toggles change paymentChecked on these same objects.
     */
    private var rateModels: MutableList<RateReviewModel> = mutableListOf()
    private var progressBar: ProgressBar? = null
    private var paymentsContainer: LinearLayout? = null
    /**
     * Becomes true as soon as any instalment has paid == false (a null paid flag does not count).
     * Nothing in this class sets it back to false.
     */
    private var hasUnpaidInstalment = false
    private var pieChartLayout: ConstraintLayout? = null
    private var pieChartTitle: TextView? = null
    private var pieChartTotalAmount: TextView? = null
    private var pieChartPaidAmount: TextView? = null
    private var pieChartLeftAmount: TextView? = null

    /**
     * These defaults are overwritten in bindInstalmentData; defaultChartValue is the slice value
     * used when those texts do not parse as a float.
     */
    private var paidAmountText: String? = "0.0"
    private var leftAmountText: String? = "0.0"
    private var defaultChartValue: Float = 0.0f

    /**
     * These are colour resource ids, not colour ints; drawPieChart resolves them through the
     * context and applies them to the entries in order, paid slice first.
     */
    private val chartColors = intArrayOf(
        R.color.housingLoansGradientStart,
        R.color.newPaymentGradientStart
    )

    /**
     * Filled on the pay click, with selectedTotal forwarded to the success screen; onResume clears
     * both.
     */
    private var selectedCount = 0
    private var selectedTotal = 0.0

    /**
     * The order matters: the layout must be set before any findViewById, and the chart TextViews
     * must be found before bindInstalmentData writes into them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rate_review)

        ButterKnife.bind(this)

        // A missing extra falls back to a placeholder transaction built from fixed literals, so
        // the lateinit is always initialised before use.
        instalmentPurchase = intent.extras?.getParcelable<LMBMyPaymentsTransaction>("instalmentPurchaseObject")
            ?: LMBMyPaymentsTransaction(777, "", "","", resources.getDrawable(R.drawable.hb_32px),"","","","","",  R.drawable.shape_dt_rect_white,"")

        // Attached before bindInstalmentData because that method calls loadInstalments, whose
        // reply comes back through this view.
        presenter?.attachView(this)
        pieChartLayout = findViewById(R.id.include_rate_review_pie_chart)
        pieChartTitle = pieChartLayout?.findViewById(R.id.pie_chart_item_title_text)
        pieChartTotalAmount = pieChartLayout?.findViewById(R.id.pie_chart_item_total_amount_amount)
        pieChartPaidAmount = pieChartLayout?.findViewById(R.id.pie_chart_item_total_pay_amount)
        pieChartLeftAmount = pieChartLayout?.findViewById(R.id.pie_chart_item_total_left_to_pay_amount)
        bindInstalmentData()

    }

    /**
     * The title is drawn by a custom TextView inside the toolbar, so the action bar's own title is
     * turned off; colours, title text and back icon go to the BaseActivity setupToolbar overload.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_rate_review_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_rate_review_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.rate_details,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * The toolbar's up arrow behaves exactly like the system back action.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Rebuilds rateModels from scratch with 1-based numbers for the titles. A null list leaves
     * rateModels empty and renders nothing, so both any checks below are false and the button is
     * hidden.
     */
    override fun showInstalments(instalments: List<InstalmentDT>?) {
        rateModels.clear()

        if (instalments != null) {
            var rateCounter = 1

            instalments.forEach { instalment ->
                if (instalment.paid == false) hasUnpaidInstalment = true
                val rateModel = createRateModel(instalment, rateCounter)
                rateModels.add(rateModel)
                rateCounter++
            }

            renderRateItems()
        }

        // The button rule: some unpaid and at least one checked enables it; some unpaid and none
        // checked shows it greyed and disabled; all paid or an empty list hides it. For example,
        // with [paid, unpaid, unpaid] and nothing checked, renderRateItems first enables the
        // button, then this block disables it.
        if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.any { rateModel -> rateModel.paymentChecked }) {
            enableNextButton()
        } else if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.all { rateModel -> !rateModel.paymentChecked }) {
            disableNextButton()
        } else {
            hideNextButton()
        }
    }

    private fun bindInstalmentData() {

        nextButton = findViewById(R.id.activity_rate_review_next_btn)
        progressBar = findViewById(R.id.instalment_progress_bar)
        // Counts the checked models and sums their paymentAmount text as doubles; for example,
        // checked "50.0" and "25.5" give selectedCount 2 and selectedTotal 75.5. Only the count is
        // sent to the presenter; the sum is kept for showPaymentSuccess.
        nextButton?.setOnClickListener {
            var numberOfInstalmentsForPay = 0
            rateModels.forEach { model ->
                if (model.paymentChecked) numberOfInstalmentsForPay++
            }
            selectedCount = numberOfInstalmentsForPay
            selectedTotal = 0.0
            rateModels.forEach { model ->
                if (model.paymentChecked) selectedTotal += model.paymentAmount.toDouble()
            }
            // Greys the button and blanks its text while the request runs, so further taps do
            // nothing; showError restores it.
            showProgress()
            presenter?.payInstalment(instalmentPurchase.id, InstalmentPayDT(selectedCount))
        }
        pieChartTitle?.text = instalmentPurchase.transactionTitleOrInstalmentTitle
        pieChartTotalAmount?.text =
            Utils.formatCurrencyAmountOrRaw(instalmentPurchase.transactionAmountOrInstalmentTotalAmount, "978")
        pieChartPaidAmount?.text = Utils.formatCurrencyAmountOrRaw(instalmentPurchase.realisationDateOrInstalmentPaidAmount, "978")
        // Remaining = total − paid. For example, total "1200.00" and paid "300.00" give 900.0.
        // When the total is null, the safe call stops before the paid amount is read, and toString
        // on the null result yields the text "null".
        val leftPayRecalculate: Double? = instalmentPurchase.transactionAmountOrInstalmentTotalAmount?.toDouble()?.minus(instalmentPurchase.realisationDateOrInstalmentPaidAmount!!.toDouble())
        pieChartLeftAmount?.text = Utils.formatCurrencyAmountOrRaw(leftPayRecalculate.toString(), "978")

        // Unlike the line above, a null paid amount counts as 0.0 here. When the total is null,
        // leftAmountText becomes the text "null", which the check below replaces with a fixed zero
        // text.
        paidAmountText = instalmentPurchase.realisationDateOrInstalmentPaidAmount
        leftAmountText = instalmentPurchase.transactionAmountOrInstalmentTotalAmount?.toDouble()
            ?.minus(instalmentPurchase.realisationDateOrInstalmentPaidAmount?.toDouble() ?: 0.0).toString()
        // This matches only when the paid field itself holds the text "null"; a real null does not
        // match.
        if (paidAmountText == "null") {
            pieChartPaidAmount?.text = "EUR 0.00"
        }
        if (leftAmountText == "null") {
            pieChartLeftAmount?.text = "EUR 0.00"
        }

        // Starts the instalment fetch; the result arrives through showInstalments or showError.
        presenter?.loadInstalments(instalmentPurchase.id)
        setupToolbar()
        // Unparseable or null texts fall back to 0f. For example, paid "300.00" and left "900.0"
        // draw slices of 300 and 900, so a quarter of the ring is paid.
        val paidChartFloat = paidAmountText?.toFloatOrNull() ?: defaultChartValue
        val leftChartFloat = leftAmountText?.toFloatOrNull() ?: defaultChartValue

        drawPieChart(paidChartFloat, leftChartFloat)

        // renderRateItems appends its rows into this container through !!.
        paymentsContainer = findViewById(R.id.activity_rate_review_first_linear_layout)
    }

    /**
     * Forwards the summed amount of the checked instalments under "sourceAmount". The request code
     * 100 is not checked in onActivityResult.
     */
    override fun showPaymentSuccess() {
        val intent = Intent(this, InstalmentPurchasesSuccessfullPaidActivity::class.java)
        intent.putExtra("sourceAmount", selectedTotal)
        startActivityForResult(intent,100)
    }

    /**
     * Lets the BaseActivity trackTouch see every touch before normal dispatch; the dispatch result
     * is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Whatever the request code, result code or data, a returning child activity makes this screen
     * finish with RESULT_OK and an empty intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val intentOne = Intent()
        setResult(Activity.RESULT_OK, intentOne)
        finish()
    }

    /**
     * Code "401" clears the task and opens WelcomeActivity. Any other error, including a null
     * error, shows a dialog whose title comes from getErrorMessage for the code. The message is
     * the first sub-error's message when there is one, otherwise the top-level message.
     */
    override fun showError(error: ErrorGeneralDT?) {
        when {
            error?.code == "401" -> {
                val intent = Intent(this, WelcomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()
            }

            else -> {
                if (error?.subErrors?.firstOrNull()?.message == null) {
                    standardDialog.setTitleAndMessage(
                        Utils.getErrorMessage(this, error?.code), error?.message
                    )
                } else {
                    standardDialog.setTitleAndMessage(
                        Utils.getErrorMessage(this, error?.code), error?.subErrors?.firstOrNull()?.message
                    )
                }

                standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                standardDialog.show()

                // Undoes showProgress so the user can try again after a failed request.
                enableNextButton()
            }
        }
    }

    /**
     * disableNextButton hides the progress bar, so the progress bar is made visible only after
     * that call, and the label it set is then cleared.
     */
    private fun showProgress() {
        disableNextButton()
        progressBar?.visibility = View.VISIBLE
        nextButton?.text = ""
    }

    /**
     * A disabled button stays visible with the grey background, unlike hideNextButton.
     */
    private fun disableNextButton() {
        nextButton?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        nextButton?.isEnabled = false
        nextButton?.isClickable = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        nextButton?.text = getString(R.string.pay_instalments)
    }

    private fun enableNextButton() {
        nextButton?.visibility = View.VISIBLE
        progressBar?.visibility = View.GONE
        nextButton?.isEnabled = true
        nextButton?.isClickable = true
        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        nextButton?.text = getString(R.string.pay_instalments)
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the rows do not shift.
     */
    private fun hideNextButton() {
        nextButton?.visibility = View.INVISIBLE
    }

    /**
     * Chooses a layout by position: index 1 gets the top-rounded layout, indices below size get
     * the square middle layout, and the rest get the bottom-rounded one. With three models that is
     * top, middle, bottom; with two, top and bottom; a single model gets only the top layout.
     */
    private fun renderRateItems() {
        var indexCounter = 1
        rateModels.forEach { rateItem ->
            rateItem.run {
                when {
                    indexCounter == 1 -> {
                        val view = layoutInflater.inflate(
                            R.layout.dt_item_pending_payment_top_radius, null
                        )
                        val paymentTitle =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_title)
                        val paymentIcon =
                            view.findViewById<ImageView>(R.id.dt_lmb_standard_account_first_pending_payment_icon)
                        val paymentDate =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_date)
                        val paymentAmount =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_amount)
                        val paymentType =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_first_pending_payment_type)
                        val paymentCheckbox =
                            view.findViewById<CheckBox>(R.id.dt_lmb_standard_account_first_pending_payment_checkbox)
                        // Only unpaid rows make the checkbox visible and hide the icon.
                        if (!isPayed) {
                            paymentCheckbox.visibility = View.VISIBLE
                            paymentIcon.visibility = View.INVISIBLE
                        }
                        // The checkbox toggles selection, while a tap anywhere else on the row
                        // opens the detail bottom sheet.
                        paymentCheckbox.setOnClickListener { v ->
                            onFirstRateToggled(rateItem, this@RateReviewActivity, v)
                        }
                        paymentTitle.text = this.paymentTitle
                        paymentIcon.setImageDrawable(this.paymentIcon)
                        paymentDate.text = Utils.formatIsoDate(this.paymentDate)

                        paymentAmount.text = Utils.formatCurrencyAmountOrRaw(this.paymentAmount, "978")

                        view.setOnClickListener { v ->
                            onFirstRateClicked(this@RateReviewActivity, rateItem, v)
                        }

                        if (this.isPayed) {
                            paymentType.text = getString(R.string.paid_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.greenishGradientEnd))
                        } else {
                            paymentType.text = getString(R.string.instalment_for_payment_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.red))
                        }
                        paymentsContainer!!.addView(view)
                    }
                    indexCounter < rateModels.size -> {
                        val view = layoutInflater.inflate(
                            R.layout.dt_item_instalment_purchase_no_radius, null
                        )
                        val paymentTitle =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_title)
                        val paymentIcon =
                            view.findViewById<ImageView>(R.id.dt_lmb_standard_account_pending_payment_icon)
                        val paymentDate =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_date)
                        val paymentAmount =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_amount)
                        val paymentType =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_type)
                        val paymentCheckbox =
                            view.findViewById<CheckBox>(R.id.dt_lmb_standard_account_last_pending_payment_checkbox)
                        if (!isPayed) {
                            paymentCheckbox.visibility = View.VISIBLE
                            paymentIcon.visibility = View.INVISIBLE
                        }

                        paymentCheckbox.setOnClickListener { v ->
                            onMiddleRateToggled(rateItem, this@RateReviewActivity, v)
                        }

                        // The model's type text is always overwritten below by the paid or
                        // for-payment label.
                        paymentType.text = this.paymentType
                        paymentTitle.text = this.paymentTitle
                        paymentIcon.setImageDrawable(this.paymentIcon)
                        paymentDate.text = Utils.formatIsoDate(this.paymentDate)

                        paymentAmount.text = Utils.formatCurrencyAmountOrRaw(this.paymentAmount, "978")

                        view.setOnClickListener { v ->
                            onMiddleRateClicked(this@RateReviewActivity, rateItem, v)
                        }

                        if (this.isPayed) {
                            paymentType.text = getString(R.string.paid_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.greenishGradientEnd))
                        } else {
                            paymentType.text = getString(R.string.instalment_for_payment_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.red))
                        }
                        paymentsContainer!!.addView(view)

                    }
                    else -> {
                        val view = layoutInflater.inflate(
                            R.layout.dt_item_pending_payment_bottom_radius, null
                        )
                        val paymentTitle =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_title)
                        val paymentIcon =
                            view.findViewById<ImageView>(R.id.dt_lmb_standard_account_last_pending_payment_icon)
                        val paymentDate =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_date)
                        val paymentAmount =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_amount)
                        val paymentType =
                            view.findViewById<TextView>(R.id.dt_lmb_standard_account_last_pending_payment_type)

                        val paymentCheckbox =
                            view.findViewById<CheckBox>(R.id.dt_lmb_standard_account_last_pending_payment_checkbox)
                        if (!isPayed) {
                            paymentCheckbox.visibility = View.VISIBLE
                            paymentIcon.visibility = View.INVISIBLE
                        }
                        paymentCheckbox.setOnClickListener { v ->
                            onLastRateToggled(rateItem, this@RateReviewActivity, v)
                        }
                        paymentType.text = this.paymentType
                        paymentTitle.text = this.paymentTitle
                        paymentIcon.setImageDrawable(this.paymentIcon)
                        paymentDate.text = Utils.formatIsoDate(this.paymentDate)

                        paymentAmount.text = Utils.formatCurrencyAmountOrRaw(this.paymentAmount, "978")

                        view.setOnClickListener { v ->
                            onLastRateClicked(this@RateReviewActivity, rateItem, v)
                        }

                        if (this.isPayed) {
                            paymentType.text = getString(R.string.paid_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.greenishGradientEnd))
                        } else {
                            paymentType.text = getString(R.string.instalment_for_payment_lowercase)
                            paymentAmount.setTextColor(resources.getColor(R.color.red))
                        }
                        paymentsContainer!!.addView(view)
                    }
                }
            }
            indexCounter++
        }

        // Provisional state only: showInstalments re-evaluates the button right after this
        // returns, taking the checked flags into account.
        if (hasUnpaidInstalment) {
            enableNextButton()
        } else {
            hideNextButton()
        }

    }

    /**
     * width becomes the first entry and height the second; bindInstalmentData passes the paid and
     * remaining amounts in that order.
     */
    private fun drawPieChart(width: Float, height: Float) {
        val pieChart = pieChartLayout!!.findViewById<PieChart>(R.id.dt_pie_chart_item_pie_chart)
        pieChart.apply {
            visibility = View.VISIBLE
            description.isEnabled = false
            legend.isEnabled = false
            setDrawEntryLabels(false)
            isRotationEnabled = false
            isDrawHoleEnabled = true
            // In this chart library holeRadius is a percentage of the radius, so the chart draws
            // as a ring with a transparent centre.
            holeRadius = 73f
            setHoleColor(Color.TRANSPARENT)
            transparentCircleRadius = 0f
        }

        val values: MutableList<PieEntry> = ArrayList()

        values.add(PieEntry(width, "PLACENO"))
        values.add(PieEntry(height, "DUG"))

        // Animates the slices along the Y axis over 2000 ms.
        pieChart.animateY(2000, Easing.EasingOption.EaseInOutCubic)

        val set = PieDataSet(values, "Rate")
        set.setSliceSpace(0f)
        set.setDrawValues(false)
        // Resolves the colour resource ids through this context; the entries take the colours in
        // order.
        set.setColors(chartColors, this)

        val pieData = PieData(set)
        pieData.setDrawValues(false)
        pieChart.data = pieData
    }

    /**
     * Flips this row's selection, then applies the same three-way button rule as showInstalments
     * to the whole list, not just this row.
     */
    private fun onFirstRateToggled(rateItem: RateReviewModel, _this: RateReviewActivity, view: View) {
        rateItem.paymentChecked = !rateItem.paymentChecked

        if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.any { rateModel -> rateModel.paymentChecked }) {
            enableNextButton()
        } else if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.all { rateModel -> !rateModel.paymentChecked }) {
            disableNextButton()
        } else {
            hideNextButton()
        }
    }

    /**
     * Each tap creates and shows a new bottom sheet for this row's model.
     */
    private fun onFirstRateClicked(_this: RateReviewActivity, rateItem: RateReviewModel, v: View) {
        rateReviewBottomSheetFragment =
            RateReviewBottomSheetFragment.newInstance(rateItem)
        rateReviewBottomSheetFragment.show(supportFragmentManager, rateReviewBottomSheetFragment.tag)
    }

    /**
     * Same logic as onFirstRateToggled, wired to middle rows.
     */
    private fun onMiddleRateToggled(rateItem: RateReviewModel, _this: RateReviewActivity, view: View) {
        rateItem.paymentChecked = !rateItem.paymentChecked

        if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.any { rateModel -> rateModel.paymentChecked }) {
            enableNextButton()
        } else if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.all { rateModel -> !rateModel.paymentChecked }) {
            disableNextButton()
        } else {
            hideNextButton()
        }
    }

    private fun onMiddleRateClicked(_this: RateReviewActivity, rateItem: RateReviewModel, v: View) {
        rateReviewBottomSheetFragment =
            RateReviewBottomSheetFragment.newInstance(rateItem)
        rateReviewBottomSheetFragment.show(supportFragmentManager, rateReviewBottomSheetFragment.tag)
    }

    /**
     * Same logic as onFirstRateToggled, wired to the last row.
     */
    private fun onLastRateToggled(rateItem: RateReviewModel, _this: RateReviewActivity, view: View) {
        rateItem.paymentChecked = !rateItem.paymentChecked

        if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.any { rateModel -> rateModel.paymentChecked }) {
            enableNextButton()
        } else if (rateModels.any { rateModel -> !rateModel.isPayed } && rateModels.all { rateModel -> !rateModel.paymentChecked }) {
            disableNextButton()
        } else {
            hideNextButton()
        }
    }

    private fun onLastRateClicked(_this: RateReviewActivity, rateItem: RateReviewModel, v: View) {
        rateReviewBottomSheetFragment =
            RateReviewBottomSheetFragment.newInstance(rateItem)
        rateReviewBottomSheetFragment.show(supportFragmentManager, rateReviewBottomSheetFragment.tag)
    }

    fun createRateModel(instalment: InstalmentDT, rateCount: Int): RateReviewModel {
        return RateReviewModel(
            false,
            getString(R.string.rate_counter, rateCount.toString()),
            instalment.date,
            resources.getDrawable(R.drawable.dt_check_orange_16px),
            instalment.amount.toString(),
            instalmentPurchase.transactionTitleOrInstalmentTitle,
            instalment.paid
        )
    }

    /**
     * Clears the selection totals each time the screen returns to the foreground, including when
     * returning from the success screen; the models' checked flags are left as they are.
     */
    override fun onResume() {
        selectedCount = 0
        selectedTotal = 0.0
        super.onResume()
    }
}
