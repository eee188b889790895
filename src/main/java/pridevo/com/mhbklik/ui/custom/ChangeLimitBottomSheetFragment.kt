/*
 * Shows a bottom sheet listing a card's available limits, lets the user pick one and asks a
 * presenter obtained from the host to apply it to the card. The card id and the limit list come in
 * through newInstance arguments and are read in onCreate, while onAttach finds the close listener
 * and the presenter in the parent fragment or the activity before any view exists. The adapter
 * reports taps to onCardLimitSelected, which keeps one row marked and toggles the next button. The
 * presenter's onChangeSuccess opens a success sheet, and when that sheet reports it was closed,
 * this sheet dismisses itself and hands the chosen limit to the close listener.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.CardLimitObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.changelimit.LMBLimits
import pridevo.com.mhbklik.ui.custom.adapter.CardLimitChangedBottomSheetFragment
import pridevo.com.mhbklik.ui.custom.adapter.CardLimitsBottomSheetAdapter
import pridevo.com.mhbklik.ui.screens.changelimit.ChangeLimitContract

class ChangeLimitBottomSheetFragment : BottomSheetDialogFragment(), ChangeLimitContract.View,
    CardLimitChangedBottomSheetFragment.ClosedSuccessMessage, CardLimitsBottomSheetAdapter.ChosenCardLimit {

    private var exitIcon: ImageView? = null

    /**
     * Holds the last item the adapter reported, even if that item came back deselected;
     * onSuccessClosed passes it to the listener.
     */
    private var selectedLimit: CardLimitObj? = null
    private var isLimitSelected = false
    private var nextButton: AppCompatButton? = null
    private var limitsRecyclerView: RecyclerView? = null
    private var limitsLayoutManager: RecyclerView.LayoutManager? = null
    private var limitsAdapter: RecyclerView.Adapter<*>? = null


    /**
     * Set from the arguments in onCreate and handed to the adapter, so isSelected changes made in
     * onCardLimitSelected show when notified rows are redrawn.
     */
    private var cardLimits: ArrayList<CardLimitObj>? = null
    private lateinit var cardId: String

    /**
     * Set in onAttach and cleared in onDestroyView; every call goes through ?., so a click after
     * that does nothing.
     */
    private var presenter: ChangeLimitContract.Presenter? = null
    private lateinit var successChangedBottomSheet: CardLimitChangedBottomSheetFragment
    private var closeListener: CloseAvailableLimitsInterface? = null

    companion object {
        private const val ARG_CARD_ID = "arg_card_id"
        private const val ARG_CARD_AVAILABLE_LIMITS = "arg_card_available_limits"
        fun newInstance(
            cardId: String,
            cardAvailableLimitsList: List<CardLimitObj>
        ): ChangeLimitBottomSheetFragment {
            val fragment = ChangeLimitBottomSheetFragment()
            val args = Bundle().apply {
                putString(ARG_CARD_ID, cardId)
                // Copied into an ArrayList because a Bundle only stores parcelable lists as
                // ArrayList.
                putParcelableArrayList(ARG_CARD_AVAILABLE_LIMITS, ArrayList(cardAvailableLimitsList))
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Missing arguments fail at once with IllegalStateException from checkNotNull, not later
        // as a null error.
        requireArguments().let {
            cardId = checkNotNull(it.getString(ARG_CARD_ID)) {
                "Missing ARG_CARD_ID in arguments"
            }

            cardLimits = checkNotNull(it.getParcelableArrayList(ARG_CARD_AVAILABLE_LIMITS)) {
                "Missing ARG_CARD_AVAILABLE_LIMITS in arguments"
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_change_limit_bottom_sheet, container, false)
    }


    private fun setupViews() {
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        val dialog = dialog as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        limitsRecyclerView = view?.findViewById(R.id.card_available_limits_bottomsheet_recyclerview)
        limitsLayoutManager = LinearLayoutManager(requireContext())
        limitsRecyclerView?.layoutManager = limitsLayoutManager

        // onCreate has already filled cardLimits before onViewCreated calls this, which the !!
        // relies on.
        limitsAdapter = CardLimitsBottomSheetAdapter(requireContext(), cardLimits!!, this)
        limitsRecyclerView?.adapter = limitsAdapter

        exitIcon = view?.findViewById(R.id.change_limit_exit_icon)
        exitIcon?.setOnClickListener { dismiss() }

        nextButton = view?.findViewById(R.id.activity_rate_review_next_btn)
        nextButton?.setOnClickListener {
            // Sends a null limit id if nothing has been reported yet; onCardLimitSelected enables
            // the button only for a selected item.
            presenter?.changeLimit(cardId, selectedLimit?.id)
        }
    }

    /**
     * Returns the height in pixels of the activity's default display; with no activity the metrics
     * stay at their default of zero.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        val windowManager = activity?.windowManager
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    override fun onStart() {
        super.onStart()
        val view = requireView()
        // Makes the sheet's container fill the parent's height; without a ViewGroup parent nothing
        // is changed.
        val parent = view.parent as? ViewGroup ?: return
        val params = parent.layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttach has already set presenter, so the view is attached to it before setupViews
        // wires the next button.
        presenter?.attachView(this)

        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        closeListener = null
        presenter = null
    }

    override fun onSuccessClosed() {
        this.dismiss()

        // Reports only when a limit was chosen; the sheet is dismissed first either way.
        selectedLimit?.let { closeListener?.onAvailableLimitsClosed(it) }
    }

    /**
     * Example: row 2 is marked and the user taps row 4, so row 2 is cleared and redrawn, then row
     * 4 takes the tapped item's isSelected and is redrawn, leaving one marked row. A
     * previousPosition outside the list, such as -1, skips the clearing.
     */
    override fun onCardLimitSelected(cardLimitItem: CardLimitObj, position: Int, previousPosition: Int) {
        selectedLimit = cardLimitItem
        isLimitSelected = cardLimitItem.isSelected

        if (isLimitSelected) {
            nextButton?.isEnabled = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.setBackgroundResource(R.drawable.inactive_btn_background)
        }

        if (previousPosition in cardLimits!!.indices) {
            cardLimits!![previousPosition].isSelected = false
            limitsAdapter?.notifyItemChanged(previousPosition)
        }

        cardLimits!![position].isSelected = cardLimitItem.isSelected
        limitsAdapter?.notifyItemChanged(position)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height shows the whole sheet even in the collapsed
        // state.
        dialog.behavior.peekHeight = getScreenHeight()
        return dialog
    }

    override fun showError(dt: ErrorGeneralDT?) {

    }

    override fun showLimits(limits: List<LMBLimits.LMBLimit>?) {
        TODO("Not yet implemented")
    }

    override fun onChangeSuccess() {
        // The success sheet gets this fragment as its ClosedSuccessMessage, which brings its close
        // back to onSuccessClosed.
        successChangedBottomSheet = CardLimitChangedBottomSheetFragment.create(this)
        successChangedBottomSheet.show(parentFragmentManager, successChangedBottomSheet.tag)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // The activity is checked first for the close listener, but the parent fragment comes
            // first for the presenter. A host with no presenter provider gets
            // IllegalStateException, and a ClassCastException from the casts is thrown again with
            // the activity's class name.
            closeListener = when {
                activity is CloseAvailableLimitsInterface -> activity as CloseAvailableLimitsInterface
                parentFragment is CloseAvailableLimitsInterface -> parentFragment as CloseAvailableLimitsInterface
                else -> null
            }

            presenter =
                if (parentFragment is ChangeLimitContract.ChangeLimitPresenterProvider) {
                    (parentFragment as ChangeLimitContract.ChangeLimitPresenterProvider).providePresenter()
                } else if (activity is ChangeLimitContract.ChangeLimitPresenterProvider) {
                    (activity as ChangeLimitContract.ChangeLimitPresenterProvider).providePresenter()
                } else {
                    throw IllegalStateException("Host must implement CardActivationPresenterProvider")
                }

        } catch (e: ClassCastException) {
            throw ClassCastException(requireActivity().localClassName + " should implement ChangeLimitPresenterProvider1")
        }
    }


    /**
     * To be implemented by the activity or parent fragment that wants the chosen limit after a
     * successful change.
     */
    interface CloseAvailableLimitsInterface {
        fun onAvailableLimitsClosed(cardLimit: CardLimitObj)
    }

}
