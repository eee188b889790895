/*
 * Shows a bottom sheet dialog listing banks for picking a SWIFT code, loading them page by page
 * from a presenter supplied by the host and filtering them with a debounced search query. onAttach
 * resolves the listener and presenter from the host, and onStart attaches this view. onViewCreated
 * binds the views, and configureUI builds the list, wires search and scrolling, and issues the
 * first reset load. Every request goes through requestBanks, and replies come back through
 * showBanks or showError, which clear the loading state, drop the placeholder row, append results
 * and advance the page. bankItems is handed to the adapter, and each change made to it here is
 * followed by an adapter notify call.
 */
package pridevo.com.mhbklik.ui.screens.paymentpurposes

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pridevo.com.mhbklik.data.models.aa_dt.BankContent
import pridevo.com.mhbklik.data.models.aa_dt.BanksDT
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.ui.custom.adapter.SwiftCodeBankBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.mapdt.BanksContract

class SWIFTCodeBanksBottomSheetFragment : BottomSheetDialogFragment(), SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode,
    BanksContract.View {
    private lateinit var bottomSheetTitle : TextView
    private lateinit var searchEditText: EditText
    private var recyclerView : RecyclerView? = null
    private var layoutManager : RecyclerView.LayoutManager? = null
    private lateinit var banksAdapter : SwiftCodeBankBottomSheetAdapter
    /**
     * Holds bank rows plus at most one placeholder row whose typeViewHolder is PAGE_LOADING; every
     * reset clears the list before adding that row.
     */
    private val bankItems = mutableListOf<BankContent>()
    private var presenter: BanksContract.Presenter? = null
    private var chosenSwiftCodeListener : SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode? = null
    /**
     * Zero-based page index sent to the presenter; it only moves forward when a reply returns a
     * full page.
     */
    private var currentPage = 0
    private var pageSize = 20
    /**
     * Set in requestBanks and cleared only by showBanks or showError, so it spans the whole time a
     * request is pending.
     */
    private var isLoading = false
    private var isLastPage = false
    private var searchQuery: String = ""
    private var searchJob: Job? = null
    /**
     * Set when a reset arrives during a pending request, so the reset is sent again once that
     * reply lands.
     */
    private var reloadPending = false

    private fun configureUI() {
        with(dialog as BottomSheetDialog) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        bottomSheetTitle.text = getString(R.string.swift_code)
        searchEditText.hint = getString(R.string.search_banks_by_swift_code)

        recyclerView = view?.findViewById(R.id.choose_bank_bottomsheet_recyclerview)
        layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager
        // The !! throws if the host implements neither ChosenSwiftCode type, because onAttach
        // leaves the listener null in that case.
        banksAdapter = SwiftCodeBankBottomSheetAdapter(requireContext(), bankItems, chosenSwiftCodeListener!!)
        recyclerView?.adapter = banksAdapter

        addLoadingItem()

        searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Debounce typing before reloading the list with the new query
            override fun afterTextChanged(s: Editable?) {
                // Each keystroke cancels the previous job, so only text left alone for 1000 ms
                // triggers a reload; "abc" becomes the query "ABC", and null text becomes an empty
                // query.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(1000)
                    searchQuery = s?.toString()?.uppercase() ?: ""
                    resetAndLoad()
                }
            }

        })

        // First load, with page 0 and an empty query.
        resetAndLoad()

        // Load the next page when scrolling down near the end of the list
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView,dx: Int, dy: Int) {
                // Upward or sideways scrolls never trigger paging.
                if(dy <= 0) return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = layoutManager.findLastVisibleItemPosition()
                if(!isLoading && !isLastPage){

                    // Loads when the last visible row is within five of the end: with 40 items, a
                    // last visible position of 35 or more starts the next page.
                    if(this@SWIFTCodeBanksBottomSheetFragment.banksAdapter.itemCount - 5 <= visibleItemCount){
                        loadNextPage()
                    }

                }
            }
        })

    }

    private fun addLoadingItem() {
        bankItems.add(BankContent(PAGE_LOADING))
        banksAdapter.notifyDataSetChanged()
    }

    /**
     * Resetting discards every row and paging flag before asking for page 0 again; if a request is
     * already pending, requestBanks only records reloadPending and the cleared list waits for that
     * reply.
     */
    private fun resetAndLoad() {
        currentPage = 0
        isLastPage = false
        bankItems.clear()
        banksAdapter.notifyDataSetChanged()
        addLoadingItem()
        requestBanks(true)
    }

    private fun loadNextPage() {
        requestBanks(false)
    }

    private fun requestBanks(isReset: Boolean) {
        // Single-flight guard: reset, scroll and search all funnel here, and a second request
        // while one is pending is dropped, except a reset, which is re-sent once the pending reply
        // arrives; isLoading is cleared only in showBanks or showError.
        if (isLoading) {
            if (isReset) reloadPending = true
            return
        }
        isLoading = true
        if (!isReset) {
            // Next-page loads show the adapter's loading indicator, while resets rely on the
            // placeholder row added in resetAndLoad.
            banksAdapter.setLoadingShown(true)
        }
        // Only the page, the page size and the search query vary; the other filter arguments are
        // always empty strings here.
        presenter?.loadBanks(currentPage, pageSize, "", searchQuery, "", "", "")
    }

    override fun onStart() {
        super.onStart()
        // The presenter was resolved in onAttach, which runs before onStart.
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        (requireView().parent as? ViewGroup)?.let { it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetTitle = view.findViewById(R.id.choose_bank_bottomsheet_title)
        searchEditText = view.findViewById(R.id.fragment_payments_receiver_search_bar)
        configureUI()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(),theme).apply {
             behavior.state = BottomSheetBehavior.STATE_EXPANDED
             // A peek height equal to the screen height makes the sheet open at full height; if
             // there is no activity, the metrics stay at 0.
             behavior.peekHeight = getScreenHeight()
        }
    }

    private fun getScreenHeight(): Int{
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun showBanks(banks: BanksDT) {
        isLoading = false
        banksAdapter.setLoadingShown(false)
        // The reply answers an outdated query or page, so it is dropped unshown and the reset
        // request is sent instead.
        if (reloadPending) {
            reloadPending = false
            requestBanks(true)
            return
        }

        // The placeholder is removed first so new rows are appended after the existing bank rows.
        val loadingIndex = bankItems.indexOfFirst { it.typeViewHolder == PAGE_LOADING }

        if(loadingIndex != -1){
            bankItems.removeAt(loadingIndex)
            banksAdapter.notifyItemRemoved(loadingIndex)
        }

        if(!banks.content.isNullOrEmpty()){
            val positionStart = bankItems.size
            bankItems.addAll(banks.content)
            banksAdapter.notifyItemRangeInserted(positionStart, banks.content.size)
        }

        // A short page ends paging: with pageSize 20, a reply of 20 rows moves from page 0 to page
        // 1, while 7 rows marks the last page and leaves the page unchanged.
        isLastPage = banks.content.size < pageSize
        if (!isLastPage) {
            currentPage++
        }
    }

    /**
     * The page number is left unchanged, so the next scroll near the end asks for the same page
     * again.
     */
    override fun showError(errorDT: ErrorGeneralDT) {
        isLoading = false
        banksAdapter.setLoadingShown(false)
        if (reloadPending) {
            reloadPending = false
            requestBanks(true)
            return
        }
        val loadingIndex = bankItems.indexOfFirst { it.typeViewHolder == PAGE_LOADING }
        if(loadingIndex != -1) {
            bankItems.removeAt(loadingIndex)
            banksAdapter.notifyItemRemoved(loadingIndex)
        }

    }

    /**
     * Only closes the sheet; it does not forward the chosen bank to the host here.
     */
    override fun onSwiftCodeChosen(selectedSwift: BankContent) {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resolve the chosen-code listener and the presenter from the host
        try {
            val parentActivity = activity
            val parentFragment = parentFragment
            // The activity is checked before the parent fragment for the listener, while the
            // presenter lookup below checks the parent fragment first.
            chosenSwiftCodeListener = when {
                parentActivity is SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode -> parentActivity
                parentFragment is SwiftCodeBankBottomSheetAdapter.ChosenSwiftCode -> parentFragment
                else -> null
            }
            // With no provider on either host, attaching fails right away instead of leaving the
            // fragment without a presenter.
            presenter = when {
                parentFragment is BanksContract.BanksPresenterProvider ->
                    parentFragment.providePresenter()
                parentActivity is BanksContract.BanksPresenterProvider ->
                    parentActivity.providePresenter()
                else ->
                    throw IllegalStateException(
                        "Host must implement BanksPresenterProvider"
                    )
            }
        } catch (e : ClassCastException){
            throw ClassCastException(requireActivity().localClassName + " should implement ChosenSwiftCode")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog, so the theme passed to
        // BottomSheetDialog there is this one.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DTCustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        return inflater.inflate(R.layout.fragment_s_w_i_f_t_code_banks_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are set again only in onAttach, so they stay null until the fragment is
        // attached again.
        chosenSwiftCodeListener = null
        presenter = null
    }

    companion object {
        /**
         * Marks the typeViewHolder of the placeholder row, so showBanks and showError can find and
         * remove that row.
         */
        private const val PAGE_LOADING = 667
    }

}
