/*
 * Shows one bank account on a screen with action buttons and a two-page pager of recent
 * transactions and instalment-purchase rates, and starts the payment screens. onCreate reads the
 * account from the launching intent, styles the status label, fills accountObjects with one page
 * object for FOREIGN accounts or two otherwise, sets up the buttons and then calls initViews,
 * which binds the views, asks the presenter for the account and attaches the tabs. As the
 * contract's View, the activity takes data in through showAccount and showTransactions.
 * showAccount updates the page objects and requests transactions. showTransactions refills the
 * page objects by index and pushes a fresh copy of the list to the adapter, so both need
 * accountObjects to be filled first.
 */
package pridevo.com.mhbklik.ui.screens.nationalpayments

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.AccountDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.AccountTransactionDT
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseConfigDT
import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPurchaseDT
import pridevo.com.mhbklik.data.models.aa_dt.InternalPaymentTransferDT
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.custom.AccountTransactionsAndInstalmentPurchases
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountTransactionObject
import pridevo.com.mhbklik.data.models.main.payments.LMBMyPaymentsTransaction
import pridevo.com.mhbklik.data.models.paymentpattern.AccountDetailsModel
import pridevo.com.mhbklik.ui.adapters.mypayments.MyPaymentsTransactionAdapter
import pridevo.com.mhbklik.ui.adapters.nationalpayments.MyNationalPaymentsAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.AccountDetailsBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsContract
import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsPresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.ui.screens.paymentforeign.PaymentNewForeignActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignexchange.PaymentForeignExchangeActivity
import pridevo.com.mhbklik.ui.screens.paymentinternal.PaymentNewInternalActivity
import pridevo.com.mhbklik.ui.screens.paymentsinstruction.AccountPaymentInstructionPresenterImpl
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Acts as the pager adapter's transaction callback, as the View of the transactions contract, and
 * as the presenter provider for the account-details bottom sheet.
 */
class NationalPaymentsActivity : BaseActivity(), MyPaymentsTransactionAdapter.TransactionInterface,
    NationalPaymentsTransactionsContract.View,
    AccountDetailsBottomSheetFragment.PresenterProvider {

    /**
     * Injected by the DI container. Calls go through ?., so nothing is loaded or shown if
     * injection has not happened.
     */
    @JvmField
    @Inject
    var presenter: NationalPaymentsTransactionsPresenterImpl? = null

    /**
     * Handed to the bottom sheet through getPresenter, which dereferences it with !!.
     */
    @JvmField
    @Inject
    var paymentInstructionPresenter: AccountPaymentInstructionPresenterImpl? = null

    /**
     * Its roleId, productId and statusId set how many days back the transaction date range reaches
     * in showAccount.
     */
    @JvmField
    @Inject
    var userManager: UserManager? = null


    /**
     * Read from the "account" intent extra in onCreate. Its type and currency decide the page
     * layout, the buttons and the toolbar title; a null account yields empty texts and null
     * numbers in the payment payloads.
     */
    private var account: AccountListDT? = null
    /**
     * Updated on each tab selection; nothing else in the activity reads it.
     */
    private var selectedTabIndex = 0
    private var statusText: TextView? = null

    private var accountCardView: CardView? = null
    private var amountText: TextView? = null
    private var accountTypeText: TextView? = null
    private var accountNumberText: TextView? = null

    // Button
    private var firstButton: ConstraintLayout? = null
    private var secondButton: ConstraintLayout? = null
    private var thirdButton: ConstraintLayout? = null

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null

    private var rightClickArea: LinearLayout? = null

    /**
     * Assigned in initViews; using it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar

    /**
     * Set only in showAccount and copied onto the page objects in showTransactions; if
     * showTransactions ran first, the read would throw inside its try block and be logged.
     */
    private lateinit var accountInstalmentConfig: InstalmentPurchaseConfigDT

    /**
     * Shared with the page objects as their transactions argument. populateAdapter seeds it with a
     * single item when empty, and showTransactions clears it.
     */
    private val transactionItems: MutableList<LMBMyPaymentsTransaction> = ArrayList()
    private val rateItems: MutableList<LMBMyPaymentsTransaction> = ArrayList()

    private val activityContext: Context = this

    /**
     * The pager's source: index 0 is the transactions page and index 1, present only for
     * non-FOREIGN accounts, is the rates page. showAccount and showTransactions change these
     * objects in place by index.
     */
    private val accountObjects: MutableList<LMBAccountTransactionObject> = mutableListOf()
    /**
     * Built on first access, which is the call in populateAdapter from initViews.
     */
    private val newAdapter: MyNationalPaymentsAdapter by lazy {
        MyNationalPaymentsAdapter(this, this)
    }

    /**
     * Replaced with a new fragment each time the details are opened.
     */
    private lateinit var domesticDetailsBottomSheet: AccountDetailsBottomSheetFragment

    /**
     * Becomes true only in populateForeignAccountObjects and is copied into every mapped
     * transaction as isForeignTransaction.
     */
    private var foreignOnly: Boolean = false

    /**
     * All five launchers use request code 8 and set "shouldMakePayment" to true. They differ only
     * in the target screen, the extra key and whether the payload also carries the account
     * currency. The View argument is not used.
     */
    private fun startDomesticPayment(v: View) {
        startActivityForResult(
            Intent(this, PaymentNewDomesticActivity::class.java)
                .putExtra("shouldMakePayment", true)
                .putExtra("domesticPayment", DomesticPaymentDT(account?.number)),
            8
        )
    }

    private fun startInternalPayment(v: View) {
        startActivityForResult(
            Intent(this, PaymentNewInternalActivity::class.java)
                .putExtra("shouldMakePayment", true)
                .putExtra("internalTransferDT", InternalPaymentTransferDT(account?.number)),
            8
        )
    }

    /**
     * Wired to the first button on FOREIGN accounts; the payload carries both the account number
     * and its currency.
     */
    private fun startForeignPayment(v: View) {
        startActivityForResult(
            Intent(this, PaymentNewForeignActivity::class.java)
                .putExtra("shouldMakePayment", true)
                .putExtra("foreignPayment", InternationalPaymentDT(account?.number, account?.currency)),
            8
        )
    }

    /**
     * Wired to the second button on FOREIGN accounts, sending the account number and currency as a
     * ConversionBodyDT.
     */
    private fun startExchangePayment(v: View) {
        startActivityForResult(
            Intent(this, PaymentForeignExchangeActivity::class.java)
                .putExtra("shouldMakePayment", true)
                .putExtra("conversionBodyDT", ConversionBodyDT(account?.number, account?.currency)),
            8
        )
    }

    /**
     * Sends the same internal-transfer payload as startInternalPayment, but is wired to the third
     * button, which shows only for FOREIGN accounts in currency "978".
     */
    private fun startInternalPaymentFromThird(v: View) {
        startActivityForResult(
            Intent(this, PaymentNewInternalActivity::class.java)
                .putExtra("shouldMakePayment", true)
                .putExtra("internalTransferDT", InternalPaymentTransferDT(account?.number)),
            8
        )
    }

    /**
     * Seeds each empty list with one item built from a bare type code before attaching the
     * adapter. A list that already has items is left as it is.
     */
    private fun populateAdapter() {
        if (rateItems.isEmpty()) {
            rateItems.add(LMBMyPaymentsTransaction(665))
        }

        if (transactionItems.isEmpty()) {
            transactionItems.add(LMBMyPaymentsTransaction(667))
        }

        viewPager?.adapter = newAdapter

        // toList hands the adapter a new list instance, so later clear or add calls on
        // accountObjects do not change the list it already holds. The elements are still the same
        // mutable objects, which is why notifyDataSetChanged follows.
        newAdapter.submitList(accountObjects.toList())

        newAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a fresh bottom sheet from the prepared model on every tap and shows it under the
     * fragment's own tag.
     */
    private fun showDomesticDetails(bottomSheetDataToPass: AccountDetailsModel, v: View) {
        domesticDetailsBottomSheet =
            AccountDetailsBottomSheetFragment.newInstance(bottomSheetDataToPass)

        domesticDetailsBottomSheet.show(supportFragmentManager, domesticDetailsBottomSheet.tag)
    }

    /**
     * Runs once, at the end of onCreate, after accountObjects and the buttons have been set up. It
     * starts the account load before the views are bound, so the callbacks can rely on the page
     * objects but not on the order of view binding.
     */
    private fun initViews() {

        presenter?.setView(this)

        // Both values may be null when no account extra was passed; they go to the presenter
        // unchanged.
        presenter?.loadAccount(account?.id, account?.currency)

        accountCardView = findViewById(R.id.activity_national_payments_account_card_view)

        amountText = findViewById(R.id.activity_national_payments_account_card_view_amount_tv)
        accountTypeText =
            findViewById(R.id.activity_national_payments_account_card_view_account_type_tv)
        accountNumberText =
            findViewById(R.id.activity_national_payments_account_card_view_account_number_tv)

        // Formats the available amount with the account currency. A null amount reaches the
        // formatter as the string "null".
        amountText?.let {
            it.text = Utils.formatCurrencyAmount(account?.availableAmount.toString(), account?.currency)
        }

        accountTypeText?.let {
            it.text = account?.name ?: ""
        }

        accountNumberText?.let {
            it.text = account?.number ?: ""
        }

        viewPager = findViewById(R.id.activity_national_payments_view_pager)

        tabLayout = findViewById(R.id.activity_national_payments_tab_layout)
        toolbar = findViewById(R.id.activity_national_payments_toolbar)

        val title = findViewById<TextView>(R.id.activity_national_payments_toolbar_title)

        // Only FOREIGN accounts get a new title; for any other type the layout's title stays.
        if (account?.type == "FOREIGN") {
            title.text = getString(R.string.international_payments_promet)
        }

        rightClickArea =
            findViewById(R.id.activity_national_payments_toolbar_right_click_area)

        // The adapter has to be on the ViewPager2 before TabLayoutMediator.attach, which fails if
        // the pager has no adapter.
        populateAdapter()

        toolbar.setNavigationOnClickListener { navigateBack(it) }

        // If either view is missing, the !! casts throw, the exception is printed and the tabs
        // stay untitled. The tab listener below is still added.
        try {
            val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                configureTabTitle(
                    tab,
                    position
                )
            }
            TabLayoutMediator(tabLayout!!, viewPager!!, strategy).attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Swaps tab backgrounds by hand: the selected tab gets the white rounded shape and tabs
        // that lose selection get the background shape. Reselecting a tab does nothing.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position
                tab.view.background = AppCompatResources.getDrawable(activityContext, R.drawable.shape_dt_rect_white_6_rad)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.view.background = AppCompatResources.getDrawable(activityContext, R.drawable.shape_dt_rect_background)
            }

        })
    }

    private fun navigateBack(v: View) {
        onBackPressed()
    }

    /**
     * Only the first two pages get titles, which matches the two-object maximum in accountObjects.
     */
    private fun configureTabTitle(tab: TabLayout.Tab, position: Int) {
        if (position == 0) {
            tab.setText(getString(R.string.transactions))
        } else if (position == 1) {
            tab.setText(getString(R.string.rates))
        }
    }

    /**
     * Builds the transactions page and the rates page. Clearing first keeps repeated calls from
     * stacking duplicates. The rates page starts with fixed amount strings that showAccount later
     * overwrites.
     */
    private fun populateDomesticAccountObjects() {

        // An all-zero config acts only as the first value; showTransactions replaces it with
        // accountInstalmentConfig.
        val instalmentPurchaseConfigDT = InstalmentPurchaseConfigDT(0.0, 0.0, 0.0, "")

        accountObjects.clear()
        accountObjects.addAll(
            listOf(
                LMBAccountTransactionObject(
                    account?.currency ?: "",
                    667,
                    account?.id ?: "",
                    "NATIONAL_PAYMENTS_TRANSACTIONS",
                    getString(R.string.available_lower_case),
                    getString(R.string.reserved),
                    getString(R.string.announced),
                    account?.availableAmount.toString(),
                    account?.reservedAmount.toString(),
                    account?.upcomingCollection.toString(),
                    "Posljednje transakcije",
                    "Jun 2023",
                    transactionItems,
                    instalmentPurchaseConfigDT,
                    account?.currency ?: ""
                ),
                LMBAccountTransactionObject(
                    account?.currency ?: "",
                    665,
                    account?.id ?: "",
                    "NATIONAL_PAYMENTS_INTEREST_RATES",
                    getString(R.string.loans_limit),
                    getString(R.string.enabled_for_loans),
                    getString(R.string.used),
                    "\u20ac 1.000,00",
                    "\u20ac 523,41",
                    "\u20ac 48,21",
                    "Posljednje rate",
                    "Jun 2023",
                    rateItems,
                    instalmentPurchaseConfigDT,
                    account?.currency ?: ""
                )
            )
        )

    }

    /**
     * Builds only the transactions page, adding the account balance and a final true flag. Code
     * that reads index 1 must therefore be limited to non-FOREIGN accounts, as showTransactions
     * is.
     */
    private fun populateForeignAccountObjects() {

        val instalmentPurchaseConfigDT = InstalmentPurchaseConfigDT(0.0, 0.0, 0.0, "")
        foreignOnly = true
        accountObjects.clear()
        accountObjects.addAll(
            listOf(
                LMBAccountTransactionObject(
                    account?.currency ?: "",
                    667,
                    account?.id ?: "",
                    "NATIONAL_PAYMENTS_TRANSACTIONS",
                    getString(R.string.available_lower_case),
                    getString(R.string.reserved),
                    getString(R.string.announced),
                    account?.availableAmount.toString(),
                    account?.reservedAmount.toString(),
                    account?.upcomingCollection.toString(),
                    "Posljednje transakcije",
                    "Jun 2023",
                    transactionItems,
                    instalmentPurchaseConfigDT,
                    account?.currency ?: "",
                    account?.accountBalance.toString(),
                    true
                )
            )
        )
    }

    /**
     * true gives the two-button layout: domestic payment and internal transfer, with the third
     * button hidden. false relabels all three buttons for foreign payment, exchange and internal
     * transfer, and shows the third only for currency "978". Every button is found through the
     * same child ids, buttonImage and buttonText.
     */
    private fun configureActionButtons(isDomesticAccount: Boolean) {
        if (isDomesticAccount) {
            thirdButton?.visibility = View.GONE
            firstButton?.findViewById<ImageView>(R.id.buttonImage)
                ?.setImageResource(R.drawable.dt_novo_doma_e_pla_anje_24px)
            secondButton?.findViewById<ImageView>(R.id.buttonImage)
                ?.setImageResource(R.drawable.dt_novo_interno_pla_anje_24px)

            firstButton?.findViewById<TextView>(R.id.buttonText)
                ?.text = getString(R.string.new_payment)
            secondButton?.findViewById<TextView>(R.id.buttonText)
                ?.text = getString(R.string.internal_payment)

            firstButton?.setOnClickListener { v ->
                startDomesticPayment(
                    v
                )
            }
            secondButton?.setOnClickListener { v ->
                startInternalPayment(
                    v
                )
            }

        } else {

            firstButton?.findViewById<ImageView>(R.id.buttonImage)
                ?.setImageResource(R.drawable.dt_novo_devizno_pla_anje_24px)
            secondButton?.findViewById<ImageView>(R.id.buttonImage)
                ?.setImageResource(R.drawable.custom_temporary_baseline_sync_alt_black_18)
            thirdButton?.findViewById<ImageView>(R.id.buttonImage)
                ?.setImageResource(R.drawable.dt_novo_interno_pla_anje_24px)

            firstButton?.findViewById<TextView>(R.id.buttonText)
                ?.text = getString(R.string.new_payment)
            secondButton?.findViewById<TextView>(R.id.buttonText)
                ?.text = getString(R.string.exchange_money)
            thirdButton?.findViewById<TextView>(R.id.buttonText)
                ?.text = getString(R.string.internal_payment)

            firstButton?.setOnClickListener { v ->
                startForeignPayment(
                    v
                )
            }
            secondButton?.setOnClickListener { v ->
                startExchangePayment(
                    v
                )
            }


            // "978" is the ISO 4217 numeric code for EUR
            if (account?.currency == "978") {
                thirdButton?.visibility = View.VISIBLE
                thirdButton?.setOnClickListener { v ->
                    startInternalPaymentFromThird(
                        v
                    )
                }
            } else {
                thirdButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Treats the toolbar up action as a back press and reports it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Throws NullPointerException if injection has not set paymentInstructionPresenter.
     */
    override fun getPresenter(): AccountPaymentInstructionPresenterImpl {
        return paymentInstructionPresenter!!
    }

    /**
     * Both TransactionInterface callbacks are empty, so taps on pager items change nothing here.
     */
    override fun onPaymentClicked(transaction: LMBMyPaymentsTransaction) {

    }

    override fun onTransactionSelected(item: LMBMyPaymentsTransaction, position: Int) {

    }

    /**
     * The parameter account shadows the field, so this.account means the list item from the
     * intent, while bare account means the loaded details. Both sources feed the details model
     * below. Null instalment data falls back to a config of 1.0 values. Index 0 gets the balance
     * figures and every later index gets the instalment figures; with a null source these become
     * the string "null" from toString.
     */
    override fun showAccount(account: AccountDT?) {
        this.accountInstalmentConfig = account?.instalmentPurchaseConfig ?: InstalmentPurchaseConfigDT(1.0, 1.0, 1.0, "")

        accountObjects.forEachIndexed { index, lmbAccountTransactionObject ->
            if (index == 0) {
                lmbAccountTransactionObject.saldo = account?.accountBalance?.toString() ?: "-"
                lmbAccountTransactionObject.viewPagerInfo =
                    account?.availableAmount.toString()
                lmbAccountTransactionObject.viewPagerInfoTwo =
                    account?.reservedAmount.toString()
                lmbAccountTransactionObject.viewPagerInfoThree =
                    account?.upcomingCollection.toString()

            } else {
                lmbAccountTransactionObject.viewPagerInfo =
                    account?.instalmentPurchaseConfig?.allowedAmount.toString()
                lmbAccountTransactionObject.viewPagerInfoTwo =
                    account?.instalmentPurchaseConfig?.availableAmount.toString()

                lmbAccountTransactionObject.viewPagerInfoThree =
                    account?.instalmentPurchaseConfig?.usedAmount.toString()
            }
        }

        // Sixteen values in the exact positional order of AccountDetailsModel's constructor.
        // Adding or moving an entry shifts every later field.
        val fields = listOf(
            this.account?.id ?: "-", //ID
            this.account?.owner ?: "-", //OWNER
            this.account?.number ?: "-", //NUMBER
            this.account?.type ?: "-", //TYPE
            this.account?.currency ?: "-", //currency
            this.account?.status ?: "-", //STATUS
            account?.accountOpeningDate ?: "-", //OPENING DATE
            account?.updateDate ?: "-", //UPDATE DATE
            account?.overdraftConfig?.allowedAmount.toString(), //OVERDRAFT
            account?.overdraftConfig?.validTo ?: "-", //OVERDRAFT VALID TO
            account?.savingsAccountConfig?.interestRate.toString(), //SAVING INTEREST RATE
            account?.savingsAccountConfig?.startDate ?: "-", //SAVING START DATE
            account?.savingsAccountConfig?.endDate ?: "-", //SAVING END DATE
            "find data",
            this.account?.iban ?: "-", //IBAN
            account?.iban ?: "-"
        )

        val bottomSheetDataToPass = AccountDetailsModel(
            fields[0],
            fields[1],
            fields[2],
            fields[3],
            fields[4],
            fields[5],
            fields[6],
            fields[7],
            fields[8],
            fields[9],
            fields[10],
            fields[11],
            fields[12],
            fields[13],
            fields[14],
            fields[15]
        )

        // The details tap is enabled only after the account has loaded, and each call replaces the
        // previous listener.
        rightClickArea?.setOnClickListener { v -> showDomesticDetails(bottomSheetDataToPass, v) }

        val calendar = Calendar.getInstance()

        calendar.add(Calendar.DAY_OF_YEAR, 0)
        // Adding zero days leaves the calendar at now, so this is today's date as dd.MM.yyyy.
        val formattedToday = SimpleDateFormat("dd.MM.yyyy").format(calendar.time)

        val today = LocalDate.now()
        // The range start is today minus roleId days, else productId days, else 45 days. For
        // example, if both ids are null and today is the 10th of a month, the start is 45 days
        // earlier.
        val twoYearsAgo = today.minusDays(userManager?.roleId?.toLong() ?: userManager?.productId?.toLong() ?: 45L)

        val formatterOneMonthAgo = DateTimeFormatter.ofPattern("dd.MM.yyyy")

        val dateFound = twoYearsAgo.format(formatterOneMonthAgo)

        // A second start date, today minus statusId days or 45 days by default, passed as the last
        // argument.
        val firstDate = today.minusDays(userManager?.statusId?.toLong() ?: 45L).format(formatterOneMonthAgo)

        // All three dates go through Utils.convertToIsoDate; the two integer arguments are passed
        // as 0 and 20.
        presenter?.loadTransactions(
            this.account?.id,
            this.account?.currency,
            Utils.convertToIsoDate(dateFound),
            Utils.convertToIsoDate(formattedToday),
            0,
            20,
            Utils.convertToIsoDate(firstDate)
        )
    }

    /**
     * Rebuilds the pages in place. Page 0 gets up to 20 mapped account transactions, and for
     * DOMESTIC accounts page 1 gets up to 20 mapped instalment purchases. Any exception, such as
     * an index or uninitialized property, is logged, and the adapter is refreshed with whatever
     * was built.
     */
    override fun showTransactions(accountTransactions: AccountTransactionsAndInstalmentPurchases?) {

        try {
            // Clears the shared lists, which also drops the seed items from populateAdapter.
            transactionItems.clear()
            rateItems.clear()
            accountObjects[0].transactions.clear()

            // The type code written here matches the first argument used in mapAccountTransaction.
            accountObjects[0].viewHolderType = 888
            accountObjects[0].instalmentPurchaseConfig = accountInstalmentConfig

            if (!accountTransactions?.accountTransactionsDT?.content.isNullOrEmpty()) {
                for (transaction in accountTransactions?.accountTransactionsDT?.content?.take(20) ?: ArrayList()) {
                    val trs = mapAccountTransaction(
                        transaction
                    )
                    accountObjects[0].transactions.add(trs)
                }
            }

            // Index 1 exists only for non-FOREIGN accounts, and it is touched only when the type
            // is exactly "DOMESTIC". For any other non-FOREIGN type the rates page keeps its
            // earlier state.
            if (account?.type == "DOMESTIC") {
                accountObjects[1].transactions.clear()

                accountObjects[1].viewHolderType = 777
                accountObjects[1].instalmentPurchaseConfig = accountInstalmentConfig

                if (!accountTransactions?.accountInstalmentPurchasesDT?.content.isNullOrEmpty()) {

                    for (instalmentPurchase in accountTransactions?.accountInstalmentPurchasesDT?.content?.take(20) ?: ArrayList()) {
                        val trs = mapInstalmentPurchase(
                            instalmentPurchase
                        )
                        accountObjects[1].transactions.add(trs)
                    }

                } else {
                    // Reached when content is null or empty. A null list marks instalments as not
                    // activated, and an empty list marks them activated with nothing to show.
                    if (accountTransactions?.accountInstalmentPurchasesDT?.content == null) {
                        accountObjects[1].hasInstalmentsActivated = false
                    } else if (accountTransactions.accountInstalmentPurchasesDT?.content!!.isEmpty()) {
                        accountObjects[1].hasInstalmentsActivated = true
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("NATPAYTAG", "OVO JE ERROR ${e.message}")
        }

        // Runs outside the try, so the pager refreshes even after a failure part-way through.
        newAdapter.submitList(accountObjects.toList())
        newAdapter.notifyDataSetChanged()
    }

    /**
     * Code "401" restarts at WelcomeActivity with NEW_TASK and CLEAR_TASK, which empties the back
     * stack, and then finishes this screen. Any other code, including a null error, opens the
     * standard dialog with the message mapped from the code and the first sub-error message.
     */
    override fun showError(error: ErrorGeneralDT?) {
        if (error?.code == "401") {
            startActivity(
                Intent(this, WelcomeActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
            )

            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, error?.code),
                error?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * The order matters: the views and buttons are looked up before account-dependent styling, and
     * the page objects must exist before initViews triggers loading and binds the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_national_payments)

        statusText = findViewById(R.id.activity_national_payments_account_card_view_status)

        firstButton = findViewById(R.id.first_button_new_payment_from_account)
        secondButton = findViewById(R.id.second_button_new_payment_from_account)
        thirdButton = findViewById(R.id.third_button_new_payment_from_account)

        // Registers the view before the account extra is read; initViews registers it again before
        // loading.
        presenter?.setView(this)

        account = intent.getParcelableExtra("account")

        // Only "BLOCKED" gets the red text and red-tinted status icon; every other status,
        // including null, shows as active without touching the icon.
        if (account?.status == "BLOCKED") {
            statusText?.text = getString(R.string.unactive)
            statusText?.setTextColor(resources.getColor(R.color.red))
            val icon = ContextCompat.getDrawable(this, R.drawable.status_circle)
            icon?.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.red
                ), PorterDuff.Mode.SRC_IN
            )
            statusText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                icon,
                null,
                null,
                null
            )
        } else {
            statusText?.text = getString(R.string.active)
        }

        // Any type other than "FOREIGN", including null, takes the two-page domestic setup.
        if (account?.type == "FOREIGN") {
            populateForeignAccountObjects()
            configureActionButtons(false)
        } else {
            populateDomesticAccountObjects()
            configureActionButtons(true)
        }

        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

        initViews()
    }

    /**
     * Maps an instalment purchase into a pager row tagged 777, matching the code set on page 1.
     * The arguments are positional, so their order has to follow LMBMyPaymentsTransaction's
     * constructor. Null names and dates become empty strings, and numeric fields are turned into
     * strings.
     */
    fun mapInstalmentPurchase(instalmentPurchase: InstalmentPurchaseDT): LMBMyPaymentsTransaction {
        return LMBMyPaymentsTransaction(
            777,
            instalmentPurchase.companyName ?: "",
            instalmentPurchase.date ?: "",
            instalmentPurchase.paidAmount.toString(),
            ContextCompat.getDrawable(this, R.drawable.baseline_chevron_right_black_18),
            instalmentPurchase.totalAmount.toString(),
            instalmentPurchase.unpaidAmount.toString(),
            instalmentPurchase.unpaidDueAmount.toString(),
            instalmentPurchase.numberOfInstalments.toString(),
            instalmentPurchase.id,
            R.drawable.shape_dt_rect_white,
            instalmentPurchase.numberOfPayedInstalments.toString(),
        )
    }

    /**
     * Maps a transaction into a row tagged 888, matching page 0's code. Null texts become "-", a
     * missing currency defaults to "978", and foreignOnly at the time of mapping sets the foreign
     * flag.
     */
    fun mapAccountTransaction(transaction: AccountTransactionDT): LMBMyPaymentsTransaction {
        return LMBMyPaymentsTransaction(
            888,
            transaction.description ?: "-",
            transaction.currencyDate ?: "-",
            transaction.date ?: "-",
            ContextCompat.getDrawable(this, R.drawable.baseline_chevron_right_black_18),
            transaction.amount.toString(),
            transaction.transactionType ?: "-",
            transaction.description ?: "-",
            transaction.paymentType ?: "-",
            transaction.id,
            transactionType = transaction.transactionType ?: "-",
            currencyCode = transaction.currency ?: "978",
            isForeignTransaction = foreignOnly
        )
    }

}
