/*
 * Shows a bottom sheet with a switch that enables or disables two date inputs and a period input,
 * and tells the caller about each toggle. onCreate sets the theme, onCreateDialog builds an
 * expanded BottomSheetDialog, onCreateView inflates the layout, and onViewCreated runs setupViews.
 * setupViews looks the views up into the fields, gives them the disabled look and then attaches
 * the switch listener. The listener reads those fields again on every toggle, so they must be
 * filled before it can fire. onStart stretches the sheet's parent to full height.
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
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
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
 * Bottom sheet that reports the periodic toggle to the listener passed in. The listener exists
 * only as a constructor argument, so an instance re-created by the framework has none and the
 * toggle is not reported.
 */
class PaymentFeesActivationNDZBottomSheetFragment(private val listener:PaymentFeesPeriodicInterface? = null) :
    BottomSheetDialogFragment() {

    /**
     * Toolbar whose navigation icon dismisses the sheet; it stays null until setupViews runs, and
     * the safe calls tolerate a layout without this id.
     */
    private var toolbar: Toolbar? = null

    /**
     * Callback for the host screen; it receives true or false each time the switch changes.
     */
    interface PaymentFeesPeriodicInterface {

        /**
         * Called with the new checked state before the inputs are enabled or disabled.
         */
        fun setPeriodicEnabled(isEnabled: Boolean)
    }

    /**
     * Filled by findViewById in setupViews; its click only dismisses the sheet and reports nothing
     * to the listener.
     */
    @JvmField
    @BindView(R.id.payment_fees_activation_accept_btn)
    var acceptBtn: AppCompatButton? = null

    /**
     * Card holding the start date; setupViews fills it and the switch listener reads it with !!,
     * so it must be assigned before any toggle.
     */
    @JvmField
    @BindView(R.id.include_payment_fees_activation_date_of_start)
    var dateOfStart: CardView? = null

    /**
     * Card holding the end date; it uses the same inner ids as dateOfStart, so only the card it is
     * looked up from tells the two apart.
     */
    @JvmField
    @BindView(R.id.include_payment_fees_activation_date_of_end)
    var dateOfEnd: CardView? = null

    /**
     * Input layout for the period; its inner text field starts out holding the monthly string.
     */
    @JvmField
    @BindView(R.id.include_payment_fees_activation_period)
    var period: TextInputLayout? = null

    /**
     * Switch that drives the enabled state of the three inputs; setupViews assigns it before
     * bindSwitchListener uses it.
     */
    @JvmField
    @BindView(R.id.payment_fees_activation_switch)
    var switch_: SwitchMaterial? = null

    /**
     * Needs the fragment view to exist, since requireView throws otherwise, so it is called from
     * onViewCreated; the dialog cast holds because onCreateDialog returns a BottomSheetDialog.
     */
    private fun setupViews() {
        (dialog as BottomSheetDialog)
            .behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        (dialog as BottomSheetDialog).window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        toolbar =
            view?.findViewById(
                R.id.payment_fees_activation_periodic_payment_toolbar
            )
        toolbar?.setNavigationOnClickListener(View.OnClickListener {
            dismiss()
        })

        acceptBtn =
            requireView().findViewById(R.id.payment_fees_activation_accept_btn)
        acceptBtn!!.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        switch_ =
            requireView().findViewById(R.id.payment_fees_activation_switch)
        dateOfStart =
            requireView().findViewById(
                R.id.include_payment_fees_activation_date_of_start
            )
        // Both date cards contain the same ids, so each lookup goes through its own card; a lookup
        // from the root view would return only the first match.
        dateOfStart!!.findViewById<ConstraintLayout>(
            R.id.dt_date_item_constraint
        ).setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        val startDateBuilder: EditText = dateOfStart!!.findViewById(R.id.DateEditText)
        // The result is not stored; only what the constructor does to the field matters.
        DateInputMask(startDateBuilder)
        startDateBuilder.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        startDateBuilder.setTextColor(resources.getColor(R.color.textGray))

        dateOfEnd =
            requireView().findViewById(
                R.id.include_payment_fees_activation_date_of_end
            )
        dateOfEnd!!.findViewById<ConstraintLayout>(
            R.id.dt_date_item_constraint
        ).setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        val endDateBuilder: EditText = dateOfEnd!!.findViewById(R.id.DateEditText)
        DateInputMask(endDateBuilder)
        endDateBuilder.setTextColor(resources.getColor(R.color.textGray))
        endDateBuilder.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)

        period =
            requireView().findViewById(
                R.id.include_payment_fees_activation_period
            )
        period!!.hint = getString(R.string.accounting_period)
        period!!.setEndIconDrawable(R.drawable.dropdown_24px)
        val periodBuilder: TextInputEditText = period!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
        periodBuilder.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
        periodBuilder.setTextColor(
            resources.getColor(
                R.color.textGray
            )
        )
        // Prefills the monthly value; the field is disabled just below, so the user cannot change
        // it until the switch is turned on.
        periodBuilder.text =
            Editable.Factory.getInstance().newEditable(getString(R.string.monthly))
        /**
         *  by default the editTexts are disabled
         *  only in case the switch is enabled then
         *  the edit texts should be enabled too
         * */
        startDateBuilder.isEnabled = false
        endDateBuilder.isEnabled = false
        periodBuilder.isEnabled = false

        // Bound last so the listener only runs once every field above is assigned; setting a
        // listener does not fire it for the switch's current state, so the inputs keep the
        // disabled look until the switch changes.
        bindSwitchListener()
    }

    /**
     * Returns the height in pixels of the activity's default display, for example 2340 on a 1080 x
     * 2340 portrait screen; without an activity the metrics are never filled and 0 is returned.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun bindSwitchListener() {
        // On each change it finds the views again through the cards, tells the listener first, and
        // then sets the enabled flag and the matching drawable on both card constraints and all
        // three fields; the two branches differ only in true or false and in which drawable is
        // used.
        switch_!!.setOnCheckedChangeListener { button, state ->
            val built: ConstraintLayout =
                dateOfStart!!.findViewById(
                    R.id.dt_date_item_constraint
                )
            val dateStartOfConstraint = built
            val startBuilded: EditText = dateOfStart!!.findViewById(R.id.DateEditText)

            val builded: ConstraintLayout =
                dateOfEnd!!.findViewById(
                    R.id.dt_date_item_constraint
                )
            val dateEndOfConstraint = builded
            val endBuilded: EditText = dateOfEnd!!.findViewById(R.id.DateEditText)

            val periodBuilder: TextInputEditText = period!!.findViewById(R.id.NameInputPlaceholderHintTitleText)
            if(state){
                listener?.setPeriodicEnabled(true)
                startBuilded.isEnabled = true
                endBuilded.isEnabled = true
                periodBuilder.isEnabled = true
                dateStartOfConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
                dateEndOfConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
                startBuilded.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
                endBuilded.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
                periodBuilder.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon)
            }
            else {
                listener?.setPeriodicEnabled(false)
                startBuilded.isEnabled = false
                endBuilded.isEnabled = false
                periodBuilder.isEnabled = false
                dateStartOfConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
                dateEndOfConstraint.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
                startBuilded.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
                endBuilded.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
                periodBuilder.setBackgroundResource(R.drawable.dt_shape_text_input_end_icon_disabled)
            }

        }
    }

    /**
     * The peek height equals the full screen height, so the collapsed state still shows the whole
     * sheet; without an activity getScreenHeight returns 0, which gives a peek height of 0.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behavior = dialog.behavior
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setPeekHeight(getScreenHeight())
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()
        // The parent is the container that hosts the sheet content; if it is not a ViewGroup, the
        // height is left unchanged.
        val parent = view.parent as? ViewGroup ?: return
        // MATCH_PARENT lets the sheet fill the screen instead of wrapping its content.
        parent.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, because onCreateDialog passes theme to the
        // BottomSheetDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_payment_fees_activation_n_d_z,
            container,
            false
        )
    }

    companion object {

        /**
         * Passes the listener straight to the constructor; it is not saved in the arguments.
         */
        fun newInstance(listeners:PaymentFeesPeriodicInterface):PaymentFeesActivationNDZBottomSheetFragment {
            return PaymentFeesActivationNDZBottomSheetFragment(listener = listeners)
        }

    }
}
