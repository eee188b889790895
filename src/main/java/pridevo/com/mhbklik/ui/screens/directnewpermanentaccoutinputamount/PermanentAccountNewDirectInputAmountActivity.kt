/*
 * Lets the user choose the source account for a new direct permanent payment, then opens the
 * payment overview. onCreate attaches the presenter, requests the account list and reads the
 * payment data from the intent; until showAccountList arrives, the pager shows a single
 * placeholder page. The adapter reports taps through onAccountSelected, which keeps one item
 * selected and turns the next button on or off. On next, the chosen account's number and currency
 * are written into either the EPCG object or the regular payment object, and the overview opens
 * for a result. An OK result is passed back and this screen closes; a 401 error returns the user
 * to WelcomeActivity with a cleared task.
 */
package pridevo.com.mhbklik.ui.screens.directnewpermanentaccoutinputamount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.ui.screens.permanentaccountdirectpaymentoverview.PermanentAccountDirectPaymentOverviewActivity
import pridevo.com.mhbklik.util.Utils

class PermanentAccountNewDirectInputAmountActivity : BaseActivity(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface, GetAccountContract.View {

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    private var nextButton: AppCompatButton? = null

    private var inputFieldsText: ArrayList<Int>? = null
    private var directPermanentAccountName: String? = null
    private var isEpcgPayment = false
    private var epcgPaymentCreateDt : EpcgAutomatedManagementPaymentCreateDT? = null
    private var paymentCreateDt : AutomatedManagementPaymentCreateDT? = null

    /**
     * The adapter is built on this same list instance, so the list is only changed in place
     * (clear, add, addAll) and adapter notifications reflect it.
     */
    private var accounts: MutableList<LMBAccountItem> = mutableListOf()
    private val adapter = PaymentInternalAccountPagerAdapter(this, accounts, this)

    private var selectedAccount : LMBAccountItem? = null
    private var hasSelection = false
    private var selectedIndex = -1

    // Account Presenter
    @JvmField
    var presenter: GetAccountPresenterImpl? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permanent_account_new_direct_input_amount)
        // The view must be attached before loadAccountList, so the presenter can call
        // showAccountList or showError on this activity.
        presenter?.attachView(this)
        presenter?.loadAccountList(null, "ACTIVE", 0, 99999, arrayListOf<String>())
        directPermanentAccountName = intent.getStringExtra("directPermanentAccountName")
        inputFieldsText = intent.getIntegerArrayListExtra("inputFieldsText")
        epcgPaymentCreateDt = intent.getParcelableExtra("EPCGDirectPaymentCreateObj")
        // Only one of these two objects is used later, chosen by isEPCGPayment; the other may be
        // absent from the intent and stay null.
        paymentCreateDt = intent.getParcelableExtra("directPaymentCreateObj")
        isEpcgPayment = intent.getBooleanExtra("isEPCGPayment", false)

        viewPager = findViewById(R.id.permanent_account_new_direct_amount_and_bill_viewpager)
        tabLayout = findViewById(R.id.permanent_account_new_direct_amount_and_bill_tab_layout)
        initAmountAndBillPager()
    }

    private fun initAmountAndBillPager() {
        setupToolbar()

        // If either view is null, !! throws, and any exception raised while attaching is printed
        // and swallowed so setup can continue.
        try {
            TabLayoutMediator(tabLayout!!, viewPager!!, TabLayoutMediator.TabConfigurationStrategy {tab,position ->
                configureTab(tab, position)
            }).attach()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        setupViewPager()

        nextButton = findViewById(R.id.permanent_account_new_direct_amount_and_bill_next_btn)
        // The button starts disabled and grey, with no click listener; the listener is added in
        // showAccountList and the button is enabled in onAccountSelected.
        nextButton?.isEnabled = false
        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {

    }

    /**
     * Each item is cast to AccountListDT, so any other type throws ClassCastException; only
     * accounts whose currency field equals "978" are kept.
     */
    private fun filterAccountsByCurrency(accounts: List<Any>): List<LMBAccountItem> {
        val eurAccounts = accounts.filter {
            (it as AccountListDT).currency == "978"
        }

        return eurAccounts.map { account ->
            account as AccountListDT
            // The account name fills both accountType and transactionTitle, the available amount
            // as text fills both amount fields, and isSelected starts false so no account is
            // preselected.
            LMBAccountItem().apply {
                accountId = account.id
                transactionDate = ""
                accountItemId = 1
                accountType = account.name
                accountNumber = account.number
                accountCurrency = account.currency
                transactionTitle = account.name
                transactionAddress = ""
                currentAmount = account.availableAmount.toString()
                transactionAmount = account.availableAmount.toString()
                flow = ""
                isSelected = false
            }
        }.toList()
    }

    private fun configureTabOnLoad(tab: TabLayout.Tab, position: Int) {

    }

    private fun onNextClicked(view: View) {
        // Deselecting an item leaves selectedAccount set but with isSelected false, so a click
        // then does nothing.
        if (selectedAccount!= null && selectedAccount!!.isSelected) {
            val intent: Intent
            if (isEpcgPayment) {
                // If the account has no number, "-" is sent instead.
                epcgPaymentCreateDt?.sourceAccountNumber = selectedAccount?.accountNumber ?: "-"
                epcgPaymentCreateDt?.currency = selectedAccount?.accountCurrency

                intent = Intent(this, PermanentAccountDirectPaymentOverviewActivity::class.java)
                    .putExtra("EPCGDirectPaymentCreateObj", epcgPaymentCreateDt)
                    .putExtra("isEPCGPayment", isEpcgPayment)
            } else {
                paymentCreateDt?.sourceAccountNumber = selectedAccount?.accountNumber ?: "-"
                paymentCreateDt?.currency = selectedAccount?.accountCurrency

                // Unlike the EPCG branch, the regular branch also forwards inputFieldsText and the
                // account name.
                intent = Intent(this, PermanentAccountDirectPaymentOverviewActivity::class.java)
                    .putIntegerArrayListExtra("inputFieldsText", inputFieldsText)
                    .putExtra("directPaymentCreateObj", paymentCreateDt)
                    .putExtra("directPermanentAccountName", directPermanentAccountName)
                    .putExtra("isEPCGPayment", isEpcgPayment)
            }
            // Request code 8 is the one onActivityResult checks.
            startActivityForResult(intent, 8)
        }
    }

    private fun setupViewPager() {
        if (accounts.isEmpty()) {
            // With no accounts, one item built with -99999 is added so the pager still has a page
            // to show.
            accounts.add(LMBAccountItem(-99999))
        }
        viewPager?.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.permanent_account_new_direct_account_and_bill_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.permanent_account_new_direct_account_and_bill_toolbar_title)

        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)

        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            getString(R.string.select_account),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Example: item 0 is selected and the user taps item 2. The button is enabled with the
     * gradient background, item 0 is cleared and redrawn, and item 2 takes the tapped item's state
     * and is redrawn. A previousPosition of -1 or outside the list is skipped, but position itself
     * is not range-checked.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, previousPosition: Int) {
        selectedAccount = item
        hasSelection = item.isSelected

        if (hasSelection) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        // Unselect the previously selected item
        if (previousPosition in 0 until accounts.size) {
            accounts[previousPosition].isSelected = false
            adapter.notifyItemChanged(previousPosition)
        }

        // Apply the item's selection state at its position
        accounts[position].isSelected = item.isSelected

        // Refresh the visual state
        adapter.notifyItemChanged(position)
    }

    override fun showAccounts(accounts: List<AccountListDT>?) {

    }

    override fun showTemplates2(templates: List<DomesticPaymentTemplateGetDT>?) {

    }

    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            // NEW_TASK with CLEAR_TASK removes the whole back stack, so the user cannot go back
            // into the payment flow.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // The title comes from Utils for the error code, and the message is the first
            // sub-error's message, or null if there are none.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error?.code), error?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
        // not used
    }

    override fun showAccountList(accounts: List<AccountListDT>?) {
        // The list is cleared first so repeated loads don't duplicate accounts; with a null
        // argument it stays cleared and no click listener is set.
        this.accounts.clear()
        if (accounts != null) {
            this.accounts.addAll(filterAccountsByCurrency(accounts))
            viewPager!!.adapter = this.adapter
            adapter.notifyDataSetChanged()

            try {
                // The mediator is attached again now that the adapter holds the loaded accounts.
                TabLayoutMediator(tabLayout!!, viewPager!!, TabLayoutMediator.TabConfigurationStrategy {tab,position ->
                    configureTabOnLoad(tab, position)
                }).attach()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            nextButton?.setOnClickListener { view -> onNextClicked(view) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8) {
            // Only an OK result from the overview is sent back to this screen's caller with an
            // empty intent; other results keep this screen open.
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }
}
