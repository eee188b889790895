/*
 * Shows a bottom sheet where the user names a foreign-payment template and picks one of seven
 * gradient patterns, then sends the template to the presenter. The lifecycle runs in this order:
 * onCreate sets the style, and onCreateDialog builds an expanded dialog. Then onCreateView
 * inflates the layout, and onViewCreated reads the "foreignPayment" argument before setupViews
 * wires the views and fills the pattern list. The Next button is enabled only while the name is
 * non-empty and a pattern is selected. That check reruns after every text edit and on each
 * selection callback. onStart attaches the fragment as the presenter's view, and showError and
 * showTemplateCreated are the contract callbacks for the outcome.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.RGBAColorObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter
import pridevo.com.mhbklik.ui.screens.foreignpaymentsuccessful.ForeignPaymentSuccessfulActivity
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplateContract
import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplatePresenterImpl
import pridevo.com.mhbklik.util.Utils

/**
 * Both constructor arguments are optional. Every use goes through a safe call, so with nulls,
 * template creation and name submission do nothing.
 */
class CreateForeignTemplateBottomSheetFragment(
    private val presenter: NewForeignTemplatePresenterImpl? = null,
    private val listener: CreatePatternBottomSheetInterface? = null
) : BottomSheetDialogFragment(), GradientPatternAdapter.TemplateClickButtonState, NewForeignTemplateContract.View {

    private var recyclerView: RecyclerView? = null
    private var exitIcon: ImageView? = null
    private var nameLayout: TextInputLayout? = null
    private var nameLayoutContainer: ConstraintLayout? = null
    private var nameInput: TextInputEditText? = null
    /**
     * This same list instance is handed to the adapter in setupViews, and its isSelected flags are
     * read here. The list must therefore be mutated in place, never replaced.
     */
    private var patterns: MutableList<LMBPattern> = mutableListOf()
    /**
     * This field is assigned only in showTemplateCreated, so reading it earlier throws.
     */
    private lateinit var successfulPatternCreation: SuccessfullyCreatedNewPatternBottomSheet
    private var nextButton: AppCompatButton? = null
    /**
     * Recomputed on each Next click from the index of the selected pattern.
     */
    private var selectedColor: RGBAColorObj? = null
    private var standardDialog: LMBStandardDialog? = null
    /**
     * Filled in onViewCreated. When the argument is absent, every payment field of the template
     * becomes an empty string.
     */
    private var paymentDetails: InternationalPaymentDT? = null

    interface CreatePatternBottomSheetInterface {
        fun onNameSubmitted(view: View, name: String)
    }

    /**
     * SETTING UP THE VIEWS OF THE BOTTOM SHEET
     */
    private fun setupViews() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The host must be ForeignPaymentSuccessfulActivity, otherwise this cast throws
        // ClassCastException.
        standardDialog = (activity as ForeignPaymentSuccessfulActivity).standardDialog
        nextButton = view?.findViewById(R.id.fragment_create_pattern_next_btn)
        exitIcon = view?.findViewById(R.id.activity_account_details_exit_icon)
        exitIcon?.setOnClickListener { onExitClicked(this, it) }
        nameLayout = view?.findViewById(R.id.fragment_create_pattern_name)
        nameLayout?.hint = getString(R.string.template_name_defaul)
        nameInput = nameLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        // Starting with empty text keeps the Next button disabled until the user types.
        nameInput?.text = Editable.Factory.getInstance().newEditable("")
        nameLayout?.requestFocus()
        nameLayoutContainer = view?.findViewById(R.id.fragment_create_pattern_constraint_layout)
        nameLayoutContainer?.setOnClickListener { onNameLayoutClicked(this, it) }
        // At this point the name is empty, so this call takes the else branch and greys out the
        // button.
        updateNextButtonState()
        nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Re-evaluated after each edit so the Next button tracks the name; pattern selection
            // changes arrive through onSelectionChanged instead.
            override fun afterTextChanged(editable: Editable?) {
                updateNextButtonState()
            }
        })

        nextButton?.setOnClickListener { onNextClicked(this, it) }

        // Gradient patterns available for the template
        patterns.clear()
        // The position in this list is the index passed to Utils.getGradientColors in
        // onNextClicked, so reordering changes the colors sent. For example, selecting "pink"
        // sends index 2.
        patterns.add(LMBPattern("blue", requireActivity().getDrawable(R.drawable.shape_circle_blueish_gradient)))
        patterns.add(LMBPattern("green", requireActivity().getDrawable(R.drawable.second_template_gradient)))
        patterns.add(LMBPattern("pink", requireActivity().getDrawable(R.drawable.third_template_gradient)))
        patterns.add(LMBPattern("greenBlue", requireActivity().getDrawable(R.drawable.dt_blue_pattern_gradient)))
        patterns.add(LMBPattern("purpleBlue", requireActivity().getDrawable(R.drawable.fifth_template_gradient)))
        patterns.add(LMBPattern("orangeRed", requireActivity().getDrawable(R.drawable.sixth_template_gradient)))
        patterns.add(LMBPattern("yellowRed", requireActivity().getDrawable(R.drawable.dt_orange_oval_pattern_gradient)))
        recyclerView = view?.findViewById(R.id.fragment_create_pattern_recyclerview)
        // The !! throws if the inflated layout has no view with this id.
        recyclerView!!.adapter = GradientPatternAdapter(requireContext(), patterns, this)
    }

    /**
     * EXIT ICON CLICK. DISMMISSING THE BOTTOM SHEET
     */
    private fun onExitClicked(fragment: CreateForeignTemplateBottomSheetFragment, view: View) {
        fragment.dismiss()
    }

    /**
     * PASSING THE FOCUSED VIEW AND THE ENTERED NAME TO THE LISTENER
     */
    private fun onNameLayoutClicked(
        fragment: CreateForeignTemplateBottomSheetFragment,
        view: View
    ) {
        Log.e("MyTag", "UNUTAR BOTTOMSHEET-a CLICK SE DESIO")
        // The listener is called only when some view inside the sheet holds focus; otherwise the
        // click does nothing.
        val currentFocusedView = fragment.view?.findFocus()
        currentFocusedView?.let {
            fragment.listener?.onNameSubmitted(currentFocusedView, fragment.nameInput?.text.toString())
        }
    }

    /**
     * BUILDING THE TEMPLATE FROM THE SELECTED PATTERN AND PAYMENT DETAILS AND SENDING IT TO THE PRESENTER
     */
    private fun onNextClicked(
        fragment: CreateForeignTemplateBottomSheetFragment,
        view: View
    ) {
        // indexOfFirst returns -1 when nothing is selected. The Next button is enabled only with a
        // selection, so in normal use this is 0 to 6.
        val items = patterns.indexOfFirst { item -> item.isSelected == true }
        selectedColor = RGBAColorObj(Utils.getGradientColors(items))
        val gson = Gson()
        // The color object is serialized to a JSON string and passed as the last constructor
        // argument of the template.
        val colorObject = gson.toJson(selectedColor)
        // The listener receives the root view and a fixed string rather than the typed name. The
        // !! throws if the view is already destroyed.
        fragment.listener?.onNameSubmitted(fragment.view!!, "title pokupiti")

        // Arguments follow the constructor order, with the entered name first and each missing
        // payment detail replaced by "".
        val foreignPaymentTemplateCreateDT: ForeignPaymentTemplateCreateDT = ForeignPaymentTemplateCreateDT(
            fragment.nameInput?.text.toString(),
            paymentDetails?.paymentBasis?: "",
            paymentDetails?.currency?: "",
            paymentDetails?.sourceAccountNumber?: "",
            paymentDetails?.ibanCode?: "",
            paymentDetails?.recipientName?: "",
            paymentDetails?.recipientAddress?: "",
            paymentDetails?.recipientCity?: "",
            paymentDetails?.recipientCountry?: "",
            paymentDetails?.expenseType?: "",
            paymentDetails?.bankIdentifierCode?: "",
            colorObject
        )

        fragment.presenter?.createTemplate(foreignPaymentTemplateCreateDT)

    }

    /**
     * Returns the display height in pixels. If the activity is null, the metrics keep their
     * default values.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun updateNextButtonState() {
        // Both conditions must hold: at least one pattern flagged as selected and name text that
        // is not empty.
        if (patterns.any { pattern: LMBPattern -> pattern.isSelected == true } && nameInput?.text.toString() != "") {
            nextButton?.isEnabled = true
            nextButton?.isClickable = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.isClickable = false
            nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    override fun onStart() {
        super.onStart()
        // The fragment attaches itself on every start, so a sheet that is started again
        // re-attaches to the presenter.
        presenter?.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // The parent is the bottom-sheet container. The method returns early if that parent is not
        // a ViewGroup.
        val parent: View = requireView().parent as? ViewGroup ?: return

        // Stretching the container to MATCH_PARENT makes the sheet fill the screen height.
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onSelectionChanged() {
        // This override of the adapter's TemplateClickButtonState callback reruns the same check
        // that text edits trigger.
        updateNextButtonState()
    }

    override fun showError(dt: ErrorGeneralDT?) {
        // The title comes from the error code and the message from the first sub-error. The
        // message is null when there are no sub-errors or dt is null.
        standardDialog?.setTitleAndMessage(Utils.getErrorMessage(requireContext(),dt?.code), dt?.subErrors?.firstOrNull()?.message)
        standardDialog?.setIconAndConfirm(null, false, getString(R.string.ok), false)
        standardDialog?.show()
    }

    override fun showTemplateCreated() {
        // The name is read when success is reported, so it reflects the field's text at that
        // moment.
        successfulPatternCreation = SuccessfullyCreatedNewPatternBottomSheet.newInstance(nameInput?.text.toString())

        // Showing it on the activity's fragment manager makes it a separate sheet, not a child of
        // this one.
        successfulPatternCreation.show(requireActivity().supportFragmentManager, successfulPatternCreation.tag)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        // Reads the payment that the template copies its fields from. A missing key leaves
        // paymentDetails null.
        paymentDetails = args?.getParcelable("foreignPayment")
        // This must run after the view exists, because setupViews looks up every widget through
        // view.
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This style is what theme returns in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_foreign_template_bottom_sheet, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Setting the peek height to the full screen height means even the collapsed state shows
        // the whole sheet.
        dialog.behavior.peekHeight = getScreenHeight()

        return dialog
    }

    companion object
}
