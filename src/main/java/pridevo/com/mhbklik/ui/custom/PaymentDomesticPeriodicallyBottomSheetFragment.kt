/*
 * Runs a full-height bottom sheet whose date and period fields start locked and grey, and unlocks
 * them when a switch is turned on. onCreateDialog builds an expanded sheet with a peek height
 * equal to the screen height. onViewCreated calls setupViews, which finds the views, attaches date
 * masks, presets the period text, disables the fields and installs the switch listener. onStart
 * then stretches the sheet's parent to match its container. Each switch change passes through
 * onSwitchCheckedChanged, which tells the listener the new state and switches the fields' enabled
 * state and backgrounds. The accept button and the toolbar's navigation icon both just dismiss the
 * sheet, and no field values are read or passed on.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.util.DateInputMask

/**
 * Bottom sheet for setting up a periodic domestic payment. A switch enables the start date, end
 * date and period fields, and the listener is told each time it changes. The listener comes only
 * through the constructor, so a sheet the system re-creates has none.
 */
class PaymentDomesticPeriodicallyBottomSheetFragment(private val listener: Periodic? = null) :
    BottomSheetDialogFragment() {

    /**
     * Set in setupViews and used only to attach the navigation click.
     */
    private var toolbar: Toolbar? = null

    /**
     * These fields start null and are assigned by direct lookup in setupViews; the handlers below
     * force-unwrap them, so those handlers may only run after setupViews.
     */
    @JvmField
    @BindView(R.id.payment_domestic_periodically_accept_btn)
    var acceptBtn: AppCompatButton? = null

    @JvmField
    @BindView(R.id.payment_domestic_periodically_switch)
    var switch: SwitchMaterial? = null

    @JvmField
    @BindView(R.id.include_payment_domestic_periodically_date_of_start)
    var dateOfStart: CardView? = null

    @JvmField
    @BindView(R.id.include_payment_domestic_periodically_date_of_end)
    var dateOfEnd: CardView? = null

    @JvmField
    @BindView(R.id.include_payment_domestic_periodically_period)
    var period: TextInputLayout? = null

    companion object {

        fun newInstance(listener: Periodic) =
            PaymentDomesticPeriodicallyBottomSheetFragment(listener)
    }

    /**
     * Runs from onViewCreated. It expands the sheet again and sets the window to resize for the
     * soft keyboard, so the sheet shrinks to make room while dates are typed.
     */
    private fun setupViews() {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        this.toolbar = view?.findViewById(R.id.payment_domestic_periodically_toolbar)
        this.toolbar?.setNavigationOnClickListener { view ->
            onToolbarNavigationClick(view)
        }

        this.acceptBtn = view?.findViewById(R.id.payment_domestic_periodically_accept_btn)
        // Force-unwrapped, so the layout must contain this id or setupViews throws here.
        this.acceptBtn!!.setOnClickListener { view ->
            onAcceptClick(view)
        }
        this.switch = view?.findViewById(R.id.payment_domestic_periodically_switch)

        //Date of start
        this.dateOfStart = view?.findViewById(R.id.include_payment_domestic_periodically_date_of_start)
        // The start and end cards come from the same included layout and hold the same child ids,
        // so each lookup is scoped to its own card to reach the right copy.
        val dateOfStartItemConstraint: ConstraintLayout =
            this.dateOfStart!!.findViewById(R.id.dt_date_item_constraint)
        dateOfStartItemConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        val dateOfStartEditText: EditText = this.dateOfStart!!.findViewById(R.id.DateEditText)
        DateInputMask(dateOfStartEditText)
        dateOfStartEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        // Grey text and the disabled background mark the field as locked. onSwitchCheckedChanged
        // later swaps the backgrounds but leaves this text colour unchanged.
        dateOfStartEditText.setTextColor(resources.getColor(R.color.textGray))

        this.dateOfEnd =
            view?.findViewById(R.id.include_payment_domestic_periodically_date_of_end)
        val dateOfEndItemConstraint: ConstraintLayout =
            this.dateOfEnd!!.findViewById(R.id.dt_date_item_constraint)
        dateOfEndItemConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        val dateOfEndEditText: EditText = this.dateOfEnd!!.findViewById(R.id.DateEditText)
        DateInputMask(dateOfEndEditText)
        dateOfEndEditText.setTextColor(resources.getColor(R.color.textGray))
        dateOfEndEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)

        this.period = view?.findViewById(R.id.include_payment_domestic_periodically_period)
        // The hint and the dropdown end icon for the period field are set in code.
        this.period!!.setHint(this.getString(R.string.accounting_period))
        this.period!!.setEndIconDrawable(R.drawable.dropdown_24px)
        val periodEditText: TextInputEditText =
            this.period!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        periodEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        periodEditText.setTextColor(resources.getColor(R.color.textGray))
        // Preset to the monthly text; this class never reads the field back.
        periodEditText.setText(
            Editable.Factory.getInstance()
                .newEditable(this.getString(R.string.monthly))
        )

        // All three fields start disabled to match the switch's off state.
        dateOfStartEditText.setEnabled(false)
        dateOfEndEditText.setEnabled(false)
        periodEditText.setEnabled(false)

        // Attached last, after the fields are disabled, so setting up the views never calls the
        // listener; attaching a listener does not fire it for the switch's current state.
        this.setupSwitchListener()
    }

    private fun onToolbarNavigationClick(view: View) {
        this.dismiss()
    }

    private fun onAcceptClick(view: View) {
        this.dismiss()
    }

    /**
     * Fills DisplayMetrics from the activity's default display and returns its height in pixels;
     * with no activity the metrics stay unfilled and the result is 0.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun setupSwitchListener() {
        this.switch!!.setOnCheckedChangeListener { button, enabled ->
            onSwitchCheckedChanged(button, enabled)
        }
    }

    /**
     * Looks up the child views again on every change instead of keeping them in fields, with each
     * lookup scoped to its own card. In both branches the listener hears the new state before the
     * views change.
     */
    private fun onSwitchCheckedChanged(button: CompoundButton, enabled: Boolean) {
        val dateOfStartConstraintLayout: ConstraintLayout =
            this.dateOfStart!!.findViewById(R.id.dt_date_item_constraint)
        val dateOfStartEditText: EditText = this.dateOfStart!!.findViewById(R.id.DateEditText)
        val dateOfEndConstraintLayout: ConstraintLayout =
            this.dateOfEnd!!.findViewById(R.id.dt_date_item_constraint)
        val dateOfEndEditText: EditText = this.dateOfEnd!!.findViewById(R.id.DateEditText)
        val periodEditText: TextInputEditText =
            this.period!!.findViewById(R.id.NameInputPlaceholderHintTitleText)

        if (enabled) {
            this.listener?.onPeriodicEnabledChanged(true)

            dateOfStartEditText.setEnabled(true)
            dateOfEndEditText.setEnabled(true)
            periodEditText.setEnabled(true)

            // The enabled shape goes on both the card's constraint layout and its edit text, so
            // the whole field looks active.
            dateOfStartConstraintLayout.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
            dateOfEndConstraintLayout.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
            dateOfStartEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
            dateOfEndEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
            periodEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
        } else {
            this.listener?.onPeriodicEnabledChanged(false)

            dateOfStartEditText.setEnabled(false)
            dateOfEndEditText.setEnabled(false)
            periodEditText.setEnabled(false)

            dateOfStartConstraintLayout.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
            dateOfEndConstraintLayout.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
            dateOfStartEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
            dateOfEndEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
            periodEditText.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        }
    }

    /**
     * Runs once the view is attached and its parent is the sheet container; the safe cast returns
     * early if that parent is not a ViewGroup.
     */
    override fun onStart() {
        super.onStart()

        val bottomSheet = requireView().parent as? ViewGroup ?: return
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Built by hand so the behaviour is set before the dialog is shown. Here theme is the style
     * set in onCreate, which runs earlier. Because the peek height equals the screen height, for
     * example 2000 pixels on a 2000-pixel display, even the collapsed state shows the sheet at
     * full height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED; // set to expend by default.
        dialog.behavior.peekHeight = this.getScreenHeight()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateDialog, which reads theme to build the dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_payment_domestic_periodically,
            container, false
        )
        return view
    }

    /**
     * Receives only the switch state; the dates and period are not passed through it.
     */
    interface Periodic {
        fun onPeriodicEnabledChanged(enabled: Boolean)
    }
}
