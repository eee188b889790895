/*
 * Shows a paged, searchable list of FAQ questions, filtered by a row of main tabs (brand) and a
 * row of second tabs (entity type). Tab clicks, the search watcher and onReachedEnd all end in
 * requestPage, which turns brandCode, secondTabName, searchQuery and page into a presenter request
 * and makes the window ignore touches. The presenter answers through showFaqQuestions or
 * showError; both lift that touch block and set touchEnabled back so the tab rows respond again.
 * faqItems is the list handed to faqAdapter and is cleared and refilled in place, with a
 * placeholder row while loading and a footer row while more pages remain. onCreate must call
 * setContentView and attach the presenter before setUpToolbar, loadFirstPage and setUpSearch look
 * up views and issue the first request.
 */
package pridevo.com.mhbklik.ui.screens.faq

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.faq.FaqCategoryModel
import pridevo.com.mhbklik.data.models.faq.FaqQuestionUIModel
import pridevo.com.mhbklik.data.models.faq.FaqQuestionsResp
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.faq.adapter.FaqQuestionsAdapter
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.DTMYPaymentsSecondTabsWithNotificationAdapter
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.DTMyPaymentsMainTabAdapter
import pridevo.com.mhbklik.ui.screens.main.dtpayments.adapters.SecondTabObj
import pridevo.com.mhbklik.util.DebouncedTextWatcherCurrency
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.UserManager

class FrequentlyAskedQuestionsActivity : BaseActivity(), DTMyPaymentsMainTabAdapter.MainTabClickedInterface,
    DTMYPaymentsSecondTabsWithNotificationAdapter.SecondTabClickedInterface, FaqQuestionsAdapter.FAQInterface,
    FrequentlyAskedQuestionsActivityContract.View {

    /**
     * Both injected fields are nullable and used only through safe calls, so while presenter is
     * null no request is sent, and while userManager is null the English texts are used.
     */
    @JvmField
    var userManager: UserManager? = null

    @JvmField
    var presenter: FrequentlyAskedQuestionsActivityPresenterImpl? = null

    private var toolbar: Toolbar? = null
    private var tabLayoutRecycler: RecyclerView? = null
    private var secondTabRecycler: RecyclerView? = null
    private var searchQuery: String? = null
    private var searchBar: EditText? = null
    private var searchWatcher: DebouncedTextWatcherCurrency? = null
    private var loading: Boolean = false
    /**
     * Zero-based index of the last requested page; every tab change and search resets it to 0.
     */
    private var page: Int = 0
    /**
     * Stays -1 until the first response, so page 0 never equals totalPages - 1 and onReachedEnd
     * may still request.
     */
    private var totalPages: Int = -1
    private var contentRecycler: RecyclerView? = null
    private var emptyStateView: MaterialCardView? = null
    /**
     * Both tab names start empty; setUpTabs fills in mhbklik and fios as defaults, and requestPage
     * reads secondTabName to choose the entity type.
     */
    private var mainTabName: String = ""
    private var secondTabName: String = ""
    private val mainTabs: MutableList<String> = ArrayList()
    private val mainTabAdapter: DTMyPaymentsMainTabAdapter by lazy {
        DTMyPaymentsMainTabAdapter(mainTabs, this)
    }
    private val secondTabs: MutableList<SecondTabObj> = ArrayList()
    private val secondTabAdapter: DTMYPaymentsSecondTabsWithNotificationAdapter by lazy {
        DTMYPaymentsSecondTabsWithNotificationAdapter(
            secondTabs,
            this
        )
    }
    private var selectedFilters: List<String> = listOf("")
    private val faqItems: MutableList<FaqQuestionUIModel> = ArrayList()
    private val faqAdapter: FaqQuestionsAdapter by lazy {
        FaqQuestionsAdapter(this, this)
    }
    /**
     * Switched between "MHB_KLIk" and "HB_KLIk" by onMainTabClicked; requestPage maps it to the
     * brand string sent to the presenter.
     */
    private var brandCode: String = "MHB_KLIk"
    /**
     * Read by the touch listeners on both tab rows, so tab changes are ignored while a request is
     * pending.
     */
    private var touchEnabled = true

    /**
     * A "401" code clears the task stack and opens WelcomeActivity; any other code shows the
     * shared dialog with a message chosen by Utils.getErrorMessage and the first sub-error's text,
     * or null when there is none.
     */
    private fun handleError(dt: ErrorGeneralDT?) {
        if (dt?.code == "401") {
            val intent = Intent(this@FrequentlyAskedQuestionsActivity, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog?.setTitleAndMessage(
                Utils.getErrorMessage(this@FrequentlyAskedQuestionsActivity, dt?.code),
                dt?.subErrors?.getOrNull(0)?.message
            )
            standardDialog?.setIconAndConfirm(
                null,
                false,
                getString(R.string.ok),
                false
            )
            standardDialog?.show()
        }
    }

    /**
     * Appends to faqItems without clearing it, so callers remove the placeholder or footer rows
     * first. When userManager.token equals "sr_ME", the question, answer and category name shown
     * come from the Mne fields; otherwise they come from the Eng fields. Each new row gets view
     * type 667112 and starts collapsed.
     */
    private fun populateFaqItems(resp: FaqQuestionsResp?) {
        resp?.content?.let {
            for (resp in it) {
                val item = FaqQuestionUIModel(
                    id = resp.id,
                    questionMne = if (userManager?.token == "sr_ME") resp.questionMne else resp.questionEng,
                    answerMne = if (userManager?.token == "sr_ME") resp.answerMne else resp.answerEng,
                    questionEng = resp.questionEng,
                    answerEng = resp.answerEng,
                    category = FaqCategoryModel(
                        resp.category.id,
                        if (userManager?.token == "sr_ME") resp.category.nameMne else resp.category.nameEng,
                        resp.questionEng,
                        resp.displayOrder
                    ),
                    appType = resp.appType,
                    userType = resp.userType,
                    publishedAt = resp.publishedAt,
                    displayOrder = resp.displayOrder,
                    typeViewHolder = 667112,
                    expandedState = false
                )

                faqItems.add(item)
            }
        }

        faqAdapter.setItems(faqItems)
        installTouchBlockers()
    }

    private fun setUpContentRecycler() {
        contentRecycler = findViewById(R.id.FrequentlyAskedQuestionsActivity_content_rv)
        emptyStateView = findViewById(R.id.empty_state_FrequentlyAskedQuestionsActivity)
        contentRecycler?.adapter = faqAdapter
    }

    private fun setUpSearch() {
        searchBar = findViewById(R.id.FrequentlyAskedQuestionsActivity_search_bar)
        // The watcher gets the search bar, a 1000 ms value and two callbacks. One resets loading,
        // restarts at page 0 and sends a request. The other stores the new query and, only when no
        // load is already marked, empties the list and shows the placeholder.
        searchWatcher = DebouncedTextWatcherCurrency(searchBar!!, 1000L, {
            loading = false
            page = 0
            requestPage()
        }, { query ->
            query.equals(searchQuery)
            searchQuery = query

            if (!loading) {
                loading = true
                faqItems.clear()
                showLoadingState()
            }
        })

        searchBar?.addTextChangedListener(searchWatcher)
    }

    /**
     * Besides showing the placeholder, this sets loading to true, which stops the search callback
     * from resetting the list a second time.
     */
    private fun showLoadingState() {
        emptyStateView?.visibility = View.GONE
        contentRecycler?.visibility = View.VISIBLE

        faqItems.clear()
        // The single row of type 667111 is the loading placeholder that showFaqQuestions later removes.
        faqItems.add(FaqQuestionUIModel(typeViewHolder = 667111))
        faqAdapter.setItems(faqItems)
        faqAdapter.notifyDataSetChanged()

        loading = true
    }

    private fun setUpTabs() {
        tabLayoutRecycler = findViewById(R.id.FrequentlyAskedQuestionsActivity_tab_layout_rv)
        secondTabRecycler = findViewById(R.id.FrequentlyAskedQuestionsActivity_second_tab_layout_rv)

        // Defaults are set only when empty, so calling this again keeps the current selection.
        // Both second tabs are created unselected.
        if (mainTabName == "")
            mainTabName = getString(R.string.mhbklik)

        if (secondTabName == "")
            secondTabName = getString(R.string.fios)

        mainTabs.clear()
        mainTabs.add(getString(R.string.mhbklik))
        mainTabs.add(getString(R.string.hbklik))

        secondTabs.clear()
        secondTabs.add(SecondTabObj(getString(R.string.fios), false))
        secondTabs.add(SecondTabObj(getString(R.string.pros), false))

        tabLayoutRecycler?.adapter = mainTabAdapter
        mainTabAdapter.notifyDataSetChanged()

        secondTabRecycler?.adapter = secondTabAdapter
        secondTabAdapter.notifyDataSetChanged()
    }

    // Tab touches are swallowed while touchEnabled is false
    private fun installTouchBlockers() {
        // Each listener intercepts every touch while touchEnabled is false, so the tab rows take
        // no clicks during a request.
        tabLayoutRecycler?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return !touchEnabled
            }
        })

        secondTabRecycler?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return !touchEnabled
            }
        })
    }

    // Clicks the first second tab, fios, the one a main tab resets to.
    private fun clickFirstSecondTab() {
        // Has no effect when position 0 has no bound view holder, for example before the
        // second-tab row has been laid out.
        secondTabRecycler?.findViewHolderForAdapterPosition(0)?.itemView?.performClick()
    }

    private fun setUpToolbar() {
        toolbar = findViewById(R.id.FrequentlyAskedQuestionsActivity_toolbar)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

        // Sets up tabs, the content list and the placeholder here, so loadFirstPage in onCreate
        // finds the views and a loading row already in place.
        setUpTabs()
        setUpContentRecycler()
        showLoadingState()
    }

    /**
     * Called by the second-tab adapter. Restarts at page 0 for the chosen entity type and blocks
     * tab touches until showFaqQuestions or showError runs. updateEmptyState comes after the
     * placeholder is added, so the list, not the empty card, stays visible.
     */
    override fun onTabClicked(tabName: String) {
        page = 0
        contentRecycler?.visibility = View.VISIBLE
        emptyStateView?.visibility = View.GONE
        secondTabName = tabName
        touchEnabled = false

        faqItems.clear()
        faqItems.add(FaqQuestionUIModel(typeViewHolder = 667111))
        faqAdapter.setItems(faqItems)
        faqAdapter.notifyDataSetChanged()

        requestPage()
        updateEmptyState()
        installTouchBlockers()
    }

    override fun onMainTabClicked(tabName: String) {
        page = 0
        contentRecycler?.visibility = View.VISIBLE
        emptyStateView?.visibility = View.GONE

        // For example, choosing hbklik sets brandCode to "HB_KLIk", which requestPage sends as
        // "EBANKING". A name that matches neither tab leaves brandCode unchanged, but the tab name
        // is still stored.
        if (tabName == getString(R.string.mhbklik)) {
            secondTabName = getString(R.string.fios)
            brandCode = "MHB_KLIk"
        } else if (tabName == getString(R.string.hbklik)) {
            secondTabName = getString(R.string.fios)
            brandCode = "HB_KLIk"
        }

        mainTabName = tabName
        // The request is triggered through the fios tab's click handler, which selects it and
        // calls onTabClicked and requestPage.
        clickFirstSecondTab()

        // These steps run after the simulated click, so they replace whatever that click placed in
        // faqItems with a single placeholder and reset the second-tab row to its start.
        touchEnabled = false
        faqItems.clear()
        secondTabAdapter.notifyDataSetChanged()
        secondTabRecycler?.scrollToPosition(0)
        faqItems.add(FaqQuestionUIModel(typeViewHolder = 667111))
        faqAdapter.setItems(faqItems)
        faqAdapter.notifyDataSetChanged()

        updateEmptyState()
        installTouchBlockers()
    }

    private fun updateEmptyState() {
        installTouchBlockers()

        if (faqItems.isEmpty()) {
            emptyStateView?.visibility = View.VISIBLE
            contentRecycler?.visibility = View.GONE
        } else {
            emptyStateView?.visibility = View.GONE
            contentRecycler?.visibility = View.VISIBLE
        }
    }

    private fun loadFirstPage() {
        requestPage()
    }

    private fun requestPage() {
        // Ignore touches until the response arrives
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // "MHB_KLIk" maps to "MBANKING" and "HB_KLIk" to "EBANKING"; any other value falls back to
        // "MBANKING".
        val brand = if (brandCode == "MHB_KLIk") {
            "MBANKING"
        } else if (brandCode == "HB_KLIk") {
            "EBANKING"
        } else {
            "MBANKING"
        }

        val secondTab = secondTabName

        // fios maps to "PHYSICAL_ENTITY" and pros to "LEGAL_ENTITY"; an unknown or empty tab name
        // falls back to "PHYSICAL_ENTITY".
        val tab = if (secondTab == getString(R.string.fios)) {
            "PHYSICAL_ENTITY"
        } else if (secondTab == getString(R.string.pros)) {
            "LEGAL_ENTITY"
        } else {
            "PHYSICAL_ENTITY"
        }

        // Asks for 20 questions per page.
        presenter?.fetchFaqQuestions(searchQuery, brand, tab, page, 20, selectedFilters)
    }

    override fun showFaqQuestions(resp: FaqQuestionsResp?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        loading = false
        touchEnabled = true

        // A response with zero pages empties the list and shows the empty-state card, without
        // adding a footer row.
        if (resp?.totalPages != null) {
            if (resp.totalPages == 0) {
                faqItems.clear()
                updateEmptyState()
                return
            }
        }

        // When resp is null, totalPages falls back to 10.
        totalPages = resp?.totalPages ?: 10

        // On page 1 or later, the last row is the footer added by the previous response, so it is
        // removed before the new items are appended.
        if (page != 0) {
            faqItems.remove(faqItems.last())
        }

        // On page 0 the list still holds only the loading placeholder, which is cleared here
        // before the real items are added.
        if (faqItems.isNotEmpty()) {
            if (faqItems[0].typeViewHolder != null && faqItems[0].typeViewHolder == 667111) {
                faqItems.clear()
                faqAdapter.notifyDataSetChanged()
                faqAdapter.setItems(faqItems)
            }
        }

        populateFaqItems(resp)

        // Adds a footer row of type 1111 while pages remain. With totalPages = 3, page 0 and page
        // 1 each end with a footer, and page 2 does not, because 2 equals 3 - 1.
        if (page != totalPages - 1 && resp!!.totalPages > 0) {
            faqItems.add(FaqQuestionUIModel(typeViewHolder = 1111))
        }
    }

    /**
     * Removes the touch block that requestPage set and re-enables the tab rows, so the user can
     * try again after the dialog.
     */
    override fun showError(dt: ErrorGeneralDT?) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        handleError(dt)
        loading = false
        touchEnabled = true
        installTouchBlockers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frequently_asked_questions)

        presenter?.attachView(this)

        setUpToolbar()
        loadFirstPage()
        setUpSearch()
    }

    override fun onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter?.detach()
        super.onDestroy()
    }

    /**
     * Called by faqAdapter when the list has been scrolled to its end.
     */
    override fun onReachedEnd() {

        // Pages are zero-based, so page totalPages - 1 is the last one and no further request is
        // made. Touches stay blocked until showFaqQuestions or showError sets touchEnabled back.
        if (page != totalPages - 1) {
            touchEnabled = false
            installTouchBlockers()
            page++
            requestPage()
        }
    }

    /**
     * Flips the expanded state stored on the model and redraws only that row, so the state
     * persists when rows are recycled.
     */
    override fun onQuestionToggled(item: FaqQuestionUIModel, position: Int) {
        item.expandedState = !item.expandedState!!
        faqAdapter.notifyItemChanged(position)
    }
}
