/*
 * Confirmation dialog that takes its title, subtitle and button labels from its arguments bundle
 * and reports clicks to the host activity. newInstance packs the strings into the bundle. Android
 * then runs onAttach, which casts the activity to the listener interface, onCreateView, which
 * inflates the binding, and onViewCreated, which fills the views and wires the buttons. Because of
 * this lifecycle order, the listener exists before any click can reach it.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.databinding.DialogFragmentConfirmPinBinding

class ConfirmPinDialogFragment : DialogFragment() {

    private var binding: DialogFragmentConfirmPinBinding? = null
    /**
     * Throws if it is read before onCreateView assigns binding.
     */
    private val b get() = binding!!

    lateinit var listener: ConfirmPinDialogFragmentListener

    interface ConfirmPinDialogFragmentListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    companion object {

        private const val TITLE_KEY = "TITLE_KEY"
        private const val SUBTITLE_KEY = "SUBTITLE_KEY"
        private const val POSITIVE_BUTTON_KEY = "POSITIVE_BUTTON_KEY"
        private const val NEGATIVE_BUTTON_KEY = "NEGATIVE_BUTTON_KEY"

        /**
         * Passing null for negativeButton produces a dialog with only the positive button.
         */
        fun newInstance(
            title: String,
            subtitle: String,
            positiveButton: String,
            negativeButton: String?
        ): ConfirmPinDialogFragment {

            val fragment = ConfirmPinDialogFragment()

            val bundle = Bundle().apply {
                putString(TITLE_KEY, title)
                putString(SUBTITLE_KEY, subtitle)
                putString(POSITIVE_BUTTON_KEY, positiveButton)
                putString(NEGATIVE_BUTTON_KEY, negativeButton)
            }

            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.titleView.text = arguments?.getString(TITLE_KEY)
        b.subtitleView.text = arguments?.getString(SUBTITLE_KEY)
        b.positiveButton.text = arguments?.getString(POSITIVE_BUTTON_KEY)
        // A missing negative label hides the button with GONE, so it takes no space in the layout.
        arguments?.getString(NEGATIVE_BUTTON_KEY)?.let { b.negativeButton.text = it } ?: run { b.negativeButton.visibility = View.GONE }

        // A positive click leaves the dialog open. Only a negative click dismisses it, and it does
        // so before notifying the listener.
        b.positiveButton.setOnClickListener { listener.onPositiveClick() }
        b.negativeButton.setOnClickListener {
            dismiss()
            listener.onNegativeClick()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the listener; otherwise attaching fails with a
        // ClassCastException that names that activity.
        listener = try {
            requireActivity() as ConfirmPinDialogFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().localClassName + " should implement ConfirmPinDialogFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // dialog itself.
        binding = DialogFragmentConfirmPinBinding.inflate(inflater, container, false)
        return b.root
    }
}
