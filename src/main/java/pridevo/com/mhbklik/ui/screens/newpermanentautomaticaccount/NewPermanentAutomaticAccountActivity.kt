/*
 * Lists the automatic-payment management types and opens the account-input screen for the type the
 * user picks. onCreate attaches this view to the presenter and looks up the layout's views, and
 * only then calls init, which asks the presenter for the types. The presenter replies through
 * showPaymentTypes or showError. showPaymentTypes turns each type into a receiver item with type
 * 1013 and then inflates one row per item, picking the first, middle or last row layout from its
 * position. A RESULT_OK from the input screen closes this screen with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.newpermanentautomaticaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentTypeDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.paymentreceiver.LMBReceiverItemWIthPattern
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.newdirectpermanentaccountinput.NewDirectPermanentAccountInputActivity
import pridevo.com.mhbklik.util.Constants
import pridevo.com.mhbklik.util.Utils

class NewPermanentAutomaticAccountActivity : BaseActivity(), NewPermanentAutomaticAccountContract.View {

    /**
     * Nothing in this class assigns it; while it is null, each call through it is skipped.
     */
    @JvmField
    var presenter: NewPermanentAutomaticAccountPresenterImpl? = null

    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var myTransfersTitle: TextView? = null

    private var container: LinearLayout? = null
    /**
     * Number of type-1013 receivers, set by populateReceivers and compared with itemIndex to
     * choose the last-row layout.
     */
    private var managementTypeCount: Int = 0
    /**
     * 1-based position of the next row to add; refreshReceivers increments it once for each row it
     * adds.
     */
    private var itemIndex = 1

    private var receivers = mutableListOf<LMBReceiverItemWIthPattern>()

    /**
     * Rebuilds the list from scratch and scrolls to the top both before and after the rows are
     * added.
     */
    private fun refreshReceivers(sourceChanged: Boolean, managementType: String? = "") {
        container?.removeAllViews()
        scrollView?.smoothScrollTo(0, 0)
        collapsingToolbar?.visibility = View.VISIBLE
        collapsingToolbar?.layoutParams?.height = Utils.dpToPx(146, this).toInt()

        for (item in receivers) {
            // These locals hide the fields of the same names; getItemIndex and
            // getManagementTypeCount throw RuntimeException for any type other than 1013.
            val itemIndex = getItemIndex(item.receiverType)
            val managementTypeCount = getManagementTypeCount(item.receiverType)
            val itemView: View?
            when {
                item.receiverType == 1010 -> itemView = null
                // With three receivers, managementTypeCount is 3: index 1 gets the first-row
                // layout, index 2 (2 < 3) the middle layout, and index 3 the last-row layout.
                itemIndex == 1 -> itemView = createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_first_item,
                    R.id.dt_payment_receiver_first_item_title,
                    R.id.dt_payment_receiver_first_item_icon
                )
                itemIndex < managementTypeCount -> itemView = createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_item,
                    R.id.dt_payment_receiver_item_title,
                    R.id.dt_payment_receiver_item_icon
                )
                else -> itemView = createItemView(
                    item,
                    R.layout.dt_payment_receiver_activity_last_item,
                    R.id.dt_payment_receiver_last_item_title,
                    R.id.dt_payment_receiver_last_item_icon
                )
            }
            // Only type-1013 rows are added, and this.itemIndex moves the field itself forward,
            // not the local copy.
            if (item.receiverType == 1013) {
                this.itemIndex++
                container?.addView(itemView)
            }
        }
        scrollView?.smoothScrollTo(0, 0)
    }

    /**
     * Each payment type becomes a type-1013 item with the same icon; the type's name is its title
     * and is also mapped to a constant key, and its id is carried along.
     */
    private fun populateReceivers(automatedManagementPaymentTypeList: List<AutomatedManagementPaymentTypeDT>?) {
        receivers.clear()
        automatedManagementPaymentTypeList?.forEach { automatedPayment ->
            receivers.add(
                LMBReceiverItemWIthPattern(
                    resources.getDrawable(R.drawable.hb_32px),
                    automatedPayment.name,
                    1013,
                    false,
                    resolveConstantKey(automatedPayment.name),
                    resolveConstantKey(automatedPayment.name),
                    null,
                    automatedPayment.id
                )
            )
        }

        // Adds the number of type-1013 items to the current value of managementTypeCount.
        this.receivers.forEach {
            if (it.receiverType == 1013)
                managementTypeCount++
        }
    }


    private fun init() {
        presenter?.loadPaymentTypes()
        setupToolbar()
    }

    private var scrollView: NestedScrollView? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null

    /**
     * "T-Mobile" and "T-Com" both map to the Telekom key, and any name not listed falls back to
     * the EPCG key.
     */
    private fun resolveConstantKey(s: String): String {
        return when (s) {
            "Wiener osiguranje" -> Constants.NEW_DIRECT_PERMANENT_WIENER
            "Grawe osiguranje" -> Constants.NEW_DIRECT_PERMANENT_GRAWE
            "T-Mobile" -> Constants.NEW_DIRECT_PERMANENT_TELEKOM
            "EPCG" -> Constants.NEW_DIRECT_PERMANENT_EPCG
            "M:tel" -> Constants.NEW_DIRECT_PERMANENT_MTEL
            "T-Com" -> Constants.NEW_DIRECT_PERMANENT_TELEKOM
            "Bencom" -> Constants.NEW_DIRECT_PERMANENT_BENCOM
            else -> Constants.NEW_DIRECT_PERMANENT_EPCG
        }
    }

    /**
     * Only type 1013 gets a target screen and request code 8; any other type keeps the blank
     * Intent and the R.string.empty value.
     */
    private fun createNavigation(passedDirectPermanentAccount: LMBReceiverItemWIthPattern): Pair<Intent, Int> {
        var intent = Intent()
        var requestCode: Int = R.string.empty

        when (passedDirectPermanentAccount.receiverType) {
            1013 -> {
                intent = Intent(this, NewDirectPermanentAccountInputActivity::class.java).putExtra(
                    "passedDirectPermanentAccount",
                    passedDirectPermanentAccount
                ).putExtra("managementType", passedDirectPermanentAccount.templateSubtitle)
                requestCode = 8
            }
        }
        return Pair(intent, requestCode)
    }

    private fun getManagementTypeCount(receiverType: Int): Int {
        return when (receiverType) {
            1013 -> this.managementTypeCount
            else -> throw RuntimeException()
        }
    }

    private fun getItemIndex(receiverType: Int): Int {
        return when (receiverType) {
            1013 -> itemIndex
            else -> throw RuntimeException()
        }
    }

    private fun createItemView(item: LMBReceiverItemWIthPattern, layout: Int, itemTitleId: Int, itemIconId: Int): View {
        // Inflated with no parent; refreshReceivers adds the returned view to the container.
        val itemView = layoutInflater.inflate(layout, null)

        val receiverTitle = itemView.findViewById<TextView>(itemTitleId)
        val receiverIcon = itemView.findViewById<ImageView>(itemIconId)

        receiverTitle?.text = item.receiverTitle
        receiverIcon?.setImageDrawable(item.receiverIcon)
        // The listener captures this item, so a click opens the screen for the same item that was
        // bound to the row.
        itemView.setOnClickListener { onItemClicked(item, it) }

        return itemView
    }

    private fun onItemClicked(item: LMBReceiverItemWIthPattern, itemView: View) {
        val navigation = createNavigation(item)
        startActivityForResult(navigation.first, navigation.second)
    }

    private fun setupToolbar() {

        with(findViewById<Toolbar>(R.id.new_direct_permanent_account_linear_toolbar)) {
            toolbar = this
            toolbarTitle = this?.findViewById<TextView>(R.id.new_direct_permanent_account_linear_toolbar_title)
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary,
            toolbarTitle,
            getString(R.string.direct_permanent_account),
            R.color.colorHeaderPrimary,
            R.drawable.icn_back,
            false
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun showError(errorGeneral: ErrorGeneralDT?) {
        // A "401" code opens WelcomeActivity in a cleared task and finishes this screen; every
        // other error is shown in a dialog.
        if (errorGeneral?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // The title comes from the error code, and the message comes from the first sub-error
            // when there is one.
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this@NewPermanentAutomaticAccountActivity, errorGeneral?.code),
                errorGeneral?.subErrors?.firstOrNull()?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    /**
     * populateReceivers must run first, because refreshReceivers builds its rows from the list and
     * count that it fills.
     */
    override fun showPaymentTypes(automatedManagementPaymentTypeList: List<AutomatedManagementPaymentTypeDT>?) {
        populateReceivers(automatedManagementPaymentTypeList)
        refreshReceivers(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes success from the account-input screen back to this screen's caller.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_permanent_automatic_account)
        // The view is attached before init calls loadPaymentTypes, so the presenter's reply has a
        // view to reach.
        presenter?.attachView(this)

        // container and scrollView have to be set before init, because refreshReceivers draws into
        // them.
        with(findViewById<NestedScrollView>(R.id.payment_choose_receiver_nestedscrollview)) {
            scrollView = this
        }
        with(findViewById<TextView>(R.id.payment_receiver_my_transfers_title)) {
            myTransfersTitle = this
        }
        with(findViewById<LinearLayout>(R.id.payment_receiver_my_transfers_container)) {
            container = this
        }

        init()
    }

}
