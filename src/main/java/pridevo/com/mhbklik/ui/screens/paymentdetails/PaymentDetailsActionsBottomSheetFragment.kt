/*
 * Shows a bottom sheet that lists payment actions and reports the one the user taps back to the
 * parent through the fragment result API, then closes. newInstance stores the actions as enum
 * names in the arguments. The lazy actions property turns those names back into PaymentAction
 * values when the view is built. The adapter's click callback publishes the chosen name and
 * dismisses the sheet. The binding exists only between onCreateView and onDestroyView.
 */
package pridevo.com.mhbklik.ui.screens.paymentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import pridevo.com.mhbklik.databinding.FragmentPaymentDetailsAcitonsBottomSheetBinding

class PaymentDetailsActionsBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentPaymentDetailsAcitonsBottomSheetBinding? = null

    /**
     * Throws if read outside onCreateView..onDestroyView, because _binding is null at those times.
     */
    private val binding get() = _binding!!

    /**
     * Each stored name goes back through valueOf, so a name with no matching constant throws
     * IllegalArgumentException. A missing list gives an empty sheet. requireArguments throws if no
     * arguments were set.
     */
    private val actions: List<PaymentAction> by lazy {
        requireArguments()
            .getStringArrayList(ARG_ACTIONS)
            ?.map { PaymentAction.valueOf(it) }
            ?: emptyList()
    }

    private val adapter: PaymentActionAdapter by lazy {
        // The result carries only action.name under RESULT_SELECTED_ACTION, so the receiver must
        // turn it back into a PaymentAction itself.
        PaymentActionAdapter { action ->
            setFragmentResult(
                RQ_PAYMENT_ACTIONS,
                bundleOf(RESULT_SELECTED_ACTION to action.name)
            )
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentDetailsAcitonsBottomSheetBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PaymentDetailsActionsBottomSheetFragment.adapter
        }
        adapter.setItems(actions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment itself lives on.
        _binding = null
    }

    companion object {

        private const val ARG_ACTIONS = "arg_actions"
        private const val RQ_PAYMENT_ACTIONS = "payment_actions_request"
        private const val RESULT_SELECTED_ACTION = "selected_action"

        fun newInstance(
            actions: List<PaymentAction>
        ): PaymentDetailsActionsBottomSheetFragment {
            return PaymentDetailsActionsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The actions go in as an ArrayList of names, because putStringArrayList takes
                    // an ArrayList<String> rather than a List of enums.
                    putStringArrayList(
                        ARG_ACTIONS,
                        ArrayList(actions.map { it.name })
                    )
                }
            }
        }
    }
}
