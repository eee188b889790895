/*
 * Builds a confirmation dialog styled as a bottom sheet, with title, subtitle and button labels
 * passed in through newInstance's argument bundle. onAttach casts the host activity to the
 * listener, onCreate applies the style, onCreateView inflates the binding, and onViewCreated fills
 * in the text and wires up the buttons. A null negative label hides that button. The positive
 * button only notifies the host, while the negative button dismisses the dialog first and then
 * notifies.
 */
package pridevo.com.mhbklik.ui.screens.dt_my_mtoken

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.pridevo.hbklik.R

import pridevo.com.mhbklik.databinding.DialogFragmentDeleteContainerConfirmationBinding

class DeleteContainerConfirmationDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and never cleared, so getBinding throws a NullPointerException only if
     * it is read before inflation.
     */
    private var binding: DialogFragmentDeleteContainerConfirmationBinding? = null
    private val getBinding get() = binding!!

    /**
     * Assigned in onAttach, which runs before the views exist, so the click handlers always find
     * it set.
     */
    lateinit var listener: DeleteContainerConfirmationListener

    interface DeleteContainerConfirmationListener {

        fun onPositiveClicked()
        fun onNegativeClicked()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.apply {
            titleView.text = arguments?.getString(TITLE_KEY)
            subtitleView.text = arguments?.getString(SUBTITLE_KEY)
            positiveButton.text = arguments?.getString(POSITIVE_BUTTON_KEY)
            // With no negative label in the arguments, the button is removed from the layout
            // instead of showing an empty label.
            arguments?.getString(NEGATIVE_BUTTON_KEY)?.let {
                negativeButton.text = it
            } ?: run {
                negativeButton.visibility = View.GONE
            }

            // The dialog is not dismissed here, so closing it after a positive choice is up to the
            // host.
            positiveButton.setOnClickListener {
                listener.onPositiveClicked()
            }

            negativeButton.setOnClickListener {
                this@DeleteContainerConfirmationDialogFragment.dismiss()
                listener.onNegativeClicked()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement the listener
        try {
            // requireActivity is used, so the listener is always the host activity and never a
            // parent fragment.
            listener = requireActivity() as DeleteContainerConfirmationListener
        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().localClassName + " should implement ConfirmPinDialogFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogFragmentDeleteContainerConfirmationBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    companion object {

        private const val TITLE_KEY = "TITLE_KEY"
        private const val SUBTITLE_KEY: String = "SUBTITLE_KEY"
        private const val POSITIVE_BUTTON_KEY = "POSITIVE_BUTTON_KEY"
        private const val NEGATIVE_BUTTON_KEY: String = "NEGATIVE_BUTTON_KEY"

        /**
         * Values go into the arguments bundle rather than the constructor so that they survive the
         * fragment being recreated.
         */
        fun newInstance(
            title: String,
            subtitle: String,
            positiveButton: String,
            negative: String?
        ): DeleteContainerConfirmationDialogFragment {
            return DeleteContainerConfirmationDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(SUBTITLE_KEY, subtitle)
                    putString(POSITIVE_BUTTON_KEY, positiveButton)
                    // putString accepts null, which is how the no-negative-button case is stored.
                    putString(NEGATIVE_BUTTON_KEY, negative)
                }
            }
        }
    }
}
