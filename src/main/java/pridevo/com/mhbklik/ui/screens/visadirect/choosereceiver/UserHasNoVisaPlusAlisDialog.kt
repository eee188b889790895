/*
 * A dialog that shows one layout and closes when its single button is tapped. onCreate applies the
 * bottom-sheet dialog theme, onCreateView inflates the layout, and onViewCreated finds the button
 * and wires its click to dismiss().
 */
package pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R

class UserHasNoVisaPlusAlisDialog : DialogFragment() {

    /**
     * Annotated for ButterKnife binding, but bindOkayButton also assigns it with findViewById, so
     * it is set even if no binder runs.
     */
    @JvmField
    @BindView(R.id.no_visa_plus_alias_button)
    var okayButton: AppCompatButton? = null

    private fun bindViews() {
        bindOkayButton()
    }

    private fun bindOkayButton() {
        // Runs from onViewCreated, so the fragment's view already exists here; before that point
        // the safe calls would leave the button null and unwired.
        okayButton = view?.findViewById(R.id.no_visa_plus_alias_button)
        okayButton?.setOnClickListener(::onOkayButtonClicked)
    }

    private fun onOkayButtonClicked(view: View) {
        dismiss()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate rather than a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_user_has_no_visa_plus_alis_dialog,
            container,
            false
        )
    }


    companion object {
        fun newInstance(): UserHasNoVisaPlusAlisDialog {
            return UserHasNoVisaPlusAlisDialog()
        }
    }
}
