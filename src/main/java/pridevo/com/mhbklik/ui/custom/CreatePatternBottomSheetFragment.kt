/*
 * Presents a bottom sheet where the user types a pattern name and picks a gradient from a list.
 * The lifecycle sets the order: onCreate applies the style, and onCreateDialog builds an expanded
 * BottomSheetDialog. onViewCreated runs setupViews, which looks up views, wires clicks, refills
 * the pattern list and hands it to GradientPatternAdapter; onStart then stretches the sheet
 * container to full height. Results leave through the listener: a background tap reports the
 * focused view and the field text, and the next button reports, opens the success sheet and
 * dismisses.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.pattern.LMBPattern
import pridevo.com.mhbklik.ui.adapters.pattern.GradientPatternAdapter
import android.widget.ImageView

/**
 * Bottom sheet for naming a new pattern and choosing one of seven gradients; the listener is held
 * through the constructor, so it is not restored if the system recreates the fragment: it is then
 * null and not told.
 */
class CreatePatternBottomSheetFragment(private val listener: CreatePatternBottomSheetInterface? = null) : BottomSheetDialogFragment(), GradientPatternAdapter.TemplateClickButtonState {

    /**
     * The same list instance goes to the adapter, so setupViews clears and refills it rather than
     * replacing it; without the clear, a recreated view would show every gradient twice.
     */
    private var patterns: MutableList<LMBPattern> = mutableListOf()

    /**
     * Built once when the fragment is constructed and shown on the activity's fragment manager, so
     * it remains after this sheet dismisses.
     */
    private val successSheet: SuccessfullyCreatedNewPatternBottomSheet =
        SuccessfullyCreatedNewPatternBottomSheet.newInstance("data to implement")
    /**
     * The view references below are looked up in setupViews; each stays null if its id is missing
     * from the layout, and the safe calls then skip its wiring.
     */
    private var recyclerView: RecyclerView? = null
    private var nameInput: TextInputEditText? = null
    private var nameLayout: TextInputLayout? = null
    private var exitIcon: ImageView? = null
    private var nextButton: AppCompatButton? = null
    private var rootLayout: ConstraintLayout? = null

    interface CreatePatternBottomSheetInterface {
        fun onNameConfirmed(view: View, name: String)
    }

    companion object {

        fun create(
            listener: CreatePatternBottomSheetInterface
        ): CreatePatternBottomSheetFragment {
            return CreatePatternBottomSheetFragment(
                listener
            )
        }

    }

    private fun setupViews() {
        // The cast holds because onCreateDialog always returns a BottomSheetDialog; the state is
        // set to expanded again once the view exists.
        val dialog = requireDialog() as BottomSheetDialog
        val behavior = dialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        exitIcon = view?.findViewById(R.id.activity_account_details_exit_icon)
        exitIcon?.setOnClickListener {
            dismiss()
        }

        rootLayout = view?.findViewById(R.id.fragment_create_pattern_constraint_layout)
        // Nothing is reported unless some view in the sheet holds focus; if nameInput is null the
        // text sent is the string "null", since toString on a null Editable? yields that.
        rootLayout?.setOnClickListener { _ ->

            Log.e("MyTag", "UNUTAR BOTTOMSHEET-a CLICK SE DESIO")
            view?.findFocus()?.let {
                listener?.onNameConfirmed(it, nameInput?.text.toString())
            }
        }

        nextButton = view?.findViewById(R.id.fragment_create_pattern_next_btn)
        // The listener is told first, then the success sheet is shown on the activity's manager,
        // and only then is this sheet dismissed, so the next sheet is queued before this one
        // leaves.
        nextButton?.setOnClickListener { nextButtonClicked ->
            listener?.onNameConfirmed(view!!, "title pokupiti")
            successSheet.show(requireActivity().supportFragmentManager, successSheet.tag)
            dismiss()
        }


        nameLayout = view?.findViewById(R.id.fragment_create_pattern_name)
        nameLayout?.hint = getString(R.string.template_name_defaul)
        nameInput = nameLayout?.findViewById(R.id.NameInputPlaceholderHintTitleText)
        nameLayout?.findViewById<TextInputEditText>(R.id.NameInputPlaceholderHintTitleText)?.text
        Editable.Factory.getInstance().newEditable("")
        nameLayout?.requestFocus()



        patterns.clear()
        patterns.add(
            LMBPattern(
                "blue",
                requireActivity().getDrawable(R.drawable.shape_circle_blueish_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "green",
                requireActivity().getDrawable(R.drawable.second_template_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "pink",
                requireActivity().getDrawable(R.drawable.third_template_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "greenBlue",
                requireActivity().getDrawable(R.drawable.dt_blue_pattern_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "purpleBlue",
                requireActivity().getDrawable(R.drawable.fifth_template_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "orangeRed",
                requireActivity().getDrawable(R.drawable.sixth_template_gradient)
            )
        )
        patterns.add(
            LMBPattern(
                "yellowRed",
                requireActivity().getDrawable(R.drawable.dt_orange_oval_pattern_gradient)
            )
        )

        recyclerView = view?.findViewById(R.id.fragment_create_pattern_recyclerview)
        // The !! throws if the layout has no recycler view; passing this lets the adapter call
        // onSelectionChanged.
        recyclerView!!.adapter = GradientPatternAdapter(
            requireContext(),
            patterns,
            this@CreatePatternBottomSheetFragment
        )

    }

    /**
     * Reads the display height in pixels; with no activity attached the metrics stay unfilled and
     * the result is 0.
     */
    private fun getScreenHeight(): Int {
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        return metrics.heightPixels
    }

    override fun onStart() {
        super.onStart()
        // The fragment view's parent is the sheet container; setting MATCH_PARENT there makes the
        // sheet fill the screen, and the safe cast returns early if the parent is not a ViewGroup.
        val parent = requireView().parent as? ViewGroup ?: return
        parent.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }


    /**
     * theme holds the style set in onCreate, which runs before this, so the dialog gets the custom
     * theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height makes even the collapsed state show the whole
        // sheet; on a 2000 px display the sheet peeks at 2000 px.
        dialog.behavior.peekHeight = getScreenHeight()

        return dialog
    }

    override fun onSelectionChanged() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the view itself.
        return inflater.inflate(R.layout.fragment_create_pattern, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
