/*
 * Shows a bottom sheet with a payment template form: pre-filled text fields, a swipeable pager of
 * account cards and a row of colour gradient choices. Android calls onCreateView to inflate the
 * layout, then onViewCreated runs setupSheetContent. That method binds and fills the form fields,
 * expands the sheet, builds the account pager and then the gradient list. Every setup step looks
 * views up through view!!, so none of them may run before onCreateView has returned. The fragment
 * is passed to both adapters as their listener.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccountItem
import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter
import pridevo.com.mhbklik.ui.adapters.paymentinternal.PaymentInternalAccountPagerAdapter

/**
 * The two adapter interfaces let the account pager and the gradient list report events back to
 * this fragment, which hands itself to each adapter as `this`.
 */
class ModifyTemplateBottomSheetFragment : BottomSheetDialogFragment(), PaymentInternalAccountPagerAdapter.PaymentInternalAccountPagerInterface,GradientPatternAdapter.TemplateClickButtonState {

    @BindView(R.id.modify_template_x_icon)
    @JvmField
    var modifyTemplateExitIcon: ImageView? = null

    @BindView(R.id.include_modify_template_name_receiver)
    @JvmField
    var modifyTemplateReceiverName: TextInputLayout? = null

    @BindView(R.id.include_modify_template_account_receiver)
    @JvmField
    var modifyTemplateReceiverAccount: TextInputLayout? = null

    @BindView(R.id.include_modify_template_payment_description)
    @JvmField
    var modifyTemplatePaymentDescription: TextInputLayout? = null

    @BindView(R.id.include_modify_template_payment_purpose)
    @JvmField
    var modifyTemplatePaymentPurpose: TextInputLayout? = null

    @BindView(R.id.include_modify_template_model_one)
    @JvmField
    var modifyTemplateModelOne: TextInputLayout? = null

    @BindView(R.id.include_modify_template_reference_number)
    @JvmField
    var modifyTemplateReferenceNumber: TextInputLayout? = null

    @BindView(R.id.include_modify_template_model_two)
    @JvmField
    var modifyTemplateModelTwo: TextInputLayout? = null

    @BindView(R.id.include_modify_template_reference_number_two)
    @JvmField
    var modifyTemplateReferenceNumberTwo: TextInputLayout? = null

    @BindView(R.id.include_modify_template_name_of_template)
    @JvmField
    var modifyTemplateNameOfTemplate: TextInputLayout? = null

    @BindView(R.id.fragment_modify_template_bottom_sheet__from_tab_layout)
    @JvmField
    var fromTabLayout: TabLayout? = null
    @BindView(R.id.fragment_modify_template_bottom_sheet_from_viewpager)
    @JvmField
    var fromViewPager: ViewPager2? = null

    /**
     * Holds the cards shown by the account pager. setupAccountPager marks index 0 as selected, so
     * the list must have at least one item before that call.
     */
    private val accountItems = mutableListOf<LMBAccountItem>()
    /**
     * Gradient choices for the pattern list. setupSheetContent clears the list before filling it,
     * so it holds exactly seven entries after each run.
     */
    private val gradientPatterns = mutableListOf<LMBPattern>()

    /**
     * Looked up in setupSheetContent rather than bound by annotation; it stays null until that
     * method runs.
     */
    private var patternRecyclerView: RecyclerView? = null

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_modify_template_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here because getView() is non-null from this point, and every helper below
        // dereferences it with !!.
        setupSheetContent()
    }

    private fun setupSheetContent() {
        bindFormFields()
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by default,
        // and the dialog already exists by onViewCreated.
        val bottomSheet = dialog as BottomSheetDialog
        // Expanding opens the tall form at full height instead of at the default peek height.
        bottomSheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Two sample accounts; the pager shows one page per entry, so it gets two pages.
        accountItems.add(LMBAccountItem("account Id From Api", "23323", 1, null, null, null, null, null, null, null))
        accountItems.add(LMBAccountItem("account Id From Api", "345435", 1, null, null, null, null, null, null, null))
        // Runs only after both items are added, because setupAccountPager reads index 0.
        setupAccountPager()

        gradientPatterns.clear()
        // Uses the context-scoped getDrawable; if the fragment has no context, the pattern gets a
        // null drawable rather than throwing.
        gradientPatterns.add(LMBPattern("blue", context?.getDrawable(R.drawable.shape_circle_blueish_gradient)))
        gradientPatterns.add(LMBPattern("green",context?.getDrawable(R.drawable.second_template_gradient)))
        gradientPatterns.add(LMBPattern("pink",context?.getDrawable(R.drawable.third_template_gradient)))
        gradientPatterns.add(LMBPattern("greenBlue", context?.getDrawable(R.drawable.dt_blue_pattern_gradient)))
        gradientPatterns.add(LMBPattern("purpleBlue",context?.getDrawable(R.drawable.fifth_template_gradient)))
        gradientPatterns.add(LMBPattern("orangeRed", context?.getDrawable(R.drawable.sixth_template_gradient)))
        gradientPatterns.add(LMBPattern("yellowRed", context?.getDrawable(R.drawable.dt_orange_oval_pattern_gradient)))

        // The safe call returns null when the id is missing, and the !! on the next line then
        // throws.
        patternRecyclerView = view?.findViewById(R.id.fragment_create_pattern_recyclerview_domestic)
        patternRecyclerView!!.adapter = GradientPatternAdapter(requireContext(), gradientPatterns, this)
    }

    private fun setupAccountPager() {
        // These lookups overwrite the annotated fields, so the fields point at views inside the
        // current layout.
        fromViewPager = view!!.findViewById(R.id.fragment_modify_template_bottom_sheet_from_viewpager)
        fromTabLayout = view!!.findViewById(R.id.fragment_modify_template_bottom_sheet__from_tab_layout)
        // ViewPager2 keeps this many pages bound on each side of the current one. With only two
        // accounts, both pages stay alive.
        fromViewPager?.offscreenPageLimit = 3
        fromViewPager?.adapter = PaymentInternalAccountPagerAdapter(requireContext(), accountItems, this)

        try {
            // The empty tab callback creates one untitled tab per page, so the TabLayout works
            // only as a page indicator. attach() needs the pager adapter, which is why the adapter
            // is set on the line before.
            TabLayoutMediator(
                fromTabLayout!!,
                fromViewPager!!
            ) { tab, position -> }.attach()
        }
        catch (e: Exception) {
            // A failure here is only logged, so the sheet still opens with a working pager but no
            // tabs.
            e.printStackTrace()
        }
        // Throws IndexOutOfBoundsException if accountItems is empty.
        accountItems[0].isSelected = true
    }

    /**
     * Listener method of the pager adapter, which receives this fragment in setupAccountPager.
     */
    override fun onAccountSelected(item: LMBAccountItem, position: Int, subPosition: Int) {

    }

    override fun onForeignAccountClicked(item: LMBAccountItem, position: Int) {

    }

    override fun onSelectionChanged() {

    }

    private fun bindFormFields(){
        // Each included field contains an inner edit text with the same id, so every lookup below
        // goes through its own TextInputLayout to find the right one.
        modifyTemplateExitIcon = view!!.findViewById(R.id.modify_template_x_icon)
        modifyTemplateExitIcon!!.setOnClickListener {
            // Closes the sheet from the X icon.
            hideSheetOnClick(this, it)
        }
        modifyTemplateReceiverName = view!!.findViewById(R.id.include_modify_template_name_receiver)
        modifyTemplateReceiverName!!.hint = getString(R.string.name_of_receiver)
        // Editable.Factory wraps the plain string so setText receives an Editable.
        modifyTemplateReceiverName!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable("Ivana Ivanović"))

        modifyTemplateReceiverAccount = view!!.findViewById(R.id.include_modify_template_account_receiver)
        modifyTemplateReceiverAccount!!.setEndIconDrawable(R.drawable.dt_info_24px)
        modifyTemplateReceiverAccount!!.hint = getString(R.string.recipient_account_star)
        // The account field gets an end icon and a numeric-looking sample value, set the same way
        // as the name field.
        modifyTemplateReceiverAccount!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable("520000000000000001"))

        modifyTemplatePaymentDescription = view!!.findViewById(R.id.include_modify_template_payment_description)
        modifyTemplatePaymentDescription!!.hint = getString(R.string.payment_description)
        modifyTemplatePaymentDescription!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable("Pozajmica"))

        modifyTemplatePaymentPurpose = view!!.findViewById(R.id.include_modify_template_payment_purpose)
        modifyTemplatePaymentPurpose!!.setEndIconDrawable(R.drawable.dropdown_24px)
        modifyTemplatePaymentPurpose!!.hint = getString(R.string.payment_purpose)
        modifyTemplatePaymentPurpose!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable("163-Ostali transferi"))

        modifyTemplateModelOne = view!!.findViewById(R.id.include_modify_template_model_one)
        modifyTemplateModelOne!!.hint = "Model"
        // model fields accept at most two digits
        val modelOneTextField = modifyTemplateModelOne!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        // Starts blank, unlike the name and description fields, which get sample values.
        modelOneTextField.setText(Editable.Factory.getInstance().newEditable(""))
        // Numeric input class brings up a digit keyboard.
        modelOneTextField.inputType = InputType.TYPE_CLASS_NUMBER
        // setFilters replaces any filters the edit text already had. Pasting "123" leaves "12".
        modelOneTextField.filters = arrayOf(InputFilter.LengthFilter(2))

        modifyTemplateReferenceNumber = view!!.findViewById(R.id.include_modify_template_reference_number)
        modifyTemplateReferenceNumber!!.hint = getString(R.string.payment_reference_number)
        modifyTemplateReferenceNumber!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable(""))

        modifyTemplateModelTwo = view!!.findViewById(R.id.include_modify_template_model_two)
        modifyTemplateModelTwo!!.hint = "Model"
        val modelTwoTextField = modifyTemplateModelTwo!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)
        // Configured the same way as the first model field: empty, numeric, two characters at
        // most.
        modelTwoTextField.setText(Editable.Factory.getInstance().newEditable(""))
        modelTwoTextField.inputType = InputType.TYPE_CLASS_NUMBER
        modelTwoTextField.filters = arrayOf(InputFilter.LengthFilter(2))

        modifyTemplateReferenceNumberTwo = view!!.findViewById(R.id.include_modify_template_reference_number_two)
        modifyTemplateReferenceNumberTwo!!.hint = getString(R.string.payment_reference_number)
        // The second reference number starts blank, like the first one.
        modifyTemplateReferenceNumberTwo!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable(""))

        modifyTemplateNameOfTemplate = view!!.findViewById(R.id.include_modify_template_name_of_template)
        // Unlike the other fields, this hint is a literal string rather than a string resource.
        modifyTemplateNameOfTemplate!!.hint = "Naziv šablona"
        modifyTemplateNameOfTemplate!!.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText).setText(Editable.Factory.getInstance().newEditable("Sestra"))


    }

    /**
     * BottomSheetDialog cancels itself once its behavior reaches STATE_HIDDEN, so this closes the
     * dialog with the slide-down animation instead of dismissing it at once.
     */
    private fun hideSheetOnClick(fragment: BottomSheetDialogFragment, view: View) {
        val bottomSheetBehavior = (fragment.dialog as BottomSheetDialog).behavior
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
