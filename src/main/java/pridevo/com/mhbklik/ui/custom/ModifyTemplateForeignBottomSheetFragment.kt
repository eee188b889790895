/*
 * Shows a bottom sheet form for editing a foreign payment template, with receiver and bank rows
 * and a list of gradient patterns to choose from. Once the view exists, onViewCreated runs
 * setupContent. That method expands the sheet, binds and pre-fills the form through
 * bindFormFields, wires the additional-info toggle, then builds the pattern list and hands it to
 * GradientPatternAdapter. The view fields are filled by findViewById in those setup methods, so
 * nothing may read them before onViewCreated has run. additionalInfoState is the one piece of
 * state shared by bindFormFields and toggleAdditionalInfo, and it decides whether four extra
 * receiver rows are shown or hidden.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R

import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter

/**
 * Implements TemplateClickButtonState so the fragment itself can be passed to
 * GradientPatternAdapter as its callback.
 */
class ModifyTemplateForeignBottomSheetFragment : BottomSheetDialogFragment(),
    GradientPatternAdapter.TemplateClickButtonState {

    @BindView(R.id.modify_template_foreign_exit_icon)
    lateinit var modifyTemplateExitIcon: ImageView
    @BindView(R.id.include_modify_template_receiver_name_foreign)
    lateinit var modifyTemplateForeignReceiverName: TextInputLayout
    @BindView(R.id.include_modify_template_payment_description_foreign)
    lateinit var modifyTemplateForeignPaymentDescription: TextInputLayout
    @BindView(R.id.include_modify_template_payment_purpose_foreign)
    lateinit var modifyTemplateForeignPaymentPurpose: TextInputLayout
    @BindView(R.id.include_modify_template_iban_foreign)
    lateinit var modifyTemplateForeignIban: TextInputLayout
    @BindView(R.id.include_modify_template_swift_foreign)
    lateinit var modifyTemplateForeignSwift: TextInputLayout
    @BindView(R.id.include_modify_template_bears_the_cost_foreign)
    lateinit var modifyTemplateForeignBearsTheCost: TextInputLayout
    @BindView(R.id.include_modify_template_receiver_country_foreign)
    lateinit var modifyTemplateForeignCountryOfReceiver: TextInputLayout
    @BindView(R.id.include_modify_template_receiver_address_foreign)
    lateinit var modifyTemplateForeignAddressOfReceiver: TextInputLayout
    @BindView(R.id.include_modify_template_receiver_city_foreign)
    lateinit var modifyTemplateForeignCityOfReceiver: TextInputLayout
    @BindView(R.id.include_modify_template_receiver_name_of_bank_foreign)
    lateinit var modifyTemplateForeignNameOfBankOfReceiver: TextInputLayout
    @BindView(R.id.include_modify_template_city_and_address_bank_of_receiver_foreign)
    lateinit var modifyTemplateForeignCityAndAddressOfReceiver: TextInputLayout
    @BindView(R.id.include_modify_template_text_additional_info_foreign)
    lateinit var foreignTextAdditionalInfo: TextView
    // 1 while the additional receiver fields are shown, 0 while they are hidden
    private var additionalInfoState: Int = 1
    /**
     * Owned by the fragment and kept across views; the same list object is handed to the adapter,
     * so setupContent clears it before refilling.
     */
    private var templates: MutableList<LMBPattern> = mutableListOf()
    /**
     * Assigned in setupContent; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var templateRecyclerView: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view to its own
        // container.
        return inflater.inflate(
            R.layout.fragment_modify_template_foreign_bottom_sheet,
            container,
            false
        )


    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because every step looks views up through
        // requireView or view, which are only set once onCreateView has returned.
        setupContent()


    }


    private fun setupContent() {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog; forcing
        // STATE_EXPANDED opens the long form at full height instead of at the peek height.
        val bottomDialog = dialog as BottomSheetDialog
        bottomDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Order matters: bindFormFields assigns the four extra receiver rows that the toggle set
        // up next will show and hide.
        bindFormFields()
        setupAdditionalInfoToggle()
        // Without the clear, a second view creation would append seven more patterns to the kept
        // list, giving the adapter fourteen.
        templates.clear()
        // Each pattern pairs a name key with its gradient drawable; if the fragment has no
        // context, ?.let yields a null drawable instead of throwing.
        templates.add(
            LMBPattern(
                "blue",
                context
                    ?.let { it.getDrawable(R.drawable.shape_circle_blueish_gradient) }
            )
        )
        templates.add(
            LMBPattern(
                "green",
                context
                    ?.let { it.getDrawable(R.drawable.second_template_gradient) })
        )
        templates.add(
            LMBPattern(
                "pink",
                context
                    ?.let { it.getDrawable(R.drawable.third_template_gradient) }
            )
        )
        templates.add(
            LMBPattern(
                "greenBlue",
                context
                    ?.let { it.getDrawable(R.drawable.dt_blue_pattern_gradient) }
            )
        )
        templates.add(
            LMBPattern(
                "purpleBlue",
                context
                    ?.let { it.getDrawable(R.drawable.fifth_template_gradient) })
        )
        templates.add(
            LMBPattern(
                "orangeRed",
                context
                    ?.let { it.getDrawable(R.drawable.sixth_template_gradient) })
        )
        templates.add(
            LMBPattern(
                "yellowRed",
                context
                    ?.let { it.getDrawable(R.drawable.dt_orange_oval_pattern_gradient) })
        )

        // The !! throws if the view is null, which does not happen here because this runs from
        // onViewCreated.
        templateRecyclerView =
            view?.findViewById(R.id.fragment_create_pattern_recyclerview_foreign)!!
        // The fragment is passed as the adapter's TemplateClickButtonState, so the adapter can
        // call back onSelectionChanged.
        templateRecyclerView.adapter = GradientPatternAdapter(requireContext(), templates, this)



    }

    /**
     * Every form row is an included layout whose edit text has the same id,
     * NameInputPlaceholderHintTitleText. Calling findViewById on the row instead of on the root
     * limits the search to that row, so the shared id reaches a different edit text each time.
     */
    private fun bindFormFields() {
        // Reset to 1 on each bind, so the first tap on the toggle takes the hide branch, whatever
        // the flag held from an earlier view.
        additionalInfoState = 1
        modifyTemplateExitIcon =
            requireView().findViewById(R.id.modify_template_foreign_exit_icon)
        // The lambda passes the fragment itself and the clicked icon to hideBottomSheet.
        modifyTemplateExitIcon.setOnClickListener { hideBottomSheet(this, it) }

        modifyTemplateForeignReceiverName =
            requireView().findViewById(R.id.include_modify_template_receiver_name_foreign)
        // Hints come from string resources, so they follow the app language.
        modifyTemplateForeignReceiverName.hint = getString(R.string.name_of_receiver)
        modifyTemplateForeignReceiverName.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("Petar Petrovi\u0107")

        modifyTemplateForeignPaymentDescription =
            requireView().findViewById(R.id.include_modify_template_payment_description_foreign)
        modifyTemplateForeignPaymentDescription.hint = getString(R.string.payment_description)
        modifyTemplateForeignPaymentDescription.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignPaymentPurpose =
            requireView().findViewById(R.id.include_modify_template_payment_purpose_foreign)
        modifyTemplateForeignPaymentPurpose.hint = getString(R.string.payment_purpose)
        // Receiver name and payment purpose are the only rows pre-filled with fixed text; every
        // other row gets an empty Editable.
        modifyTemplateForeignPaymentPurpose.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("120-Promet robe")

        modifyTemplateForeignIban =
            requireView().findViewById(R.id.include_modify_template_iban_foreign)
        // IBAN and SWIFT are the only rows given an info end icon; the IBAN hint is a literal
        // string, not a resource, so it does not change with the language.
        modifyTemplateForeignIban.setEndIconDrawable(R.drawable.dt_info_24px)
        modifyTemplateForeignIban.hint = "IBAN*"
        modifyTemplateForeignIban.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignSwift =
            requireView().findViewById(R.id.include_modify_template_swift_foreign)
        modifyTemplateForeignSwift.setEndIconDrawable(R.drawable.dt_info_24px)
        modifyTemplateForeignSwift.hint = getString(R.string.swift_code)
        modifyTemplateForeignSwift.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignBearsTheCost =
            requireView().findViewById(R.id.include_modify_template_bears_the_cost_foreign)
        modifyTemplateForeignBearsTheCost.hint = getString(R.string.bears_the_cost)
        modifyTemplateForeignBearsTheCost.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignCountryOfReceiver =
            requireView().findViewById(R.id.include_modify_template_receiver_country_foreign)
        modifyTemplateForeignCountryOfReceiver.hint = getString(R.string.recipient_country_star)
        modifyTemplateForeignCountryOfReceiver.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignAddressOfReceiver =
            requireView().findViewById(R.id.include_modify_template_receiver_address_foreign)
        modifyTemplateForeignAddressOfReceiver.hint = getString(R.string.recipient_address_star)
        modifyTemplateForeignAddressOfReceiver.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignCityOfReceiver =
            requireView().findViewById(R.id.include_modify_template_receiver_city_foreign)
        modifyTemplateForeignCityOfReceiver.hint = getString(R.string.recipient_city_star)
        modifyTemplateForeignCityOfReceiver.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignNameOfBankOfReceiver =
            requireView().findViewById(R.id.include_modify_template_receiver_name_of_bank_foreign)
        modifyTemplateForeignNameOfBankOfReceiver.hint = getString(R.string.recipient_bank_name_star)
        modifyTemplateForeignNameOfBankOfReceiver.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")

        modifyTemplateForeignCityAndAddressOfReceiver =
            requireView().findViewById(R.id.include_modify_template_city_and_address_bank_of_receiver_foreign)
        modifyTemplateForeignCityAndAddressOfReceiver.hint =
            getString(R.string.city_and_address_recipient_bank)
        modifyTemplateForeignCityAndAddressOfReceiver.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
            .text = Editable.Factory.getInstance().newEditable("")
    }

    private fun hideBottomSheet(
        targetFragment: ModifyTemplateForeignBottomSheetFragment,
        view: View
    ) {
        // Moving the behaviour to STATE_HIDDEN slides the sheet out, and a BottomSheetDialog
        // cancels itself once its sheet reaches the hidden state.
        val bottomDialog = targetFragment.dialog as BottomSheetDialog
        bottomDialog.behavior.state = BottomSheetBehavior.STATE_HIDDEN

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onSelectionChanged() {}


    private fun setupAdditionalInfoToggle() {
        foreignTextAdditionalInfo =
            requireView().findViewById(R.id.include_modify_template_text_additional_info_foreign)
        // The click passes the fragment itself into toggleAdditionalInfo, which flips
        // additionalInfoState on every tap.
        foreignTextAdditionalInfo.setOnClickListener { toggleAdditionalInfo(this, it) }


    }

    private fun toggleAdditionalInfo(
        targetFragment: ModifyTemplateForeignBottomSheetFragment,
        view: View
    ) {


        // Worked trace: bindFormFields leaves the state at 1, so the first tap takes the else
        // branch, hides the four rows, shows the plus label and stores 0. The second tap sees 0,
        // shows the rows again with the minus label and stores 1.
        if (targetFragment.additionalInfoState == 0) {
            targetFragment.foreignTextAdditionalInfo.text = getString(R.string.additional_info_minus)
            // Only receiver address, receiver city, bank name and bank city and address are
            // toggled; receiver country stays visible in both states.
            targetFragment.modifyTemplateForeignAddressOfReceiver.visibility = View.VISIBLE
            targetFragment.modifyTemplateForeignCityOfReceiver.visibility = View.VISIBLE
            targetFragment.modifyTemplateForeignNameOfBankOfReceiver.visibility = View.VISIBLE
            targetFragment.modifyTemplateForeignCityAndAddressOfReceiver.visibility = View.VISIBLE
            additionalInfoState = 1
        } else {
            targetFragment.foreignTextAdditionalInfo.text = getString(R.string.additional_info_plus)
            // GONE rather than INVISIBLE, so the hidden rows take no space and the sheet gets
            // shorter.
            targetFragment.modifyTemplateForeignAddressOfReceiver.visibility = View.GONE
            targetFragment.modifyTemplateForeignCityOfReceiver.visibility = View.GONE
            targetFragment.modifyTemplateForeignNameOfBankOfReceiver.visibility = View.GONE
            targetFragment.modifyTemplateForeignCityAndAddressOfReceiver.visibility = View.GONE
            additionalInfoState = 0
        }
    }

    companion object {}
}
