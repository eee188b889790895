/*
 * Shows a two-line message dialog in a bottom-sheet theme and forwards a stored payment response
 * to a listener when its button is pressed. onCreateView inflates the layout. onViewCreated then
 * looks up the title, subtitle, button and progress bar, fills in the texts and wires up the
 * button. The response is never read here; it only passes through to the listener, and it is null
 * when the constructor's default is used.
 */
package pridevo.com.mhbklik.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R
import pridevo.com.mhbklik.data.models.aa_dt.PaymentCreateResponseDT

/**
 * Dialog that shows a title and subtitle and, on OK, hands the payment create response back to the
 * listener. The dialog does not dismiss itself here. The values come only through the
 * constructor, so a dialog the system re-creates shows empty texts and its OK does nothing.
 */
class NotEnoughMoneyDialogFragment(
    private val listener: OkayButtonClickInterface? = null,
    private val titleText: String = "",
    private val subTitleText: String = "",
    private val paymentCreateResponse: PaymentCreateResponseDT? = null
) : DialogFragment() {

    /**
     * Null until bindViews runs from onViewCreated, which assigns this and the next three fields
     * by direct lookup.
     */
    @JvmField
    @BindView(R.id.permanent_account_dialog_delete_title)
    var titleTextView: TextView? = null

    @JvmField
    @BindView(R.id.permanent_account_dialog_delete_subtitle)
    var subtitleTextView: TextView? = null

    @JvmField
    @BindView(R.id.permanent_account_dialog_button_delete_yes)
    var yesButton: AppCompatButton? = null

    @JvmField
    @BindView(R.id.okay_btn_progress_bar)
    var yesButtonProgressBar: ProgressBar? = null

    interface OkayButtonClickInterface {
        fun onOkayClicked(paymentCreateResponse: PaymentCreateResponseDT?)
    }

    companion object {

        /**
         * Unlike the constructor, this requires all four values, so a dialog built here never
         * holds a null response or listener.
         */
        fun newInstance(
            listener: OkayButtonClickInterface,
            titleText: String,
            subTitleText: String,
            paymentCreateResponseDT: PaymentCreateResponseDT
        ): NotEnoughMoneyDialogFragment {
            return NotEnoughMoneyDialogFragment(
                listener,
                titleText,
                subTitleText,
                paymentCreateResponseDT
            )
        }
    }

    /**
     * Relies on the fragment's view, so it only works from onViewCreated onward; before that every
     * lookup yields null and the safe calls skip the setup.
     */
    private fun bindViews() {
        this.titleTextView = view?.findViewById(R.id.permanent_account_dialog_delete_title)
        this.subtitleTextView = view?.findViewById(R.id.permanent_account_dialog_delete_subtitle)
        this.yesButton = view?.findViewById(R.id.permanent_account_dialog_button_delete_yes)
        this.yesButtonProgressBar = view?.findViewById(R.id.okay_btn_progress_bar)

        // The texts default to empty strings, so a dialog built without them shows blank labels
        // instead of the layout's text.
        this.titleTextView?.text = this.titleText
        this.subtitleTextView?.text = this.subTitleText

        this.yesButton?.setOnClickListener { view ->
            onYesClicked(view)
        }
    }

    /**
     * Each press calls the listener again with the same response.
     */
    private fun onYesClicked(view: View) {
        this.listener?.onOkayClicked(this.paymentCreateResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.bindViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Placed in onCreate so the custom theme is set before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.not_enough_money_dialog,
            container, false
        )
    }
}
