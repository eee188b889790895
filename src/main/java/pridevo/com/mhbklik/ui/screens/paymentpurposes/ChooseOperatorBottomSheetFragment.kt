/*
 * Bottom sheet that lists the predefined operators kept by AccountsManager. onViewCreated loads
 * that list and then calls setupRecyclerView, which expands the sheet and binds an adapter over
 * the list. The adapter receives the listener given to the constructor, so that listener gets the
 * operator the user picks. This fragment's own onOperatorChosen closes the sheet whenever it is
 * called.
 */
package pridevo.com.mhbklik.ui.screens.paymentpurposes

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

import pridevo.com.mhbklik.data.models.aa_dt.ChooseOperator
import pridevo.com.mhbklik.ui.custom.adapter.ChooseOperatorBottomSheetAdapter
import pridevo.com.mhbklik.util.managers.AccountsManager

public class ChooseOperatorBottomSheetFragment(private val listener: ChooseOperatorBottomSheetAdapter.ChosenPaymentPurpose) :
    BottomSheetDialogFragment(), ChooseOperatorBottomSheetAdapter.ChosenPaymentPurpose {
    private var recyclerView: RecyclerView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var paymentPurposes: MutableList<Any> = ArrayList<Any>()
    /**
     * Empty until onViewCreated replaces it. The adapter keeps the list it is built with, so the
     * list must be assigned before setupRecyclerView runs.
     */
    private var paymentInitiationTypeDTS: List<ChooseOperator> = ArrayList()

    /**
     * Casts the dialog to BottomSheetDialog and opens it fully expanded. It then builds the
     * vertical list inside the inflated layout.
     */
    private fun setupRecyclerView() {
        (dialog as BottomSheetDialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)

        recyclerView = view
            ?.findViewById(R.id.choose_payment_purpose_bottomsheet_recyclerview)
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.setLayoutManager(layoutManager)
        adapter = ChooseOperatorBottomSheetAdapter(
            requireContext(),
            paymentInitiationTypeDTS,
            listener
        )
        recyclerView?.setAdapter(adapter)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_payment_purpose_utilites_bottom_sheet, container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentInitiationTypeDTS =
            AccountsManager.getInstance().predefinedChooseOperatorList
        setupRecyclerView()
    }

    /**
     * Both arguments are ignored; the method only closes the sheet.
     */
    override fun onOperatorChosen(
        selectedPaymentPurpose: String,
        selectedOperatorId: String
    ) {
        dismiss()
    }
    
    companion object {

    }
}
