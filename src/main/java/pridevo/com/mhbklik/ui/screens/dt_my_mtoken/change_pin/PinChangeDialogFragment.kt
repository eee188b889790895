/*
 * Shows a dialog with a title, a subtitle and one button, whose texts come from the argument
 * bundle built by newInstance. The view binding exists between onCreateView and onDestroyView, and
 * onViewCreated fills in the texts through it. Pressing the button dismisses the dialog, and
 * onDismiss then runs the listener set through setDismissListener.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken.change_pin

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.databinding.DialogFragmentPinChangeBinding

class PinChangeDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(title: String, subtitle: String, positiveButton: String) =
            PinChangeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(SUBTITLE_KEY, subtitle)
                    putString(POSITIVE_BUTTON_KEY, positiveButton)
                }
            }
        const val TITLE_KEY = "TITLE_KEY"
        const val SUBTITLE_KEY = "SUBTITLE_KEY"
        const val POSITIVE_BUTTON_KEY = "POSITIVE_BUTTON_KEY"
    }

    private var binding: DialogFragmentPinChangeBinding? = null
    /**
     * Throws if read while binding is null, so it may only be used between onCreateView and
     * onDestroyView.
     */
    private val getBinding get() = binding!!

    private var dismissListener: (() -> Unit?)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives null, which leaves the text empty.
        getBinding.titleView.text = arguments?.getString(TITLE_KEY)

        getBinding.subtitleView.text = arguments?.getString(SUBTITLE_KEY)

        getBinding.positiveButton.text = arguments?.getString(POSITIVE_BUTTON_KEY)

        getBinding.positiveButton.setOnClickListener { onPositiveButtonClicked() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentPinChangeBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onPositiveButtonClicked() {
        dismiss()
    }

    fun setDismissListener(dismissListener: () -> Unit) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal that reaches onDismiss, not only the button press, and does
        // nothing if no listener was set.
        dismissListener?.invoke()
    }
}
