/*
 * Shows the user's linked card and routes to payment, settings and deactivation flows. The card
 * artwork comes from a list of CMS cards whose title matches the alias card name, ignoring case.
 * It uses the list cached in AccountsManager, or the one the presenter loads when that cache is
 * empty. userAliasResp arrives in the launching intent, is shared by every click handler, and is
 * replaced when a 777 result returns an updated alias. Deactivation goes question dialog, then
 * presenter.deleteAlias, then showDeleteAliasResult, and finally the deactivated dialog, whose
 * Done closes the screen.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.connectedcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.CmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectDeleteAliasResp
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUserAliasResp
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectDeactivateQuestionDialogFragment
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectDeactivatedDialogFragment
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectInputCardPaymentActivity
import pridevo.com.mhbklik.ui.screens.visadirect.VisaDirectSettingsBottomSheet
import pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver.VisaDirectChooseReceiverActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.managers.AccountsManager

class VisaDirectConnectedCardActivity : BaseActivity(), VisaDirectDeactivateQuestionDialogFragment.VisaDirectDeactivateQuestionDialogFragmentListener, VisaDirectDeactivatedDialogFragment.VisaDirectDeactivatedDialogFragmentListener, VisaDirectConnectedCardContract.View {

    @JvmField
    var presenter: VisaDirectConnectedCardPresenterImpl? = null

    private lateinit var visaCardPaymentLayout: ConstraintLayout
    private lateinit var friendPaymentLayout: ConstraintLayout
    private lateinit var toolbar: Toolbar
    private lateinit var rightButton: ImageView
    private lateinit var visaPlusImage: ImageView
    private lateinit var visaPlusTitle: TextView
    private lateinit var visaPlusCardNumber: TextView
    /**
     * Set from the intent in onCreate before initViews reads it; later replaced only by
     * onActivityResult.
     */
    private lateinit var userAliasResp: VisaDirectUserAliasResp
    private lateinit var settingsBottomSheet: VisaDirectSettingsBottomSheet

    /**
     * Holds CmsCardDT objects, cast at each use; filled from the AccountsManager cache in onCreate
     * or from the presenter's page in showCard.
     */
    private var cmsCards: MutableList<Any> = mutableListOf()

    /**
     * Both dialogs are created once with the activity and reused, so isAdded and dismiss act on
     * the same instances.
     */
    private var deactivateQuestionDialog: VisaDirectDeactivateQuestionDialogFragment = VisaDirectDeactivateQuestionDialogFragment.newInstance()

    private var deactivatedDialog: VisaDirectDeactivatedDialogFragment = VisaDirectDeactivatedDialogFragment.newInstance()

    private fun fetchCardDetails() {
        presenter?.loadCard()
    }

    private fun initViews() {

        // The sheet captures the alias at creation, so onActivityResult builds a new one whenever
        // the alias changes.
        settingsBottomSheet = VisaDirectSettingsBottomSheet.newInstance(userAliasResp)
        visaPlusImage = findViewById(R.id.item_google_pay_dialog_card_image_visa)
        visaPlusTitle = findViewById(R.id.item_google_pay_dialog_card_title_visa)
        visaPlusCardNumber = findViewById(R.id.item_google_pay_dialog_card_number_text_visa)

        visaCardPaymentLayout = findViewById(R.id.visaCardPayment)
        friendPaymentLayout = findViewById(R.id.friendPayment)

        toolbar = findViewById(R.id.visa_plus_new_domestic_linear_toolbar)
        rightButton = findViewById(R.id.activity_visa_direct_connected_card_toolbar_right_btn)

        toolbar.setNavigationOnClickListener(::onNavigationClicked)
        rightButton.setOnClickListener(::onSettingsClicked)
        visaCardPaymentLayout.setOnClickListener(::onVisaCardPaymentClicked)
        friendPaymentLayout.setOnClickListener(::onFriendPaymentClicked)


        // With an empty cache the views stay blank until the presenter answers through showCard or
        // showError.
        if (cmsCards.isEmpty()) {
            fetchCardDetails()
        } else {

            try {
                // first throws when no title matches; the catch leaves the image unset, while
                // title and number are still filled. For example, "visa plus" matches a card
                // titled "VISA PLUS".
                val item = cmsCards.first { (it as CmsCardDT).getmTitle().equals(userAliasResp.cardName,ignoreCase = true) }

                visaPlusImage.setImageBitmap(decodeImage((item as CmsCardDT).getmImage()))
            } catch (ex: Exception) {

            }

            visaPlusTitle.text = userAliasResp.cardName ?: ""
            visaPlusCardNumber.text = userAliasResp.pan
        }
    }

    override fun onDeactivateConfirmed() {
        presenter?.deleteAlias()
    }


    private fun onNavigationClicked(view: View) {
        onBackPressed()
    }

    private fun onSettingsClicked(view: View) {
        // The isAdded check stops a second tap from adding the same fragment twice.
        if (!settingsBottomSheet.isAdded) settingsBottomSheet.showNow(supportFragmentManager, settingsBottomSheet.tag)
    }

    private fun onVisaCardPaymentClicked(view: View) {
        // Both payment screens are started with request code 778, which onActivityResult does not
        // act on; only 777 is handled there.
        startActivityForResult(Intent(this, VisaDirectInputCardPaymentActivity::class.java).putExtra("visaDirectUserAliasResp", userAliasResp), 778)
    }

    private fun onFriendPaymentClicked(view: View) {
        startActivityForResult(Intent(this, VisaDirectChooseReceiverActivity::class.java).putExtra("visaDirectUserAliasResp", userAliasResp), 778)
    }

    override fun onDeactivateCancelled() {
        deactivateQuestionDialog.dismiss()
    }

    override fun showCard(cards: PageCmsCardDT?) {

        // The global cache is overwritten with this page's content; cards!! throws if the
        // presenter passes null.
        AccountsManager.getInstance().cmsCards = emptyList()
        val cardList = ArrayList<CmsCardDT>(cards!!.getmContent())
        AccountsManager.getInstance().cmsCards = cardList
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)

        try {
            val item = cardList.first { it.getmTitle().equals(userAliasResp.cardName,ignoreCase = true) }

            visaPlusImage.setImageBitmap(decodeImage(item.getmImage()))
        } catch (ex: Exception) {

        }

        visaPlusTitle.text = userAliasResp.cardName ?: ""
        visaPlusCardNumber.text = userAliasResp.pan
    }

    override fun showDeleteAliasResult(resp: VisaDirectDeleteAliasResp?) {
        // The question dialog is closed whatever the outcome; on failure the server's errorMessage
        // is shown instead.
        deactivateQuestionDialog.dismiss()

        if (resp?.success == true) {
            deactivatedDialog.show(supportFragmentManager, deactivateQuestionDialog.tag)
        } else {
            standardDialog.setTitleAndMessage(getString(R.string.error), resp?.errorMessage)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }

    override fun onDoneClicked() {
        deactivatedDialog.dismiss()
        // Finishing after Done returns the user to the previous screen once the alias is deleted.
        finish()
    }

    override fun showError(dt: ErrorGeneralDT?) {

        try {
            // Only a dialog that is still attached gets its buttons and progress reset; any
            // exception from that is swallowed so the error can still be reported.
            if (deactivateQuestionDialog.isAdded()) {
                deactivateQuestionDialog.enableButtons()
                deactivateQuestionDialog.hideProgress()
            }
        } catch (e: Exception) {
        }

        // A "401" code clears the task and restarts at WelcomeActivity instead of showing a
        // message.
        if (dt?.code == "401") {
            val intent = Intent(this, WelcomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            // The title is mapped from the error code, and the message is the first sub-error's
            // message, or null when there are none.
            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this, dt?.code), dt?.subErrors?.firstOrNull()?.message)
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
            standardDialog.show()
        }
    }


    private fun decodeImage(image: String): Bitmap {
        // Base64.decode throws on malformed input, and decodeByteArray returns null for bytes that
        // are not an image, which clears the ImageView.
        val bytes: ByteArray = Base64.decode(image, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other request code, or a cancelled result, leaves the screen unchanged.
        if (requestCode == 777 && resultCode == Activity.RESULT_OK) {

            val visaDirectUserAlias = data?.getParcelableExtra<VisaDirectUserAliasResp>("visaDirectUserAliasResp")

            if (visaDirectUserAlias != null) {
                userAliasResp = visaDirectUserAlias
                // The old sheet is dismissed and replaced so that later settings taps see the
                // updated alias.
                settingsBottomSheet.dismiss()
                settingsBottomSheet = VisaDirectSettingsBottomSheet.newInstance(visaDirectUserAlias)
            }

            // When no cached card has a matching name, the image stays as it is.
            val item = cmsCards.firstOrNull { (it as CmsCardDT).getmTitle().equals(visaDirectUserAlias?.cardName,ignoreCase = true) }

            if (item != null) visaPlusImage.setImageBitmap(decodeImage((item as CmsCardDT).getmImage()))
            // These read the returned alias directly, so they are set even when no alias came
            // back.
            visaPlusTitle.text = visaDirectUserAlias?.cardName
            visaPlusCardNumber.text = visaDirectUserAlias?.pan
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visa_direct_connected_card)

        // The presenter is attached before initViews, because initViews may call loadCard straight
        // away.
        presenter?.attachView(this)

        // Clearing first keeps the list a copy of the cache, with no duplicates if onCreate runs
        // again.
        cmsCards.clear()
        cmsCards.addAll(AccountsManager.getInstance().cmsCards)
        // The !! makes a missing alias extra crash at startup instead of failing later in the
        // views.
        userAliasResp = intent.getParcelableExtra<VisaDirectUserAliasResp>("visaDirectUserAliasResp")!!

        initViews()
    }

    fun showDeactivateQuestion() {
        // Shows the question that leads to onDeactivateConfirmed or onDeactivateCancelled; nothing
        // in this file calls it.
        deactivateQuestionDialog.show(supportFragmentManager, deactivateQuestionDialog.tag)
    }
}
