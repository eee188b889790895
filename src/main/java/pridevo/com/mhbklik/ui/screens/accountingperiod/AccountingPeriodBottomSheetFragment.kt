/*
 * Shows a bottom sheet listing five accounting periods (daily, monthly, quarterly, semi-annually
 * and yearly) and hands the user's pick to the hosting activity or parent fragment. onAttach finds
 * that host listener. onViewCreated builds the localized labels. initRecyclerView must run after
 * both, because it passes the labels and the listener to the list adapter. The listener reference
 * lives from onAttach until onDestroyView.
 */
package pridevo.com.mhbklik.ui.screens.accountingperiod

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.ui.custom.adapter.ListOfItemsBottomSheetAdapter

/**
 * Bottom sheet listing the accounting periods to choose from
 */
class AccountingPeriodBottomSheetFragment : BottomSheetDialogFragment(), ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose {

    private var recyclerView: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var purposeListener: ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose? = null
    /**
     * Empty until onViewCreated fills it; initRecyclerView must run after that, because the
     * adapter receives whatever list this holds when it is constructed.
     */
    private var items: List<String> = mutableListOf()

    private fun initRecyclerView() {
        val behavior = (dialog as BottomSheetDialog).getBehavior()
        // Opens the sheet fully expanded rather than at its default peek height; the cast relies
        // on BottomSheetDialogFragment supplying a BottomSheetDialog.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        recyclerView = view?.findViewById<RecyclerView>(R.id.accounting_period_bottomsheet_recyclerview)
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager
        // purposeListener is null when neither the activity nor getParentFragment() implements the callback, and
        // then this line throws a NullPointerException. Picks are reported to that host listener.
        adapter = ListOfItemsBottomSheetAdapter(requireContext(), items, this.purposeListener!!)
        recyclerView?.adapter = this.adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels come from string resources, so they follow the device language, and the adapter
        // shows them in this order.
        items = listOf(
            getString(R.string.daily), getString(R.string.monthly),
            getString(R.string.quarterly), getString(R.string.semi_annually),
            getString(R.string.yearly)
        )
        initRecyclerView()
    }

    /**
     * Only closes the sheet; the chosen text is not used here.
     */
    override fun onPaymentPurposeChosen(selectedPaymentPurpose: String) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.purposeListener = when {
                // The activity is checked first, so if both it and getParentFragment() implement the callback,
                // the activity receives the choices.
                activity is ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose -> activity as ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose
                getParentFragment() is ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose -> getParentFragment() as ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose
                else -> null
            }
        } catch (e: ClassCastException) {
            // The exception is rethrown with the host activity's class name so the message says
            // which class lacks the callback.
            throw ClassCastException(this.requireActivity().localClassName + " should implement ListOfItemsBottomSheetAdapter.ChosenPaymentPurpose")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_accouning_period_bottom_sheet, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the host reference when the view is torn down; only onAttach sets it again.
        this.purposeListener = null
    }

    companion object {

    }
}
