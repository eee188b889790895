package pridevo.com.mhbklik.ui.custom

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
import pridevo.com.mhbklik.data.models.currencyui.CurrencyUIModel
import pridevo.com.mhbklik.ui.custom.adapter.ChooseCurrencyAdapter

/**
 * Shows the given currencies in a list. It implements the adapter callback, but the adapter
 * receives the outer listener, so a selection goes to that listener and not to onCurrencySelected
 * here. A sheet the system re-creates has neither listener nor currencies and lists nothing.
 */
class PaymentForeignExchangePickCurrencyBottomSheet(private val listener:ChooseCurrencyAdapter.ChosenPaymentPurpose? = null,
                                        private val currenciesAvailable:ArrayList<CurrencyUIModel> = ArrayList()) :
    BottomSheetDialogFragment()
    ,ChooseCurrencyAdapter.ChosenPaymentPurpose
{

    /**
     *  recycler view and adapter of the bottomsheet
     * */
    private var recyclerView
            : RecyclerView? = null
    private var adapter
            : RecyclerView.Adapter<*>? = null
    private var layoutManager
            : RecyclerView.LayoutManager? = null
    // Neither list is read in this class.
    private var selectedCurrencies
            : List<CurrencyUIModel> = ArrayList()
    private var filteredCurrencies
            : List<CurrencyUIModel> = ArrayList()

    private fun setupRecyclerView() {
        (dialog as BottomSheetDialog)
            .behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        /**
         *  From here start the recycler and the adapter
         * that will shows the items on the list
         * */
        recyclerView =
            view?.findViewById(
                R.id.choose_payment_purpose_bottomsheet_recyclerview
            )

        layoutManager =
            LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager

        // The list is passed as given; emptying it gives an empty list in the sheet.
        adapter =
            ChooseCurrencyAdapter(requireContext(),currenciesAvailable,listener ?: this)
        recyclerView?.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    // Closes the sheet; the chosen currency is ignored here.
    override fun onCurrencyChosen(currencySelected: CurrencyUIModel) {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_payment_foreign_exchange_pick_currency_bottom_sheet,
            container,
            false
        )
    }

    companion object {

        /**
         * Never returns null despite the nullable return type.
         */
        fun newInstance(listeners:ChooseCurrencyAdapter.ChosenPaymentPurpose,
                        currenciesAvailables:ArrayList<CurrencyUIModel>):PaymentForeignExchangePickCurrencyBottomSheet? {
            return PaymentForeignExchangePickCurrencyBottomSheet(listener = listeners,currenciesAvailable = currenciesAvailables)
        }

    }
}
