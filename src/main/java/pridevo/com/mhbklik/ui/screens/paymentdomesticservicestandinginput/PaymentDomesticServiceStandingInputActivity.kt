/*
 * Shows a standing-order input screen whose only wired part is an account pager. onCreate inflates
 * the layout and finds the ViewPager2 and its TabLayout. setupAccountPager then loads three fixed
 * account items into a pager adapter, links the tabs and marks the first item as selected. Touches
 * are reported to trackTouch before normal dispatch.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticservicestandinginput

import android.os.Bundle
import android.view.MotionEvent

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity

class PaymentDomesticServiceStandingInputActivity : BaseActivity(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface {

    private var pager                           : ViewPager2? = null
    private var tabLayout                       : TabLayout? = null
    private val accounts                        : MutableList<LMBAccountItem> = mutableListOf()


    /**
     * This requires pager and tabLayout to be assigned first, because the !! calls throw
     * NullPointerException otherwise. The adapter must exist before attach, which throws
     * IllegalStateException on a pager without one.
     */
    private fun setupAccountPager() {
        this.accounts.add(
          LMBAccountItem("account Id From Api", "23323", 1, null, null, null, null, null, null, null))
        this.accounts.add( LMBAccountItem("account Id From Api","345435", 1, null, null, null, null, null, null, null))
        this.accounts.add( LMBAccountItem("account Id From Api","532421",1, null, null, null, null, null, null, null))
        pager!!.adapter = PaymentInternalAccountPagerAdapter(this, accounts, this)
        try {
            // Exceptions from attach are printed and ignored, so a failed tab link leaves the
            // pager showing accounts without tabs.
            TabLayoutMediator(tabLayout!!, pager!!) { tab, position -> }.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Three items were added above, so index 0 is always present here.
        accounts[0].isSelected = true
    }

    override fun onAccountSelected(item: LMBAccountItem, position: Int, offset: Int) {

    }


    /**
     * Every event goes to trackTouch first, and the super result is returned so views still get
     * it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        trackTouch(ev)
        return super.dispatchTouchEvent(ev)
    }


    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_domestic_service_standing_input)
        pager = findViewById(R.id.payment_domestic_service_standing_input_title_viewpager)
        tabLayout = findViewById(R.id.payment_domestic_service_standing_input_title_tab_layout)
        setupAccountPager()
    }
}
