/*
 * Bottom-sheet country picker with a search field, backed by a presenter that loads countries.
 * onAttach finds the chosen-country listener and the presenter from the host, and onViewCreated
 * then binds the views and calls setupViews. setupViews builds the adapter over the one shared
 * countries list, adds a placeholder entry, fetches the full list, and fetches again after every
 * change to the search text. The presenter answers through showCountries or showError, which
 * change that same list in place and notify the adapter. onResume attaches this view to the
 * presenter, and onDetach clears both references, so later callbacks that go through the null-safe
 * calls do nothing.
 */
package pridevo.com.mhbklik.ui.screens.paymentpurposes

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R

import java.util.Locale

import pridevo.com.mhbklik.data.models.aa_dt.CountryDT
import pridevo.com.mhbklik.data.models.aa_dt.CountryDTContent
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.custom.adapter.CountriesBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.countries.CountriesContract

/**
 * Country picker; the host activity or getParentFragment() must supply the chosen-country listener and a
 * countries presenter.
 */
public class CountriesBottomSheetFragment : BottomSheetDialogFragment(),
    CountriesBottomSheetAdapter.ChosenCountry, CountriesContract.View {
    /**
     * Both views are lateinit and are assigned in onViewCreated before setupViews uses them.
     */
    private lateinit var bottomSheetTitle: TextView
    private lateinit var searchEditText: EditText
    private var recyclerView: RecyclerView? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    /**
     * The same list object is given to the adapter, so all updates change it in place instead of
     * replacing it.
     */
    private val countries: MutableList<CountryDTContent> = ArrayList()

    private var presenter: CountriesContract.Presenter? = null
    private var listener: CountriesBottomSheetAdapter.ChosenCountry? = null

    private fun setupViews() {
        (dialog as BottomSheetDialog).getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)

        bottomSheetTitle.text = getString(R.string.recipient_country_star)
        searchEditText.hint = getString(R.string.search_countries)

        recyclerView = view
            ?.findViewById(R.id.choose_bank_bottomsheet_recyclerview)
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.setLayoutManager(layoutManager)
        // Requires onAttach to have found a listener. If neither the activity nor the parent
        // fragment implements ChosenCountry, this unwrap throws.
        adapter = CountriesBottomSheetAdapter(requireContext(), countries, listener!!)
        // Adds the placeholder and attaches the adapter before any countries arrive, so the list
        // shows something straight away.
        refreshAdapter()
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit sends a new fetch with the whole current text. Typing "ger" sends three
            // fetches: "g", "ge" and "ger".
            override fun afterTextChanged(editable: Editable?) {
                presenter?.fetchCountries(
                    null,
                    editable.toString()
                )
            }
        })
        // The first fetch passes null for both arguments, with no search text.
        presenter?.fetchCountries(null, null)
    }

    /**
     * Reads the height from the activity's default display. If the context is null, the new
     * DisplayMetrics is never filled and the method returns 0.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val activity = getContext() as Activity?
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val defaultDisplay = windowManager.defaultDisplay
                defaultDisplay?.getMetrics(displayMetrics)

            }
        }
        return displayMetrics.heightPixels
    }

    private fun refreshAdapter() {
        // extra list entry with view type 667
        countries.add(CountryDTContent(667))
        // The adapter is set again on each call before it is notified.
        recyclerView?.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreateDialog builds the dialog with this theme, read back through getTheme.
        setStyle(STYLE_NORMAL, R.style.DTCustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_s_w_i_f_t_code_banks_bottom_sheet,
            container, false
        )
    }

    override fun onResume() {
        super.onResume()
        presenter?.attachView(this)
    }

    override fun onStart() {
        super.onStart()

        // Makes the sheet's container as tall as its parent. If the root view's parent is not a
        // ViewGroup, nothing changes.
        val parent = requireView().getParent() as? ViewGroup ?: return
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun showCountries(countries: List<CountryDT>?) {
        // Clearing also removes the placeholder, so the list then holds only the loaded countries,
        // each wrapped with view type 888.
        this.countries.clear()
        if (countries != null) for (country in countries) {
            this.countries.add(
                CountryDTContent(888, country)
            )
        }
        // Sorting is skipped for 0 or 1 entries. Otherwise names are compared in lower case under
        // the default locale, so "belgium" comes between "Austria" and "Croatia". Entries with a
        // null name sort first.
        if (this.countries.size > 1) {
            this.countries.sortBy { it.country?.getCountryName()?.lowercase(Locale.getDefault()) }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun showError(errorDT: ErrorGeneralDT) {
        // Removes every entry with no country and keeps any countries loaded earlier.
        this.countries.removeAll { it.country == null }
        adapter?.notifyDataSetChanged()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetTitle = view
            .findViewById(R.id.choose_bank_bottomsheet_title)
        searchEditText = view
            .findViewById(R.id.fragment_payments_receiver_search_bar)
        setupViews()
    }

    /**
     * Only closes the sheet. The adapter sends the chosen country to the listener found in
     * onAttach.
     */
    override fun onCountryChosen(chosenCountry: CountryDTContent) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            this.getTheme()
        )
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        // A peek height equal to the screen height, together with the expanded state, makes the
        // sheet open at full height.
        dialog.getBehavior().setPeekHeight(getScreenHeight())
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        presenter = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The activity takes priority as listener, but getParentFragment() takes priority as presenter
            // provider.
            listener = if (getActivity() is CountriesBottomSheetAdapter.ChosenCountry) {
                getActivity() as CountriesBottomSheetAdapter.ChosenCountry
            } else if (getParentFragment() is CountriesBottomSheetAdapter.ChosenCountry) {
                getParentFragment() as CountriesBottomSheetAdapter.ChosenCountry
            } else {
                null
            }
            // If neither the parent fragment nor the activity provides a presenter, an
            // IllegalStateException is thrown. It is not caught here, because the catch handles
            // only ClassCastException.
            presenter =
                if (getParentFragment() is CountriesContract.CountriesPresenterProvider) (getParentFragment() as CountriesContract.CountriesPresenterProvider)
                    .presenter else if (getActivity() is CountriesContract.CountriesPresenterProvider) (getActivity() as CountriesContract.CountriesPresenterProvider)
                    .presenter else throw IllegalStateException("Host must implement PresenterProvider")
        } catch (e: ClassCastException) {
            // A ClassCastException is thrown again with the activity's local class name in its
            // message.
            throw ClassCastException((requireActivity().getLocalClassName() + " should implement provideCountriesPresenter"))
        }
    }

    public companion object {
        /**
         * Takes no arguments. All of the fragment's inputs come from the host during onAttach.
         */
        fun newInstance(): CountriesBottomSheetFragment {
            return CountriesBottomSheetFragment()
        }
    }
}
