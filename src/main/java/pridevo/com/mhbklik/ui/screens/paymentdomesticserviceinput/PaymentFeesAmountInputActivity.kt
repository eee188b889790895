/*
 * Shows a payment amount entry screen. onCreate inflates the layout and finds the amount field,
 * the edit text and currency label inside it, and the account pager with its tab strip. It then
 * calls populateAccounts, which switches the field to amount mode, shows EUR as the currency and
 * loads three fixed account items into a ViewPager2 whose pages are linked to the TabLayout. Every
 * touch on the screen is passed to trackTouch before normal dispatch.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticserviceinput

import android.os.Bundle
import android.view.MotionEvent
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.EditTextManageCursor
import pridevo.com.mhbklik.ui.custom.LMBstandardEditTextWithLabelDT

class PaymentFeesAmountInputActivity : BaseActivity(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface {

    private var pager                           : ViewPager2? = null
    private var tabLayout                       : TabLayout? = null
    private var amountInput                     : LMBstandardEditTextWithLabelDT? = null
    private var amountEditText                  : EditTextManageCursor? = null
    /**
     * The activity owns this list and hands it to the pager adapter. Only populateAccounts fills
     * it, so it stays empty until onCreate has run.
     */
    private val accounts                        : MutableList<LMBAccountItem> = mutableListOf()
    private var currencyView                    : TextView? = null


    /**
     * This must run after onCreate has looked up the views, because each !! throws
     * NullPointerException when a view was not found. The adapter is set before the mediator
     * attaches, since TabLayoutMediator.attach throws IllegalStateException on a pager that has no
     * adapter.
     */
    private fun populateAccounts() {
        this.accounts.add(
          LMBAccountItem("account Id From Api", "23323", 1, null, null, null, null, null, null, null))
        this.accounts.add( LMBAccountItem("account Id From Api","345435", 1, null, null, null, null, null, null, null))
        this.accounts.add( LMBAccountItem("account Id From Api","532421",1, null, null, null, null, null, null, null))
        currencyView?.text = "EUR"
        amountInput!!.enableAmountMode()
        amountEditText!!.setTextColor(resources.getColor(R.color.newPaymentGradientStart))
        pager!!.adapter = PaymentInternalAccountPagerAdapter(this, accounts, this)
        try {
            // The tab configuration lambda leaves each tab as it is. Any exception from attach is
            // printed and swallowed, so the screen still opens without linked tabs.
            TabLayoutMediator(tabLayout!!, pager!!) { tab, position -> }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Index 0 exists because three items were added just above, and the first account starts
        // out marked as selected.
        accounts[0].isSelected = true
    }

    override fun onAccountSelected(item: LMBAccountItem, position: Int, offset: Int) {

    }


    /**
     * Returning the super result keeps normal touch handling for the views, while trackTouch sees
     * every event first.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }


    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_fees_amount_input)
        amountInput = findViewById(R.id.payment_fees_amount_input_input_amount)
        // These ids are looked up inside amountInput, so they belong to the custom field's own
        // layout and not to the activity layout.
        amountEditText = amountInput!!.findViewById(R.id.lmb_standard_edittext_dt)
        currencyView = amountInput!!.findViewById(R.id.lmb_standard_textview_currency)

        pager = findViewById(R.id.payment_fees_amount_input_viewpager)
        tabLayout = findViewById(R.id.payment_fees_amount_input_tab_layout)
        populateAccounts()

    }
}
