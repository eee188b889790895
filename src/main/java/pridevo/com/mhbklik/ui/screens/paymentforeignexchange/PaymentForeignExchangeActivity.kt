/*
 * Collects a source account and a payment description for a currency exchange, then passes them to
 * the currency-picking screen. onCreate reads an optional ConversionBodyDT from the intent and
 * builds the views with one placeholder account page. It then asks the presenter to load active
 * FOREIGN accounts. showAccounts replaces the placeholder with the loaded accounts, builds the
 * currency list and may preselect an account. The text watcher and the pager's selection callback
 * share hasSelectedAccount and isDescriptionEmpty to turn the next button on or off. An OK result
 * from the pick-currency screen is passed back, and this screen then finishes.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchange

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.ConversionBodyDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.response.CurrencyConversionRateRespDT
import pridevo.com.mhbklik.data.models.currencyui.CurrencyUIModel
import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalFromAccountViewPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyContract
import pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyPresenterImpl
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

class PaymentForeignExchangeActivity : BaseActivity(),
        PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,
        PaymentInternalFromAccountViewPagerAdapter.OnFromAccountSelectedClickListener,
        PaymentForeignExchangePickCurrencyContract.View {

    @JvmField
    var presenter: PaymentForeignExchangePickCurrencyPresenterImpl? = null

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var nextButton: AppCompatButton? = null

    private lateinit var accountPagerAdapter: PaymentInternalAccountPagerAdapter
    private var selectedCard: CommonCardListDT? = null
    private var selectedAccountNumber: String? = null

    /**
     * Set by account selection and read by the description watcher, so typing can enable the
     * button only after an account has been chosen.
     */
    private var hasSelectedAccount = false
    /**
     * Kept in step with the description field so that onAccountSelected can decide the button
     * state without reading the text.
     */
    private var isDescriptionEmpty = true

    private lateinit var descriptionInput: TextInputEditText

    private var conversionBody: ConversionBodyDT? = null

    /**
     * Read by showAccounts. The values "PROS", "PRO2" and "PRO3" take the currency list from
     * AccountsManager instead of from the loaded accounts.
     */
    private var userType = ""

    /**
     * Holds every loaded account, not just the ones shown as pages, and is sent in full to the
     * next screen.
     */
    private var accounts = ArrayList<AccountListDT>()
    /**
     * Backs the account pager. Index 0 holds a placeholder until showAccounts removes it.
     */
    private var accountItems: MutableList<LMBAccountItem> = ArrayList()
    private var fromAccountAdapter = PaymentInternalFromAccountViewPagerAdapter(this)
    private var currencies: ArrayList<CurrencyUIModel> = ArrayList()

    private fun initViews() {
        initToolbar()
        descriptionInput = findViewById(R.id.fragment_payments_internal_desc_input)
        nextButton = findViewById(R.id.fragment_payments_foreign_exchange_next_btn)

        descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence != null && charSequence.isNotEmpty()) {
                    if (hasSelectedAccount) {
                        nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
                        nextButton?.isEnabled = true
                    }
                    isDescriptionEmpty = false
                } else {
                    isDescriptionEmpty = true
                    nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
                    nextButton?.isEnabled = false
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        nextButton?.setOnClickListener { onNextClicked(it) }

        viewPager = findViewById(R.id.fragment_payments_foreign_exchange_to_viewpager)
        tabLayout = findViewById(R.id.fragment_payments_foreign_exchange_to_tab_layout)

        // Placeholder item shown until the accounts are loaded
        val header = LMBAccountItem("account Id From Api", "", -99999, null, "", null, null, null, null, null)
        accountItems.add(header)

        // selectedCard is set to an empty card at once, so the null check in onNextClicked passes
        // as soon as a description is entered.
        val cards = arrayListOf(CommonCardListDT())
        selectedCard = cards[0]

        fromAccountAdapter.submitList(cards)

        accountPagerAdapter = PaymentInternalAccountPagerAdapter(this, accountItems, this)
        viewPager!!.adapter = accountPagerAdapter

        try {
            // The tab configuration lambda is empty, so tabs get no text. A failure to attach is
            // printed and the pager still works without tabs.
            TabLayoutMediator(tabLayout!!, viewPager!!) { _: TabLayout.Tab, _: Int -> }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onNextClicked(sourceView: View) {
        val paymentDescription = descriptionInput.text.toString()

        // This guard blocks navigation even if the button was enabled while the text was empty.
        if (selectedCard == null || paymentDescription.isEmpty()) {
            return
        }

        val intent = Intent(this, PaymentForeignExchangePickCurrencyActivity::class.java)
        // This is null if no account has been selected yet.
        intent.putExtra("account", selectedAccountNumber)
        intent.putParcelableArrayListExtra("accounts", accounts)
        intent.putParcelableArrayListExtra("currencies", currencies)
        intent.putExtra("paymentDescription", paymentDescription)
        // This is null when the screen was opened without a conversion body.
        intent.putExtra("passedCurrency", conversionBody?.sourceCurrency)
        startActivityForResult(intent, 8)
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.fragment_payments_foreign_exchange_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.fragment_payments_foreign_exchange_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.exchange_money,
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    /**
     * Runs only through the post in showAccounts, after an index with isSelected has been found,
     * so first() has a match. Because that lookup returns a selected item, both later assignments
     * set true. This marks the item at position and sets hasSelectedAccount, but the next button
     * is not updated here.
     */
    private fun selectAccountAt(position: Int) {
        val selectedItem = accountItems.first { it.isSelected }
        selectedAccountNumber = selectedItem.accountNumber
        accountItems.get(position).isSelected = accountItems.first { it.isSelected }.isSelected
        hasSelectedAccount = accountItems.first { it.isSelected }.isSelected
        viewPager?.setCurrentItem(position, true)
    }

    override fun showAccounts(dtList: List<AccountListDT>?) {
        // Assumes index 0 still holds the placeholder added in initViews, which is true on the
        // first delivery of accounts.
        accountItems.removeAt(0)
        accountPagerAdapter.notifyItemRemoved(0)

        if (dtList != null) {
            for (dt in dtList) {
                accounts.add(dt)
                // This skips any account whose number is already shown as a page, so a repeated
                // number adds no second page.
                val existingItem = accountItems.firstOrNull { it.accountNumber == dt.number }

                // Only accounts with currency "978" become pages. A page starts selected when its
                // number equals the conversion body's source account number. For example, if the
                // source account number is "X", the loaded account numbered "X" is preselected.
                if (existingItem == null && dt.currency == "978") {
                    accountItems.add(
                        LMBAccountItem(
                            dt.id, dt.availableAmount.toString(), 1, "", dt.number,
                            dt.currency, "", "", "", "",
                            conversionBody?.sourceAccountNumber == dt.number, dt.name
                        )
                    )
                }

                // For other user types, each loaded account adds one currency entry without
                // deduplication. Two accounts in the same currency therefore give two entries.
                if (!userType.equals("PROS") && !userType.equals("PRO2") && !userType.equals(
                        "PRO3"
                    )
                ) {
                    currencies.add(
                        CurrencyUIModel(
                            Utils.toCurrencyCode(dt.currency),
                            dt.currency, false
                        )
                    )
                }
            }
        }

        // For these user types, the list comes from the currencies known to AccountsManager,
        // whatever the loaded accounts are.
        if (userType.equals("PROS") || userType.equals("PRO2") || userType.equals(
                "PRO3"
            )
        ) {
            for (res in AccountsManager.getInstance().currencies) {
                currencies.add(
                    CurrencyUIModel(
                        Utils.toCurrencyCode(res.currencyCode),
                        res.currencyNumber, false
                    )
                )
            }
        }

        val selectedIndex = accountItems.indexOfFirst { it.isSelected }
        if (selectedIndex != -1) {
            // The post runs after this method returns, so the page change happens after the
            // notifyDataSetChanged below.
            viewPager?.post { selectAccountAt(selectedIndex) }
        }

        if (accountItems.isNotEmpty()) {
            accountItems[0].isSelected
        }

        accountPagerAdapter.notifyDataSetChanged()
    }

    /**
     * A deselection keeps the previously selected card, so selectedCard never goes back to null.
     */
    override fun onAccountSelected(card: CommonCardListDT, isSelected: Boolean, position: Int) {
        if (isSelected) {
            selectedCard = card
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Example: if page 2 was selected and page 0 is tapped, item 2 is cleared and redrawn, and
     * item 0 takes the new flag. A previous position of -1, or any index out of range, skips the
     * clearing.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, previousPosition: Int) {
        if (previousPosition >= 0 && previousPosition < accountItems.size) {
            accountItems.get(previousPosition).isSelected = false
            accountPagerAdapter.notifyItemChanged(previousPosition)
        }

        selectedAccountNumber = item.accountNumber
        accountItems.get(position).isSelected = item.isSelected
        hasSelectedAccount = item.isSelected

        // The button is enabled only when both conditions hold. Otherwise it is disabled and shown
        // with the inactive background.
        if (hasSelectedAccount && !isDescriptionEmpty) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        accountPagerAdapter.notifyItemChanged(position)
    }

    override fun showAccountsError(error: ErrorGeneralDT?) {
        // A "401" code clears the task and restarts at WelcomeActivity. Any other error shows a
        // dialog with the mapped message and the first sub-error message, which is null if there
        // are no sub-errors.
        if (error?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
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
     * These empty callbacks are required by the presenter contract and the adapter interfaces, but
     * this screen does not act on them.
     */
    override fun onConversionSuccess() {}

    override fun showConversionRate(conversionRate: CurrencyConversionRateRespDT?) {}

    override fun showConversionError(error: ErrorGeneralDT?) {}

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {}

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The touch is recorded before normal dispatch, so every touch reaches trackTouch,
        // including ones a child view consumes.
        trackTouch(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 8 is the pick-currency launch. On success this screen reports OK with an
        // empty intent and closes, so the chain unwinds to its caller.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_foreign_exchange)
        ButterKnife.bind(this)
        presenter?.attachView(this)

        // This is read before the accounts load because showAccounts uses it to preselect the
        // page.
        conversionBody = intent.getParcelableExtra("conversionBodyDT")
        initViews()

        // userType is set before loadAccounts, so showAccounts sees it even if the presenter calls
        // back right away. If the presenter is null, nothing loads and the placeholder page stays.
        userType = AccountsManager.getInstance().userType
        presenter?.loadAccounts(
            arrayListOf("FOREIGN"),
            "ACTIVE", 0, 99999,
            arrayListOf<String>()
        )
    }

    override fun onResume() {
        super.onResume()
    }
}
