/*
 * Shows one tab of the transaction authorization screen as a list. newInstance stores the tab kind
 * in the arguments, onCreate reads it back, onCreateView inflates the binding, and onViewCreated
 * attaches the adapter and starts collecting either the authorization flow or the consent flow
 * into it. The view model is shared with the host activity, which must be
 * DTMyTransactionsAuthorizationActivity and also implement TransAuthInterface.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_authorization

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlin.lazy

import kotlinx.coroutines.launch

import pridevo.com.mhbklik.databinding.FragmnetDtMyTransactionsAuthorizationTabBinding
import pridevo.com.mhbklik.ui.adapters.dt_transaction_auth.DTTransactionAuthorizationListAdapter

class DTMyTransactionsAuthorizationTabFragment : Fragment() {

    private var binding : FragmnetDtMyTransactionsAuthorizationTabBinding? = null
    private lateinit var tabKind : DTMyTransactionsAuthorizationTab

    /**
     * Scoped to the activity, so every tab fragment gets the same view model instance; the cast
     * throws ClassCastException under any other host.
     */
    private val _viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            (requireActivity() as DTMyTransactionsAuthorizationActivity).viewModelFactory
        )[DTMyTransactionsAuthorizationViewModel::class.java]
    }

    private val _adapter by lazy {
        // The host activity receives the adapter's callbacks and must implement
        // TransAuthInterface, or this cast throws.
        val tai = (requireActivity() as DTTransactionAuthorizationListAdapter.TransAuthInterface)
        DTTransactionAuthorizationListAdapter(tai)
    }

    private fun getAdapter() = _adapter
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private fun getBinding() = binding!!
    private fun getViewModel() = _viewModel

    private fun observeTransactions() {

        Log.e("DEVTAG", "Observe transaction funkcija")

        if (tabKind == DTMyTransactionsAuthorizationTab.INDIVIDUAL) {
            Log.e("DEVTAG", "collectLA list flow")
            val flow = getViewModel().getAuthorizationFlow()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Using viewLifecycleOwner ends collection with the view, and repeatOnLifecycle
                // cancels collecting below STARTED and restarts it, re-receiving the flow's
                // current list, when the view starts again.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        getAdapter().submitList(it)
                        Log.e("DEVTAG", "Observe transaction funkcija " + it)
                    }
                }
            }
        } else if (tabKind == DTMyTransactionsAuthorizationTab.GROUP) {
            val flow = getViewModel().getConsentFlow()
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        getAdapter().submitList(it)
                    }
                }
            }
        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created lazily once per fragment, so a recreated view reuses it.
        getBinding().recyclerView.adapter = getAdapter()

        observeTransactions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val strKind = arguments?.getString(TAB_KIND_ARG)
        // valueOf throws if the argument is missing or not an enum name; newInstance guarantees a
        // valid one.
        tabKind = DTMyTransactionsAuthorizationTab.valueOf(strKind!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmnetDtMyTransactionsAuthorizationTabBinding
            .inflate(layoutInflater, container, false)

        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy isn't retained by the fragment.
        binding = null
    }

    companion object {

        private const val TAB_KIND_ARG = "TAB_KIND_ARG"

        fun newInstance(kind: DTMyTransactionsAuthorizationTab) : DTMyTransactionsAuthorizationTabFragment {
            return DTMyTransactionsAuthorizationTabFragment()
                .apply {
                    arguments = Bundle().apply {
                        // Stores the enum name so onCreate's valueOf restores the same constant.
                        putString(TAB_KIND_ARG, kind.name)
                    }
                }
        }
    }
}
