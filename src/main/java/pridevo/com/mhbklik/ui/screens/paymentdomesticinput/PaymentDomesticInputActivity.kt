/*
 * Screen for entering an amount and choosing a source account from a swipeable pager with tab
 * indicators. onCreate looks up the toolbar parts, the amount field with its inner edit text and
 * currency label, the pager and the tabs. It sets the currency label to "EUR" and then calls
 * setupScreen. setupScreen fills the account list, styles the amount input, sets up the toolbar,
 * attaches the pager adapter and links the tabs to the pager. The activity is also the adapter's
 * callback target for account selection and foreign-account clicks.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticinput

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT

class PaymentDomesticInputActivity : BaseActivity(),
    PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface {

    private var toolbar: Toolbar? = null
    private var backButton: ImageView? = null
    private var toolbarTitle: TextView? = null

    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var amountInput: LMBstandardEditTextWithLabelDT? = null
    private var accounts = ArrayList<LMBAccountItem>()
    private var amountEditText: EditTextManageCursor? = null
    private var currencyView: TextView? = null

    private fun setupScreen() {
        // Dummy data
        accounts.add(LMBAccountItem("account Id From Api", "23323", 1, null, null, null, null, null, null, null))
        accounts.add(LMBAccountItem("account Id From Api", "345435", 1, null, null, null, null, null, null, null))
        accounts.add(LMBAccountItem("account Id From Api", "532421", 1, null, null, null, null, null, null, null))

        // The non-null assertion relies on onCreate having found the inner edit text before
        // setupScreen runs.
        amountEditText!!.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
        setupToolbarWithIcon(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            R.string.enter_amount_and_choose_account,
            R.color.colorHeaderPrimary,
            backButton,
            R.drawable.icn_back,
            false
        )

        amountInput!!.enableAmountMode()
        // The activity is passed twice: the last argument matches the
        // PaymentInternalAccountPagerInterface this class implements, so adapter callbacks come
        // back to onAccountSelected and onForeignAccountClicked.
        viewPager!!.adapter = PaymentInternalAccountPagerAdapter(this, accounts, this)
        try {
            // attach must come after the pager's adapter is set, because TabLayoutMediator throws
            // IllegalStateException when ViewPager2 has no adapter. The lambda asserts each tab is
            // non-null and forwards it with its position to onTabConfigured.
            TabLayoutMediator(
                tabLayout!!,
                viewPager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab?, position: Int ->
                    onTabConfigured(
                        tab!!,
                        position
                    )
                }).attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //pre select first acc
        accounts[0].isSelected = true
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
    }

    override fun onAccountSelected(
        item: LMBAccountItem,
        position: Int,
        section: Int
    ) {
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event goes to trackTouch before normal dispatch, and the result of super is
        // returned unchanged.
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_domestic_input)

        // The back button and title are looked up inside the toolbar, so the toolbar's layout must
        // contain the toolbar_button and toolbar_title ids.
        toolbar = findViewById(R.id.activity_payment_domestic_input_toolbar) as Toolbar?
        backButton = toolbar?.findViewById(R.id.toolbar_button) as ImageView?
        toolbarTitle = toolbar?.findViewById(R.id.toolbar_title) as TextView?

        amountInput = findViewById(R.id.activity_payment_domestic_input_amount) as LMBstandardEditTextWithLabelDT?
        amountEditText = amountInput!!.findViewById(R.id.lmb_standard_edittext_dt) as EditTextManageCursor?
        currencyView = amountInput!!.findViewById(R.id.lmb_standard_textview_currency) as TextView?

        viewPager = findViewById(R.id.activity_payment_domestic_input_viewpager) as ViewPager2?
        tabLayout = findViewById(R.id.activity_payment_domestic_input_tab_layout) as TabLayout?


        currencyView?.text = "EUR"
        // setupScreen must come last, because it dereferences the views found above with non-null
        // assertions.
        setupScreen()
    }
}
