/*
 * Lists pending signing requests held on the device, splits them into an individual page and a
 * group page, and lets the user authorize or reject one. onCreate reads intent extras, and
 * initViews wires the two tabs to a two-page ViewPager2; loadTransactions then sorts the device's
 * transactions on a worker thread and posts the result to the main thread. An authorize or decline
 * tap opens a confirm dialog, whose positive button starts rejectOrAcceptTransactions on another
 * worker thread. That thread may launch the PIN screen and block on lock until pinLauncher stores
 * the PIN and notifies; onEventReceived waits the same way for password prompts. The flow shares
 * state through selectedTransaction, actionType, authorizationPin and isInvalidPin, so onAuthorize
 * or onDecline must set them before signing starts.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Event
import com.fennevio.ia.service.beans.EventListener
import com.fennevio.ia.service.beans.EventResult
import com.fennevio.ia.service.beans.PasswordPromptEvent
import com.fennevio.ia.service.beans.PasswordPromptResult
import com.fennevio.ia.service.exception.FingerprintAuthenticationRequiredException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Transaction
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2BulkTotalInfo
import pridevo.com.mhbklik.databinding.ActivityDtMyTransactionsAuthorizationBinding
import pridevo.com.mhbklik.service.BiometryService
import pridevo.com.mhbklik.ui.adapters.dt_transaction_auth.DTTransactionAuthorizationListAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction
import pridevo.com.mhbklik.ui.custom.TransactionAuhtorizationMessageDialogFragment
import pridevo.com.mhbklik.ui.screens.dt_pin.DTPinActivity
import pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization.DTSingleBulkOverviewActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedTransactionViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.SharedViewModelStore
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.fingerprint.FingerprintHandler

/**
 * Acts as listener for the confirm dialog, the list adapter's row actions, fingerprint results,
 * the message dialog's OK button and the service library's events, so each of those callbacks ends
 * up in this class.
 */
class DTMyTransactionsAuthorizationActivity : BaseActivity(),
    AuthorizeTransactionConfirmDialogFragment.AuthorizeTransactionDialogListener,
    DTTransactionAuthorizationListAdapter.TransAuthInterface, FingerprintHandler.FingerPrintEventListener, TransactionAuhtorizationMessageDialogFragment.OkayButtonClickInterface,
    EventListener {
    companion object {}
    /**
     * Must be assigned before viewModel is first read, because the lazy delegate passes it to
     * ViewModelProvider at that moment.
     */
    lateinit var viewModelFactory: ViewModelProviderFactory
    /**
     * Taken from SharedViewModelStore.INSTANCE rather than this activity, so onShowDetails can
     * hand the chosen item to DTSingleBulkOverviewActivity through it.
     */
    private lateinit var sharedTransactionViewModel: SharedTransactionViewModel

    /**
     * When true, loadTransactions moves to the group page as soon as it finds a group transaction.
     */
    private var isSplashScreenOrigin = false
    /**
     * Becomes true only in the main-thread block posted after a successful load; until then the
     * empty state stays hidden on every page.
     */
    private var isFetchCompleted: Boolean = false
    /**
     * Set by onAuthorize or onDecline and read later by the signing thread and both PIN launchers;
     * errorPinLauncher's cancel branch clears it.
     */
    private var selectedTransaction : DTPushTransactionUI?=null
    /**
     * Cleared before each signing attempt; the catch block in rejectOrAcceptTransactions chooses
     * its dialog from it and leaves it true.
     */
    private var isInvalidPin : Boolean = false
    /**
     * rejectOrAcceptTransactions dismisses this, so onAuthorize, onDecline or onOkayClicked must
     * have created it first.
     */
    private lateinit var authorizeTransactionDialog: AuthorizeTransactionConfirmDialogFragment
    /**
     * Replaced with a fresh Abort result on every onEventReceived call; pinLauncher writes the
     * password and the result code into it.
     */
    private var passwordPromptResult: PasswordPromptResult?=null
    /**
     * PIN returned by DTPinActivity; null means no PIN is held. It is cleared after every signing
     * outcome, so the next action asks again.
     */
    private var authorizationPin : String ?=null
    /**
     * 0 for authorize and 1 for reject; it is both the status index into allowedStatuses and the
     * source of the isAcceptTransaction extra.
     */
    private var actionType : Int?=null
    private lateinit var binding: ActivityDtMyTransactionsAuthorizationBinding
    /**
     * After a load, "AUTHORIZE_BULK_PAYMENTS", or "AUTHORISE_PSD2_PAYMENT" together with a
     * non-empty psd2BulkList, moves the screen to the group page.
     */
    private var notificationType: String = ""
    /**
     * Only its emptiness is checked in this class.
     */
    private var psd2BulkList: ArrayList<PSD2BulkTotalInfo> = arrayListOf()

    private val connectionConfiguration: ConnectionConfiguration = ConnectionConfiguration()
    /**
     * Both lists are filled by the loader thread; the view model receives copies made by toList.
     */
    val individualList: MutableList<DTPushTransactionUI> = ArrayList()
    val groupList: MutableList<DTPushTransactionUI> = ArrayList()

    /**
     * Passed to BiometryService for the biometric prompt and reports back through the
     * FingerPrintEventListener methods of this activity.
     */
    private val fingerprintHandler = FingerprintHandler(this, this)

    private val viewModel: DTMyTransactionsAuthorizationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DTMyTransactionsAuthorizationViewModel::class.java)
    }

    /**
     * The extras are read before initViews and loadTransactions because the loader thread uses
     * isSplashScreenOrigin, notificationType and psd2BulkList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMyTransactionsAuthorizationBinding.inflate(layoutInflater)
        setContentView(binding.root)

            sharedTransactionViewModel = ViewModelProvider(SharedViewModelStore.INSTANCE).get(SharedTransactionViewModel::class.java)

            notificationType = intent.getStringExtra("notificationType") ?: ""
            isSplashScreenOrigin = intent.getBooleanExtra("splashScreenOrigin",false)

            // A missing extra yields an empty list, so the PSD2 group-page rule after loading does
            // not apply.
            psd2BulkList = intent.getParcelableArrayListExtra("psd2bulkList") ?: arrayListOf()

        initViews()
        loadTransactions()
    }

    private fun initViews() {
        binding.backButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
        }
        binding.emptyState.title.text = getString(R.string.no_transactions_authorizations_screen)
        binding.emptyState.subtitle.text = getString(R.string.no_transaction_for_authorization)
        binding.emptyState.image.setImageResource(R.drawable.no_data_empty_states)

        // The adapter always has two pages: position 0 is individual and position 1 is group.
        binding.viewPager.adapter = DTMyTransactionsAuthorizationPagerAdapter()

        binding.individualTab.setOnClickListener {
            selectTab(DTMyTransactionsAuthorizationTab.INDIVIDUAL)
        }

        binding.groupTab.setOnClickListener {
            selectTab(DTMyTransactionsAuthorizationTab.GROUP)
        }

        // Keeps the tab highlight and the empty state in step with the page, whether it was
        // reached by a swipe or by a tab click.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // For example, selecting page 1 after a finished load with groupList empty shows the
            // empty state; before the load finishes it stays hidden.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        highlightIndividualTab()
                        if (isFetchCompleted && individualList.isEmpty()){
                            binding.emptyState.root.visibility = View.VISIBLE
                        } else {
                            binding.emptyState.root.visibility = View.GONE
                        }
                    }
                    1 -> {
                        highlightGroupTab()
                        if(isFetchCompleted && groupList.isEmpty()){
                            binding.emptyState.root.visibility = View.VISIBLE
                        } else {
                            binding.emptyState.root.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Only moves the pager and highlights the tab; the empty state is then updated by
     * onPageSelected, which fires on the page change.
     */
    private fun selectTab(tab: DTMyTransactionsAuthorizationTab) {
        when (tab) {
            DTMyTransactionsAuthorizationTab.INDIVIDUAL -> {
                highlightIndividualTab()
                binding.viewPager.setCurrentItem(0,)
            }
            DTMyTransactionsAuthorizationTab.GROUP -> {

                highlightGroupTab()
                binding.viewPager.setCurrentItem(1,)

            }
            else -> {}
        }
    }
    private fun highlightIndividualTab() {
        binding.individualTab.background = ContextCompat.getDrawable(this, R.drawable.shape_dt_rect_white_6_rad)
        binding.groupTab.background = null
    }
    private fun highlightGroupTab() {
        binding.groupTab.background = ContextCompat.getDrawable(this, R.drawable.shape_dt_rect_white_6_rad)
        binding.individualTab.background = null
    }


    /**
     * Rebuilds both lists from the device on a new thread. Sorting by type: AUTHORISE_PSD2_PAYMENT
     * goes to the group list when its bulk total list has entries, otherwise to the individual
     * list. AUTHORISE_PAYMENT_ORDER, AUTHORISE_3DS_PAYMENT and AUTHORISE_VISA_DIRECT_ORDER go to
     * the individual list, AUTHORIZE_BULK_PAYMENTS goes to the group list, and any other type is
     * left out.
     */
    private fun loadTransactions() {
        Thread {
                individualList.clear()
                groupList.clear()
                // The handler posts view changes to the main thread, since this block runs on the
                // worker thread.
                val uiHandler = Handler(Looper.getMainLooper())
            try{
                val mDevice = DeviceFactory.getDevice(this@DTMyTransactionsAuthorizationActivity, connectionConfiguration)
                // first() throws when the device reports no container; the catch below then only
                // hides the progress bar, and isFetchCompleted stays false.
                val container = mDevice.findContainers().first()
                val transactions = container.retrieveTransactionsIds("".toCharArray())
                val gson = Gson()
                transactions.forEachIndexed { index, transactionID ->
                    val obj = mDevice.retrieveActionInfo(transactionID).getAction("".toCharArray()) as Transaction
                    obj.apply {
                        // The DTPushTransaction fields are parsed by Gson from the Transaction's
                        // toString output, and the raw Transaction is kept next to them in
                        // DTPushTransactionUI.
                        val dtPushTransaction: DTPushTransaction = gson.fromJson(obj.toString(), DTPushTransaction::class.java)
                        // The safe call makes a null psd2NotificationData count as an empty bulk
                        // list, so such PSD2 items go to the individual list.
                        if (dtPushTransaction.type == "AUTHORISE_PSD2_PAYMENT" && dtPushTransaction.psd2NotificationData?.psdScaBulkTransactionTotalList.isNullOrEmpty()) {
                            individualList.add(DTPushTransactionUI(dtPushTransaction, obj))
                            }
                        else if (dtPushTransaction.type == "AUTHORISE_PSD2_PAYMENT" && !dtPushTransaction.psd2NotificationData?.psdScaBulkTransactionTotalList.isNullOrEmpty()) {
                            groupList.add(DTPushTransactionUI(dtPushTransaction, obj))
                            if (isSplashScreenOrigin) {
                                uiHandler.post {
                                    highlightGroupTab()
                                    binding.viewPager.setCurrentItem(1, true)
                                }
                            }
                            }
                        else if (dtPushTransaction.type == "AUTHORISE_PAYMENT_ORDER" || dtPushTransaction.type == "AUTHORISE_3DS_PAYMENT" || dtPushTransaction.type == "AUTHORISE_VISA_DIRECT_ORDER") {
                            individualList.add(DTPushTransactionUI(dtPushTransaction, obj))
                            } else{
                            // Both bulk branches add the item to the group list; the page switch
                            // happens only when the bulk item is the first id and the screen came
                            // from the splash screen.
                            if (index == 0 && dtPushTransaction.type == "AUTHORIZE_BULK_PAYMENTS" && isSplashScreenOrigin) {
                                uiHandler.post {
                                    highlightGroupTab()
                                    binding.viewPager.setCurrentItem(1,true,)
                                }
                                groupList.add(DTPushTransactionUI(dtPushTransaction, obj))
                            } else if (dtPushTransaction.type == "AUTHORIZE_BULK_PAYMENTS") {
                                groupList.add(DTPushTransactionUI(dtPushTransaction, obj))
                            }
                        }
                    }
                }
                // Copies are handed over, so a later clear of the working lists does not change
                // what the view model holds.
                viewModel.setAuthorizationList(individualList.toList())
                viewModel.setConsentList(groupList.toList())
                // Runs on the main thread once sorting finishes. It marks the fetch complete,
                // enables both tabs and sets the empty state for whichever page is showing, since
                // onPageSelected may have fired before the lists were filled.
                uiHandler.post {
                    Log.e("DEVTAG","FETCH_TRANS MAIN HANDLER POST")
                    binding.progressBar.visibility = View.GONE
                    isFetchCompleted = true
                    binding.individualTab.isEnabled = true
                    binding.groupTab.isEnabled = true

                    if(binding.viewPager.currentItem == 0){
                        if (isFetchCompleted && individualList.isEmpty()){
                            binding.emptyState.root.visibility = View.VISIBLE
                        } else {
                            binding.emptyState.root.visibility = View.GONE
                        }
                    } else if(binding.viewPager.currentItem == 1){
                        if(isFetchCompleted && groupList.isEmpty()){
                            binding.emptyState.root.visibility = View.VISIBLE
                        } else {
                            binding.emptyState.root.visibility = View.GONE
                        }
                    }

                    // The notification routing runs after the empty-state check, and the page
                    // change it causes triggers onPageSelected again.
                    if(notificationType == "AUTHORIZE_BULK_PAYMENTS") {
                        highlightGroupTab()
                        binding.viewPager.setCurrentItem(1, true)
                    }

                    if (notificationType == "AUTHORISE_PSD2_PAYMENT" && psd2BulkList.isNotEmpty()) {
                        highlightGroupTab()
                        binding.viewPager.setCurrentItem(1, true)
                    }
                }
            }
            catch (e: Exception){
                // On failure only the progress bar is hidden; the lists remain as they were
                // cleared at the start of this load.
                uiHandler.post {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }.start()
    }
    /**
     * Signs the selected transaction with the status at index status of allowedStatuses, on a
     * worker thread. When global is true the biometric branch is skipped; errorPinLauncher uses
     * this after it has already collected a PIN.
     */
    private fun rejectOrAcceptTransactions(status: Int, global: Boolean = false) {
        // Set inside the thread and read later in the same thread, after the policy check.
        var isPinRequired = false

        Thread {
            // The policy type is compared as a string with the enum's toString value.
            if (!global && selectedTransaction?.tx?.signingKey?.protectionPolicy?.type == ProtectionPolicy.PolicyType.BIOPASSWORD.toString()) {
                val bioAuthenticationState = (selectedTransaction?.tx?.signingKey?.protectionPolicy as BioPasswordPolicy).bioAuthenticationState

                // Only ENABLED goes to the biometric prompt; INVALID_KEY and every other state
                // fall back to the PIN screen.
                when (bioAuthenticationState) {
                    BioAuthenticationState.INVALID_KEY -> {
                        isPinRequired = true
                    }
                    BioAuthenticationState.ENABLED -> {
                        val biometryService = BiometryService(this@DTMyTransactionsAuthorizationActivity)
                        biometryService.prepareBiometricPrompt(
                            selectedTransaction?.tx?.signingKey?.protectionPolicy,fingerprintHandler,this@DTMyTransactionsAuthorizationActivity)
                    }
                    else -> {
                        isPinRequired = true
                    }
                }
            } else if (selectedTransaction?.tx?.signingKey?.protectionPolicy?.type == ProtectionPolicy.PolicyType.PASSWORD.toString()) {
                isPinRequired = true
            }
            if (isPinRequired) {

                // A PIN already held, such as the one errorPinLauncher stores, skips the PIN
                // screen.
                if (authorizationPin.isNullOrEmpty()) {
                    val intent = Intent(this@DTMyTransactionsAuthorizationActivity, DTPinActivity::class.java).putExtra("isAuthorizeTransaction", true).putExtra("isAcceptTransaction",actionType==0)
                    pinLauncher.launch(intent)
                    // Blocks this worker thread until the PIN screen result notifies the lock
                    synchronized(lock) {
                        try {
                            (lock as Object).wait()
                        }
                        catch (ex: InterruptedException) {
                            println("interrupted while waiting")
                        }
                    }
                    // pinLauncher's cancel branch sets no PIN, so null after waking means the PIN
                    // screen was dismissed and nothing is signed.
                    if(authorizationPin == null) {
                        Log.d("mytag","password input screen canceled")
                        return@Thread
                    }
                }
            }

            val mainUiHandler = Handler(Looper.getMainLooper())
            try {
                // For example, with actionType 1 the status name at index 1 is passed to
                // setStatus.
                val statusName = selectedTransaction?.tx?.allowedStatuses?.get(status)
                // The result is null when no transaction is selected, and that case takes the
                // failure branch below.
                val isTransactionSigned = selectedTransaction?.tx?.setStatus(statusName, authorizationPin?.toCharArray(), null)
                // On success the PIN is discarded and the list is reloaded on another thread,
                // while the result dialog is posted to the main thread.
                if(isTransactionSigned == true) {
                    isInvalidPin = false
                    authorizationPin = null
                    loadTransactions()
                    mainUiHandler.post {
                        // Status 1 is a rejection and shows a plain notice; any other status shows
                        // the success dialog with follow-up actions on OK.
                        if(status==1){
                            standardDialog.setTitleAndMessage(getString(R.string.notification), getString(R.string.authorization_rejected))
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()

                        }else {
                            standardDialog.setTitleAndMessage(getString(R.string.notification), getString(R.string.successfull_authorize_transaction))
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()
                            standardDialog.setAction(object :
                                LMBStandardDialogAction {
                                override fun onConfirm() {


                                    // For an authorized 3DS payment, OK replaces the dialog with a
                                    // warning to return to the web or app, and the return skips
                                    // the PSD2 redirect below.
                                    if (selectedTransaction?.type == "AUTHORISE_3DS_PAYMENT") {
                                        if (actionType != 1) {
                                            standardDialog.dismiss()
                                            val errorDialog = LMBStandardDialog(this@DTMyTransactionsAuthorizationActivity)
                                            if (selectedTransaction?.type == "AUTHORISE_3DS_PAYMENT") {
                                                errorDialog.setTitleAndMessage(getString(R.string.important), getString(R.string.to_finish_payment_return_to_web_or_app))
                                            }
                                            errorDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                                            errorDialog.setIconAndConfirm(getDrawable(R.drawable.img_dt_error_warning), true, getString(R.string.ok), false)
                                            errorDialog.show()


                                            errorDialog.refresh()
                                            return
                                        }
                                    }

                                    // For PSD2, OK opens redirectUrl with ACTION_VIEW. Any
                                    // exception from parsing or starting it is swallowed, leaving
                                    // only the dialog dismissed.
                                    if (selectedTransaction?.type == "AUTHORISE_PSD2_PAYMENT") {
                                        try {
                                            standardDialog.dismiss()
                                            val deeplink = selectedTransaction?.psd2NotificationData?.redirectUrl
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = Uri.parse(deeplink)
                                            startActivity(intent)
                                        } catch (ingore: Exception) {
                                        }


                                    } else {
                                        standardDialog.dismiss()
                                    }
                                }

                                override fun onCancel() {
                                }
                            })
                        }
                    }
                } else {
                    // Signing returned false or null: the PIN is dropped and the row's request
                    // state is reset through updateRequestState.
                    isInvalidPin = false
                    authorizationPin = null
                    mainUiHandler.post {
                        Log.e("DEVTAG","REJECTorACCEPTtrans MAIN HANDLER POST ELSE BLOCK")
                        // Throws if selectedTransaction was cleared before this block runs.
                        viewModel.updateRequestState(selectedTransaction!!, actionType==0)

                        standardDialog.setTitleAndMessage(getString(R.string.error_title), getString(R.string.signing_failed))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                        standardDialog.show()

                        // Only PSD2 transactions get an OK action, which opens redirectUrlNok the
                        // same way the success path opens redirectUrl.
                        if(selectedTransaction?.type=="AUTHORISE_PSD2_PAYMENT"){
                        standardDialog.setAction(object:LMBStandardDialogAction {
                            override fun onConfirm() {
                                standardDialog.dismiss()
                                try {
                                    val deeplink=selectedTransaction?.psd2NotificationData?.redirectUrlNok
                                    val intent = Intent(Intent.ACTION_VIEW)
                                    intent.data = Uri.parse(deeplink)
                                    startActivity(intent)
                                } catch (ingore: Exception) {
                                }
                            }

                            override fun onCancel() {
                            }
                        })}
                    }

                }
            } catch (ex: Exception) {
                // When isInvalidPin is already true, the invalid-PIN dialog is shown. Otherwise
                // the same dialog is shown for any exception except
                // FingerprintAuthenticationRequiredException, which shows nothing. Either way the
                // flag ends up true, and onPositiveButtonClicked clears it before the next
                // attempt.
                mainUiHandler.post {
                    if (isInvalidPin) {
                        viewModel.updateRequestState(selectedTransaction!!, actionType==0)
                        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok),false)
                        standardDialog.show()
                        isInvalidPin = false
                    }
                    else if(ex !is FingerprintAuthenticationRequiredException){
                        viewModel.updateRequestState(selectedTransaction!!, actionType==0)
                        standardDialog.setTitleAndMessage(getString(R.string.error), getString(R.string.invalid_pin))
                        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok),false)
                        standardDialog.show()
                    }
                    isInvalidPin = true
                }
            }
        }.start()
        // Runs on the calling thread right after the worker starts, so the confirm dialog closes
        // without waiting for signing.
        authorizeTransactionDialog.dismiss()
    }

    /**
     * Both fingerprint callbacks only log; neither one starts or repeats signing.
     */
    override fun onFingerprintFailed() {
        Log.e("My tag", "Biometry Authentication Failed")
    }

    override fun onFingerprintSucceeded() {
        Log.e("My tag", "Biometry Authentication succeed")
    }

    /**
     * Opens the PIN screen through errorPinLauncher, whose OK result reruns signing with global
     * set to true and the entered PIN.
     */
    override fun showError(errorMessage: String) {
        val intent = Intent(this@DTMyTransactionsAuthorizationActivity, DTPinActivity::class.java).putExtra("isAuthorizeTransaction", true).putExtra("isAcceptTransaction",actionType==0)
        errorPinLauncher.launch(intent)
    }

    /**
     * Called after the PSD2 message dialog; it opens the authorize or the reject confirmation
     * depending on actionType.
     */
    override fun onOkayClicked(psdtransaction: DTPushTransactionUI?) {
        if(actionType != 1) {
            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.authorize_transaction), getString(R.string.do_you_want_to_authorize_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )
        }else{
            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.reject_transaction), getString(R.string.do_you_want_to_reject_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )
        }

        authorizeTransactionDialog.show(supportFragmentManager, "CONFIRM_DIALOG_TAG")

    }

    /**
     * When the PSD2 data carries a message, that message is shown first, and its OK button leads
     * to onOkayClicked rather than straight to the confirm dialog.
     */
    override fun onAuthorize(item: DTPushTransactionUI) {
        actionType = 0
        selectedTransaction = item
        if (!item.psd2NotificationData?.message.isNullOrEmpty()) {
            TransactionAuhtorizationMessageDialogFragment.newInstance(
                this,
                getString(R.string.error_mention),
                item.psd2NotificationData?.message ?: "",
                item
            ).show(supportFragmentManager, "TAG")
        } else {
            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.authorize_transaction), getString(R.string.do_you_want_to_authorize_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )
            authorizeTransactionDialog.show(supportFragmentManager, "CONFIRM_DIALOG_TAG")
        }
    }

    /**
     * A reject tap goes straight to the confirm dialog without the PSD2 message step.
     */
    override fun onDecline(item: DTPushTransactionUI) {
        actionType = 1
        selectedTransaction = item
            authorizeTransactionDialog = AuthorizeTransactionConfirmDialogFragment.newInstance(
                getString(R.string.reject_transaction), getString(R.string.do_you_want_to_reject_transaction),
                getString(R.string.yes),
                getString(R.string.no)
            )
            authorizeTransactionDialog.show(supportFragmentManager, "CONFIRM_DIALOG_TAG")


    }

    /**
     * Request code 3 is checked in onActivityResult to decide whether the list must be reloaded.
     */
    override fun onShowDetails(item: DTPushTransactionUI) {
        sharedTransactionViewModel.selectItem(item)
        startActivityForResult(Intent(this, DTSingleBulkOverviewActivity::class.java), 3)
    }

    /**
     * Clears any leftover PIN and invalid-PIN flag so signing starts fresh. actionType!! throws
     * unless onAuthorize or onDecline ran first.
     */
    override fun onPositiveButtonClicked() {
        isInvalidPin = false
        authorizationPin = null
        viewModel.updateTxState(selectedTransaction!!, actionType==0)

        rejectOrAcceptTransactions(actionType!!)
    }

    override fun onNegativeButtonClicked() {
        authorizeTransactionDialog.dismiss()
    }

    /**
     * Monitor shared by the threads that wait for the PIN and by pinLauncher, which notifies it.
     */
    private val lock: Any = Object()
    /**
     * Runs on the main thread. It stores the PIN or the Cancel code before notify, so the woken
     * thread sees the outcome. notify wakes one waiting thread, which is either the signing thread
     * or the event thread.
     */
    private val pinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            // data!! throws if the PIN screen returns OK without an intent.
            authorizationPin = activityResult.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            passwordPromptResult?.setPassword(authorizationPin?.toCharArray())
            passwordPromptResult?.setCode(EventResult.Code.Continue)
        } else {
            isInvalidPin = false
            // On cancel the row's request state is reset, and the PIN stays null so the waiter
            // treats the prompt as cancelled.
            viewModel.updateRequestState(selectedTransaction!!, actionType==0)
            passwordPromptResult?.setCode(EventResult.Code.Cancel)
        }
        synchronized(lock) {
            (lock as Object).notify()
        }
    }
    /**
     * No thread waits on this launcher; an OK result calls rejectOrAcceptTransactions again
     * directly. If the returned PIN is null or empty, that call opens the PIN screen once more.
     */
    private val errorPinLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            authorizationPin = activityResult.data!!.getStringExtra("AUTHORIZATION_PIN_KEY")
            if (selectedTransaction != null) {
                rejectOrAcceptTransactions(actionType!!, true)
            }
        } else {
            isInvalidPin = false
            viewModel.updateRequestState(selectedTransaction!!, actionType==0)
            // After a cancel no transaction is selected, so a later signing attempt needs a new
            // authorize or decline tap.
            selectedTransaction = null
        }
    }

    /**
     * Reloads only when the overview screen started with code 3 returns OK with bulk_confirmed
     * set. The lists and the view model are emptied first, and the progress bar is shown during
     * the reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (data?.getBooleanExtra("bulk_confirmed", false) == true) {
                individualList.clear()
                groupList.clear()
                viewModel.setAuthorizationList(individualList.toList())
                viewModel.setConsentList(groupList.toList())
                binding.progressBar.visibility = View.VISIBLE
                loadTransactions()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same slide animation as the back button in initViews.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }

    /**
     * Answers events from the service library. Each call first replaces passwordPromptResult with
     * an Abort result, and any event that is not a PasswordPromptEvent gets that Abort result
     * back. A password prompt opens the PIN screen and blocks the calling thread on lock until
     * pinLauncher notifies.
     */
    override fun onEventReceived(event: Event?): EventResult {
        passwordPromptResult = PasswordPromptResult(EventResult.Code.Abort)
        if (event is PasswordPromptEvent) {
            Log.d("mytag","pasword prompt eveent recieved")
            // Cleared so that a PIN still set after waking can only have come from this prompt.
            authorizationPin = null
            val intent = Intent(this@DTMyTransactionsAuthorizationActivity, DTPinActivity::class.java).putExtra("isAuthorizeTransaction", true).putExtra("isAcceptTransaction",actionType==0)
            pinLauncher.launch(intent)
            // pinLauncher fills passwordPromptResult with the password before it notifies. Waking
            // here without that callback, through an interrupt, leaves no PIN, so the prompt is
            // not answered with Continue.
            synchronized(lock) {
                try {
                    (lock as Object).wait()
                }
                catch (ex: InterruptedException) {
                    println("interrupted while waiting")
                }
            }
            // Continue is only set when a PIN was entered, so the Cancel code that pinLauncher
            // sets when the PIN screen is dismissed is kept.
            if (authorizationPin != null) passwordPromptResult?.setCode(EventResult.Code.Continue)
            return passwordPromptResult!!
        }
        return passwordPromptResult!!
    }
    /**
     * Position 0 gets the INDIVIDUAL page and any other position gets GROUP; the fixed indices 0
     * and 1 used by onPageSelected and selectTab must match INDIVIDUAL's ordinal here.
     */
    inner class DTMyTransactionsAuthorizationPagerAdapter : FragmentStateAdapter(this@DTMyTransactionsAuthorizationActivity) {
        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return if (position == DTMyTransactionsAuthorizationTab.INDIVIDUAL.ordinal) {
                DTMyTransactionsAuthorizationTabFragment.newInstance(DTMyTransactionsAuthorizationTab.INDIVIDUAL)
            } else {
                DTMyTransactionsAuthorizationTabFragment.newInstance(DTMyTransactionsAuthorizationTab.GROUP)
            }
        }
    }

}
