/*
 * Shows the screen where the user picks a payment receiver. It combines a hand-built list of
 * transfer and service rows with two server lists: the user's domestic templates and the
 * predefined template groups. onCreate looks up the views, and setupViews wires the search bar,
 * the buttons and both lists. Each onResume asks the presenter again for both server lists. The
 * presenter's callbacks map the results into DomesticAndForeignMappedObject lists that feed two
 * RecyclerView adapters. The hand-built rows come from loadReceiverItems, which also fills
 * per-type counters that renderReceivers combines with per-type indexes to pick a first, middle,
 * last or single row layout. Child screens started with request code 8 that return RESULT_OK make
 * this activity finish with RESULT_OK as well.
 */
package pridevo.com.mhbklik.ui.screens.paymentreceiver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R

import java.util.Locale

import javax.inject.Inject

import pridevo.com.mhbklik.data.models.aa_dt.PredefinedTemplateGroupDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject
import pridevo.com.mhbklik.data.models.paymentreceiver.LMBReceiverItemWIthPattern
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.DomesticOrForeignPaymentBottomSheetFragment
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.mytemplates.MyTemplatesActivity
import pridevo.com.mhbklik.ui.screens.choosetemplatetype.ChooseTemplateTypeActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.PaymentDomesticPatternActivity
import pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern.PaymentDomesticServicePatternActivity
import pridevo.com.mhbklik.ui.screens.paymentforeignexchange.PaymentForeignExchangeActivity
import pridevo.com.mhbklik.ui.screens.paymentinternal.PaymentNewInternalActivity
import pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter.PaymentsChooseReceiverTemplateAdapter
import pridevo.com.mhbklik.ui.screens.paymentreceiver.adapter.PredefinedTemplateAdapter
import pridevo.com.mhbklik.ui.screens.visadirect.connectedcard.VisaDirectConnectedCardActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

/**
 * Serves as the presenter's view and receives clicks from both template adapters. It also gets key
 * and focus events from the search bar. The presenter and user manager are injected fields, so
 * they are null until injection fills them, and every use below goes through ?. so that a null
 * field skips the call.
 */
class PaymentsChooseReceiverActivity : BaseActivity(),
        View.OnFocusChangeListener,
        PaymentsChooseReceiverContract.View,
        PaymentsChooseReceiverTemplateAdapter.TemplateInterface,
        PredefinedTemplateAdapter.PredefinedTemplateInterface,
        View.OnKeyListener {

    /**
     * Attached in onCreate and detached in onDestroy. Every template and group request goes
     * through it, and its answers arrive in onTemplatesLoaded, onGroupsLoaded and showError.
     */
    @JvmField
    @Inject
    var presenter: PaymentsChooseReceiverPresenterImpl? = null

    /**
     * Read only by mapPredefinedTemplate, which compares userLanguage with "sr_ME" to choose a
     * translation. If this field is null the comparison fails and the English translation is used.
     */
    @JvmField
    @Inject
    var userManager: UserManager? = null

    // region View References
    private lateinit var visaDirectUserAliasResp: VisaDirectUserAliasResp
    /**
     * These nullable view fields are filled by findViewById in onCreate and always used through
     * ?., so an id missing from the layout leaves that part of the screen untouched.
     */
    private var myTransfersTitle: TextView? = null
    private var myTransfersContainer: LinearLayout? = null
    /**
     * renderReceivers adds rows of type 1014 to this container rather than to
     * myTransfersContainer.
     */
    private var visaDirectContainer: LinearLayout? = null
    private var scrollView: NestedScrollView? = null
    /**
     * Made visible by updateEmptyState when templateItems is empty and hidden otherwise.
     */
    private var emptyStateCard: MaterialCardView? = null
    private var toolbarTitle: TextView? = null
    private var toolbarRightText: TextView? = null
    private var toolbar: Toolbar? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    /**
     * Each text change sends new template and group requests to the presenter. The Enter key only
     * hides the keyboard.
     */
    private var searchBar: EditText? = null
    private var closeSearchButton: TextView? = null
    private var patternsTitle: TextView? = null
    private var servicesTitle: TextView? = null
    /**
     * Opens the bottom sheet. It is hidden in the search state of renderReceivers and shown again
     * in the normal state.
     */
    private var newReceiverButton: AppCompatButton? = null
    /**
     * This and the two fields below are shown only when a search in renderReceivers matches no
     * recent receiver.
     */
    private var noResultIcon: ImageView? = null
    private var noResultTitle: TextView? = null
    private var noResultSubtitle: TextView? = null
    // endregion

    // region Counters & State
    private var internalReceiverCount: Int = 0
    /**
     * Together with internalReceiverCount, these are per-type totals that loadReceiverItems fills
     * from patternItems. Types 1011 and 1012 share internalReceiverCount, so both form one group
     * when row shapes are chosen.
     */
    private var visaDirectReceiverCount: Int = 0
    private var personalReceiverCount: Int = 0
    private var serviceReceiverCount: Int = 0

    /**
     * Assigned in onCreate. onResume calls setupRecyclerViews, which reads this field, and it is
     * safe because onCreate always runs before onResume.
     */
    private lateinit var templatesRecyclerView: RecyclerView
    private lateinit var predefinedTemplatesRecyclerView: RecyclerView
    private lateinit var seeAllTemplatesBtn: TextView

    /**
     * The built-in rows drawn by renderReceivers in its normal state. They are rebuilt by
     * loadReceiverItems.
     */
    private val patternItems =  mutableListOf<LMBReceiverItemWIthPattern>()
    /**
     * The rows searched by renderReceivers in its search state. They are also rebuilt by
     * loadReceiverItems.
     */
    private val recentReceiverItems = mutableListOf<LMBReceiverItemWIthPattern>()
    /**
     * Created together with the activity and reused on every tap of newReceiverButton.
     */
    private val bottomSheet = DomesticOrForeignPaymentBottomSheetFragment.newInstance()

    /**
     * These are 1-based positions within each type group while renderReceivers walks patternItems.
     * They are reset to 1 at the start of each normal render, and 1011 and 1012 share
     * internalIndex.
     */
    private var internalIndex: Int = 1
    private var visaDirectIndex: Int = 1
    private var personalIndex: Int = 1
    private var serviceIndex: Int = 1

    /**
     * The same list instance is always submitted to templatesAdapter. When it is empty,
     * setupRecyclerViews puts in one DomesticAndForeignMappedObject(777) entry, and
     * onTemplatesLoaded replaces that entry with server data.
     */
    private val templateItems = mutableListOf<DomesticAndForeignMappedObject>()
    /**
     * Filled the same way as templateItems, but by onGroupsLoaded. It feeds predefinedAdapter.
     */
    private val predefinedTemplateItems = mutableListOf<DomesticAndForeignMappedObject>()

    /**
     * Created on first access with this activity as its callback, so taps on its rows land in
     * onTemplateSelected.
     */
    private val templatesAdapter: PaymentsChooseReceiverTemplateAdapter by lazy {
        PaymentsChooseReceiverTemplateAdapter(
                this
        )
    }
    /**
     * Also created lazily with this activity as callback. Taps on its rows land in
     * onPredefinedTemplateSelected.
     */
    private val predefinedAdapter: PredefinedTemplateAdapter by lazy {
        PredefinedTemplateAdapter(
                this
        )
    }

    private var isFirstLoad: Boolean = true
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before the layout exists. The first requests are only sent
        // from setupViews at the end of onCreate, after every view has been looked up.
        presenter?.attachView(this)

        // Must precede the findViewById calls below, because they search this content view.
        setContentView(R.layout.activity_payments_choose_receiver)
        // ButterKnife
        ButterKnife.bind(this)

        // The lateinit fields here (seeAllTemplatesBtn and both RecyclerViews) need their ids
        // present in the layout. The nullable fields simply stay null when an id is missing.
        emptyStateCard = findViewById(R.id.choose_receiver_include_my_patters_empty_state)
        seeAllTemplatesBtn = findViewById(R.id.payments_choose_Receiver_view_all_templates)
        templatesRecyclerView = findViewById(R.id.payment_receiver_templates_rv)
        predefinedTemplatesRecyclerView = findViewById(R.id.payment_receiver_predefined_templates_rv)
        scrollView = findViewById(R.id.payment_choose_receiver_nestedscrollview)
        myTransfersTitle = findViewById(R.id.payment_receiver_my_transfers_title)
        myTransfersContainer = findViewById(R.id.payment_receiver_my_transfers_container)
        visaDirectContainer = findViewById(R.id.visa_direct_container)
        searchBar = findViewById(R.id.fragment_payments_receiver_search_bar)
        patternsTitle = findViewById(R.id.payment_receiver_patterns_title)
        servicesTitle = findViewById(R.id.payment_receiver_services_title)

        toolbar = findViewById(R.id.toolbar_collapsing)
        // Searched inside the toolbar, so both results are null when the toolbar id is not found.
        toolbarTitle = toolbar?.findViewById(R.id.toolbar_title)
        toolbarRightText = toolbar?.findViewById(R.id.toolbar_right_text)

        closeSearchButton = findViewById(R.id.fragment_payments_receiver_close_search)
        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout)
        toolbarRightText = findViewById(R.id.toolbar_collapsing_right_text)

        newReceiverButton = findViewById(R.id.activity_payment_choose_receiver_new_receiver_button)
        noResultIcon = findViewById(R.id.activity_payment_choose_receiver_no_result_icon)
        noResultTitle = findViewById(R.id.activity_payment_choose_receiver_no_result_title)
        noResultSubtitle = findViewById(R.id.activity_payment_choose_receiver_no_result_subtitle)

        // Toolbar
        setSupportActionBar(toolbar)
        // Returns the action bar backed by the toolbar just installed. The up arrow it enables is
        // handled by onSupportNavigateUp.
        val bar = getSupportActionBar()
        bar?.setDisplayHomeAsUpEnabled(true)

        // Runs last so that its listeners attach to views that have already been found.
        setupViews()
    }

    /**
     * Runs after onCreate and again each time the user comes back from a child screen. Clearing
     * templateItems makes setupRecyclerViews put the 777 entry back until onTemplatesLoaded
     * replaces it. On the first start, setupViews has already sent the same two requests during
     * onCreate.
     */
    override fun onResume() {
        super.onResume()
        templateItems.clear()
        setupRecyclerViews()
        requestRecentPayments()
        requestPredefinedTemplates()
    }

    override fun onDestroy() {
        // Detaches the presenter before the base class tears the activity down.
        presenter?.detach()
        super.onDestroy()
    }

    /**
     * Registered on the search bar in setupViews. Focus changes trigger nothing.
     */
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean
    ) {
    }

    /**
     * Registered on the search bar. On the down event of Enter it hides the soft keyboard through
     * the inherited inputMethodManager and returns true, which consumes the key. The up event and
     * all other keys return false and get default handling.
     */
    override fun onKey(
        v: View?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            inputMethodManager.hideSoftInputFromWindow(v?.windowToken, 0)
            return true
        }
        return false
    }
    // endregion

    // region Intent Creation Methods
    private fun buildReceiverIntent(pattern: LMBReceiverItemWIthPattern): Pair<Intent, Int> {
        // Starts with an empty Intent and request code 8, and the branches below replace them by
        // receiver type. For example, type 1011 gives PaymentNewInternalActivity with code 8, so a
        // RESULT_OK from that screen closes this one through onActivityResult.
        var intent = Intent()
        var requestCode = 8

        // Type 1010 is not listed here, so it falls through to the else branch.
        when (pattern.receiverType) {
            1011 -> {
                intent = Intent(
                        this,
                        PaymentNewInternalActivity::class.java
                )
            }

            1012 -> {
                intent = Intent(
                        this,
                        PaymentForeignExchangeActivity::class.java
                )
            }

            1013 -> {
                intent = Intent(
                        this,
                        PaymentDomesticServicePatternActivity::class.java
                )
            }

            // Builds a fixed alias response, keeps it in the field and passes it as the
            // "visaDirectUserAliasResp" extra.
            1014 -> {
                visaDirectUserAliasResp = VisaDirectUserAliasResp("", "VISA RELAX - INO RATE", "", "", "", "")
                intent = Intent(
                        this,
                        VisaDirectConnectedCardActivity::class.java
                )
                        .putExtra("visaDirectUserAliasResp", visaDirectUserAliasResp)
                // The request code becomes the id of R.string.empty, which is not 8, so a result
                // from this screen does not close the chooser.
                requestCode = R.string.empty
            }

            else -> {
                // Keeps the empty Intent and uses the same non-8 code as type 1014.
                requestCode = R.string.empty
            }
        }

        return Pair(
                intent,
                requestCode
        )
    }

    /**
     * Every pattern leads to PaymentDomesticPatternActivity with request code 8 and no extras. The
     * parameter does not affect the result.
     */
    private fun buildPatternIntent(pattern: LMBReceiverItemWIthPattern): Pair<Intent, Int> {
        var intent = Intent()
        val passedRequestCode = 8

        intent = Intent(this, PaymentDomesticPatternActivity::class.java)
        return Pair(
                intent,
                passedRequestCode
        )
    }

    /**
     * Returns the total count for the given receiver type.
     */
    private fun getCountForType(type: Int): Int {
        // 1011 and 1012 both map to internalReceiverCount, so they count as one group. Any type
        // outside 1010 to 1014 throws RuntimeException, which would stop renderReceivers at that
        // row.
        return when (type) {
            1010 -> personalReceiverCount
            1011, 1012 -> internalReceiverCount
            1013 -> serviceReceiverCount
            1014 -> visaDirectReceiverCount
            else -> throw RuntimeException()
        }
    }

    /**
     * Returns the current index for the given receiver type.
     */
    private fun getIndexForType(type: Int): Int {
        // Uses the same grouping as getCountForType, so a row's index and count always refer to
        // the same group.
        return when (type) {
            1010 -> personalIndex
            1011, 1012 -> internalIndex
            1013 -> serviceIndex
            1014 -> visaDirectIndex
            else -> throw RuntimeException()
        }
    }

    /**
     * Creates and returns a view for a receiver item.
     * <p>
     * Unless clickDisabled is true, an OnClickListener will be attached to the view.
     */
    private fun createReceiverView(
            pattern: LMBReceiverItemWIthPattern,
            itemLayoutRes: Int,
            titleViewId: Int,
            iconViewId: Int,
            clickDisabled: Boolean = false
    ): View {
        // Inflate the correct layout
        val itemView = layoutInflater.inflate(
                itemLayoutRes,
                null
        )

        // The ids are looked up in the freshly inflated item. An id the layout lacks gives null,
        // and the ?.let blocks below skip it.
        val titleView = itemView.findViewById<TextView>(titleViewId)
        val iconView = itemView.findViewById<ImageView>(iconViewId)

        titleView?.let {
            it.text = pattern.receiverTitle
        }
        iconView?.let {
            it.setImageDrawable(pattern.receiverIcon)
        }
        // Set listener if required
        if (!clickDisabled) {
            // The lambda captures this pattern, so each row opens the screen for its own receiver
            // type. Single 1014 rows are built with clickDisabled true and get no listener.
            itemView.setOnClickListener { view -> onReceiverClicked(pattern, view) }
        }

        return itemView
    }

    /**
     * Handles the click event on any of the receiver items.
     */
    private fun onReceiverClicked(
            pattern: LMBReceiverItemWIthPattern,
            view: View
    ) {

        // buildReceiverIntent runs twice, once for the Intent and once for the code. Both calls
        // agree because the choice depends only on receiverType.
        startActivityForResult(
                buildReceiverIntent(pattern).first,
                buildReceiverIntent(pattern).second
        )
    }

    // Create and return a view for a pattern item
    private fun createTemplateItemView(
            pattern: LMBReceiverItemWIthPattern,
            itemLayoutRes: Int,
            typeViewId: Int,
            titleViewId: Int,
            initialViewId: Int
    ): View {
        // Inflate the correct layout
        val itemView = layoutInflater.inflate(
                itemLayoutRes,
                null
        )

        // Same lookup rule as createReceiverView: a missing id yields null and that field is
        // skipped.
        val typeView = itemView.findViewById<TextView>(typeViewId)
        val titleView = itemView.findViewById<TextView>(titleViewId)
        val initialView = itemView.findViewById<TextView>(initialViewId)

        typeView?.let {
            it.text = pattern.templateType
        }

        titleView?.let {
            it.text = pattern.receiverTitle
        }

        initialView?.let {
            // Shows the title's first character on the template's gradient. An empty title throws
            // here because first() needs at least one character, and a null title shows the text
            // "null".
            it.text = pattern.receiverTitle?.first().toString()
            it.background = pattern.templateGradient
        }


        // Set listeners
        itemView.setOnClickListener { view -> onTemplateItemClicked(pattern, view) }

        // Add spacing below the item
        val spacing = dpToPx(
                itemView.context,
                12f
        )
        // The item is inflated without a parent, so its layout params are set here: full width,
        // wrapped height and a 12dp bottom margin. With dpToPx at density 3.0, 12 * 3 + 0.5 =
        // 36.5, which truncates to 36 px.
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
                0,
                0,
                0,
                spacing
        )
        itemView.layoutParams = layoutParams

        return itemView
    }

    /**
     * Handles the click event on any of the pattern items.
     */
    private fun onTemplateItemClicked(
            pattern: LMBReceiverItemWIthPattern,
            view: View
    ) {

        // Like onReceiverClicked, this builds the pair twice. Every template row opens
        // PaymentDomesticPatternActivity with code 8.
        startActivityForResult(
                buildPatternIntent(pattern).first,
                buildPatternIntent(pattern).second
        )
    }
    // endregion

    private fun updateEmptyState() {
        // Called after onTemplatesLoaded rebuilds templateItems, at which point the list holds
        // only server results. A null or empty response therefore shows the card. The button
        // listener is set again on each empty call and replaces the previous one.
        if (templateItems.isEmpty()) {
            emptyStateCard?.setVisibility(View.VISIBLE)
            emptyStateCard
                    ?.findViewById<TextView>(R.id.my_templates_empty_state_button)
                    ?.setOnClickListener { v -> onEmptyStateButtonClicked(v) }

        } else {
            emptyStateCard?.setVisibility(View.GONE)
        }
    }

    /**
     * Opens the template creation screen.
     */
    private fun onEmptyStateButtonClicked(view: View) {
        // Started with code 200. onActivityResult reacts only to 8, so returning from this screen
        // never closes the chooser.
        val intent = Intent(
                this,
                ChooseTemplateTypeActivity::class.java
        )
        startActivityForResult(
                intent,
                200
        )
    }

    private fun setupRecyclerViews() {

        // When there is no data yet, one DomesticAndForeignMappedObject(777) entry gives the
        // adapter something to show. onTemplatesLoaded clears it away.
        if (templateItems.isEmpty()) templateItems.add(DomesticAndForeignMappedObject(777))

        templatesRecyclerView.adapter = templatesAdapter

        // The same mutable list instance is submitted each time. notifyDataSetChanged forces a
        // full rebind so the current contents of that list reach the screen.
        templatesAdapter.submitList(templateItems)
        templatesAdapter.notifyDataSetChanged()


        // Same filler rule for the predefined list, which onGroupsLoaded clears.
        if (predefinedTemplateItems.isEmpty()) predefinedTemplateItems.add(
                DomesticAndForeignMappedObject(
                        777
                )
        )
        // Reassigning the adapter on each resume reuses the single lazy instance.
        predefinedTemplatesRecyclerView.adapter = predefinedAdapter
        predefinedAdapter.submitList(predefinedTemplateItems)
        predefinedAdapter.notifyDataSetChanged()

    }

    private fun renderReceivers(
            isInSearchState: Boolean,
            searchQuery: String? = ""
    ) {
        AccountsManager.getInstance().getSelectedId()
        var maxCount: Int
        var itemView: View
        // Clears the transfer rows first so that repeated renders do not stack duplicates in this
        // container.
        myTransfersContainer?.removeAllViews()

        when {
            // Normal state: it restores the title, shows the collapsing toolbar and the new
            // receiver button, and sets the toolbar height to 146dp using Utils.dpToPx.
            !isInSearchState -> {
                // Scroll back to the top
                scrollView?.smoothScrollTo(
                        0,
                        0
                )
                myTransfersTitle?.setText(getString(R.string.my_transmissions))
                collapsingToolbar?.setVisibility(View.VISIBLE)
                newReceiverButton?.setVisibility(View.VISIBLE)
                collapsingToolbar?.layoutParams?.apply {
                    height = Utils.dpToPx(
                            146,
                            this@PaymentsChooseReceiverActivity
                    ).toInt()
                }

                // Iterate through all receivers
                internalIndex = 1
                // All four indexes restart at 1 on every render, so the first row of each group
                // gets the first-item layout again.
                visaDirectIndex = 1
                personalIndex = 1
                serviceIndex = 1
                // Walks patternItems in list order. Example with loadReceiverItems' data:
                // internalReceiverCount is 2, the 1011 row has index 1 and gets the first layout,
                // internalIndex becomes 2, and the 1012 row then has index 2, which is not below
                // 2, so it gets the last layout.
                for (pattern in patternItems) {
                    /*
                     * Get the current index and the total number of items for the
                     * given receiver type; the index is incremented once the item
                     * is added to its container.
                     */
                    val index = getIndexForType(pattern.receiverType)
                    // The total for this row's group, compared with the index below to pick the
                    // row shape.
                    maxCount = getCountForType(pattern.receiverType)

                    /*
                     * Personal payment templates use their own layout.
                     */
                    if (pattern.receiverType == 1010) {
                        // Type 1010 rows use the template item layout no matter what their index
                        // or count is.
                        itemView = createTemplateItemView(
                                pattern,
                                R.layout.dt_standard_main_pattern_item_recycler_view,
                                R.id.dt_pattern_type_of_pattern_tv_recycler_view,
                                R.id.dt_pattern_title_tv_recycler_view,
                                R.id.dt_pattern_tv_icon_recycler_view
                        )
                    } else if (maxCount == 1) {
                        // A group of one uses the single layout. A 1014 row uses the shimmer
                        // variant and passes clickDisabled true, so it cannot be tapped.
                        if (pattern.receiverType == 1014) {
                            itemView = createReceiverView(
                                    pattern,
                                    R.layout.dt_payment_receiver_activity_single_item_with_shimmer,
                                    R.id.dt_payment_receiver_single_item_title,
                                    R.id.dt_payment_receiver_single_item_icon,
                                    true
                            )
                        } else {
                            itemView = createReceiverView(
                                    pattern,
                                    R.layout.dt_payment_receiver_activity_single_item,
                                    R.id.dt_payment_receiver_single_item_title,
                                    R.id.dt_payment_receiver_single_item_icon,
                                    false
                            )
                        }
                    } else if (index == 1) {
                        // First item of its group.
                        itemView = createReceiverView(
                                pattern,
                                R.layout.dt_payment_receiver_activity_first_item,
                                R.id.dt_payment_receiver_first_item_title,
                                R.id.dt_payment_receiver_first_item_icon,
                                false
                        )

                    } else if (index < maxCount) {
                        // Rows with 1 < index < maxCount get the middle layout, and the row whose
                        // index reaches maxCount gets the last layout. For a count of 3, indexes
                        // 1, 2 and 3 give first, middle and last.
                        itemView = createReceiverView(
                                pattern,
                                R.layout.dt_payment_receiver_activity_item,
                                R.id.dt_payment_receiver_item_title,
                                R.id.dt_payment_receiver_item_icon,
                                false
                        )
                    } else {
                        // Last item of its group.
                        itemView = createReceiverView(
                                pattern,
                                R.layout.dt_payment_receiver_activity_last_item,
                                R.id.dt_payment_receiver_last_item_title,
                                R.id.dt_payment_receiver_last_item_icon,
                                false
                        )
                    }

                    // Only 1011, 1012 and 1014 advance their index and get attached. Internal rows
                    // go to myTransfersContainer and 1014 rows go to visaDirectContainer. The
                    // branches for 1010 and 1013 are empty, so those rows are built but not added
                    // to any container.
                    when (pattern.receiverType) {
                        1010 -> {
                        }

                        1011, 1012 -> {
                            ++internalIndex
                            myTransfersContainer?.addView(itemView)
                        }

                        1013 -> {
                        }

                        1014 -> {
                            ++visaDirectIndex
                            visaDirectContainer?.addView(itemView)
                        }
                    }
                }
            }

            else -> {
                // Search state: it switches the title, hides the toolbar and button, and sets the
                // toolbar height to -2. That value equals ViewGroup.LayoutParams.WRAP_CONTENT.
                myTransfersTitle?.setText(getString(R.string.recent_payments_second))
                collapsingToolbar?.setVisibility(View.INVISIBLE)
                newReceiverButton?.setVisibility(View.INVISIBLE)
                collapsingToolbar?.layoutParams?.apply { this.height = -2 }
                myTransfersContainer?.removeAllViews()

                // The first pass only counts matches, so the second pass knows how many rows it
                // will draw. searchQuery must not be null because of the !! below. An empty query
                // matches every non-null title, since every string contains the empty string.
                var filteredCount = 0
                for (item in recentReceiverItems) {
                    // Titles are matched case-insensitively using Locale.ROOT. Items with a null
                    // title never match and are never counted.
                    item.receiverTitle?.takeIf { title ->
                        title.lowercase(Locale.ROOT).contains(searchQuery!!.lowercase(Locale.ROOT))
                    }?.let {
                        ++filteredCount
                    }
                }

                // filteredIndex is the 1-based position among the matching items only.
                var filteredIndex = 1
                for (receiver in recentReceiverItems) {
                    receiver.receiverTitle?.takeIf { title ->
                        title.lowercase(Locale.ROOT).contains(searchQuery!!.lowercase(Locale.ROOT))
                    }?.let {
                        itemView =
                                if (filteredCount == 1) {
                                    createReceiverView(
                                            receiver,
                                            R.layout.dt_payment_receiver_activity_single_item,
                                            R.id.dt_payment_receiver_single_item_title,
                                            R.id.dt_payment_receiver_single_item_icon,
                                            false
                                    )

                                } else if (filteredIndex == 1 && filteredCount != 1) { // First item of the list.
                                    createReceiverView(
                                            receiver,
                                            R.layout.dt_payment_receiver_activity_first_item,
                                            R.id.dt_payment_receiver_first_item_title,
                                            R.id.dt_payment_receiver_first_item_icon,
                                            false
                                    )

                                } else if (filteredIndex < recentReceiverItems.size) {
                                    createReceiverView(
                                            receiver,
                                            R.layout.dt_payment_receiver_activity_item,
                                            R.id.dt_payment_receiver_item_title,
                                            R.id.dt_payment_receiver_item_icon,
                                            false
                                    )

                                } else { // Last item of the list.
                                    createReceiverView(
                                            receiver,
                                            R.layout.dt_payment_receiver_activity_last_item,
                                            R.id.dt_payment_receiver_last_item_title,
                                            R.id.dt_payment_receiver_last_item_icon,
                                            false
                                    )
                                }

                        // The index advances only after the row is built, so the next match sees
                        // its own position.
                        ++filteredIndex
                        myTransfersContainer?.addView(itemView)
                        myTransfersContainer?.requestLayout()
                    }
                }

                // If no item was shown when filtering, show the 'no result' section.
                if (filteredCount == 0) {
                    // Shown only when the counting pass found nothing. Any match hides all three
                    // views.
                    noResultIcon?.setVisibility(View.VISIBLE)
                    noResultTitle?.setVisibility(View.VISIBLE)
                    noResultSubtitle?.setVisibility(View.VISIBLE)

                } else {
                    noResultIcon?.setVisibility(View.GONE)
                    noResultTitle?.setVisibility(View.GONE)
                    noResultSubtitle?.setVisibility(View.GONE)
                }
            }
        }

        // Runs in both states, so search results also start from the top.
        scrollView?.smoothScrollTo(
                0,
                0
        )
    }

    /**
     * Fills the receiver lists with the built-in entries and counts them per receiver type.
     */

    private fun loadReceiverItems() {
        AccountsManager.getInstance().getSelectedId()

        // Rebuilds patternItems from scratch, so calling this again from onCloseSearchClicked does
        // not duplicate rows.
        patternItems.clear()

        // Each entry gets a drawable, a title, a type code and a flag that is false for these
        // built-in rows and true for the recent ones. The remaining string fields are empty and
        // the last argument is null.
        var icon = resources.getDrawable(R.drawable.dt_novo_interno_pla_anje_24px)
        var title = getString(R.string.new_internal_payment)
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1011,
                        false,
                        "",
                        "",
                        null
                )
        )

        // Type 1012 joins the 1011 row in the shared internal group counted below.
        icon = resources.getDrawable(R.drawable.dt_exchange_24px)
        title = getString(R.string.exchange_money)
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1012,
                        false,
                        "",
                        "",
                        null
                )
        )

        // This and the six entries after it share type 1013. Their titles are literal strings, not
        // string resources.
        icon = resources.getDrawable(R.drawable.dt_elektroprivreda_24px)
        title = "Elektroprivreda"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_vodovod_24px)
        title = "Vodovod"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_telekominikacije_24px)
        title = "Telekomunikacije"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_kablovska_24px)
        title = "Kablovska"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_trash_can_cistoca_24px)
        title = "Čistoća"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_nov_ane_kazne_24px)
        title = "Novčane kazne"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_parking_servis_podgorica_24px)
        title = "Parking servis Podgorica"
        patternItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1013,
                        false,
                        "",
                        "",
                        null
                )
        )

        // The recent list is rebuilt separately and is read only by the search state of
        // renderReceivers. Its four entries carry types 1011, 1012, 1010 and 1010.
        recentReceiverItems.clear()

        icon = resources.getDrawable(R.drawable.gfx_map_pin)
        title = "Sestra"
        recentReceiverItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1011,
                        true,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_elektroprivreda_24px)
        title = "Elektroprivreda"
        recentReceiverItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1012,
                        true,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.gfx_map_pin)
        title = "Marko"
        recentReceiverItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1010,
                        true,
                        "",
                        "",
                        null
                )
        )

        icon = resources.getDrawable(R.drawable.dt_telekominikacije_24px)
        title = "Telekom"
        recentReceiverItems.add(
                LMBReceiverItemWIthPattern(
                        icon,
                        title,
                        1010,
                        true,
                        "",
                        "",
                        null
                )
        )

        // The counters are reset before tallying so that repeated calls do not accumulate. Only
        // patternItems is counted, which gives internal 2, service 7, personal 0 and 1014 0. Any
        // unknown type is skipped.
        internalReceiverCount = 0
        visaDirectReceiverCount = 0
        personalReceiverCount = 0
        serviceReceiverCount = 0
        for (item in patternItems) {
            when (item.receiverType) {
                1010 -> ++personalReceiverCount
                1011 -> ++internalReceiverCount
                1012 -> ++internalReceiverCount
                1013 -> ++serviceReceiverCount
                1014 -> ++visaDirectReceiverCount
            }
        }

    }
    //endregion

    // region Setup / Helpers
    /**
     * Setup the screen.
     */
    private fun setupViews() {
        // Sends the first template and group requests, then installs the adapters and their filler
        // entries.
        requestRecentPayments()
        requestPredefinedTemplates()
        setupRecyclerViews()
        setupCollapsingToolbar(
                collapsingToolbar,
                toolbar,
                R.color.colorBackgroundPrimary,
                getString(R.string.choose_receiver),
                R.color.textDark
        )
        // Setup the rest of the layout
        newReceiverButton?.setOnClickListener { onNewReceiverClicked(it) }
        // Routes focus and key events to this activity's onFocusChange and onKey.
        searchBar?.setOnFocusChangeListener(this)
        searchBar?.setOnKeyListener(this)
        searchBar?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
            ) {
                // Each text change sends a template request with the same 0 and 3 as
                // requestRecentPayments, but passes the current text as the fourth argument where
                // that method passes null. Requests are sent on every change.
                presenter?.loadDomesticTemplates(0, 3, ArrayList(), charSequence.toString(), null, "", null)

                // Non-empty text is sent with the filter value "LIKE". Empty text sends exactly
                // the same call as requestPredefinedTemplates.
                if (charSequence.toString() != "") {
                    presenter?.loadPredefinedTemplateGroups(listOf(charSequence.toString()), listOf("LIKE"))
                } else presenter?.loadPredefinedTemplateGroups(listOf(""), listOf(""))
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        closeSearchButton?.setOnClickListener { onCloseSearchClicked(it) }
        // Must come before renderReceivers, which reads patternItems and the per-type counters
        // that this method fills.
        loadReceiverItems()
        renderReceivers(
                false,
                ""
        )
        // seeAllTemplatesBtn is lateinit and was assigned in onCreate, so this call cannot fail on
        // an uninitialized field.
        seeAllTemplatesBtn.setOnClickListener { onSeeAllClicked(it) }
    }

    private fun requestPredefinedTemplates() {
        // The same call the search watcher sends when the text is empty.
        presenter?.loadPredefinedTemplateGroups(listOf(""), listOf(""))
    }

    private fun requestRecentPayments() {
        // The same call the search watcher sends, except that the fourth argument is null.
        presenter?.loadDomesticTemplates(0, 3, ArrayList(), null, null, "", null)
    }

    private fun dpToPx(
            context: Context,
            dpValue: Float
    ): Int {
        // Converts dp to pixels and rounds by adding 0.5 before truncation. At density 2.625, 12dp
        // gives 31.5 + 0.5 = 32.0, which becomes 32 px.
        val d = context.resources.displayMetrics.density
        return (dpValue * d + 0.5f).toInt()
    }

    /**
     * Open the new receiver selection sheet.
     */
    private fun onNewReceiverClicked(view: View) {
        // Shows the single sheet instance created with the activity, under that fragment's own
        // tag.
        bottomSheet.show(
                getSupportFragmentManager(),
                bottomSheet.getTag()
        )
    }

    /**
     * Reset the state of the views (tosses out the receiver filter).
     */
    private fun onCloseSearchClicked(view: View) {
        // Setting empty text fires the TextWatcher, which reloads both server lists unfiltered.
        // The receiver rows are then rebuilt and drawn in the normal state.
        searchBar?.setText(Editable.Factory.getInstance().newEditable(""))
        searchBar?.clearFocus()
        loadReceiverItems()
        renderReceivers(
                false,
                ""
        )
    }

    /**
     * Open the pattern list.
     */
    private fun onSeeAllClicked(view: View) {
        // Started with code 8, so a RESULT_OK from the template list also closes this screen.
        val passIntent = Intent(
                this,
                MyTemplatesActivity::class.java
        )
        startActivityForResult(
                passIntent, 8)
    }

    /**
     * Opens the domestic payment screen for the selected template.
     */
    override fun onTemplateSelected(dT: DomesticAndForeignMappedObject) {
        // The tapped object travels under the "templatePassed" key, and code 8 lets a completed
        // payment close the chooser.
        val passIntent = Intent(
                this,
                PaymentDomesticPatternActivity::class.java
        ).putExtra(
                "templatePassed",
                dT
        )
        startActivityForResult(passIntent, 8)
    }

    override fun onPredefinedTemplateSelected(dT: DomesticAndForeignMappedObject) {

        // Passes the title, the sourceAccountNumber value under the "passedTextFieldHint" key and
        // the id. Code 8 links the result to onActivityResult.
        val paymentReceiverIntent = Intent(
                this,
                PaymentDomesticServicePatternActivity::class.java
        )
                .putExtra(
                        "title",
                        dT.title
                )
                .putExtra(
                        "passedTextFieldHint",
                        dT.sourceAccountNumber
                )
                .putExtra(
                        "passedId",
                        dT.id
                )
        startActivityForResult(paymentReceiverIntent, 8)
    }
    // endregion

    // region Presenter View Implementations
    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like Back. Returning true marks it as handled.
        onBackPressed()
        return true
    }

    override fun onTemplatesLoaded(dt: RestPageImplDomesticPaymentTemplateGetDT?) {
        // Clearing first drops the 777 filler as well as any earlier results. If dt or its content
        // is null, the adapter is not re-notified, but updateEmptyState still runs and shows the
        // card.
        templateItems.clear()
        dt?.content?.let {
            for (domesticTemplate in it) {
                val domesticAndForeignMappedObject =
                        mapDomesticTemplate(domesticTemplate)
                templateItems.add(domesticAndForeignMappedObject)
            }
            templatesAdapter.submitList(templateItems)
            templatesAdapter.notifyDataSetChanged()
        }
        updateEmptyState()
    }

    override fun onGroupsLoaded(content: List<PredefinedTemplateGroupDT>?) {
        // If content is null the list is cleared but the adapter is not notified. The rows shown
        // before stay on screen until the next notify.
        predefinedTemplateItems.clear()
        if (content != null) {

            for (i in content) {
                val predefinedTemplate =
                        mapPredefinedTemplate(i)
                predefinedTemplateItems.add(predefinedTemplate)
            }
            predefinedAdapter.submitList(predefinedTemplateItems)
            predefinedAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A code of exactly the string "401" sends the user to WelcomeActivity. Every other error,
     * including a null error, opens the inherited standardDialog.
     */
    override fun showError(error: ErrorGeneralDT?) {
        // Unauthorized: go back to the welcome screen
        if (error?.code == "401") {
            val welcomeActivity = Intent(
                    this,
                    WelcomeActivity::class.java
            )
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
            // WelcomeActivity starts as the only one. finish() then closes this screen.
            welcomeActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(welcomeActivity);
            finish()
        } else {
            // The title comes from Utils.getErrorMessage for the code. The message is the first
            // sub-error's message, or null when there are no sub-errors.
            standardDialog.setTitleAndMessage(
                    Utils.getErrorMessage(
                            this,
                            error?.code
                    ),
                    error?.subErrors?.firstOrNull()?.let { subError -> subError.message })
            standardDialog.setIconAndConfirm(
                    null,
                    false,
                    getString(R.string.ok),
                    false
            )
            standardDialog.show()
        }
    }
    // endregion

    // region Data mappers
    private fun mapPredefinedTemplate(dT: PredefinedTemplateGroupDT): DomesticAndForeignMappedObject {
        // Both mappers pass 555 as the first argument, while the filler entry uses 777. The
        // language check picks meTranslation for "sr_ME" and enTranslation for any other value,
        // including a null userManager. A null image becomes "-", and the unused text slots are
        // filled with "-".
        return DomesticAndForeignMappedObject(
                555,
                dT.id.toString(),
                if (userManager?.userLanguage == "sr_ME"
                ) dT.titleTranslationKey.meTranslation else dT.titleTranslationKey.enTranslation,
                dT.image ?: "-",
                null,
                if (userManager?.userLanguage == "sr_ME"
                ) dT.templateSelectionTranslationKey.meTranslation else dT.templateSelectionTranslationKey.enTranslation,
                "-",
                "-",
                "-",
                "-",
                "-",
                "-",
                "-",
                "-"
        )
    }

    private fun mapDomesticTemplate(domesticTemplate: DomesticPaymentTemplateGetDT): DomesticAndForeignMappedObject {
        // Copies the template's fields in constructor order. The thirteenth argument is null and
        // the color comes from the template.
        return DomesticAndForeignMappedObject(
                555,
                domesticTemplate.id,
                domesticTemplate.title,
                domesticTemplate.paymentPurpose,
                "978", // EUR
                domesticTemplate.sourceAccountNumber,
                domesticTemplate.creditModelNumber,
                domesticTemplate.creditNumber,
                domesticTemplate.debitModelNumber,
                domesticTemplate.debitNumber,
                domesticTemplate.destinationAccountNumber,
                domesticTemplate.destinationAccountName,
                null,
                domesticTemplate.color
        )
    }
    // endregion

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // The base class handles the result first.
        super.onActivityResult(
                requestCode,
                resultCode,
                data
        )
        // Only code 8 with RESULT_OK is forwarded: it sets RESULT_OK with an empty Intent and
        // finishes, so a finished payment closes the chooser as well. Code 200, the R.string.empty
        // code and any other result code leave the screen open.
        if ((requestCode == 8) && (resultCode == RESULT_OK)) {
            setResult(
                    RESULT_OK,
                    Intent()
            )
            finish()
        }

    }
}
