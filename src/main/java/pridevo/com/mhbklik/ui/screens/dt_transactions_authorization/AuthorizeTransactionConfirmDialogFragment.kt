/*
 * Shows a confirmation dialog with a title, a subtitle and two button labels, all passed in
 * through newInstance, and reports which button was pressed to the hosting activity. newInstance
 * stores the texts in the arguments Bundle. onAttach takes the activity as the listener. onCreate
 * sets the dialog theme, onCreateView inflates the binding, and onViewCreated fills in the texts
 * and wires both clicks to the listener.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.databinding.FragmentAuthorizeTransactionConfirmDialogBinding

class AuthorizeTransactionConfirmDialogFragment: DialogFragment() {

    private var _binding: FragmentAuthorizeTransactionConfirmDialogBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The texts go into the arguments Bundle under fixed keys, so they are kept when the
         * system recreates the fragment; onViewCreated reads them back by the same keys.
         */
        fun newInstance(
            title : String,
            subtitle : String,
            positiveButton : String,
            negativeButton : String?
        ): AuthorizeTransactionConfirmDialogFragment {
            val fragment = AuthorizeTransactionConfirmDialogFragment()
            val args = Bundle()
            args.putString("TITLE_KEY", title)
            args.putString("SUBTITLE_KEY", subtitle)
            args.putString("POSITIVE_BUTTON_KEY", positiveButton)
            // negativeButton may be null, in which case getString returns null and the button
            // shows no label.
            args.putString("NEGATIVE_BUTTON_KEY", negativeButton)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host activity, not a parent fragment, must implement the listener; a failed cast
            // is rethrown with the activity's class name in the message.
            listener = requireActivity() as AuthorizeTransactionDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                requireActivity().localClassName +
                        " should implement ConfirmPinDialogFragmentListener"
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = arguments?.getString("TITLE_KEY")
        binding.subtitle.text = arguments?.getString("SUBTITLE_KEY")
        binding.positiveButton.text = arguments?.getString("POSITIVE_BUTTON_KEY")
        binding.negativeButton.text = arguments?.getString("NEGATIVE_BUTTON_KEY")

        binding.apply {
            // Clicks only notify the listener; nothing here dismisses the dialog.
            positiveButton.setOnClickListener {
                listener.onPositiveButtonClicked()
            }
            negativeButton.setOnClickListener {
                listener.onNegativeButtonClicked()
            }
        }

    }

    lateinit var listener: AuthorizeTransactionDialogListener

    interface AuthorizeTransactionDialogListener {
        fun onPositiveButtonClicked()
        fun onNegativeButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog places the returned root view itself.
        _binding = FragmentAuthorizeTransactionConfirmDialogBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

}
