/*
 * Lets the user enter an amount and pick a source account from a swipeable pager before moving on
 * to the document screen. onCreate finds the views and then calls setupAccounts. setupAccounts
 * depends on those lateinit fields already being assigned: it fills a fixed list of three
 * accounts, sets up the toolbar and next button, and connects the pager to its tab indicator. The
 * next button starts the document screen with request code 8. When that screen returns RESULT_OK,
 * this activity also returns RESULT_OK and finishes, so the whole flow closes back to its caller.
 */
package pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitinput

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT
import pridevo.com.mhbklik.ui.screens.domesticaccountannouncededitdocument.DomesticAccountAnnouncedEditDocumentActivity

class DomesticAccountAnnouncedEditInputActivity : BaseActivity(),
    PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface {

    /**
     * The same list instance is handed to the pager adapter, so entries must be added before the
     * adapter is created.
     */
    private var accountItems: MutableList<LMBAccountItem> = ArrayList()

    private lateinit var accountPager: ViewPager2
    private lateinit var tabLayout: TabLayout

    private var nextButton: AppCompatButton? = null

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null

    private lateinit var amountInput: LMBstandardEditTextWithLabelDT
    private lateinit var amountEditText: EditTextManageCursor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_domestic_account_announced_edit_input)
        ButterKnife.bind(this)

        amountInput = findViewById(R.id.activity_domestic_account_announced_edit_input_amount)
        // This is the inner edit text of the labelled amount field, kept so its text colour can be
        // set directly.
        amountEditText = amountInput.findViewById(R.id.lmb_standard_edittext_dt)

        amountInput.requestFocus()

        nextButton = findViewById(R.id.activity_domestic_account_announced_edit_input_next_btn)
        accountPager = findViewById(R.id.activity_domestic_account_announced_edit_input_from_viewpager)
        tabLayout = findViewById(R.id.activity_domestic_account_announced_edit_input_from_tablayout)

        setupAccounts()
    }

    private fun setupAccounts() {
        // Three fixed entries are added here in order; page 0 of the pager is the first entry.
        accountItems.add(
            LMBAccountItem(
                "account Id From Api",
                "€35.560,89",
                0,
                null,
                "52003200001227431",
                null,
                null,
                null,
                null,
                null
            )
        )
        accountItems.add(
            LMBAccountItem(
                "account Id From Api",
                "€4.957,89",
                0,
                null,
                "52003200001227432",
                null,
                null,
                null,
                null,
                null
            )
        )
        accountItems.add(LMBAccountItem("account Id From Api", "€2.486,22", 0, null, "52003200001227433", null, null, null, null, null))

        setupToolbar()

        nextButton?.setOnClickListener {

            val intent = Intent(
                this@DomesticAccountAnnouncedEditInputActivity,
                DomesticAccountAnnouncedEditDocumentActivity::class.java
            )
            // Request code 8 is the code onActivityResult checks for below.
            startActivityForResult(intent, 8)
        }

        // Amount mode is switched on before the colour is applied to the inner edit text.
        amountInput.enableAmountMode()
        amountEditText.setTextColor(resources.getColor(R.color.newPaymentGradientStart))

        //Setup "From" ViewPager
        accountPager.adapter = PaymentInternalAccountPagerAdapter(this, accountItems, this)
        // attach requires the pager to already have an adapter, which is why the adapter is
        // assigned on the line above. Any exception here is only printed and setup continues.
        try {
            // The empty tab configuration leaves the tabs without text or icons, so they act as
            // one page indicator per account.
            TabLayoutMediator(tabLayout, accountPager) { _: TabLayout.Tab, _: Int -> }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Index 0 always exists here because three entries were added above. Only the first entry
        // is flagged as selected.
        accountItems[0].isSelected = true
    }


    private fun setupToolbar() {
        toolbar = findViewById(R.id.activity_domestic_account_announced_edit_input_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.activity_domestic_account_announced_edit_input_toolbar_title)

        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        setupToolbar(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.enter_amount_and_choose_account,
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
     * Both adapter callbacks are empty, so swiping or tapping an account does not change any state
     * on this screen.
     */
    override fun onAccountSelected(account: LMBAccountItem, from: Int, isClickedFrom: Int) {}
    override fun onForeignAccountClicked(foreignAccountItem: LMBAccountItem, targetAmount: Int) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when {
            // The document screen sends RESULT_OK only after its own overview step succeeds. This
            // screen then closes too; any other result leaves the user here.
            requestCode == 8 && resultCode == Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        //To track user's touch
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }
}
