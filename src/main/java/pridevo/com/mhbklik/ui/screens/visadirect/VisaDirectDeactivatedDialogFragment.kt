/*
 * Single-button bottom-sheet dialog that tells the host activity the user acknowledged the
 * deactivation. The host must implement the listener interface, which onAttach enforces by
 * casting. The dialog never dismisses itself: the OK button only calls onDoneClicked, and the host
 * decides what follows.
 */
package pridevo.com.mhbklik.ui.screens.visadirect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.pridevo.hbklik.R

class VisaDirectDeactivatedDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): VisaDirectDeactivatedDialogFragment = VisaDirectDeactivatedDialogFragment()
    }

    /**
     * Lateinit field assigned in onViewCreated from this layout's positive_button id.
     */
    private lateinit var okButton: AppCompatButton

    interface VisaDirectDeactivatedDialogFragmentListener {
        fun onDoneClicked()
    }

    lateinit var listener: VisaDirectDeactivatedDialogFragmentListener

    /**
     * No dismiss here. Closing the dialog or moving on is left to the host's onDoneClicked.
     */
    private fun onOkClicked(view: View) {
        listener.onDoneClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        okButton = view.findViewById(R.id.positive_button)
        okButton.setOnClickListener { onOkClicked(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails at once for a host that does not implement the interface, and the
        // rethrown exception names the host's class.
        listener = try {
            requireActivity() as VisaDirectDeactivatedDialogFragmentListener
        } catch (exception: ClassCastException) {
            throw ClassCastException("${requireActivity().localClassName} should implement VisaDirectDeactivatedDialogFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the dialog is created for the bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_visa_direct_deactivated_dialog, container, false)
    }

}
