/*
 * Screen that lists PSD2 consent requests. A worker thread reads them from the device container,
 * parses them, keeps only consent types and posts the result back to the main thread. The list
 * goes both to ConsentGroupAdapter and to the authorization view model. Tapping an item stores it
 * in SharedTransactionViewModel and opens the single-consent preview for result. A confirmed
 * result clears the list, reloads it and, if the preview returned a URL, opens that URL.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_consent

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.GsonBuilder
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.Device
import com.fennevio.ia.service.transaction.Transaction
import com.pridevo.hbklik.R
import javax.inject.Inject
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransaction
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTPushTransactionUI
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.PSD2Base
import pridevo.com.mhbklik.databinding.ActivityDtmyTransactionsConsentBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent.DTSingleConsentPreviewActivity
import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationViewModel
import pridevo.com.mhbklik.ui.screens.dt_transactions_consent.adapter.ConsentGroupAdapter
import pridevo.com.mhbklik.util.PSD2BaseDeserializer
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTConsentActivity : BaseActivity(),
    ConsentGroupAdapter.ConsentGroupInterface {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    /**
     * The first access is in loadTransactions, after onCreate, so viewModelFactory must be
     * injected by then, otherwise lateinit throws UninitializedPropertyAccessException.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this, viewModelFactory)[DTMyTransactionsAuthorizationViewModel::class.java]
    }

    private lateinit var binding: ActivityDtmyTransactionsConsentBinding
    private lateinit var consentGroupAdapter : ConsentGroupAdapter
    private lateinit var sharedViewModel: SharedTransactionViewModel

    /**
     * Read from intent extras in onCreate. A missing extra gives "" and false.
     */
    private var notificationType: String = ""
    private var splashScreenOrigin : Boolean = false

    private var transactionsLoaded = false
    private val connectionConfiguration = ConnectionConfiguration()
    /**
     * Filled by loadTransactions on the worker thread, shown by showLoadedTransactions on the main
     * thread, and cleared before each reload.
     */
    private val transactions = mutableListOf<DTPushTransactionUI>()
    private val uiItems = mutableListOf<DTPushTransactionUI>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtmyTransactionsConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taken from SharedViewModelStore.INSTANCE instead of from this activity, so a screen that
        // uses the same store can read the selection made in onConsentGroupSelected.
        sharedViewModel = ViewModelProvider(SharedViewModelStore.INSTANCE).run { this[SharedTransactionViewModel::class.java]}

        // COLLECT INFO
        notificationType = intent.getStringExtra("notificationType") ?: ""
        splashScreenOrigin = intent.getBooleanExtra("splashScreenOrigin", false)

        /**CONFIGURE VIEWS SCREEN**/
        setupViews()

        /* FIND TX DATA */
        fetchTransactions()

    }


    /**
     * Uses the same slide animation as closeScreen, so both ways out look alike.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }


    private fun setupViews(){
        /**BACK BUTTON TOUCH**/
        binding.backButton.setOnClickListener {
            closeScreen(it)
        }

        binding.emptyState.emptyTitle.text = getString(R.string.no_consents)
        binding.emptyState.emptyDescription.text = getString(R.string.no_consent_for_approval)
        binding.emptyState.emptyImage.setImageResource(R.drawable.no_data_empty_states)
        consentGroupAdapter = ConsentGroupAdapter(this)
        binding.consentRecycler.adapter = consentGroupAdapter


    }

    private fun closeScreen(view: View){
        // overridePendingTransition is called right after finish so the exit uses the slide
        // animation instead of the default one.
        finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left)
    }


    /**
     * The device calls block, so they run on a new plain thread. Each call, including the reload
     * from onActivityResult, starts another thread.
     */
    private fun fetchTransactions(){
        Thread {
            loadTransactions()
        }.start()
    }

    private fun loadTransactions(){
        // Both lists are emptied first, so a reload does not append to earlier results.
        transactions.clear()
        uiItems.clear()
        val mainHandler = Handler(Looper.getMainLooper())
        try {
            // If findContainers returns no container, first() throws NoSuchElementException. The
            // outer catch handles it and shows the load error.
            val device: Device = DeviceFactory.getDevice(this, connectionConfiguration)
            val containers: Array<Container> = device.findContainers(arrayOfNulls<Parameter>(0))
            // Each entry is one transaction id, which the loop below resolves.
            val containerId: Array<CharArray?> = containers.first().retrieveTransactionsIds(
                "".toCharArray()
            )
            // Fields declared as PSD2Base are parsed by PSD2BaseDeserializer instead of Gson's
            // default reflection.
            val gson = GsonBuilder()
                .registerTypeAdapter(
                    PSD2Base::class.java,
                    PSD2BaseDeserializer()
                )
                .create()
            for (tx in containerId) {
                val txInfo = device.retrieveActionInfo(tx)
                // This line is outside the inner try, so a failed lookup or cast aborts the whole
                // loop and goes to showLoadError.
                val action: Transaction = txInfo.getAction("".toCharArray(), arrayOfNulls<Parameter>(0)) as Transaction
                // A payload that fails to parse is only logged. The remaining transactions still
                // load.
                try {
                    val paymentResponseJson = action.toString()
                    val payload = gson.fromJson(paymentResponseJson, DTPushTransaction::class.java) as DTPushTransaction
                    // Only consent requests are kept, and every other type is dropped.
                    if (payload.type == "AUTHORISE_PSD2_CONSENT") {
                        val uiTransaction = DTPushTransactionUI(payload, action)
                        transactions.add(uiTransaction)
                    }
                } catch (e: Exception) {
                    Log.e("Deserialization", "Failed to parse transaction: ${e.message}")
                }

            }
            // The view model gets a copy with equal entries removed by distinct(). The adapter
            // later receives transactions without that step.
            getViewModel().setAuthorizationList(transactions.distinct().toMutableList())
            // Views may only be touched on the main thread, so the UI update is posted to the main
            // looper.
            mainHandler.post {
                showLoadedTransactions()
            }

        } catch (e: Exception) {
            mainHandler.post {
                // Handle error
                showLoadError()
            }
        }
    }

    private fun showLoadedTransactions(){
        // A copy is passed, so a later clear() of transactions does not change the list the
        // adapter holds.
        consentGroupAdapter.submitList(transactions.toMutableList())
        Log.e("DEVTAG","FETCH_TRANS MAIN HANDLER POST")
        binding.progressBar.visibility = View.GONE
        transactionsLoaded = true
        // The empty-state view shows only when no consent request was found.
        if(transactions.isEmpty()) {
            binding.emptyState.root.visibility = View.VISIBLE
        } else {
            binding.emptyState.root.visibility = View.GONE
        }
    }

    /**
     * Only the spinner is hidden. The list and the empty state keep their previous state.
     */
    private fun showLoadError(){
        binding.progressBar.visibility = View.GONE

    }

    private fun getViewModel() = viewModelLazy

    override fun onConsentGroupSelected(item: DTPushTransactionUI) {
        // Share the selected item with the preview screen
        sharedViewModel.selectItem(item)
        startActivityForResult(Intent(this, DTSingleConsentPreviewActivity::class.java), 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and other request codes leave the list unchanged.
        if (requestCode == 3 && resultCode == RESULT_OK) {

            // When data or an extra is missing, this gives false and an empty URL.
            val consentConfirmed = data?.getBooleanExtra("consent_confirmed", false) ?: false
            val redirectUrl = data?.getStringExtra("redirect_url")?:""

            if (consentConfirmed) {
                // The list is cleared on screen and the spinner shown before the reload, so the
                // handled consent disappears at once. The redirect opens right away, without
                // waiting for the reload.
                transactions.clear()
                consentGroupAdapter.submitList(transactions.toMutableList())
                binding.progressBar.visibility = View.VISIBLE
                fetchTransactions()
                if(redirectUrl.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(redirectUrl)
                    startActivity(intent)
                }
            }
        }
    }
}
