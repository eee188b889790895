/*
 * Lets the user pick one card to link to a Visa Direct phone alias, or to replace the linked card
 * when opened in edit mode. onCreate reads the alias response and the edit flag, then initViews
 * wires the screen and starts loading. If no CMS cards are cached, loadCard runs first and
 * showCard stores them; then presenter.loadCards leads to showCards, which fills the list. A card
 * tap updates the selection and enables or disables the button, and the button sends either an
 * update-card or a create-alias request. The presenter reports back through showUpdateCardResult,
 * showCreateAliasResult or showError.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.editcard

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardViewPagerModel
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCard
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasResp
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardResp
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.ui.adapters.visadirect.VisaDirectCardAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectSuccessActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

class VisaDirectConnectEditCardActivity : BaseActivity(), VisaDirectConnectedEditCardContract.View,
    VisaDirectCardAdapter.OnCardClickListener {

    @Inject
    @JvmField
    var presenter: VisaDirectConnectedEditCardPresenterImpl? = null

    private lateinit var toolbar: Toolbar
    private lateinit var toolbarTitle: TextView
    private lateinit var termsOfUseCardView: MaterialCardView
    private lateinit var connectCardBtn: AppCompatButton
    private lateinit var progressBar: ProgressBar
    private lateinit var termOfUseCheckbox: AppCompatCheckBox
    private lateinit var overlay: View

    private lateinit var recyclerView: RecyclerView


    private var cardAdapter: VisaDirectCardAdapter? = null
    /**
     * The card currently chosen; its cardId is what onConnectClick sends, and it is null while
     * nothing is selected.
     */
    private var selectedCard: CardViewPagerModel? = null
    /**
     * Alias data passed in by the caller; its pan marks the card that is already linked, and its
     * phone number fills the subtitle.
     */
    private lateinit var visaDirectUserAliasResp: VisaDirectUserAliasResp
    private val cardList = mutableListOf<CardViewPagerModel>()
    private val cmsCards = mutableListOf<CmsCardDT>()

    /**
     * Position of the checked item in cardList, or -1 when no item is checked; onCardClick relies
     * on it to uncheck the previous choice.
     */
    private var selectedIndex = -1
    /**
     * True when the screen replaces an existing card rather than creating a new alias; it decides
     * the button text, the terms block and which request is sent.
     */
    private var isEditCard = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_connect_card)
        // Cleared before copying so the list holds only the cards cached in AccountsManager at
        // this moment; an empty result triggers a fresh load in initViews.
        cmsCards.clear()
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)
        isEditCard = intent.getBooleanExtra("isEditCard", false)
        // The caller must supply this extra; the non-null assertion throws if it is missing.
        visaDirectUserAliasResp = intent.getParcelableExtra("visaDirectUserAliasResp")!!
        presenter?.attachView(this)
        initViews()
    }

    private fun initViews() {

        toolbar = findViewById(R.id.new_domestic_linear_toolbar)
        toolbarTitle = findViewById(R.id.new_domestic_linear_toolbar_title)
        recyclerView = findViewById(R.id.cardRecyclerView)
        termsOfUseCardView = findViewById(R.id.termsOfUseCardView)
        connectCardBtn = findViewById(R.id.visa_plus_connect_card_btn)
        progressBar = findViewById(R.id.visa_plus_connect_progress_bar)
        termOfUseCheckbox = findViewById(R.id.VisaDirectCheckBox)
        overlay = findViewById(R.id.overlay)

        setupRecycler()
        // With no cached CMS cards, loadCard fetches them first, and showCard then calls
        // presenter.loadCards; otherwise the card list loads straight away.
        if (cmsCards.isEmpty())
            loadCards()
        else
            presenter?.loadCards()

        toolbar.setNavigationOnClickListener { onBackClick(it) }

        showSubtitle()

        val intent = Intent(this, VisaDirectSuccessActivity::class.java)
        // Edit mode hides the terms block, so only the card choice gates the button; in create
        // mode the terms checkbox must also be ticked.
        if (isEditCard) {
            toolbarTitle.text = getString(R.string.change_card_2)
            connectCardBtn.text = getString(R.string.its_ok)
            termsOfUseCardView.visibility = View.INVISIBLE


            intent.putExtra("visaDirectUserAliasResp", visaDirectUserAliasResp)
            intent.putExtra("isEditCard", isEditCard)
            disableConnectButton()
        } else {
            disableConnectButton()
            termOfUseCheckbox.setOnClickListener { onTermsCheckClick(it) }

        }
        connectCardBtn.setOnClickListener { onConnectClick(it) }


    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }


    private fun onTermsCheckClick(view: View) {
        // The button is enabled only when the terms box is ticked and some card is checked;
        // unticking the box disables it again.
        if (termOfUseCheckbox.isChecked && cardList.any { it.isChecked }) {
            enableConnectButton()
        } else {
            disableConnectButton()
        }
    }

    private fun onConnectClick(view: View) {
        // Both branches lock the button and cover the screen before the request, so a second tap
        // cannot send a duplicate call while it runs.
        if (isEditCard) {
            disableConnectButton()
            showProgress()
            showOverlay()

            presenter?.updateCard(
                VisaDirectUpdateCardReq(
                    cardId = selectedCard?.cardId?.toInt() ?: 0,
                    default = true
                )
            )
        } else {
            disableConnectButton()
            showProgress()
            showOverlay()

            presenter?.createAlias(
                VisaDirectCreateAliasReq(
                    cardId = selectedCard?.cardId?.toInt() ?: 0
                )
            )
        }
    }

    private fun disableConnectButton() {
        connectCardBtn.isEnabled = false
        connectCardBtn.isClickable = false
        connectCardBtn.setBackgroundResource(R.drawable.dt_new_document_button_grey)
    }

    private fun showOverlay() {
        overlay.visibility = View.VISIBLE
    }

    private fun enableConnectButton() {
        connectCardBtn.isEnabled = true
        connectCardBtn.isClickable = true
        connectCardBtn.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
    }

    private fun hideOverlay() {
        overlay.visibility = View.GONE
    }

    /**
     * Puts the button label back after showProgress cleared it, using the label that matches the
     * current mode.
     */
    private fun hideProgress() {
        progressBar.visibility = View.GONE
        if (isEditCard) {
            connectCardBtn.text = getString(R.string.its_ok)
        } else {
            connectCardBtn.text = getString(R.string.next_lower_case)
        }
    }

    private fun showSubtitle() {
        // The phone number is formatted into the message, then found again so it can be bolded.
        // For example, if it starts at index 20 and is 9 characters long, the span covers 20 to
        // 29. If indexOf returns -1, the text stays plain.
        val phoneNumber = visaDirectUserAliasResp.phoneNumber.toString()

        val message = getString(R.string.visa_direct_add_card_desc, phoneNumber)
        val spannable = SpannableString(message)
        val startIndex = message.indexOf(phoneNumber)
        val endIndex = startIndex + phoneNumber.length

        if (startIndex != -1) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        findViewById<TextView>(R.id.subtitleText).text = spannable
    }

    private fun loadCards() {
        presenter?.loadCard()
    }

    private fun setupRecycler() {
        // Seeds the list with one item of view type 999 so the adapter has something to show until
        // showCards replaces the contents.
        cardList.clear()

        cardList.add(CardViewPagerModel(typeViewHolder = 999))

        cardAdapter = VisaDirectCardAdapter(this, cardList, cmsCards)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = cardAdapter
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        connectCardBtn.text = getString(R.string.empty)
    }

    override fun showCards(list: List<VisaDirectCard>?) {

        // The list is rebuilt from the server result, and a null list leaves it empty.
        cardList.clear()

        list?.forEach { card ->
            val cardIdStr = card.cardId.toString()
            val name = card.cardName ?: ""
            val pan = card.pan ?: ""
            // A card counts as the default when its pan equals the pan in the current alias
            // response.
            val isDefault = visaDirectUserAliasResp.pan == card.pan

            val cardItem = CardViewPagerModel(
                typeViewHolder = 888,
                cardId = cardIdStr,
                cardCurrency = "978",
                cardAmount = "",
                cardName = name,
                cardAccountNumber = pan,
                cardImage = R.drawable.premium_card,
                isChecked = false,
                isDefault = isDefault,

                )
            cardList.add(cardItem)
        }

        // Every item is built with isChecked false, so this yields -1 and selectedCard becomes
        // null; each reload clears the selection.
        selectedIndex = cardList.indexOfFirst { it.isChecked }

        cardAdapter?.notifyDataSetChanged()

        selectedCard = if (selectedIndex != -1) cardList[selectedIndex] else null
    }

    /**
     * Before the success screen opens, the button, overlay and spinner are restored so the screen
     * works if the user returns to it.
     */
    override fun showUpdateCardResult(resp: VisaDirectUpdateCardResp?) {
        enableConnectButton()
        hideOverlay()
        hideProgress()

        // The alias is rebuilt from the response so the success screen shows the newly linked
        // card; if resp is null, every field is null.
        visaDirectUserAliasResp = VisaDirectUserAliasResp(
            alias = resp?.alias,
            cardName = resp?.cardName,
            issuerName = resp?.issuerName,
            pan = resp?.pan,
            phoneNumber = resp?.phoneNumber,
            registeredName = resp?.registeredName
        )
        val intent = Intent(this, VisaDirectSuccessActivity::class.java)
        intent.putExtra("visaDirectUserAliasResp", visaDirectUserAliasResp)
        intent.putExtra("isEditCard", true)
        // Request code 777 is the one onActivityResult checks to pass the outcome back to the
        // caller.
        startActivityForResult(intent, 777)
    }

    override fun showError(errorGeneralDT: ErrorGeneralDT?) {
        enableConnectButton()
        hideOverlay()
        hideProgress()
        // A 401 code sends the user to the welcome screen, and the flags clear the whole task; any
        // other error shows a dialog with the mapped title and the server message.
        if (errorGeneralDT?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            standardDialog.setTitleAndMessage(
                Utils.getErrorMessage(this, errorGeneralDT?.code),
                errorGeneralDT?.message
            )
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }

    }

    override fun showCard(dt: PageCmsCardDT?) {
        // The cache is reset and then replaced with the fetched page content. cmsCards was empty
        // when loadCard ran, so after addAll it holds exactly the fetched cards.
        AccountsManager.getInstance().cmsCards = emptyList()
        val mutableList = dt!!.getmContent()
        val list = ArrayList(mutableList)
        AccountsManager.getInstance().cmsCards = list
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)
        presenter?.loadCards()
    }

    override fun onCardClick(position: Int, card: CardViewPagerModel) {


        Log.e("DEBUGTAG", "Ovo je cardId: " + card?.cardId)
        Log.e("DEBUGTAG", "Ovo je cardIsChecked: " + card?.isChecked.toString())

        // Tapping the selected card again unchecks it. Tapping another card checks it and unchecks
        // the old one, and both rows are redrawn. Example: with position 2 selected, a tap on 4
        // unchecks 2, checks 4 and sets selectedIndex to 4.
        if (position == selectedIndex) {
            cardList[position].isChecked = false
            selectedCard = null
            selectedIndex = -1
            cardAdapter?.notifyItemChanged(position)
        } else {
            cardList[position].isChecked = true
            selectedCard = card
            if (selectedIndex != -1) {
                cardList[selectedIndex].isChecked = false
                cardAdapter?.notifyItemChanged(selectedIndex)
            }
            selectedIndex = position
            cardAdapter?.notifyItemChanged(position)
        }

        val isChecked = cardList[position].isChecked
        if (isEditCard) {
            // In edit mode the button stays disabled while the checked card is the one already
            // linked, found by comparing its pan; choosing the same card again cannot send an
            // update.
            if (isChecked && card?.cardAccountNumber != visaDirectUserAliasResp.pan) {
                enableConnectButton()
            } else {
                disableConnectButton()
            }
        } else {
            // In create mode both the terms box and a checked card are needed, which matches the
            // rule in onTermsCheckClick.
            if (termOfUseCheckbox.isChecked && isChecked) {
                enableConnectButton()
            } else {
                disableConnectButton()
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 777) {
            // Only a RESULT_OK from the success screen is forwarded to the caller with its data,
            // and then this screen closes; any other result keeps the user here.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    override fun showCreateAliasResult(resp: VisaDirectCreateAliasResp?) {
        enableConnectButton()
        hideOverlay()
        hideProgress()
        val intent = Intent(this, VisaDirectSuccessActivity::class.java)
        // The alias passed on is the one received in onCreate, since resp is not read here.
        intent.putExtra("visaDirectUserAliasResp", visaDirectUserAliasResp)
        intent.putExtra("isEditCard", false)
        startActivityForResult(intent, 777)
    }
}
