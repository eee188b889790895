/*
 * Shows a bottom sheet with two rows, template settings and template delete, and reports a tap on
 * either row before dismissing itself. onCreateView inflates the layout, then onViewCreated runs
 * setupViews. setupViews finds both rows, fills in their titles and icons, and attaches the click
 * handlers. A tap goes to the constructor listener, or, when that is null, to the host activity if
 * it implements TemplateOptionInterface. If neither exists, the tap only dismisses the sheet.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pridevo.hbklik.R

/**
 * The listener is a constructor argument, so it is lost if the system recreates the fragment;
 * the no-argument constructor then leaves it null and the host activity is used instead.
 */
class TemplateAdditionalOptionsBottomSheetFragment(private val listener: TemplateOptionInterface?) :
    BottomSheetDialogFragment() {

    constructor() : this(null)

    /**
     * Callbacks for the two rows; each one is invoked at most once per tap, just before dismiss.
     */
    interface TemplateOptionInterface {
        fun onSettingsTemplate()
        fun onDeleteTemplate()
    }

    /**
     * Assigned in setupViews via findViewById; null until onViewCreated has run.
     */
    @JvmField
    @BindView(R.id.additional_option_template_settings)
    var templateSettings: ConstraintLayout? = null

    @JvmField
    @BindView(R.id.additional_option_template_delete)
    var templateDelete: ConstraintLayout? = null

    private fun setupViews() {

        // requireView throws if no view exists yet, which is why setupViews is called only from
        // onViewCreated.
        templateSettings = requireView().findViewById(R.id.additional_option_template_settings)
        templateDelete = requireView().findViewById(R.id.additional_option_template_delete)

        // The settings row uses the "first item" child ids and the delete row uses the "last item"
        // ids. The !! throws if either row is missing from the layout.
        val templateSettingsTitle: TextView =
            templateSettings!!.findViewById(R.id.dt_payment_receiver_first_item_title)
        val templateSettingsIcon: ImageView =
            templateSettings!!.findViewById(R.id.dt_payment_receiver_first_item_icon)
        templateSettingsTitle.text = getString(R.string.dt_settings_template)
        templateSettingsIcon.setImageResource(R.drawable.dt_pode_avanja_24px)
        templateSettings?.setOnClickListener(::onSettingsClick)

        templateDelete?.setOnClickListener(::onDeleteClick)

        val templateDeleteTitle: TextView =
            templateDelete!!.findViewById(R.id.dt_payment_receiver_last_item_title)
        val templateDeleteIcon: ImageView =
            templateDelete!!.findViewById(R.id.dt_payment_receiver_last_item_icon)
        templateDeleteTitle.text = getString(R.string.dt_delete_template)
        templateDeleteIcon.setImageResource(R.drawable.dt_trash_can_cistoca_24px)
    }

    /**
     * The unused View parameter lets this be passed as a View.OnClickListener function reference.
     */
    private fun onSettingsClick(view: View?) {
        (listener ?: activity as? TemplateOptionInterface)?.onSettingsTemplate()
        dismiss()
    }

    private fun onDeleteClick(view: View?) {
        (listener ?: activity as? TemplateOptionInterface)?.onDeleteTemplate()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_template_additional_options_bottom_sheet,
            container,
            false
        )
    }

    companion object {

        /**
         * Unlike the public constructors, this requires a non-null listener.
         */
        fun newInstance(listener: TemplateOptionInterface) =
            TemplateAdditionalOptionsBottomSheetFragment(listener)
    }
}
