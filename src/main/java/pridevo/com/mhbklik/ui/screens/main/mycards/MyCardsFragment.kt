/*
 * Shows the user's bank cards in a swipeable pager with tabs, falls back to an empty-state card
 * when no cards are returned, and drives Google Pay provisioning for the selected card. On resume
 * the fragment blocks touches, lists the device's Tap and Pay tokens, and asks the presenter for
 * CMS content (only when none is cached) and then for the basic card list. showCards and showError
 * clear the touch block. Cards live in bankCards and are mirrored into cardViewModels for the
 * adapter. Each selection recomputes issueId, tokenUniqueReference and the visibility of the two
 * Google Pay buttons, and the add button either provisions a new card or verifies a pending one
 * before tokenizing.
 */
package pridevo.com.mhbklik.ui.screens.main.mycards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.UserAddress
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.Accounts
import pridevo.com.mhbklik.data.models.main.cards.LMBBankCard
import pridevo.com.mhbklik.data.models.aa_dt.CardTransactionsReservationsAndInstallmentPurchases
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT
import pridevo.com.mhbklik.data.models.aa_dt.GoogleTokenDT
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardDetailsDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardViewPagerModel
import pridevo.com.mhbklik.ui.adapters.mycards.MyCardsPagerAdapter
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.ui.screens.main.cards.CardsContract
import pridevo.com.mhbklik.ui.screens.main.cards.CardsPresenterImpl
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment
import pridevo.com.mhbklik.ui.screens.mycards.MyCardActivity
import pridevo.com.mhbklik.util.GMSAvailability
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

/**
 * Acts as the presenter's view, the pager's click target, the loading indicator's finish listener
 * and the click listener for the add-to-Google-Pay button.
 */
class MyCardsFragment: Fragment(), MyCardsPagerAdapter.OnCardClickListener, CardsContract.View,
    LMBCircleLoading.OnLoadingFinished, View.OnClickListener {

    /**
     * Set in onAttach from the host activity and used only by the toolbar navigation click to
     * toggle the drawer.
     */
    private var drawerInterface: AccountsFragment.DrawerInterface? = null
    /**
     * Never assigned here: onResume does nothing beyond super while this is null, so it must be
     * set before the fragment resumes.
     */
    @JvmField
    var presenter: CardsPresenterImpl? = null
    /**
     * Gates selectCard so pager callbacks before the first card load are ignored; it is only ever
     * set to true, in onCardsLoaded.
     */
    private var cardListLoaded = false
    private var cardsPager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var emptyStateCard: MaterialCardView? = null
    private var addToGooglePayButton: RelativeLayout? = null
    private var verifyGooglePayButton: RelativeLayout? = null
    /**
     * Read by onFinished to choose between showing the dialog and finishing the card load; only
     * showCards writes it, setting it to false.
     */
    private var dialogPending: Boolean = false
    private var dialog: LMBStandardDialog? = null
    private var toolbarTitle: TextView? = null
    private var toolbarRightButton: ImageView? = null
    private var toolbar: Toolbar? = null
    private var collapsingToolbarLayout: CollapsingToolbarLayout? = null
    private var selectedCard: BasicCardDT? = null
    private var tapAndPayClient: TapAndPayClient? = null
    /**
     * Zero means the selected card has no pending Google Pay issue. updateGooglePayState sets it
     * from a token with status P, and onClick and onGooglePayProvisioned use it to pick between
     * the verify and provision paths.
     */
    private var issueId: Int = 0
    /**
     * Empty until onCardsLoaded or selectCard fills it from a card id; it is sent to the
     * presenter's Google Pay calls.
     */
    private var selectedCardId: String = ""
    /**
     * Passed by reference to the adapter, so the adapter sees every change made here to this list.
     */
    private val cmsCards: MutableList<Any> = mutableListOf<Any>()
    /**
     * The adapter holds this same list, so clearing or filling it changes the pager's data
     * directly and needs a notifyDataSetChanged afterwards.
     */
    private val cardViewModels: MutableList<CardViewPagerModel> = mutableListOf<CardViewPagerModel>()

    /**
     * onConfirm dismisses the shared dialog, and the elvis yields Unit when no dialog is bound so
     * the override still returns Unit.
     */
    private val dialogAction = object : LMBStandardDialogAction {
        override fun onConfirm() =
            dialog?.dismiss() ?: Unit

        override fun onCancel() = Unit
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in bindViews during onViewCreated.
     */
    private val cardsAdapter: MyCardsPagerAdapter by lazy {
        MyCardsPagerAdapter(this, requireContext(), cardViewModels, cmsCards)

    }

    /**
     * Card data indexed by pager position; selectCard and openCardDetails read it with the
     * position directly.
     */
    private val bankCards: MutableList<BasicCardDT> = mutableListOf()
    /**
     * Tokens already on the device, matched by issuer token id against the bank's token list in
     * updateGooglePayState.
     */
    private var tokenInfos: MutableList<TokenInfo> = mutableListOf()
    private var googleTokens: MutableList<GoogleTokenDT> = mutableListOf()
    /**
     * Issuer token reference of the last pending token found; onGooglePayVerified passes it to
     * tokenize.
     */
    private var tokenUniqueReference: String = ""

    /**
     * Starts the CMS load; showPageCms then requests the basic card list.
     */
    private fun requestCards() =
        presenter?.loadCmsPage()

    /**
     * Looks up the empty-state views inside the card each time it is called, and shows either the
     * empty state or the tabs depending on bankCards.
     */
    private fun updateEmptyState() {
        val emptyStateImageView =
            emptyStateCard?.findViewById<ImageView>(R.id.my_cards_empty_state_image_view)

        val emptyStateFirstText =
            emptyStateCard?.findViewById<TextView>(R.id.my_cards_empty_state_first_text)

        val emptyStateSecondText =
            emptyStateCard?.findViewById<TextView>(R.id.my_cards_empty_state_second_text)

        val emptyStateButton =
            emptyStateCard?.findViewById<AppCompatButton>(R.id.my_cards_empty_state_button)

        // Re-registered on every call, replacing the previous listener rather than adding a second
        // one.
        emptyStateButton?.setOnClickListener {
            openCardsWebsite(it)
        }


        // An empty bankCards shows the apply-now content and removes the pager from layout;
        // otherwise the empty card is removed and the tabs are shown.
        if (bankCards.isEmpty()) {
            showEmptyStateContent(
                emptyStateImageView,
                emptyStateFirstText,
                emptyStateSecondText,
                emptyStateButton
            )
            cardsPager?.visibility = View.GONE
        } else {
            emptyStateCard?.visibility = View.GONE
            tabLayout?.visibility = View.VISIBLE
        }
    }

    private fun openCardsWebsite(view: View) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://www.bank.example/")
        // Starts the activity only when some installed app can handle the VIEW intent, since
        // startActivity would throw ActivityNotFoundException otherwise.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun showEmptyStateContent(
        emptyStateImageView: ImageView?,
        emptyStateFirstText: TextView?,
        emptyStateSecondText: TextView?,
        emptyStateButton: AppCompatButton?
    ) {
        emptyStateCard?.visibility = View.VISIBLE
        emptyStateImageView?.setImageResource(R.drawable.my_loans_empty_states)
        emptyStateFirstText?.setText(getString(R.string.do_you_need_a_card))
        emptyStateSecondText?.setText(getString(R.string.apply_now_for_card_long_text))
        emptyStateButton?.setText(getString(R.string.apply_now))
    }

    /**
     * Needs the fragment's view to exist (it is called from onViewCreated) and a MainActivity
     * host, since the cast throws for any other activity.
     */
    private fun bindViews() {
        dialog = (activity as MainActivity).standardDialog
        collapsingToolbarLayout =
            view?.findViewById(R.id.my_cards_collapsing_toolbar_layout)
        toolbar =
            view?.findViewById(R.id.my_cards_toolbar_collapsing)
        toolbarTitle = toolbar?.findViewById<TextView?>(R.id.toolbar_title)
        toolbarRightButton =
            view?.findViewById(R.id.my_cards_toolbar_right_button)
        cardsPager =
            view?.findViewById(R.id.activity_my_cards_viewpager)
        tabLayout =
            view?.findViewById(R.id.activity_my_cards_tab_layout)
        emptyStateCard =
            view?.findViewById(R.id.empty_state_my_cards)
        addToGooglePayButton =
            view?.findViewById(R.id.add_to_google_pay_button)
        verifyGooglePayButton =
            view?.findViewById(R.id.verify_google_pay_button)

        setupToolbar(
            collapsingToolbarLayout,
            toolbar,
            R.color.colorBackgroundPrimary,
            getString(R.string.my_cards),
            R.color.textDark,
            toolbarRightButton,
            R.drawable.moje_poruke_24px
        )


        // The adapter must be set before the mediator attaches, because TabLayoutMediator.attach
        // throws when the ViewPager2 has no adapter.
        cardsPager?.adapter = cardsAdapter
        var tabLayoutMediator: TabLayoutMediator? =
            null
        // The forced unwraps throw when either view is missing, and that exception is caught here,
        // leaving the tabs unlinked to the pager.
        try {
            tabLayoutMediator =
                TabLayoutMediator(
                    tabLayout!!, cardsPager!!
                ) { tab, position ->
                    configureTab(tab, position)
                }
            tabLayoutMediator.attach()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Puts the placeholder model in place until real cards arrive.
        refreshPager()
        cardsPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectCard(position)
            }
        })

        // Without Play services both Google Pay buttons are removed from layout and get no
        // listeners.
        if (GMSAvailability.isAvailable(requireContext())) {
            addToGooglePayButton?.setOnClickListener(this)
            // The verify button sends the current issueId both as the request body and as a
            // string, with the selected card's name.
            verifyGooglePayButton?.setOnClickListener {
                presenter?.verifyGooglePay(
                    selectedCardId,
                    GoogleVerifyRequestDT(issueId),
                    tapAndPayClient,
                    requireActivity(),
                    "$issueId",
                    selectedCard?.name
                )
            }
        } else {
            addToGooglePayButton?.visibility = View.GONE
            verifyGooglePayButton?.visibility = View.GONE

        }
    }

    /**
     * Leaves each tab exactly as the mediator created it.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
    }

    @JvmName("cardsAdapterValue") // the lazy property cardsAdapter already takes getCardsAdapter()
    private fun getCardsAdapter(): MyCardsPagerAdapter {
        return cardsAdapter
    }

    // The list is filled asynchronously once the token request completes.
    private fun fetchTokenList(): MutableList<TokenInfo> {
        // Returned still empty: the completion listener adds the tokens later, so tokenInfos only
        // fills in once the task finishes.
        var tokenList: MutableList<TokenInfo> = mutableListOf()
        val task = tapAndPayClient?.listTokens()
        if (task != null) {
            task.addOnCompleteListener {
                // A failed task or a null result leaves the returned list empty.
                if (it.isSuccessful()) {
                    val result = it.getResult()
                    if (result != null) {
                        tokenList.addAll(result)

                    }

                }
            }
        }

        return tokenList
    }

    /**
     * Position maps straight into bankCards. The id is force-unwrapped, so a card with a null id
     * throws here.
     */
    private fun selectCard(position: Int) {
        if (cardListLoaded) {
            selectedCard = bankCards.get(position)
            updateGooglePayState(bankCards.get(position))
            selectedCardId = bankCards.get(position).id!!
        }
    }

    /**
     * Rebuilds the models from scratch each time; a null list leaves them empty. A card whose
     * tokenized flag is null is shown as not tokenized.
     */
    private fun buildCardViewModels(cards: List<BasicCardDT>?) {
        cardViewModels.clear()
        cards?.let { bankCards ->
            bankCards.forEach { card ->
                with(card) {
                    cardViewModels.add(
                        CardViewPagerModel(
                            888,
                            id,
                            currency,
                            availableAmount,
                            name,
                            number,
                            Utils.getCardDrawableId(type),
                           cardTokenized = tokenized?:false
                        )
                    )
                }
            }
        }
    }

    /**
     * Only tokens whose tokenUniqueReference matches an issuer token id on the device count.
     * Status C marks the card tokenized and P marks it pending, recording its reference and
     * issueId. With tokens [A:C, B:P] both on the device, dt.tokenized ends false (B runs last)
     * while isGooglePayUsed is true, so both buttons stay hidden and issueId holds B's value. A
     * null config or disabled tokenization hides the add button and removes the verify button.
     */
    private fun updateGooglePayState(dt: BasicCardDT?) {
        dt?.googlePayConfig?.let { googlePayConfig ->
            if (googlePayConfig.tokenizationEnabled == true) {
                // Reset so a pending issue from a previously selected card does not carry over.
                issueId = 0
                googleTokens = googlePayConfig.tokens
                var isGooglePayUsed: Boolean =
                    false //kartica je dodata u google pay
                var isGooglePayInProcess: Boolean = false
                // Both start hidden; at most one is made visible below.
                addToGooglePayButton?.visibility = View.INVISIBLE
                verifyGooglePayButton?.visibility = View.INVISIBLE

                googlePayConfig.tokens.forEachIndexed { index, dataDT ->
                    tokenInfos.forEach { tokenInfo ->
                        if (tokenInfo.getIssuerTokenId().equals(dataDT.tokenUniqueReference)) {
                            if (dataDT.issueStatus == "C") {
                                with(dt) {
                                    this.tokenized = true
                                }
                                isGooglePayUsed = true
                            } else if (dataDT.issueStatus == "P") {
                                with(dt) {
                                    this.tokenized = false
                                    isGooglePayInProcess = true
                                    tokenUniqueReference = dataDT.tokenUniqueReference
                                    issueId = dataDT.issueId.toInt()
                                }
                            }
                        }
                    }
                }
                // Priority: an added card shows neither button, a pending one shows verify, and
                // anything else shows add.
                if (isGooglePayUsed)
                    addToGooglePayButton!!.visibility = View.INVISIBLE
                else if (isGooglePayInProcess)
                    verifyGooglePayButton!!.visibility = View.VISIBLE
                else
                    addToGooglePayButton!!.visibility = View.VISIBLE
                return
            }

        }
        addToGooglePayButton!!.visibility = View.INVISIBLE
        verifyGooglePayButton!!.visibility = View.GONE
    }

    /**
     * When no models exist, a single placeholder model is inserted and the tabs are hidden.
     * Reassigning the adapter makes the pager rebind from its first page.
     */
    private fun refreshPager() {
        if (cardViewModels.isEmpty()) {
            tabLayout?.visibility = View.INVISIBLE
            cardViewModels.add(CardViewPagerModel(999))
        }
        cardsPager?.adapter = getCardsAdapter()
        getCardsAdapter().notifyDataSetChanged()
    }

    /**
     * Sets the collapsing title, background and right-hand icon, and routes the navigation click
     * to the drawer.
     */
    private fun setupToolbar(
        collapsingToolbarLayout: CollapsingToolbarLayout?,
        toolbar: Toolbar?,
        backgroundColor: Int,
        title: String,
        titleColor: Int,
        icon: ImageView?,
        iconId: Int
    ) {
        collapsingToolbarLayout?.title = title
        collapsingToolbarLayout?.setBackgroundColor(resources.getColor(backgroundColor))
        icon?.visibility = View.VISIBLE
        icon?.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconId))
        toolbar?.setNavigationOnClickListener {
            drawerInterface?.toggleDrawer()
        }


    }

    /**
     * Defaults the selection to the first card. buildCardViewModels clears the list, so the
     * placeholder from refreshPager is replaced by the real cards.
     */
    private fun onCardsLoaded() {
        cardListLoaded = true

        if (bankCards.isNotEmpty())
            selectedCardId = bankCards[0].id!!.toString()

        buildCardViewModels(bankCards)
        cardsAdapter.notifyDataSetChanged()

    }

    /**
     * The extras come from bankCards at the clicked position, so that position must index into
     * bankCards; the result is requested with code 8.
     */
    override fun openCardDetails(position: Int, cardId: String, cardCurrency: String) {
        startActivityForResult(Intent(requireContext(), MyCardActivity::class.java).apply {
            putExtra("cardNameToCompare", bankCards[position].name)
            putExtra("googlePayConfig", bankCards[position].googlePayConfig)
            putExtra("CARD_ID", cardId)
            putExtra("CARD_CURRENCY", cardCurrency)
            putExtra("card", bankCards[position])
        }, 8)
    }

    override fun onResume() {
        super.onResume()
        if (presenter == null) {
            return
        } else {
            // Touches stay blocked until showCards or showError clears the flag.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
            // Token listing starts before the cards are requested, so matching in
            // updateGooglePayState depends on the listing having finished first.
            tokenInfos = fetchTokenList()
            cardViewModels.clear()
            refreshPager()
            presenter?.attachView(this)
            // With cached CMS cards the CMS request is skipped and the cards load directly.
            if (cmsCards.isEmpty()) {
                requestCards()
            } else {
                presenter?.loadBasicCards(true)
            }
        }
    }

    /**
     * Resumes tokenization of the pending token with tokenUniqueReference and the selected card's
     * name, or an empty name. Any exception is swallowed.
     */
    override fun onGooglePayVerified(response: GooglePayVerifyResponseDT?) {
        try {
            tapAndPayClient!!.tokenize(
                requireActivity(),
                tokenUniqueReference,
                3,
                selectedCard?.name ?: "",
                3,
                4
            )
        } catch (_: Exception) {

        }
    }

    override fun showTransactions(response: CardTransactionsReservationsAndInstallmentPurchases?) {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the cached CMS cards before bindViews, because bindViews creates the lazy adapter
        // that holds this list.
        cmsCards.clear()
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)
        bindViews()
    }

    override fun showCardsList(response: List<LMBBankCard>?) {
        TODO("Not yet implemented")
    }

    /**
     * Restores touch first so the user can act on the outcome.
     */
    override fun showError(response: ErrorGeneralDT?) {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Code 401 returns to WelcomeActivity on a fresh task, clearing the back stack and
        // finishing this activity.
        if (response?.code == "401") {
            val intent = Intent(requireActivity(), WelcomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            requireActivity().finish()
        } else {
            // The title comes from the error code and the message from the first sub-error; a
            // single OK button is shown.
            dialog?.let {
                it.setTitleAndMessage(
                    Utils.getErrorMessage(requireContext(), response?.code),
                    response?.subErrors?.firstOrNull()?.message
                )
            }
            dialog?.setIconAndConfirm(
                null,
                false,
                getString(R.string.ok),
                false
            )
            dialog?.show()
        }
    }

    /**
     * Replaces the cached list in AccountsManager and appends it to the local list; onResume only
     * reaches here when the local list was empty. A null response throws.
     */
    override fun showPageCms(response: PageCmsCardDT?) {
        AccountsManager.getInstance().cmsCards = emptyList()
        AccountsManager.getInstance().cmsCards = ArrayList(response!!.getmContent())
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)
        presenter?.loadBasicCards(true)
    }

    /**
     * Called when the loading animation finishes: shows a pending dialog, or otherwise completes
     * the card load.
     */
    override fun onFinished() {
        if (dialogPending) dialog?.show() else onCardsLoaded()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity must implement DrawerInterface, or attaching throws a
            // ClassCastException.
            drawerInterface = requireActivity() as AccountsFragment.DrawerInterface
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().javaClass.simpleName + " should implement ConfirmPinDialogFragmentListener")
        }
    }

    /**
     * An empty result leaves bankCards and the models as they were and only refreshes the empty
     * state.
     */
    override fun showCards(cards: List<BasicCardDT>) {

        if (cards.isNotEmpty()) {
            bankCards.clear()
            tabLayout?.visibility = View.VISIBLE
            cards.forEach { card ->
                bankCards.add(card)
                // Setting each card's tokenized flag before onCardsLoaded builds the models makes
                // cardTokenized reflect the device tokens. The buttons still end up following the
                // last card, until the call below resets them to the first.
                updateGooglePayState(card)
            }

            dialogPending = false
            onCardsLoaded()
            updateEmptyState()
            // Selection and the button state are pinned to the first card, matching the pager's
            // initial page.
            selectedCard = cards[0]
            updateGooglePayState(cards[0])
        } else {
            updateEmptyState()
        }

        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun showCardDetails(response: CardDetailsDT?) {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One Tap and Pay client per fragment instance; onCreate runs after attach, so
        // requireActivity is valid here.
        tapAndPayClient = TapAndPay.getClient(requireActivity())
    }

    override fun onGooglePayProvisioned(response: GooglePayProvisionResponseDT?) {
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // The opaque payment card string is encoded to bytes; a missing value gives an empty
        // array.
        val opc = response?.opc?.toByteArray() ?: byteArrayOf()
        val addressTokenize: UserAddress =
            UserAddress.newBuilder().build()
        // The last digits are the final four characters of the selected card's number, so a null
        // number or one shorter than four characters throws.
        val tokenizationRequest: PushTokenizeRequest =
            PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opc)
                .setNetwork(3)
                .setTokenServiceProvider(3)
                .setDisplayName(selectedCard?.name ?: "")
                .setLastDigits(selectedCard?.number!!.substring(selectedCard?.number!!.length - 4))
                .setUserAddress(addressTokenize)
                .build()

        try {
            // Without a pending issue a new card is push-provisioned; otherwise tokenization of
            // the existing issue is resumed. Errors are only logged.
            if (issueId == 0)
                tapAndPayClient!!.pushTokenize(
                    /* activity = */ requireActivity(),
                    /* request = */ tokenizationRequest,
                    /* requestCode = */ 3
                )
            else
                tapAndPayClient!!.tokenize(
                    requireActivity(),
                    issueId.toString(),
                    3,
                    selectedCard?.name ?: "",
                    3,
                    4
                )
        } catch (ex: Exception) {
            Log.e("My tag", "ERROR $ex")
        }


    }

    /**
     * Only the add button routes here. A non-zero issueId means a pending token, which is
     * verified; otherwise a new provisioning is requested for selectedCardId.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_to_google_pay_button -> {
                if (issueId.toString() != "" && issueId.toString() != "0") {
                    presenter?.verifyGooglePay(
                        selectedCardId,
                        GoogleVerifyRequestDT(issueId),
                        tapAndPayClient,
                        requireActivity(),
                        "$issueId",
                        selectedCard?.name
                    )
                } else
                    presenter?.provisionGooglePay(selectedCardId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_my_cards, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the models so a recreated view starts from the placeholder.
        cardViewModels.clear()
    }

    override fun onDestroyView() {
        try {
            // Hides both buttons; any exception is logged rather than stopping teardown.
            addToGooglePayButton?.visibility = View.GONE
            verifyGooglePayButton?.visibility = View.GONE
        } catch (e: Exception) {
            Log.e("MyTag", e.message.toString())
        }
        // Detaching before super stops presenter callbacks from reaching views that are being
        // destroyed.
        presenter?.detach()
        super.onDestroyView()
    }

}
