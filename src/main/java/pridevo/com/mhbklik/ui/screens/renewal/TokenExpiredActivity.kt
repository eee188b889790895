/*
 * Shows an expired-token message and, when OK is tapped, deletes the first container found on the
 * device and then opens the welcome screen. `onCreate` sets up the binding and a back-blocking
 * callback. It also builds the message, with the phone number made tappable. A tap launches a
 * coroutine that turns on the loading state and runs `performDeleteContainer` on the IO
 * dispatcher. The sealed result then decides between navigating and showing an error dialog.
 * `setLoadingState` uses both `binding` and `blockBackCallback`, so both must be set in `onCreate`
 * before any click.
 */
package pridevo.com.mhbklik.ui.screens.renewal

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fennevio.ia.service.beans.ConnectionConfiguration
import com.fennevio.ia.service.beans.Parameter
import com.fennevio.ia.service.manager.DeviceFactory
import com.pridevo.hbklik.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pridevo.com.mhbklik.databinding.ActivityTokenExpiredBinding
import pridevo.com.mhbklik.ui.base.BaseActivity
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity

class TokenExpiredActivity : BaseActivity() {

    private lateinit var binding: ActivityTokenExpiredBinding
    /**
     * Enabled only while the delete runs, so back presses are swallowed only during loading.
     */
    private lateinit var blockBackCallback: OnBackPressedCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTokenExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Disabled by default; enabled while the delete is running to block back navigation
        blockBackCallback =
            object : OnBackPressedCallback(false) {
                // Returning `Unit` consumes the press, so while enabled nothing behind this
                // callback, including finishing the activity, runs.
                override fun handleOnBackPressed() = Unit
            }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, blockBackCallback)

        showExpiredMessage()

        binding.okayButton.setOnClickListener { view ->
            handleConfirmDeleteClick(view)
        }
    }

    /**
     * Attempts to delete the first container found on the device.
     * Returns:
     * - DeleteContainerResult.Success if delete succeeded
     * - DeleteContainerResult.NoContainerFound if there were no containers
     * - DeleteContainerResult.Error(exception) if an exception was thrown
     */
    private fun performDeleteContainer(): DeleteContainerResult {
        // This runs on an IO thread, so it must not touch views. Any `Exception` from the device
        // lookup, search or delete becomes `Error` instead of escaping the coroutine.
        return try {
            val configuration = ConnectionConfiguration()
            val device = DeviceFactory.getDevice(applicationContext, configuration)
            val containers = device.findContainers(emptyArray<Parameter>())

            // When the device holds no containers, nothing is deleted and the caller treats this
            // like success.
            if (containers.isEmpty()) {
                DeleteContainerResult.NoContainerFound
            } else {
                // Only the first container in the returned array is deleted; any others stay on
                // the device.
                device.deleteContainer(containers.first().id, null)
                DeleteContainerResult.Success
            }
        } catch (e: Exception) {
            DeleteContainerResult.Error(e)
        }
    }

    /** Navigates to WelcomeActivity and clears the task stack behind it. */
    private fun navigateToWelcome() {
        val intent = Intent(this, WelcomeActivity::class.java).apply {
            // Tell Welcome why we're here + ensure a clean task stack
            putExtra("isTokenExpired", true)
            // `CLEAR_TASK` works only together with `NEW_TASK`. The pair removes every activity in
            // the current task, so back from Welcome cannot return here.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        finish()
    }

    /** Starts the async delete flow (coroutine-friendly). */
    private fun onConfirmDeleteClicked() {
        lifecycleScope.launch {
            // `lifecycleScope` launches on the main thread, so the view updates here and after
            // `withContext` are allowed.
            setLoadingState(true)

            val result = withContext(Dispatchers.IO) {
                performDeleteContainer()
            }

            // Loading is reset before branching, so on `Error` the button is enabled again and OK
            // can be tapped to retry.
            setLoadingState(false)

            // `when` covers every subclass of the sealed result. `NoContainerFound` shares the
            // success path because nothing is left to delete.
            when (result) {
                is DeleteContainerResult.Success,
                DeleteContainerResult.NoContainerFound -> {
                    navigateToWelcome()
                }

                is DeleteContainerResult.Error -> {
                    showErrorDialog(result.exception)
                }
            }
        }
    }

    /** Entry point for the button click callback. */
    private fun handleConfirmDeleteClick(view: View) {
        onConfirmDeleteClicked()
    }

    /** Shows the expired-token message with a clickable phone number. */
    private fun showExpiredMessage() {
        val fullText = getString(R.string.mtoken_expired_mssg_two)
        val orange = ContextCompat.getColor(this, R.color.orangeRedGradientStart)
        val phoneDigits = "19905"

        // `indexOf` finds the first occurrence only. For example, in "Call 19905 today" start is 5
        // and end is 10, exclusive, so only those five characters get the spans.
        val start = fullText.indexOf(phoneDigits)
        // If the localized string lacks the digits, the message is shown as plain text with no
        // link.
        if (start == -1) {
            binding.messageTwo.text = fullText
            return
        }

        val end = start + phoneDigits.length
        val spannable = SpannableString(fullText)

        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // `ACTION_DIAL` opens the dialer with the number filled in but does not place
                    // the call.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneDigits"))
                    widget.context.startActivity(intent)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Replaces the default link styling: the color is set and the underline
                    // removed.
                    ds.color = orange
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.messageTwo.text = spannable
        // `ClickableSpan` gets taps only with `LinkMovementMethod`. The transparent highlight
        // hides the press background.
        binding.messageTwo.movementMethod = LinkMovementMethod.getInstance()
        binding.messageTwo.highlightColor = Color.TRANSPARENT
    }

    /** Shows/hides the progress indicator and disables UI while deleting. */
    private fun setLoadingState(isLoading: Boolean) {
        binding.okayButton.isEnabled = !isLoading
        binding.okayButton.isClickable = !isLoading

        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE

        blockBackCallback.isEnabled = isLoading

        // hide the OK text while loading otherwise show "OK"
        binding.okayButton.setText(if (isLoading) R.string.empty else R.string.ok)

        binding.okayButton.setBackgroundResource(
            if (isLoading) R.drawable.dt_new_document_button_grey
            else R.drawable.dt_new_payment_button_gradient
        )
    }

    /** Displays an error dialog when delete fails. */
    private fun showErrorDialog(e: Exception) {
        // `e.message` can be null, so the dialog may show a title without a message.
        standardDialog.setTitleAndMessage(getString(R.string.error_general), e.message)
        standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog.show()
    }

    /** Result wrapper for deletion operation. */
    sealed class DeleteContainerResult {
        object Success : DeleteContainerResult()
        object NoContainerFound : DeleteContainerResult()
        data class Error(val exception: Exception) : DeleteContainerResult()
    }
}
