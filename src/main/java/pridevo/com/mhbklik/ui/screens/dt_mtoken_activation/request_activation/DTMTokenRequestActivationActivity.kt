/*
 * Activates a token container on the device from values passed in the intent, then opens a result
 * screen. onCreate reads the stored Firebase push token. startDeviceActivation then gets the
 * Device, fills a ContainerInitialization with either an activation code or an invite code, user
 * id and server URL, and runs creation on a background thread. activateContainer stores the
 * created container in a shared Ref, asks Firebase for the current token to upload as the push id
 * on another thread, and posts progress hiding and navigation to the main thread.
 * navigateAfterActivation chooses a screen from the container and its protection policy, then
 * finishes.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.request_activation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.exception.InternalException
import com.fennevio.ia.service.exception.InvalidParameterException
import com.fennevio.ia.service.exception.LostCredentialsException
import com.fennevio.ia.service.exception.UnsupportedDeviceException
import com.fennevio.ia.service.manager.DeviceFactory
import com.fennevio.ia.service.protectionpolicy.BioAuthenticationState
import com.fennevio.ia.service.protectionpolicy.BioPasswordPolicy
import com.fennevio.ia.service.protectionpolicy.ProtectionPolicy
import com.fennevio.ia.service.transaction.Container
import com.fennevio.ia.service.transaction.ContainerInitialization
import com.fennevio.ia.service.transaction.Device
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import pridevo.com.mhbklik.databinding.ActivityDtMtokenRequestActivationBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenActivatedActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.DTMTokenNotActivatedActivity
import pridevo.com.mhbklik.ui.screens.dt_mtoken_biometrics.DTMTokenBiometricsSetupActivity
import pridevo.com.mhbklik.util.ViewModelProviderFactory

class DTMTokenRequestActivationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProviderFactory
    private val viewModel: DTMTokenRequestActivationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DTMTokenRequestActivationViewModel::class.java]
    }
    private lateinit var binding: ActivityDtMtokenRequestActivationBinding
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Set by loadFirebaseToken, which must run before startDeviceActivation copies it into the
     * initialization.
     */
    private lateinit var fireBaseToken: String
    /**
     * Assigned in startDeviceActivation and later used on the worker thread by activateContainer.
     */
    private lateinit var currentDevice: Device
    /**
     * Each extra is read lazily from the launching intent on first use; a missing key yields null.
     */
    private val activationId by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_ID")
    }
    private val activationUrl by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_URL")
    }
    private val inviteCode by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_INVITE_CODE")
    }
    private val activationCode by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_CODE")
    }

    private val activationPin by lazy {
        intent.getStringExtra("TOKEN_MANUAL_ACTIVATION_PIN")
    }

    private val activationResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivationResult(result)
        }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDtMtokenRequestActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Logs only whether each value is present, with the value itself replaced by asterisks.
        Log.e("My tag", "activationId ${if (activationId != null) "***" else null}")
        Log.e("My tag", "activationUrl ${if (activationUrl != null) "***" else null}")
        Log.e("My tag", "inviteCode ${if (inviteCode != null) "***" else null}")
        Log.e("My tag", "activationPin ${if (activationPin != null) "***" else null}")

        loadFirebaseToken()
        Log.d("mytag", "usli smo u on create")
        startDeviceActivation()
    }

    val connectionConfiguration: ConnectionConfiguration by lazy {
        ConnectionConfiguration()
    }

    /**
     * Called by the Firebase token listener; a failed task is logged and dropped, so no push id is
     * uploaded for it.
     */
    private fun onRegistrationTaskComplete(
        container: Ref.ObjectRef<Container?>,
        task: Task<String>
    ) {
        if (!task.isSuccessful()) {
            Log.e("My tag", "TASK UNSUCCES")
            return
        }

        // Process the successful task in a separate thread
        Thread {
            // The upload runs on a new thread rather than on the thread that delivers the listener
            // callback.
            uploadPushId(task, container)
        }.start()
    }

    private fun uploadPushId(
        task: Task<String>,
        container: Ref.ObjectRef<Container?>
    ) {
        // Reached only after onRegistrationTaskComplete has confirmed that the task succeeded.
        val tokenRegistrationId = task.getResult()
        try {
            // Sends the Firebase token as the "pushid" device info, with an empty second value and
            // no parameters; a null container ref sends nothing, and any exception is swallowed.
            container.element?.updateDeviceInfo(
                "pushid",
                tokenRegistrationId.toCharArray(),
                "".toCharArray(),
                arrayOf<Parameter>()
            )
        } catch (e: Exception) {
        }
    }

    private fun hideProgressAfterFailure() {
        binding.progressBar.visibility = View.GONE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun navigateAfterActivation(
        container: Ref.ObjectRef<Container?>
    ) {
        // Null here means createContainer threw or returned null, and in that case the
        // not-activated screen is shown.
        if (container.element == null) {
            Log.d("mytag", "container is null")
            val intent = Intent(this, DTMTokenNotActivatedActivity::class.java)
            startActivity(intent)
        } else if (isBiometricsAvailable(container.element!!)) {
            Log.d("mytag", "biometrics available")
            val intent = Intent(this, DTMTokenBiometricsSetupActivity::class.java)
            intent.putExtra("TOKEN_MANUAL_ACTIVATION_PIN", activationPin)
            startActivity(intent)
        } else {
            Log.d("mytag", "should show success")

            val intent = Intent(this, DTMTokenActivatedActivity::class.java)

            startActivity(intent)
        }
        Log.d("mytag", "odradice finish")
        // Whichever screen was started, this activity closes, so going back does not return to it.
        finish()
    }


    private fun loadFirebaseToken() {
        try {
            // Private preferences file; if the token key is absent, the default empty string is
            // used.
            sharedPreferences = getSharedPreferences("SHARED_PREF_FIREBASE", Context.MODE_PRIVATE)
            fireBaseToken =
                sharedPreferences.getString("SHARED_PREFERENCES_FIREBASE_TOKEN", "").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for a BIOPASSWORD policy whose state is neither NOT_CAPABLE nor
     * NOT_ENROLLED. For example, a BIOPASSWORD policy in NOT_ENROLLED gives false. Any other
     * policy type, a null policy, or any throwable, including a failed cast, also gives false.
     */
    private fun isBiometricsAvailable(container: Container): Boolean {
        try {
            container.protectionPolicy?.let { policy ->
                if (policy.type == ProtectionPolicy.PolicyType.BIOPASSWORD.name) {
                    val bioPolicy = policy as BioPasswordPolicy
                    when (bioPolicy.bioAuthenticationState) {
                        BioAuthenticationState.NOT_CAPABLE -> return false
                        BioAuthenticationState.NOT_ENROLLED -> return false
                        else -> return true
                    }
                }
            }
        } catch (t: Throwable) {
            Log.e("mytag", "get protection policy Failed : ${t.message}")
        }

        return false
    }


    /**
     * Only an OK result is passed on to this activity's caller; other codes leave its result
     * unchanged.
     */
    private fun onActivationResult(result: ActivityResult) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
        }

    }

    private fun startDeviceActivation() {
        try {
            // The four listed SDK exceptions are logged and activation carries on, while any other
            // exception is rethrown out of onCreate.
            currentDevice = DeviceFactory.getDevice(this, connectionConfiguration)
        } catch (ipe: Exception) {
            Log.e("mytag", "DeviceFactory ERROR ${ipe.message}")
            if (ipe is InvalidParameterException || ipe is LostCredentialsException || ipe is UnsupportedDeviceException || ipe is InternalException) {
                Log.d("mytag", "error getting device: ${ipe.stackTraceToString()}")
                ipe.printStackTrace()
            } else {
                throw ipe
            }
        }
        val containerInitialization = ContainerInitialization()
        containerInitialization.containerFriendlyName = "My Bank"
        containerInitialization.deviceFriendlyName = "My Main Android Device"
        containerInitialization.pushId = fireBaseToken

        // activationPin is asserted non-null, so a missing PIN extra throws here before any thread
        // starts.
        val eventListener = MyEventListener(activationPin!!)

        Log.d("mytag", "activation code: ${if (activationCode != null) "***" else null}")

        // An activation code takes precedence. Invite code, user id and server URL are set only
        // without it, so when an activation code is present the id and URL extras are ignored.
        if (activationCode != null) {
            containerInitialization.activationCode = activationCode?.toCharArray()
        } else {
            containerInitialization.inviteCode = inviteCode?.toCharArray()
            containerInitialization.userId = activationId
            containerInitialization.serverUrl = activationUrl
        }


        // The Ref gives the worker thread, the Firebase listener and the main-thread callbacks one
        // shared, mutable container slot.
        val container = Ref.ObjectRef<Container?>()

        val activationRunnable = Runnable {
            activateContainer(container, containerInitialization, eventListener)
        }

        // createContainer runs on a plain background thread, off the UI thread.
        Thread(activationRunnable).start()
    }

    private fun activateContainer(
        containerRef: Ref.ObjectRef<Container?>,
        containerInitialization: ContainerInitialization,
        eventListener: MyEventListener
    ) {
        // A handler on the main looper lets the worker post UI changes and navigation back to the
        // UI thread.
        val handler = Handler(Looper.getMainLooper())

        try {
            containerRef.element = currentDevice.createContainer(
                containerInitialization, null, eventListener
            )

            // Register the push token only for a created container
            if (containerRef.element != null) {
                // The token is fetched asynchronously, and its callback is not ordered against the
                // navigation posted below.
                FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener { task -> onRegistrationTaskComplete(containerRef, task) }
            }
        } catch (ipe: Exception) {
            Log.d("mytag", "error activating: ${ipe.stackTraceToString()}")
            ipe.printStackTrace()
            // On failure, the progress bar is hidden here and again by the post in finally.
            handler.post {
                hideProgressAfterFailure()
            }
        } finally {
            handler.post {
                hideProgress()
            }

            // reset is called on every path, after createContainer has finished with the
            // initialization.
            containerInitialization.reset()

            handler.post {
                // Navigation is posted from finally, so it runs after success and failure alike;
                // whether the container is null decides the screen.
                navigateAfterActivation(containerRef)
            }
        }
    }


}
