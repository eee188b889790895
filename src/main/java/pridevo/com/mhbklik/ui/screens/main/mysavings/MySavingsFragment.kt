/*
 * Shows the user's savings deposits in two tabs, with a list of savings advertisements above them
 * and an empty-state card in place of an empty tab. onViewCreated finds the views, fills the
 * advertisements and wires the tabs to the pager. Each onResume blocks touches, adds the two tab
 * lists, shows shimmer placeholders and asks the presenter to load "DEPOSIT_KUM" and "DEPOSIT_FIX"
 * accounts. The result arrives in showSavings, which splits the accounts by type and rebuilds the
 * cards through updateAccounts, or in showError; both paths lift the touch block. selectedTabIndex
 * is shared by the empty-state button, the details navigation and startSavingsPayment, and onPause
 * clears the tab lists so the next onResume rebuilds them.
 */
package pridevo.com.mhbklik.ui.screens.main.mysavings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.MainViewPagerAdapterList
import pridevo.com.mhbklik.data.models.aa_dt.advertisement.MappedAdvertisement
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.main.CommonCardListDT
import pridevo.com.mhbklik.data.models.main.payments.LMBBenefits
import pridevo.com.mhbklik.ui.adapters.main.LMBBenefitsAdapter
import pridevo.com.mhbklik.ui.adapters.main.LMBMainViewPagerAdapter
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.dtsavingsdetails.DTSavingsDetailsActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment
import pridevo.com.mhbklik.ui.screens.paymentdomestic.PaymentNewDomesticActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

class MySavingsFragment : Fragment(), LMBBenefitsAdapter.OnItemClickListener,
    LMBMainViewPagerAdapter.OnSeeAllNationalPaymentsClick,
    DTSavingsContract.View {

    /**
     * Set in onAttach from the host activity, which must implement
     * AccountsFragment.DrawerInterface. Used only by the toolbar navigation click.
     */
    private var drawerInterface: AccountsFragment.DrawerInterface? = null

    private var emptyStateCard: MaterialCardView? = null
    private var viewPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var benefitsRecyclerView: RecyclerView? = null
    private var chosenForYouText: TextView? = null
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var toolbar: Toolbar? = null
    private var toolbarTitle: TextView? = null
    private var toolbarRightButton: ImageView? = null

    private var standardDialog: LMBStandardDialog? = null
    /**
     * Position of the last selected tab: 0 is cumulative, 1 is time deposit. Starts at 0, so tab
     * 0's behaviour applies before any tab is selected.
     */
    private var selectedTabIndex = 0

    lateinit var sharedPreferences: SharedPreferences
    private var mappedAdvertisements: MutableList<MappedAdvertisement> = mutableListOf()

    /**
     * One adapter instance is reused. updateTabContent and updateAccounts reassign it to the pager
     * and notify it after changing its lists in place.
     */
    private val pagerAdapter: LMBMainViewPagerAdapter = LMBMainViewPagerAdapter(this)
    /**
     * Holds one entry per tab, in the order added by onResume, and is emptied in onPause.
     * updateTabContent reads indexes 0 and 1 directly, so both entries must exist first.
     */
    private var pagerAdapterLists: MutableList<MainViewPagerAdapterList> = mutableListOf()
    private var benefits: MutableList<LMBBenefits> = mutableListOf()

    /**
     * Raw non-closed cumulative accounts, filled by showSavings and kept across pauses. A card
     * position in tab 0 is mapped back to an account through this list.
     */
    private var cumulatedAccounts: MutableList<AccountListDT>? = mutableListOf()

    private var fixedAccounts: MutableList<AccountListDT>? = mutableListOf()
    private var accounts: List<AccountListDT>? = mutableListOf()

    @JvmField
    var presenter: DTSavingsPresenterImpl? = null
    /**
     * Card models shown in the pager. They hold either the converted accounts or a single shimmer
     * placeholder.
     */
    private var cumulatedCards: MutableList<CommonCardListDT> = mutableListOf()
    private var fixedCards: MutableList<CommonCardListDT> = mutableListOf()

    /**
     * The user's email from UserManager, or "-" when none is stored. It is passed into the savings
     * payment.
     */
    private var userId: String = ""
    private var selectedAccountNumber: String = ""

    /**
     * Must run after the layout is inflated, which is why onViewCreated calls it. The `!!` makes
     * it throw when the host is not a MainActivity.
     */
    private fun setupViews() {
        val mainActivity = activity as MainActivity?
        standardDialog = mainActivity!!.standardDialog

        chosenForYouText = view?.findViewById(R.id.my_savings_chosen_for_you_text)
        emptyStateCard = view?.findViewById(R.id.fragment_savings_empty_state)

        //Setup toolbar
        collapsingToolbar = view?.findViewById(R.id.my_savings_collapsing_toolbar_layout)
        toolbar = view?.findViewById(R.id.my_savings_toolbar_collapsing)
        toolbarTitle = toolbar?.findViewById(R.id.toolbar_title)

        //Right button setup
        toolbarRightButton = view?.findViewById(R.id.my_savings_toolbar_right_button)

        //InitRecyclerView
        benefitsRecyclerView = view?.findViewById(R.id.my_savings_benefits_rv)

        viewPager = view?.findViewById(R.id.activity_my_savings_viewpager)
        tabLayout = view?.findViewById(R.id.activity_my_savings_tablayout)

        sharedPreferences = requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val userManager = UserManager.getInstance(sharedPreferences)
        userId = userManager.email ?: "-"

        benefits.add(LMBBenefits("Štednja", "Aktiviraj sitniš", "Saznaj više", R.drawable.family_card))
        benefits.add(LMBBenefits("Rentna štednja", "", "Saznaj više", R.drawable.shape_rect_orange_red_gradient_4_padding))

        pagerAdapter.submitList(pagerAdapterLists)

        viewPager?.adapter = LMBMainViewPagerAdapter(this)
        viewPager?.isUserInputEnabled = false

        // Only advertisements whose appSection is "SAVINGS" are kept. id is parsed with toInt, so
        // a non-numeric id throws NumberFormatException.
        val advertisements: List<AdvertisementDT> = AccountsManager.getInstance().cmsAdvertisements
        mappedAdvertisements.clear()
        for (adv in advertisements) {
            if (adv.appSection == "SAVINGS") {
                mappedAdvertisements.add(MappedAdvertisement(0, adv.id.toInt(), adv.title))
            }
        }

        // INVISIBLE, unlike GONE, keeps the header's space in the layout when there are no
        // advertisements.
        if (mappedAdvertisements.isEmpty()) {
            chosenForYouText?.visibility = View.INVISIBLE
        } else {
            chosenForYouText?.visibility = View.VISIBLE
        }

        // The adapter gets the mapped list itself. Clicks come back through onBenefitClick.
        benefitsRecyclerView!!.adapter = LMBBenefitsAdapter(requireContext(), mappedAdvertisements, this)

        //Setup toolbar
        setupToolbar(
            collapsingToolbar, toolbar, R.color.colorBackgroundPrimary,
            getString(R.string.savings_title), R.color.textDark,
            toolbarRightButton, R.drawable.moje_poruke_24px
        )
    }

    /**
     * Copies nine account fields into a card model. The card keeps no link to its account, so
     * navigation maps card positions back through cumulatedAccounts or fixedAccounts.
     */
    private fun toCommonCard(accountListDT: AccountListDT): CommonCardListDT {
        return CommonCardListDT(
                accountListDT.id,
                accountListDT.number,
                accountListDT.name,
                accountListDT.type,
                accountListDT.status,
                accountListDT.currency,
                accountListDT.availableAmount,
                accountListDT.reservedAmount,
                accountListDT.upcomingCollection
        )
    }

    /**
     * Fills the empty-state card's image, texts and button once. Its visibility is toggled later
     * by the tab listener, and it needs emptyStateCard already found by setupViews.
     */
    private fun setupEmptyState() {
        val emptyState = emptyStateCard!!
        val imageView = emptyState.findViewById<ImageView>(R.id.my_cards_empty_state_image_view_small_margin)
        val firstText = emptyState.findViewById<TextView>(R.id.my_cards_empty_state_first_text_small_margin)
        val secondText = emptyState.findViewById<TextView>(R.id.my_cards_empty_state_second_text_small_margin)
        val button = emptyState.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button_small_margin)

        imageView.setImageResource(R.drawable.savings_stednja_empty_state)
        firstText.text = getString(R.string.no_savings_text)
        secondText.text = getString(R.string.no_savings_subtitle_text)
        button.text = getString(R.string.view_offer)
        button.setOnClickListener {

            val cumulativeSavingsUrl = "https://www.bank.example/stanovnistvo/depoziti/orocena-kumulativna-stednja"
            val termSavingsUrl = "https://www.bank.example/stanovnistvo/depoziti/orocena-stednja"

            val intent = Intent(Intent.ACTION_VIEW)
            // The page is chosen when the button is clicked: tab 0 opens the first address, and
            // any other tab opens the second.
            intent.data = Uri.parse(if (selectedTabIndex == 0) cumulativeSavingsUrl else termSavingsUrl)
            startActivity(intent)
        }
    }

    /**
     * Puts a placeholder card in each tab while loading. Example: on the first resume both tab
     * lists are new and empty, so one "SHIMMERING_EFFECT_ITEM_STRING" card goes into each card
     * list. The cards are then appended only to entries whose type equals the literal
     * "Kumulativna" or "Oročena".
     */
    private fun updateTabContent() {

        // Placeholder shimmer items while no accounts are loaded yet
        if (pagerAdapterLists[0].objects?.isEmpty() == true && pagerAdapterLists[1].objects?.isEmpty() == true) {
            // The tab listener checks whether cumulatedCards[0].id starts with this marker, to
            // tell a placeholder from a real card.
            cumulatedCards.add(CommonCardListDT("SHIMMERING_EFFECT_ITEM_STRING"))
            fixedCards.add(CommonCardListDT("SHIMMERING_EFFECT_ITEM_STRING"))
        }

        for (list in pagerAdapterLists) {
            if (list.type == "Kumulativna") {
                list.objects?.addAll(cumulatedCards)
            } else if (list.type == "Oročena") {
                list.objects?.addAll(fixedCards)
            }
        }
        // The lists were changed in place, so notifyDataSetChanged rebinds every page.
        viewPager?.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
    }

    /**
     * Applies the title, background colour, right-button icon and drawer toggle. A null background
     * colour id throws at the `!!`.
     */
    private fun setupToolbar(
        collapsingToolbar: CollapsingToolbarLayout?, toolbar: Toolbar?, collapsingToolbarBackgroundColor: Int?,
        collapsingToolbarTitle: String?,
        toolbarTitleTextColor: Int?, toolbarRightButton: ImageView?, toolbarRightButtonDrawableId: Int
    ) {
        collapsingToolbar?.title = collapsingToolbarTitle
        collapsingToolbar?.setBackgroundColor(resources.getColor(collapsingToolbarBackgroundColor!!))

        toolbarRightButton?.visibility = View.VISIBLE
        toolbarRightButton?.setImageDrawable(ContextCompat.getDrawable(requireContext(), toolbarRightButtonDrawableId))

        // The navigation icon toggles the host's drawer. If drawerInterface is null, the click
        // does nothing.
        toolbar?.setNavigationOnClickListener {
            drawerInterface?.toggleDrawer()
        }
    }

    /**
     * Clears both card lists and each tab's objects, which also removes the placeholders. It then
     * converts only non-closed DEPOSIT_KUM and DEPOSIT_FIX accounts. Example: [KUM open, FIX
     * CLOSED, KUM open] gives two cumulative cards and no fixed cards. Null input leaves both tabs
     * empty.
     */
    private fun updateAccounts(accounts: List<AccountListDT>?) {
        cumulatedCards.clear()
        fixedCards.clear()

        for (list in pagerAdapterLists) {
            list.objects?.clear()
        }

        if (accounts != null) {

            for (account in accounts) {
                val commonCardListDT = toCommonCard(account)
                if ("DEPOSIT_KUM" == account.type && account.status != "CLOSED") {
                    cumulatedCards.add(commonCardListDT)
                } else if ("DEPOSIT_FIX" == account.type && account.status != "CLOSED") {
                    fixedCards.add(commonCardListDT)
                }
            }
        }

        // Tab entries are matched by the same string resources onResume used to create them.
        for (list in pagerAdapterLists) {
            if (list.type == getString(R.string.cumulated_rate)) {
                list.objects?.addAll(cumulatedCards)
            } else if (list.type == getString(R.string.time_deposit)) {
                list.objects?.addAll(fixedCards)
            }
        }

        viewPager?.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()

        // Re-enable touches that were blocked while loading
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onResume() {
        super.onResume()

        // Blocks all touches on the window until showSavings or showError clears the flag.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // The two entries are added on every resume. onPause removes them, so they do not pile up.
        pagerAdapterLists.add(MainViewPagerAdapterList(getString(R.string.cumulated_rate), mutableListOf()))
        pagerAdapterLists.add(MainViewPagerAdapterList(getString(R.string.time_deposit), mutableListOf()))

        // presenter is a public field assigned outside this class. Without it, nothing is attached
        // or loaded.
        if (presenter == null) {
            return
        }
        presenter?.attachView(this)

        // The placeholders go in before the request, so the pager is not blank while data loads.
        updateTabContent()
        // The type list is passed to the presenter, which answers through showSavings or
        // showError.
        presenter?.loadSavings(listOf("DEPOSIT_KUM", "DEPOSIT_FIX"))
    }

    override fun onPause() {
        super.onPause()

        // Cards and lists are cleared here, while cumulatedAccounts and fixedAccounts are not.
        // showSavings clears and refills those each time savings arrive.
        presenter?.dispose()

        cumulatedCards.clear()
        fixedCards.clear()

        // Emptied so that the next onResume starts again with exactly two tab entries.
        pagerAdapterLists.clear()
    }

    /**
     * setupViews must run first because setupEmptyState, the mediator and the listener use the
     * views it finds. The `!!` on tabLayout and viewPager throws if the layout lacks them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupEmptyState()
        viewPager?.adapter = pagerAdapter

        pagerAdapter.submitList(pagerAdapterLists)

        // The mediator creates tabs from the adapter's item count. Positions 0 and 1 are labelled
        // with the same strings as the tab lists; any other position stays untitled.
        val tabLayoutMediator = TabLayoutMediator(tabLayout!!, viewPager!!) { tab: TabLayout.Tab, position: Int ->
            // Set the text for each tab
            if (position == 0) {
                tab.text = getString(R.string.cumulated_rate)
            } else if (position == 1) {
                tab.text = getString(R.string.time_deposit)
            }
        }
        tabLayoutMediator.attach()

        // Chooses between the pager and the empty-state card. Example: tab 0 with no cumulative
        // cards shows the empty state and returns. Tab 0 with cards reaches the tab-1 check, fails
        // it and shows the pager. Tab 1 with no fixed cards shows the empty state. A placeholder
        // card counts as non-empty, so the pager stays visible while loading.
        tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                selectedTabIndex = tab.position

                Log.e("MyTag", "Selected tab is = $selectedTabIndex")

                if (selectedTabIndex == 0 && cumulatedCards.isEmpty()) {
                    viewPager?.visibility = View.GONE
                    emptyStateCard?.visibility = View.VISIBLE
                    (activity as MainActivity).onLoadingStateChanged(false)
                    return
                }
                if (!cumulatedCards.isEmpty() && !cumulatedCards[0].id.orEmpty().startsWith("SHIMMERING_EFFECT_ITEM_STRING")) {
                    viewPager?.visibility = View.VISIBLE
                    emptyStateCard?.visibility = View.GONE
                }

                if (selectedTabIndex == 1 && fixedCards.isEmpty()) {
                    viewPager?.visibility = View.GONE
                    emptyStateCard?.visibility = View.VISIBLE
                    (activity as MainActivity).onLoadingStateChanged(false)
                } else {
                    viewPager?.visibility = View.VISIBLE
                    emptyStateCard?.visibility = View.GONE
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /***
     * My Saving Fragment has two recycler view lists, one for Cumulated accounts and another for Time Deposit accounts
     * First check witch recyclerview is active, than take right list and move to another activity selected account
     */
    override fun onSeeAllNationalPaymentsClicked(cardViewPosition: Int, accountId: String, accountCurrency: String) {
        // Filters the stored accounts of the selected tab by type and takes the one at
        // cardViewPosition. Example: position 1 on tab 0 with two cumulative accounts picks the
        // second. An out-of-range position yields null, which is still put as the extra.
        val intent = Intent(activity, DTSavingsDetailsActivity::class.java)
        var account: AccountListDT? = null

        if (selectedTabIndex == 0) {
            account = cumulatedAccounts?.filter { "DEPOSIT_KUM" == it.type }?.getOrNull(cardViewPosition)

            intent.putExtra("account", account)
        } else {
            account = fixedAccounts?.filter { "DEPOSIT_FIX" == it.type }?.getOrNull(cardViewPosition)

            intent.putExtra("account", account)
        }
        activity?.startActivity(intent)
    }

    /**
     * Acts only when tab 0 is selected. It prefills a domestic payment with userId and the chosen
     * cumulative account number, then starts the payment screen with request code 8.
     */
    fun startSavingsPayment() {

        if (selectedTabIndex == 0) {
            // The index comes from pagerAdapter.tabPosition, and get throws if it is out of range.
            // A null list gives an empty account number.
            selectedAccountNumber = cumulatedAccounts?.get(pagerAdapter.tabPosition)?.number ?: ""

            val domesticPayment = DomesticPaymentDT(
                "", "", "", "",
                "Uplata na štednju",
                "175 POLAGANJE OROCENIH DEPOZITA",
                0.0,
                userId,
                "",
                selectedAccountNumber,
                "",
                "",
                "",
                ""
            )

            startActivityForResult(
                Intent(requireActivity(), PaymentNewDomesticActivity::class.java)
                    .putExtra("shouldMakePayment", true)
                    .putExtra("isSavingsPayment", true)
                    .putExtra("domesticPayment", domesticPayment),
                8
            )
        }
    }

    /**
     * Uses the same type and not-CLOSED filter as updateAccounts. Because of that, the n-th card
     * and the n-th stored account in each tab are the same account, which
     * onSeeAllNationalPaymentsClicked relies on.
     */
    override fun showSavings(savings: List<AccountListDT>?) {
        cumulatedAccounts?.clear()
        fixedAccounts?.clear()
        if (savings != null) {
            for (saving in savings) {
                if (saving.type == "DEPOSIT_KUM" && saving.status != "CLOSED") {
                    cumulatedAccounts?.add(saving)
                } else if (saving.type == "DEPOSIT_FIX" && saving.status != "CLOSED") {
                    fixedAccounts?.add(saving)
                }
            }
        }

        accounts = savings
        updateAccounts(savings)
    }

    /**
     * The touch block is lifted first, so the window responds whichever branch follows.
     */
    override fun showError(errorGeneralDT: ErrorGeneralDT?) {

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        errorGeneralDT?.code?.let {
            // A 401 code clears the task, opens WelcomeActivity and finishes the host. Every other
            // code, or a null error, falls through to the dialog.
            if (it == "401") {
                val welcomeIntent = Intent(requireActivity(), WelcomeActivity::class.java)

                welcomeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(welcomeIntent)
                requireActivity().finish()
                return
            }
        }

        // No dialog is shown if MainActivity had no standardDialog. The message comes from Utils
        // by error code, together with the first sub-error's text.
        standardDialog?.let { dialog ->
            dialog.setTitleAndMessage(
                Utils.getErrorMessage(requireContext(), errorGeneralDT?.code),
                errorGeneralDT?.subErrors?.firstOrNull()?.message
            )

            dialog.setIconAndConfirm(
                null, false,
                getString(R.string.ok), false
            )

            dialog.show()
        }
    }

    /**
     * Opens the advertisement's URL in a viewing activity. A null advertisement or URL does
     * nothing.
     */
    override fun onBenefitClick(advertisement: AdvertisementDT?) {
        val url = advertisement?.url ?: return
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    /**
     * Casts the host to DrawerInterface. On failure it rethrows ClassCastException with the host's
     * class name in the message.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            drawerInterface = requireActivity() as AccountsFragment.DrawerInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().javaClass.simpleName + " should implement ConfirmPinDialogFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The inflated layout must contain every id that setupViews and setupEmptyState look up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_savings, container, false)
    }

    /**
     * Disposes the presenter again before the view goes, in addition to the dispose in onPause.
     */
    override fun onDestroyView() {
        presenter?.dispose()
        super.onDestroyView()
    }
}
