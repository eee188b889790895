/*
 * Shows a yes/no dialog for deleting a template, inflated in onCreateView and wired in setupViews
 * once the view exists. No only dismisses. Yes disables itself, tells a delete listener and then
 * shows the DialogTemplateIsDeleted confirmation on the activity's fragment manager.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R

/**
 * Asks to confirm deleting a template; the listener comes through the constructor and is not
 * restored if the system recreates the fragment, so the host activity is told instead.
 */
class DialogFragmentDeleteTemplate(private val listener: DeleteButtonClickInterface? = null) : DialogFragment() {

    interface DeleteButtonClickInterface {
        fun onDeleteConfirmed()
    }

    @BindView(R.id.dialog_button_delete_no)
    @JvmField
    var noButton: AppCompatButton? = null
    @BindView(R.id.dialog_button_delete_yes)
    @JvmField
    var yesButton: AppCompatButton? = null
    /**
     * Created in setupViews with texts from string resources, so it is rebuilt each time the view
     * is created and needs an attached context.
     */
    private lateinit var templateIsDeletedDialog: DialogTemplateIsDeleted

    companion object {
        fun create(
            listener: DeleteButtonClickInterface
        ): DialogFragmentDeleteTemplate {
            return DialogFragmentDeleteTemplate(
                listener
            )
        }
    }

    private fun setupViews() {

        templateIsDeletedDialog = DialogTemplateIsDeleted.newInstance(
            getString(R.string.template_is_deleted),
            getString(R.string.successfully_deleted_template)
        )

        // The @BindView fields are filled here by findViewById; a missing id leaves the field null
        // and its click listener unset.
        noButton = view?.findViewById(R.id.dialog_button_delete_no)
        yesButton = view?.findViewById(R.id.dialog_button_delete_yes)

        noButton?.setOnClickListener {
            dismiss()
        }

        yesButton?.setOnClickListener {
            // If no listener was passed and the activity does not implement the interface, nobody
            // is told, yet the confirmation dialog still shows.
            it.isEnabled = false
            (listener ?: activity as? DeleteButtonClickInterface)?.onDeleteConfirmed()

            // The button is disabled after the first press, so the dialog is shown only once.
            templateIsDeletedDialog.show(
                requireActivity().supportFragmentManager,
                "TAG"
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so that the dialog is built with the custom theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_delete_template, container, false)
    }
}
