/*
 * Lets the user enter an amount and pick a domestic source account for a classic payment object
 * received through the intent, then hands that object to an overview screen. onCreate attaches the
 * injected presenter, requests accounts, binds the views and runs initViews, which shows a
 * placeholder page until showAccountList refills the shared accountItems list. The pager adapter
 * holds that same list, so selection changes made in onAccountSelected show after a notify call. A
 * click on next proceeds only with an amount other than "0.00" and a selected account, and a
 * RESULT_OK from the overview is passed back before this screen finishes.
 */
package pridevo.com.mhbklik.ui.screens.classicpermanentaccountnumberandamount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedClassicPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.screens.classicpermanentaccountpaymentoverview.PermanentAccountClassicPaymentOverviewActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl
import pridevo.com.mhbklik.util.Utils

class PermanentAccountNewClassicInputAmountActivity : BaseActivity() , PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface, GetAccountContract.View {

    @JvmField
    @Inject
    var presenter : GetAccountPresenterImpl? = null


    private var  pager : ViewPager2? = null
    private var tabLayout: TabLayout? = null


    private var toolbarTitle : TextView? = null
    private var toolbar : Toolbar? = null

    private var amountField : LMBstandardEditTextWithLabelDT? = null
    private var amountEditText: EditTextManageCursor? = null
    private var currencyView : TextView? = null


    private var nextButton: AppCompatButton? = null
    /**
     * Last item passed to onAccountSelected, possibly one the user just deselected, so
     * onNextClicked also checks its isSelected flag.
     */
    private var selectedAccount : LMBAccountItem?= null
    private var hasSelection = false
    private var selectedPosition = -1
    /**
     * Read from the "classicPaymentCreateObj" extra; onNextClicked fills in account, currency and
     * amount and sends it on under the same key.
     */
    private var paymentCreateObj: AutomatedClassicPaymentDT? = null

    private fun initViews(){
        //setup views
        setupToolbar()

        amountField?.requestFocus()
        amountEditText!!.setTextColor(resources.getColor(R.color. newPaymentGradientStart))
        amountField!!.enableAmountMode()

        amountEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text such as "0" or "" passes this check, since only the exact string "0.00" is
                // rejected. Changes made before nextButton is looked up below have no effect
                // because it is still null.
                if(accountItems.any{ x-> x.isSelected}
                    && !(amountEditText?.text.toString() == "0.00")
                ){
                    nextButton?.isEnabled = true
                    nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                }else{
                    nextButton?.isEnabled = false
                    nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                }


            }
        })


        // setupPager sets the adapter only after this, and TabLayoutMediator.attach throws
        // IllegalStateException when the ViewPager2 has no adapter; the catch logs such a failure,
        // and showAccountList attaches a mediator again later.
        try {
            TabLayoutMediator(tabLayout!!, pager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                    configureTab(tab, position)
                }).attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }


        setupPager()



        // The watcher reads this field on each change, so assigning it after registration still
        // reaches it; the button starts disabled and grey.
        nextButton = findViewById(R.id.permanent_account_new_classic_amount_and_bill_next_btn)
        nextButton?.isEnabled = false


        nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)

    }

    private fun configureTab(tab: TabLayout.Tab, i: Int) {

    }

    /**
     * Keeps only entries whose type is exactly "DOMESTIC", so two DOMESTIC and one FOREIGN input
     * give two items. Each becomes an unselected item with the available amount as text in both
     * amount fields, the name as title and accountType, and accountItemId 1.
     */
    private fun toDomesticAccountItems(items: List<AccountListDT>): List<LMBAccountItem> {

        val filtered = items.filter {
            "DOMESTIC" == it.type
        }

        return filtered.map { item -> LMBAccountItem().also {
            it.accountId = item.id
            it.currentAmount = item.availableAmount.toString()
            it.accountItemId = 1
            it.transactionTitle = item.name

            it.accountNumber = item.number
            it.accountCurrency = item.currency

            it.transactionAddress = ""
            it.transactionDate = ""
            it.transactionAmount = item.availableAmount.toString()
            it.flow = ""
            it.isSelected = false
            it.accountType = item.name
        } }

    }

    private fun configureAccountTab(tab: TabLayout.Tab, i: Int) {

    }

    private fun onNextClicked(view : View){
        // Otherwise the click does nothing.
        if(!(amountEditText?.text.toString() == "0.00") && selectedAccount?.isSelected == true){
            // Falls back to "-" without an account number; if paymentCreateObj is null these
            // assignments are skipped and a null extra is sent.
            paymentCreateObj?.sourceAccountNumber = selectedAccount?.accountNumber ?: "-"
            paymentCreateObj?.currency = selectedAccount?.accountCurrency

            // The value is parsed from its text, so "12.50" becomes 12.5.
            paymentCreateObj?.paymentAmount = amountField?.editTextValue.toString().toDouble()

            // Request code 8 is matched in onActivityResult.
            startActivityForResult(Intent(this@PermanentAccountNewClassicInputAmountActivity, PermanentAccountClassicPaymentOverviewActivity::class.java).putExtra("classicPaymentCreateObj", paymentCreateObj), 8)
        }
    }



    /**
     * Declared before pagerAdapter because property initializers run in declaration order; the
     * adapter receives this same list instance, so later clear, addAll and isSelected changes are
     * what it shows.
     */
    private var accountItems: MutableList<LMBAccountItem> = ArrayList()
    private var pagerAdapter = PaymentInternalAccountPagerAdapter(this, accountItems, this)
    private fun setupPager() {
        // placeholder item so the pager is not empty before the accounts arrive
        if (accountItems.isEmpty()) {
            accountItems.add(LMBAccountItem(-99999))
        }
        pager?.setAdapter(pagerAdapter)
        pagerAdapter.notifyDataSetChanged()
    }


    private fun setupToolbar() {

        toolbar = this.findViewById(R.id.permanent_account_new_classic_account_and_bill_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.permanent_account_new_classic_account_and_bill_toolbar_title)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        ab?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.input_amount_and_pick_account,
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
     * The item's isSelected flag already holds the new state; it is mirrored into selectedAccount,
     * the currency label and the button, then into accountItems.
     */
    override fun onAccountSelected(item: LMBAccountItem, newClickedPosition: Int, previousPosition: Int) {
        selectedAccount = item
        if (item.isSelected) {
            currencyView?.text = Utils.toCurrencyCode(item.accountCurrency)
        } else {
            currencyView?.text = ""
        }
        hasSelection =  item.isSelected

        // This enables the button from selection alone; the amount is checked again in
        // onNextClicked.
        if(hasSelection){
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }else{
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        // A previousPosition of -1 is skipped. If previous and new are both 1, item 1 is cleared
        // and then set to item.isSelected, so the new state wins.
        if (previousPosition >= 0 && previousPosition < accountItems.size) {
            accountItems[previousPosition].isSelected = false
            pagerAdapter.notifyItemChanged(previousPosition)
        }
        accountItems[newClickedPosition].isSelected = item.isSelected
        pagerAdapter.notifyItemChanged(newClickedPosition)
    }

    override fun showAccounts(accounts: MutableList<AccountListDT>?) {
    }

    override fun showTemplates2(templates: List<DomesticPaymentTemplateGetDT>?) {

    }

    override fun showError(error: ErrorGeneralDT?) {

        if(error?.code == "401"){
            // CLEAR_TASK with NEW_TASK starts WelcomeActivity in a fresh task, removing this
            // screen and the rest of its back stack.
            startActivity(Intent(this, WelcomeActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }else{
            // Only the first sub-error's message is shown; a null or empty subErrors list gives a
            // null message rather than an exception.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, error?.code), error?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null,false, getString(R.string.ok),false)
            standardDialog.show()
        }



    }


    override fun onForeignAccountClicked(item: LMBAccountItem, adapterPosition: Int) {

    }

    override fun showAccountList(list: List<AccountListDT>?) {
        // Clearing also removes the placeholder from setupPager; a null list leaves it empty and
        // adds no click listener, so next cannot reach onNextClicked.
        accountItems.clear()
        if (list != null) {
            accountItems.addAll(toDomesticAccountItems(list))

            // The adapter is set here, so this mediator can attach to the refilled pages.
            pager!!.adapter = pagerAdapter
            pagerAdapter.notifyDataSetChanged()

            try {
                TabLayoutMediator(tabLayout!!, pager!!,
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        configureAccountTab(
                            tab,
                            position
                        )
                    }).attach()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A later call replaces this listener with an identical one.
            nextButton?.setOnClickListener { view -> onNextClicked(view) }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful overview closes this screen, passing RESULT_OK up; a cancel returns
        // here with the input kept.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permanent_account_new_classic_input_amount)

        presenter?.attachView(this)
        presenter?.loadAccountList(listOf("DOMESTIC", "FOREIGN"),
            "ACTIVE", 0, 99999, ArrayList<String>())

        paymentCreateObj = intent.getParcelableExtra("classicPaymentCreateObj") as AutomatedClassicPaymentDT?

        amountField = findViewById(R.id.permanent_account_new_classic_account_and_bill_amount)
        // These are looked up inside amountField, so it must be found first.
        amountEditText = amountField!!.findViewById(R.id.lmb_standard_edittext_dt)
        currencyView = amountField!!.findViewById(R.id.lmb_standard_textview_currency)
        pager = findViewById(R.id.permanent_account_new_classic_amount_and_bill_viewpager)
        tabLayout = findViewById(R.id.permanent_account_new_classic_amount_and_bill_tab_layout)


        // Runs last because it uses every view found above.
        initViews()
    }

}
