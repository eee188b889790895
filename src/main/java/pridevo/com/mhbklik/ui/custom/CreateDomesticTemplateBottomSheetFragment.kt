/*
 * Lets the user name a template and pick one of seven gradient colours after a payment, then sends
 * a create-template request through the presenter. onViewCreated reads the payment and an
 * internal-transfer flag from the arguments, and setupViews builds the views, the pattern list and
 * the adapter. The adapter's onSelectionChanged callback and the name field's text watcher both
 * call updateNextButtonState, which enables the next button only when a name is typed and a
 * pattern is selected. The presenter, attached in onResume, answers with showTemplateCreated,
 * which opens a success sheet, or with showError, which fills a dialog borrowed from the host
 * activity.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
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
import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT
import pridevo.com.mhbklik.data.models.aa_dt.RGBAColorObj
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT
import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter
import pridevo.com.mhbklik.ui.screens.domesticpaymentsuccessful.DomesticPaymentSuccessfulActivity
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplateContract
import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplatePresenterImpl
import pridevo.com.mhbklik.ui.screens.paymentinternalsuccessful.PaymentInternalSuccessfulActivity
import pridevo.com.mhbklik.util.Utils

/**
 * Both constructor parameters default to null, and every call through them uses a safe call. A
 * fragment built with no arguments therefore sends no request and notifies no listener.
 */
class CreateDomesticTemplateBottomSheetFragment(private val presenter: NewDomesticTemplatePresenterImpl? = null, private val listener : CreatePatternBottomSheetInterface? = null) : BottomSheetDialogFragment(), GradientPatternAdapter.TemplateClickButtonState, NewDomesticTemplateContract.View {

    companion object

    /**
     * This dialog is borrowed from the host activity in setupViews. showError does nothing while
     * it is null.
     */
    private var errorDialog: LMBStandardDialog? = null
    override fun showError(dt: ErrorGeneralDT?) {
        errorDialog?.let {
            // The title is built from the error code. The subtitle is the first sub-error's
            // message, or null when the list is null or empty.
            val title = Utils.getErrorMessage(requireContext(), dt?.code)
            val subtitle = dt?.subErrors?.let { subErrors ->
                subErrors.getOrNull(0)?.message
            }
            it.setTitleAndMessage(title, subtitle)
            it.setIconAndConfirm(null, false, getString(R.string.ok), false)
            it.show()
        }



    }

    override fun showTemplateCreated() {
        // The name is read from the field at the moment of success. The sheet is shown on the
        // activity's fragment manager, so it does not depend on this sheet.
        successfulPatternCreation = SuccessfullyCreatedNewPatternBottomSheet.newInstance(nameTextInputEditText?.text.toString())
        successfulPatternCreation.show(requireActivity().supportFragmentManager, successfulPatternCreation.tag)
    }

    interface CreatePatternBottomSheetInterface {
        fun onCreatePatternAction(v: View, name: String)
    }

    /**
     * This is assigned only in showTemplateCreated. Reading it earlier throws.
     */
    private lateinit var successfulPatternCreation: SuccessfullyCreatedNewPatternBottomSheet



    /**
     * Each pattern's position in this list is the colour index that action passes to
     * Utils.getGradientColors. Reordering the list changes which colour each swatch saves.
     */
    private var patterns: MutableList<LMBPattern> = mutableListOf()
    private var exitTextView: ImageView? = null
    private var nameTextInputLayout: TextInputLayout? = null
    private var nameTextInputEditText: TextInputEditText? = null
    private var constraintLayout: ConstraintLayout? = null
    private var nextButton: AppCompatButton? = null
    private var recyclerView: RecyclerView? = null
    private var selectedColor: RGBAColorObj? = null
    private var payment: DomesticPaymentDT? = null
    private var isInternalTransfer: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_create_domestic_template_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing, payment is null and every payment field sent later becomes
        // an empty string.
        payment = arguments?.getParcelable<DomesticPaymentDT>("domesticPayment")
        // The comparison with true turns missing arguments into false.
        isInternalTransfer = arguments?.getBoolean("isInternalTransfer") == true
        setupViews()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This has to run in onCreate because onCreateDialog, which runs later, passes this.theme
        // to the BottomSheetDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onResume() {
        super.onResume()
        // Because the view is attached here, presenter callbacks reach this sheet only after it
        // has been resumed.
        presenter?.attachView(this)
    }

    override fun onStart() {
        super.onStart()
        // Let the bottom sheet container fill the whole height
        val parentView = requireView().parent as? ViewGroup ?: return
        parentView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), this.theme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Material 1.4.0's BottomSheetBehavior has no maxHeight (added in 1.5) and sets no cap, so
        // the full height comes from the MATCH_PARENT in onStart alone:
        // bottomSheetDialog.behavior.maxHeight = getScreenHeight()

        return bottomSheetDialog
    }

    /**
     * Returns the display height in pixels. If the context is null, the metrics keep their default
     * values and the result is 0.
     */
    private fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(metrics)
        return metrics.heightPixels
    }

    private fun setupViews() {
        val bottomSheet = dialog as BottomSheetDialog
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED


        // The flag decides which host activity to cast to. If the host is any other activity, the
        // cast throws.
        errorDialog = if (isInternalTransfer) {
            (activity!! as PaymentInternalSuccessfulActivity).standardDialog
        } else {
            (activity!! as DomesticPaymentSuccessfulActivity).standardDialog
        }


        nextButton = this.view?.findViewById<AppCompatButton>(R.id.fragment_create_pattern_next_btn)
        exitTextView = this.view?.findViewById<ImageView>(R.id.activity_account_details_exit_icon)
        exitTextView?.setOnClickListener {
            action(it)
        }
        nameTextInputLayout = this.view?.findViewById(R.id.fragment_create_pattern_name)
        nameTextInputLayout?.hint = getString(R.string.template_name_defaul)


        nameTextInputEditText = nameTextInputLayout?.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        // The field starts empty, so the button is disabled when the sheet first opens.
        nameTextInputEditText?.text = Editable.Factory.getInstance().newEditable("")
        nameTextInputLayout?.requestFocus()
        constraintLayout = this.view?.findViewById<ConstraintLayout>(R.id.fragment_create_pattern_constraint_layout)
        constraintLayout?.setOnClickListener {
            action(it)
        }

        // This call runs before the watcher is added, so the initial state reflects an empty name
        // and no selection.
        updateNextButtonState()

        nameTextInputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No implementation needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No implementation needed
            }

            override fun afterTextChanged(s: Editable?) {
                updateNextButtonState()
            }
        })
        nextButton?.setOnClickListener {
            action(it)
        }
        // The list is cleared first so that creating the view again does not append a second set
        // of seven patterns.
        patterns.clear()
        patterns.add(LMBPattern("blue", requireActivity().getDrawable(R.drawable.shape_circle_blueish_gradient)))
        patterns.add(LMBPattern("green", requireActivity().getDrawable(R.drawable.second_template_gradient)))
        patterns.add(LMBPattern("pink", requireActivity().getDrawable(R.drawable.third_template_gradient)))
        patterns.add(LMBPattern("greenBlue", requireActivity().getDrawable(R.drawable.dt_blue_pattern_gradient)))
        patterns.add(LMBPattern("purpleBlue", requireActivity().getDrawable(R.drawable.fifth_template_gradient)))
        patterns.add(LMBPattern("orangeRed", requireActivity().getDrawable(R.drawable.sixth_template_gradient)))
        patterns.add(LMBPattern("yellowRed", requireActivity().getDrawable(R.drawable.dt_orange_oval_pattern_gradient)))

        recyclerView = this.view?.findViewById<RecyclerView>(R.id.fragment_create_pattern_recyclerview)
        // The adapter gets this same list instance. After onSelectionChanged, this fragment finds
        // out what was picked only by reading each pattern's isSelected flag.
        recyclerView!!.adapter = GradientPatternAdapter(requireContext(), patterns, this)


    }

    private fun action(view: View) {
        // Clicks are matched by identity against the three stored views. Any other view falls
        // through and does nothing.
        when (view) {

            exitTextView -> {
                this.dismiss()
            }

            constraintLayout -> {
                Log.e("MyTag", "UNUTAR BOTTOMSHEET-a CLICK SE DESIO")
                // The focused view, if any, is passed on together with the typed name. If nothing
                // has focus, the listener is not called.
                this.view?.findFocus()?.let {
                    listener?.onCreatePatternAction(it, nameTextInputEditText?.text.toString())
                }
            }

            nextButton -> {
                // The first selected pattern wins. If nothing is selected, the value stays -1, but
                // the button is only enabled when a pattern is selected.
                var selectedPattern = -1
                for (pattern in patterns) {
                    if (pattern.isSelected == true) {
                        selectedPattern = patterns.indexOf(pattern)
                        break
                    }
                }

                // For example, selecting "pink", the third entry, passes index 2.
                selectedColor = RGBAColorObj(
                    Utils.getGradientColors(
                        selectedPattern
                    )
                )
                // The colour object is serialised to a JSON string, which becomes the last field
                // of the create request.
                val json = Gson().toJson(selectedColor)


                // The listener is notified with a fixed title string before the create request
                // goes out.
                listener?.onCreatePatternAction(this.view!!, "title pokupiti")

                // A null payment or a null field becomes an empty string.
                presenter?.createTemplate(
                    DomesticPaymentTemplateCreateDT(
                        nameTextInputEditText?.text.toString(),
                        payment?.creditModelNumber.orEmpty(),
                        payment?.creditNumber.orEmpty(),
                        payment?.debitModelNumber.orEmpty(),
                        payment?.debitNumber.orEmpty(),
                        payment?.paymentPurpose.orEmpty(),
                        payment?.sourceAccountNumber.orEmpty(),
                        payment?.destinationAccountNumber.orEmpty(),
                        json
                    )
                )
            }
        }
    }

    override fun onSelectionChanged() {
        updateNextButtonState()
    }

    private fun updateNextButtonState() {
        val isAnyPatternSelected = patterns.any { it.isSelected == true }
        // Only an exactly empty name counts as invalid. For example, a name of "  " enables the
        // button, while "" disables it.
        val isNameValid = nameTextInputEditText?.text.toString() != ""

        if (isAnyPatternSelected && isNameValid) {

            // Enabled, clickable and background are set together so that the button's appearance
            // always matches its state.
            nextButton?.isEnabled = true
            nextButton?.isClickable = true
            nextButton?.setBackgroundResource(R.drawable.dt_new_payment_button_gradient)
        } else {
            nextButton?.isEnabled = false
            nextButton?.isClickable = false
            nextButton?.setBackgroundResource(R.drawable.dt_new_document_button_grey)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
