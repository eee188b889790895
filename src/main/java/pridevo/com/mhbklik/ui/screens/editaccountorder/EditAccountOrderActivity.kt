/*
 * Lets the user reorder a list of accounts by long-press dragging and stores the chosen order in
 * shared preferences. onCreate fills the default list from the intent, then loadAccountDtList
 * either rebuilds a saved order through parseAccountDtList or falls back to the default list. The
 * resulting accountDtList is handed to the adapter and is also the list the drag callback swaps
 * in. After each move it is compared with the snapshot taken on first load, to enable or grey out
 * the save button. Saving writes the ids as a comma-separated string under a key built from client
 * name and user type, then finishes with RESULT_OK.
 */
package pridevo.com.mhbklik.ui.screens.editaccountorder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pridevo.hbklik.R
import java.util.Collections
import pridevo.com.mhbklik.data.models.aa_dt.AccountOrderObj
import pridevo.com.mhbklik.ui.adapters.editaccountorder.EditAccountOrderAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.util.managers.AccountsManager

class EditAccountOrderActivity : BaseActivity() {

    private var toolbarTitle: TextView? = null
    private var toolbar: Toolbar? = null

    //recyclerview and drag settings
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var recyclerView: RecyclerView
    private lateinit var editAccOrderAdapter: EditAccountOrderAdapter

    private lateinit var accountDtList: MutableList<AccountOrderObj>
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var saveChangesBtn: AppCompatButton
    /**
     * Recomputed after every drag from hasChanges rather than just set to true, so dragging items
     * back to their starting order clears it.
     */
    private var hasPendingChanges = false

    /**
     * Guards parseAccountDtList so the snapshot in originalAccountDtList is taken once per
     * activity instance.
     */
    private var firstLoad = true
    /**
     * Snapshot of the order as first loaded; hasChanges compares it with accountDtList using List
     * equality, element by element and in order.
     */
    private var originalAccountDtList: MutableList<AccountOrderObj> = mutableListOf()
    private val defaultAccountDtList: MutableList<AccountOrderObj> = mutableListOf()

    private var clientName = ""
    private var userType = ""

    /**
     * Only vertical drag directions are passed and swipe directions are 0, so rows can be moved
     * but not swiped away.
     */
    private val simpleCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

        override fun onMove(
            recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.getAbsoluteAdapterPosition()
            val toPosition = target.getAbsoluteAdapterPosition()

            // Swap the items in the data set
            Collections.swap(accountDtList, fromPosition, toPosition)
            // The data list is swapped first, so the adapter is notified of a move that has
            // already happened in its list; for example, dragging row 0 onto row 1 swaps items 0
            // and 1.
            editAccOrderAdapter.notifyItemMoved(fromPosition, toPosition)

            // Update the hasPendingChanges flag
            hasPendingChanges = hasChanges()
            updateSaveButton(hasPendingChanges)

            // Returning true tells ItemTouchHelper the move was accepted, so the dragged view
            // keeps following the finger.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // Swiping is not supported. Do nothing here.
        }

        // Dragging starts on a long press anywhere on a row, with no separate handle.
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }
    }

    private fun hasChanges(): Boolean {
        return originalAccountDtList != accountDtList
    }

    private fun setupRecyclerView() {
        editAccOrderAdapter = EditAccountOrderAdapter(this, accountDtList)
        recyclerView.adapter = editAccOrderAdapter
        saveChangesBtn.setOnClickListener {
            onSaveClicked(it)
        }
    }

    private fun onSaveClicked(view: View) {
        saveAccountDtList()
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Rebuilds the saved order from comma-separated ids, taking account details from the default
     * list. For example, saved "b,a" with default [a,b,c] gives [b,a], then c is appended, giving
     * [b,a,c].
     */
    private fun parseAccountDtList(savedOrder: String): MutableList<AccountOrderObj> {
        val ids = savedOrder.split(",")
        val accountDtList = mutableListOf<AccountOrderObj>()
        for (id in ids) {
            // A saved id that is no longer in the default list is skipped, which happens when an
            // account disappears between sessions.
            val accountOrderObj = defaultAccountDtList.firstOrNull { it.id == id } ?: continue
            // Only the id comes from storage; status, amount, currency and number are copied from
            // the default entry, so they reflect the data passed in the intent.
            accountDtList.add(
                AccountOrderObj(
                    id = id,
                    accountStatus = accountOrderObj.accountStatus,
                    accountAmount = accountOrderObj.accountAmount,
                    accountCurrency = accountOrderObj.accountCurrency,
                    accountNumber = accountOrderObj.accountNumber
                )
            )
        }
        // Accounts added after the order was saved are appended in their default order.
        for (defaultObj in defaultAccountDtList) {
            // This check scans the list being built for each default entry, so the cost grows with
            // the square of the account count.
            if (accountDtList.none { it.id == defaultObj.id }) accountDtList.add(defaultObj)
        }
        if (firstLoad) {
            // Save the original order only on the first load
            originalAccountDtList.addAll(accountDtList)
            firstLoad = false
        }
        return accountDtList
    }

    private fun getDefaultAccountDtList(): MutableList<AccountOrderObj> {
        return defaultAccountDtList
    }

    private fun loadAccountDtList(): MutableList<AccountOrderObj> {
        // The key joins client name and user type, so each combination keeps its own order; a
        // missing client name gives a key made of the user type alone.
        val savedOrder = sharedPreferences.getString(clientName + userType + "_accountDtList", "")
        return if (!savedOrder.isNullOrEmpty()) {
            parseAccountDtList(savedOrder)
        } else {
            getDefaultAccountDtList()
        }
    }

    private fun saveAccountDtList() {
        val editor = sharedPreferences.edit()
        // Only ids are stored, matching what parseAccountDtList reads back.
        val orderString = accountDtList.joinToString(",") { it.id.toString() }
        editor.putString(clientName + userType + "_accountDtList", orderString)
        // apply commits in memory at once and writes to disk in the background.
        editor.apply()
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.edit_account_order_toolbar)
        toolbarTitle = toolbar?.findViewById(R.id.edit_account_order_toolbar_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupToolbarWithTitle(
            toolbar,
            R.color.colorBackgroundPrimary, toolbarTitle,
            getString(R.string.change_national_accounts_order),
            R.color.colorHeaderPrimary, R.drawable.icn_back, false
        )
    }

    /**
     * Enabled and clickable state are switched together with the background, so the button looks
     * and behaves disabled while there is nothing to save.
     */
    private fun updateSaveButton(hasChanges: Boolean) {
        if (hasChanges) {
            saveChangesBtn.isEnabled = true
            saveChangesBtn.isClickable = true
            saveChangesBtn.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            saveChangesBtn.isEnabled = false
            saveChangesBtn.isClickable = false
            saveChangesBtn.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_account_order)
        // A missing extra becomes an empty string, which still yields a usable preference key.
        clientName = intent.getStringExtra("clientName") ?: ""
        userType = AccountsManager.getInstance().userType
        sharedPreferences = getSharedPreferences("AccountDtPreferences", Context.MODE_PRIVATE)

        // Load the default order from intent
        intent
            .getParcelableArrayListExtra<AccountOrderObj>("defaultAccountOrder")
            ?.let {
            defaultAccountDtList.addAll(it)
        }

        // Load the saved order or the default order
        accountDtList = loadAccountDtList()

        // accountDtList is already loaded at this point, and the views must be found before
        // setupRecyclerView, which reads both lateinit view fields.
        saveChangesBtn = findViewById(R.id.edit_account_order_button)
        recyclerView = findViewById(R.id.activity_edit_account_order_rv)
        // Attaching the helper makes simpleCallback handle drags on this RecyclerView.
        itemTouchHelper = ItemTouchHelper(simpleCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)

        setupToolbar()
        setupRecyclerView()
    }
}
