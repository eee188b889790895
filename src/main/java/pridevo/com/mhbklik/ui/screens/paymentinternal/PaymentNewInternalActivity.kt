/*
 * Lets the user pick a source account and a destination account for an internal transfer, then
 * passes the pair to the amount-input screen. The presenter delivers accounts to showAccountList,
 * which fills two mutable lists that the two ViewPager2 adapters hold by reference; the adapters
 * call back into onFromAccountSelected and onAccountSelected, which update the selection flags and
 * rebuild the destination list. The destination pager accepts input only while a source is
 * selected, and the next button is enabled only when both a source and a destination are selected.
 * When the amount screen returns RESULT_OK, this screen also finishes with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternal

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.PaymentValidationResponseDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.DTNewPaymentInternalFromAccountViewPagerAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalToAccountViewPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.PaymentDomesticPeriodicallyBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountContract
import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentinternalinputamount.PaymentNewInternalInputAmountActivity
import pridevo.com.mhbklik.util.Utils

class PaymentNewInternalActivity : BaseActivity(), PaymentDomesticPeriodicallyBottomSheetFragment.Periodic, DTNewPaymentInternalFromAccountViewPagerAdapter.PaymentInternalAccountPagerInterface,PaymentInternalToAccountViewPagerAdapter.PaymentInternalAccountPagerInterface,
    PaymentDomesticInputAmountContract.View {
    private var fromViewPager: ViewPager2? = null
    private var fromTabLayout: TabLayout? = null
    private var toViewPager: ViewPager2? = null
    private var toTabLayout: TabLayout? = null
    @JvmField
    var presenter: PaymentDomesticInputAmountPresenterImpl? = null
    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null
    private var nextButton: AppCompatButton? = null
    /**
     * These two flags copy isSelected from the last item handled by each callback, and
     * updateNextButton reads only these flags.
     */
    private var fromAccountSelected = false
    private var toAccountSelected = false
    /**
     * Can be set in buildAccountItems before any tap, when the incoming transfer names a source
     * account. onNextClicked reads it.
     */
    private var selectedFromAccount: LMBAccountItem? = null
    private var selectedToAccount: LMBAccountItem? = null
    private var horizontalScrollView: HorizontalScrollView? = null
    private var titleView: TextView? = null
    private var secondViewPagerContainer: ConstraintLayout? = null
    /**
     * Read from the launching intent in onCreate. Its sourceAccountNumber decides which source
     * account starts out selected.
     */
    private var transferDT:InternalPaymentTransferDT?= null
    /**
     * Both lists are handed to the adapters at construction, so they must be changed in place
     * (clear/add) and followed by a notify call. Assigning a new list would leave the adapters
     * showing the old one.
     */
    private var fromAccounts: MutableList<LMBAccountItem> = mutableListOf()

    private var toAccounts: MutableList<LMBAccountItem> = mutableListOf()
    private var submitted: Boolean? = false
    private var unusedAccounts: MutableList<LMBAccountItem> = mutableListOf()
    private val pendingAccounts: MutableList<LMBAccountItem> = mutableListOf()

    /**
     * Built during field initialisation, before onCreate, with this activity as both context and
     * selection listener.
     */
    private var fromAdapter:DTNewPaymentInternalFromAccountViewPagerAdapter = DTNewPaymentInternalFromAccountViewPagerAdapter(this,fromAccounts,this)
    private var toAdapter:PaymentInternalToAccountViewPagerAdapter = PaymentInternalToAccountViewPagerAdapter(this,toAccounts,this)

    /**
     * Called after every selection callback, so the button's enabled state and its background
     * always change together.
     */
    private fun updateNextButton() {
        nextButton?.isEnabled = fromAccountSelected && toAccountSelected

        if (fromAccountSelected && toAccountSelected) {
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.setBackgroundResource(R.drawable.shape_dt_rect_grey_18_rad_ripple)
        }
    }

    private fun clearAccountLists() {
        fromAccounts.clear()
        toAccounts.clear()
    }

    /**
     * The adapters are assigned before the mediators attach, because TabLayoutMediator.attach
     * throws when the ViewPager2 has no adapter. The try/catch only logs such failures.
     */
    private fun setupViews(){

        initToolbar()

        titleView =
            findViewById(R.id.fragment_payments_internal_vp2_title)
        secondViewPagerContainer = findViewById(R.id.second_view_pager_container)
        horizontalScrollView  = findViewById<HorizontalScrollView>(R.id.fragment_payments_internal_horizontal_scroll)
        fromViewPager = findViewById<ViewPager2>(R.id.fragment_payments_internal_from_viewpager)
        fromTabLayout = findViewById<TabLayout>(R.id.fragment_payments_internal_from_tab_layout)
        toViewPager = findViewById<ViewPager2>(R.id.fragment_payments_internal_to_viewpager)
        toTabLayout = findViewById<TabLayout>(R.id.fragment_payments_internal_to_tab_layout)
        nextButton = findViewById<AppCompatButton>(R.id.fragment_payments_internal_next_btn)
        toViewPager?.adapter = toAdapter
        fromViewPager?.adapter = fromAdapter



        try {
            TabLayoutMediator(fromTabLayout!!, fromViewPager!!) { tab, position ->
                configureFromTab (tab,position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }



        try {
            TabLayoutMediator(toTabLayout!!, toViewPager!!) { tab, position ->
                configureToTab(tab,position)
            }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The grey background matches the disabled state that onCreate sets after this method
        // returns.
        nextButton?.setBackgroundResource(R.drawable.shape_dt_rect_grey_18_rad_ripple)
        nextButton?.setOnClickListener {
            onNextClicked(this, it)
        }
        refreshPagers()
    }

    /**
     * Maps each account to a list item. With fromSelection true, the account whose number equals
     * the transfer's source number is also flagged isSelected and copied into selectedFromAccount.
     * For example, with sources 111 and 222 and an incoming source of 222, only the 222 item is
     * flagged.
     */
    private fun buildAccountItems(
        accounts: List<AccountListDT>,
        fromSelection:Boolean
    ): List<LMBAccountItem> {
        if(fromSelection) {
            // If no account number matches, selectedFromAccount keeps its current value.
            accounts.firstOrNull { it.number == transferDT?.sourceAccountNumber }?.let {
                selectedFromAccount = LMBAccountItem(it.id,
                    it.availableAmount.toString(), 1, it.name,
                    it.number,
                    it.currency,
                    "",
                    "",
                    it.availableAmount.toString(),
                    "",
                    true,
                    it.name)
            }
        }
        return accounts.map {


            LMBAccountItem().apply {
                this.accountId = it.id
                this.currentAmount = it.availableAmount.toString()
                this.accountItemId = 1
                this.transactionTitle = it.name
                this.accountNumber = it.number
                this.accountCurrency = it.currency
                this.transactionAddress = ""
                this.transactionDate = ""
                this.transactionAmount = it.availableAmount.toString()
                this.flow = ""
                // Destination items are never preselected, because fromSelection is false for
                // them.
                this.isSelected = it.number == transferDT?.sourceAccountNumber && fromSelection

            }
        }.toList()
    }


    /**
     * Adds one item to each list only when the source list is empty, so the pagers never start
     * with zero pages. Otherwise it just rebinds and refreshes both adapters.
     */
    private fun refreshPagers() {
        if (fromAccounts.isEmpty()) {
            // placeholder items so the pagers are not empty
            fromAccounts.add(LMBAccountItem(-99999))
            toAccounts.add(LMBAccountItem(-99999))
        }

        fromViewPager?.adapter = fromAdapter
        fromAdapter.notifyDataSetChanged()
        toViewPager?.adapter = toAdapter
        toAdapter.notifyDataSetChanged()
    }


    companion object {
        private const val REQUEST_DT_INPUT_AMOUNT = 8

        private fun configureToTab(tab: TabLayout.Tab,position:Int){}
        private fun configureFromTab(tab: TabLayout.Tab,position:Int){}

        private fun onNextClicked(activity: PaymentNewInternalActivity, it: View?) {

            // The amount starts at 0.0 and is entered on the next screen.
            val internalPaymentTransferDT = InternalPaymentTransferDT(activity.selectedFromAccount?.accountNumber, activity.selectedToAccount?.accountNumber,0.0)
            // The request code lets onActivityResult recognise this screen's result.
            activity.startActivityForResult(
                Intent(activity,PaymentNewInternalInputAmountActivity::class.java)
                    .putExtra("internalTransferDT",internalPaymentTransferDT),REQUEST_DT_INPUT_AMOUNT)
        }

        private fun scrollFromPagerTo(activity: PaymentNewInternalActivity, index: Int) {
            activity.fromViewPager?.setCurrentItem(index, true)
        }
        
        private fun configureSourceTabSelection(tab: TabLayout.Tab, position: Int) {
        }
    }

    /**
     * Up navigation behaves exactly like the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed();
        return true
    }

    override fun showValidation(validation: PaymentValidationResponseDT?) {

    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {

    }

    /**
     * item.isSelected tells a selection apart from a deselection. Either way, the destination
     * choice is reset, because the valid destinations depend on the source.
     */
    override fun onFromAccountSelected(item: LMBAccountItem, position: Int, preSelected: Int) {
        selectedFromAccount = item
        fromAccountSelected = item.isSelected
        selectedToAccount = null
        toAccountSelected = false
        if (item.isSelected) {
            toViewPager?.alpha = 1f
            toViewPager?.isUserInputEnabled = true
            updateToAccounts(item)
        } else {
            // With no source, the destination pager is dimmed to half opacity and cannot be
            // swiped, and it shows non-clickable copies of every source account. The clickable
            // flag is cleared on the source items themselves before they are copied.
            toViewPager?.alpha = 0.5f
            toViewPager?.isUserInputEnabled = false
            toAccounts.clear()
            fromAccounts.forEach {
                it.isClickable = false
                toAccounts.add(it.copy())
            }
            toAdapter.notifyDataSetChanged()
        }

        // The range check skips the -1 that showAccountList passes when nothing was selected
        // before.
        if (preSelected in 0 until fromAccounts.size) {
            fromAccounts[preSelected].isSelected = false
            fromAdapter.notifyItemChanged(preSelected)
        }

        // position must be a valid index in fromAccounts. It is not bounds-checked.
        fromAccounts[position].isSelected = item.isSelected
        fromAdapter.notifyItemChanged(position)

        updateNextButton()
    }

    /**
     * Destination taps change nothing until a source is selected, but the button state is still
     * refreshed.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, preSelected: Int) {
        if (fromAccountSelected) {
            selectedToAccount = item
            toAccountSelected = item.isSelected
            if (preSelected in 0 until toAccounts.size) {
                toAccounts[preSelected].isSelected = false
                toAdapter.notifyItemChanged(preSelected)
            }
            toAccounts[position].isSelected = item.isSelected
            toAdapter.notifyItemChanged(position)
        }
        updateNextButton()
    }

    /**
     * Removes the chosen source from the destinations by account number, so money cannot be sent
     * to the same account. Copies keep the destination flags separate from the source items. For
     * example, sources A, B, C with B selected give clickable destinations A and C.
     */
    private fun updateToAccounts(selectedFrom: LMBAccountItem) {
        if (selectedFrom.isSelected) {
            val filtered = fromAccounts
                .filter { it.accountNumber != selectedFrom.accountNumber }
                .map { it.copy() }
            toAccounts.clear()
            toAccounts.addAll(filtered)
        }

        if (selectedFrom.isSelected) {
            toAccounts.forEach { it.isClickable = true }
        } else {
            toAccounts.forEach { it.isClickable = false }
            toAccounts.forEach { it.isSelected = false }
        }

        toAdapter.notifyDataSetChanged()
    }

    /**
     * Code "401" sends the user to WelcomeActivity in a fresh task and closes this screen. Any
     * other code, including a null error, shows the standard dialog with the mapped message and
     * the first sub-error's message.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if(error?.code.equals("401")){
            var intent = Intent(this,WelcomeActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }else {
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this,error?.code), error?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null,false,getString(R.string.ok),false)
            standardDialog.show()
        }
    }

    /**
     * Every touch goes to trackTouch before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * A null list leaves both lists empty, because the placeholders are not re-added here.
     * Destinations get every account, while sources get the filtered subset.
     */
    override fun showAccountList(accounts: List<AccountListDT>?) {
        clearAccountLists()

        accounts?.let { list ->

            // only EUR (978) accounts can be the source
            fromAccounts.addAll(buildAccountItems(list.filter { it.currency.equals("978") }, true))
            toAccounts.addAll(buildAccountItems(list, false))

        fromViewPager!!.adapter = fromAdapter
        fromAdapter.notifyDataSetChanged()
        toViewPager!!.adapter = toAdapter
        toAdapter.notifyDataSetChanged()

            try {
                TabLayoutMediator(fromTabLayout!!, fromViewPager!!) { tab, position ->
                    configureSourceTabSelection(tab, position)
                }.attach()
            } catch (e: Exception) {
                e.printStackTrace()
                }

            }

        fromTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // Skips scrolling until both the scroll view and the tab have been laid out
                    // (width above zero).
                    if(horizontalScrollView?.width!! > 0 && tab.view.width > 0) {
                        // Centres the tab in the scroll view. For example, a tab with left 400 and
                        // width 200 in a 600-wide view gives 500 − 300 = 200.
                        val scrollPos =
                            (tab.view.left + tab.view.width / 2) - (horizontalScrollView?.width!! / 2)
                        horizontalScrollView?.smoothScrollTo(
                            scrollPos,
                            0
                        )
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The index comes from the isSelected flag that buildAccountItems set from the incoming
        // transfer.
        val preSelectedIndex = fromAccounts.indexOfFirst { it.isSelected }
            if (preSelectedIndex != -1) {
                // Scroll from pager
                fromViewPager?.post {
                    // Posting delays the scroll until the pager has handled the pending data
                    // change.
                    scrollFromPagerTo(this@PaymentNewInternalActivity, preSelectedIndex)
                }

                // Apply the preselected source account
                val selectedAccount = fromAccounts.first { it.isSelected }
                // Runs the normal selection path so the destination list and button state match
                // the preselected source.
                onFromAccountSelected(selectedAccount, preSelectedIndex, -1)
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves this screen open so the user can change the selection.
        if(requestCode == REQUEST_DT_INPUT_AMOUNT && resultCode == RESULT_OK){
            setResult(RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * transferDT is read before the accounts are requested, so buildAccountItems can match its
     * source number.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_internal)
        toolbar = findViewById<Toolbar>(R.id.fragment_payments_internal_toolbar)
        ButterKnife.bind(this)

        transferDT = intent.getParcelableExtra<InternalPaymentTransferDT>("internalTransferDT")

        presenter?.attachView(this)
        // Asks only for DOMESTIC and FOREIGN accounts with ACTIVE status. The result arrives in
        // showAccountList or showError.
        presenter?.loadAccountList(listOf("DOMESTIC","FOREIGN"),"ACTIVE",0,99999,arrayListOf())
        setupViews()
        // Starts disabled because neither flag is set yet.
        nextButton?.isEnabled = false

    }
    /**
     * Only stores the flag. Nothing shown on this screen reads submitted.
     */
    override fun onPeriodicEnabledChanged(enabled: Boolean) {
        submitted = enabled
    }
    private var currentText = ""
    private var periodicFragment = PaymentDomesticPeriodicallyBottomSheetFragment.newInstance(this)
    /**
     * Hides the default action bar title, so the title comes from the custom TextView that
     * setupToolbar fills. The up arrow leads to onSupportNavigateUp.
     */
    private fun initToolbar() {
        toolbar = findViewById(R.id.fragment_payments_internal_toolbar)
        toolbarTitle = toolbar?.findViewById<TextView>(R.id.fragment_payments_internal_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(toolbar,R.color.colorBackgroundPrimary,toolbarTitle,R.string.new_internal_payment,R.color.colorHeaderPrimary,R.drawable.icn_back,false)
    }
}
