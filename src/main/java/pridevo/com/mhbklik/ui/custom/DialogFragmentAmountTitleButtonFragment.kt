/*
 * Shows a dialog with an amount, a subtitle and a button label taken from constructor parameters
 * and set in setupViews after the view is created; the button and the close icon both just dismiss
 * it. Since every parameter has a default, the system can recreate the fragment through the
 * no-argument form, and the three texts are then empty strings.
 */
package pridevo.com.mhbklik.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R

class DialogFragmentAmountTitleButtonFragment(context: Context? = null, private var amountTextPassed: String = "", private var subTitleTextPassed: String = "", private var buttonTextPassed: String = "") : DialogFragment() {

    /**
     * These fields are also assigned by findViewById in setupViews, so they are set whether or not
     * a binder fills them.
     */
    @BindView(R.id.dialog_one_close_icon)
    @JvmField
    var closeIcn: ImageView? = null
    @BindView(R.id.dialog_one_amount_text)
    @JvmField
    var titleAmountText: TextView? = null
    @BindView(R.id.dialog_one_subtitle_text)
    @JvmField
    var subtitleText: TextView? = null
    @BindView(R.id.dialog_one_button)
    @JvmField
    var button: AppCompatButton? = null

    companion object {
        /**
         * title goes to the amount text, hintText to the subtitle and btnText to the button.
         */
        fun create(context: Context, title: String, hintText: String, btnText: String) : DialogFragmentAmountTitleButtonFragment {
            return DialogFragmentAmountTitleButtonFragment(context, title, hintText, btnText)
        }
    }

    private fun setupViews() {
        closeIcn = view?.findViewById(R.id.dialog_one_close_icon)
        titleAmountText = view?.findViewById(R.id.dialog_one_amount_text)
        subtitleText = view?.findViewById(R.id.dialog_one_subtitle_text)
        button = view?.findViewById(R.id.dialog_one_button)

        titleAmountText?.text = amountTextPassed
        subtitleText?.text = subTitleTextPassed
        button?.text = buttonTextPassed

        button?.setOnClickListener {
            dismiss()
        }

        closeIcn?.setOnClickListener { view ->
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the style before the dialog is created, so the dialog uses the custom theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_dialog_amount_title_button, container, false)
    }



}
