/*
 * Bottom-sheet styled dialog that asks the user to confirm a deactivation. The host activity must
 * implement the listener interface, which onAttach enforces. Confirm shows the progress bar,
 * disables both buttons and notifies the host, and the dialog stays open, so the host can later
 * call hideProgress and enableButtons. Cancel dismisses the dialog and then notifies the host.
 * Lifecycle order matters: the views are bound in onViewCreated, so the public methods must not be
 * called before then.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.pridevo.hbklik.R

class VisaDirectDeactivateQuestionDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): VisaDirectDeactivateQuestionDialogFragment = VisaDirectDeactivateQuestionDialogFragment()
    }

    /**
     * Assigned in onViewCreated. Calling enableButtons or hideProgress earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var positiveButton: AppCompatButton
    private lateinit var negativeButton: AppCompatButton
    private lateinit var progressBar: ProgressBar

    interface VisaDirectDeactivateQuestionDialogFragmentListener {
        fun onDeactivateConfirmed()
        fun onDeactivateCancelled()
    }

    /**
     * Set in onAttach from the host activity.
     */
    lateinit var listener: VisaDirectDeactivateQuestionDialogFragmentListener

    /**
     * Sets isEnabled false and a grey background on both buttons. The look then matches the state,
     * and neither button can be pressed while the request is pending.
     */
    private fun disableButtons() {
        positiveButton.apply {
            isEnabled = false
            isClickable = false
            setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
        negativeButton.apply {
            isEnabled = false
            isClickable = false
            setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    /**
     * Progress and disabling happen before the host is notified. If the host reacts synchronously,
     * for example by calling enableButtons or hideProgress, its changes are applied after these
     * and are not overwritten.
     */
    private fun onPositiveClicked(view: View) {
        showProgress()
        disableButtons()
        listener.onDeactivateConfirmed()
    }

    /**
     * The dialog is dismissed before the host is told, so the host's callback runs after dismiss
     * has been requested.
     */
    private fun onNegativeClicked(view: View) {
        dismiss()
        listener.onDeactivateCancelled()
    }

    private fun showProgress() {
        progressBar.visibility = View.VISIBLE
        // Clears the label while the progress bar is visible. hideProgress puts a label back.
        positiveButton.text = getString(R.string.empty)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        positiveButton = view.findViewById(R.id.positive_button)
        negativeButton = view.findViewById(R.id.negative_button)
        progressBar = view.findViewById(R.id.deactivate_visa_direct_progress_bar)
        enableButtons()
        enableButtons()
        positiveButton.setOnClickListener { onPositiveClicked(it) }
        negativeButton.setOnClickListener { onNegativeClicked(it) }
    }

    /**
     * Restores the enabled state and the two active backgrounds. It sets fixed values, so repeated
     * calls leave the same result.
     */
    fun enableButtons() {
        positiveButton.apply {
            isEnabled = true
            isClickable = true
            setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        }
        negativeButton.apply {
            isEnabled = true
            isClickable = true
            setBackgroundResource(R.drawable.dt_light_gray_24_rag_btn)
        }
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
        positiveButton.text = getString(R.string.go_to_payment_overview)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity is available here because the fragment is attached. A host that does not
        // implement the interface fails at once, with a message naming its class.
        listener = try {
            requireActivity() as VisaDirectDeactivateQuestionDialogFragmentListener
        } catch (exception: ClassCastException) {
            throw ClassCastException("${requireActivity().localClassName} should implement VisaDirectDeactivateQuestionDialogFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, because setStyle only affects
        // dialogs created after the call.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_visa_direct_deactivate_question_dialog, container, false)
    }

}
