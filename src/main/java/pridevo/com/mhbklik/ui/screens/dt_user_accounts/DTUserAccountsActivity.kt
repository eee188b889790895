/*
 * Lets the user pick one of several user IDs passed in by the launching screen, logs on with the
 * chosen ID, stores the session and opens MainActivity. onCreate fills the adapter from the intent
 * extras. A row tap comes back through onAccountSelected, which calls viewModel.doLogon.
 * observeViewModel collects logonError and logonResult while the screen is at least STARTED. A
 * result goes through saveLogonSession into UserManager, AccountsManager and shared preferences,
 * and then startMainActivity waits up to five seconds for an advertisement before replacing the
 * task with MainActivity.
 */
package pridevo.com.mhbklik.ui.screens.dt_user_accounts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pridevo.hbklik.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import pridevo.com.mhbklik.data.models.aa_dt.dt_login.DTUserIdList
import pridevo.com.mhbklik.data.models.aa_dt.response.DTDoLogonResp
import pridevo.com.mhbklik.databinding.ActivityDtUserAccountsBinding
import pridevo.com.mhbklik.ui.adapters.dt_user_accounts.DTUserAccountsAdapter
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.main.MainActivity
import pridevo.com.mhbklik.util.Utils
import pridevo.com.mhbklik.util.ViewModelProviderFactory
import pridevo.com.mhbklik.util.managers.AccountsManager
import pridevo.com.mhbklik.util.managers.UserManager

class DTUserAccountsActivity : BaseActivity() ,DTUserAccountsAdapter.UserAccountsInterface{

    private lateinit var binding: ActivityDtUserAccountsBinding


    /**
     * Lazy, because a plain initializer would run in the constructor and read the lateinit
     * viewModelFactory before injection could have set it, which throws.
     */
    private val viewModel: DTUserAccountsViewModel by lazy {
        ViewModelProvider(this,     viewModelFactory).get(DTUserAccountsViewModel::class.java)
    }
    /**
     * The adapter gets this activity as its UserAccountsInterface, so row taps reach
     * onAccountSelected.
     */
    private val adapter: DTUserAccountsAdapter by lazy {
        DTUserAccountsAdapter(this)
    }
    
    /**
     * Both are assigned in loadUserList during onCreate, and otpAccessToken is sent with every
     * doLogon call.
     */
    private lateinit var userList: List<DTUserIdList>
    private lateinit var otpAccessToken: String

    /**
     * Nullable, so each use below goes through ?. and is skipped if injection left it null.
     */
    @JvmField
    @Inject
    var userManager: UserManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtUserAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // The adapter is attached before loadUserList submits rows, and collection starts only
        // after the token is read, so no logon can run without it.
        setupRecyclerView()
        loadUserList()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@DTUserAccountsActivity.adapter
        }
    }

    private fun loadUserList() {
        otpAccessToken = intent.getStringExtra("LOGON_OTP_ACCESS_TOKEN").toString()
        // A missing list extra becomes an empty list, so the screen shows no rows instead of
        // throwing.
        userList = intent.getParcelableArrayListExtra<DTUserIdList>("LOGON_USER_ID_LIST") ?: emptyList()

        adapter.submitList(userList)
    }
    private fun observeViewModel() {
        lifecycleScope.launch {
            // repeatOnLifecycle is the suggested way to collect flows in a lifecycle-aware manner
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A failed logon hides the spinner and shows the error, so another account can be
                // tapped.
                launch {
                    viewModel.logonError.collect { error ->
                        if (error != null) {
                            binding.progressBar.visibility = View.GONE
                            // The title comes from Utils.getErrorMessage mapped from error.code,
                            // while the body is error.message as received.
                            standardDialog.setTitleAndMessage(Utils.getErrorMessage(this@DTUserAccountsActivity, error.code), error.message)
                            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
                            standardDialog.show()
                            viewModel.clearLogonError()
                        }
                    }
                }
                // This collect runs beside the launched error collector, and both are cancelled
                // when the screen drops below STARTED and restarted on return.
                viewModel.logonResult.collect { response ->
                    if (response != null) {
                        // Handle the successful login result here
                        saveLogonSession(response)
                    }
                }
            }
        }
    }

    private fun saveLogonSession(resp: DTDoLogonResp?) {

        // apply writes asynchronously, so the flag is set in memory before MainActivity starts but
        // may reach disk later.
        val sharedPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("isScaLogin", true)
        editor.apply()
        
        // Response fields go to setters with different names: clientName to setEmail, accessToken
        // to setAccountNumber and refreshToken to setCustomerId.
        AccountsManager.getInstance().selectedId = resp?.clientData?.userType
        userManager?.setEmail(resp?.clientData?.clientName)
        userManager?.setAccountNumber(resp?.authData?.accessToken)
        userManager?.setCustomerId(resp?.authData?.refreshToken)
        
        // This reads the token stored two lines up, so it must stay after setAccountNumber.
        val timestamp = Utils.getJwtExpiration(userManager?.getAccountNumber())
        userManager?.setTimestamp(timestamp)
        
        // Each limit falls back to maxDateRangeForTransactionExport when null, so
        // cardTransactionDefaultLimit null with a range of 30 stores 30. Only the product ID has a
        // further fallback of 45.
        userManager?.setTariffId(resp?.clientData?.cardTransactionDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
        userManager?.setStatusId(resp?.clientData?.cardInstalmentDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
        userManager?.setRoleId(resp?.clientData?.accountTransactionDefaultLimit ?: resp?.clientData?.maxDateRangeForTransactionExport)
        userManager?.setProductId(resp?.clientData?.maxDateRangeForTransactionExport?:45)
        // The vocative name is preferred. Lowercasing then capitalize turns "MARKO" into "Marko".
        userManager?.setUserName(
            resp?.clientData?.firstNameVocativeCase?.lowercase()?.capitalize()?:resp?.clientData?.firstName?.lowercase()?.capitalize())

        Log.e("My tag", "startMainActivity")
           
            startMainActivity(resp)
    }
        private fun startMainActivity(resp: DTDoLogonResp?) {
            val userType = resp?.clientData?.userType

            // Any other userType, null included, gives "LEGAL_ENTITY".
            val entityType = if (userType == "FIOS") "PHYSICAL_ENTITY" else "LEGAL_ENTITY"

            
            binding.progressBar.visibility = View.VISIBLE // Show loading
            
            lifecycleScope.launch {
                // 1. Trigger the API call in the ViewModel
                viewModel.loadAdvertisement("MBANKING", entityType)

                // 2. Wait for the FIRST non-null result (with a timeout)
                val advertisementData = withTimeoutOrNull(5000L) { 
                    // filterNotNull skips empty states, and first stops collecting at the first
                    // ad. After 5000 ms the block yields null and MainActivity opens without ad
                    // extras.
                    viewModel.advertisement.filterNotNull().first()
                }

                binding.progressBar.visibility = View.GONE // Hide loading

                val intent = Intent(this@DTUserAccountsActivity, MainActivity::class.java)
                // Together these flags clear the whole back stack, so Back from MainActivity
                // cannot return to this screen or the logon screens before it.
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                // 3. Attach data if found
                if (advertisementData != null) {
                    intent.putExtra("EXTRA_SHOW_CMS_AD", true)
                    intent.putExtra("EXTRA_AD_TITLE", advertisementData.title)
                    intent.putExtra("EXTRA_AD_CONTENT", advertisementData.content)
                    intent.putExtra("EXTRA_AD_IMAGE_URL", advertisementData.image)
                    intent.putExtra("EXTRA_AD_URL", advertisementData.url)
                    
                    // A null id stays null, and a missing repetition count becomes 999999.
                    intent.putExtra("EXTRA_AD_ID", advertisementData.id?.toString())

                    intent.putExtra("EXTRA_AD_REPETITIONS", advertisementData.repetitions?:999999)

                }

                startActivity(intent)
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
                finish()
                        
            }
        }

    override fun onAccountSelected(item: DTUserIdList) {
        binding.progressBar.visibility = View.VISIBLE
        // The chosen userId is stored before the logon call, whether or not the logon then
        // succeeds.
        userManager?.setDeviceId(item.userId)
        // A null userId is sent as an empty string. The spinner shown here stays up until
        // MainActivity replaces this screen or the logon fails.
        viewModel.doLogon(item.userId ?: "", otpAccessToken)

    }
}
