/*
 * A single-button notice dialog that shows a title and subtitle and reports the confirmation to
 * its host. newInstance stores both texts as arguments, onCreate reads them and fails if either is
 * missing, and onViewCreated applies them and wires the button. onAttach resolves the listener
 * from the activity first, then the parent fragment, and onDestroyView clears it.
 */
package pridevo.com.mhbklik.ui.custom

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R

class DialogPaymentBulkAction : DialogFragment() {

  @BindView(R.id.payment_bulk_okay_button)
  @JvmField
  var okayButton: AppCompatButton? = null

  @BindView(R.id.payment_bulk_dialog_subtitle)
  @JvmField
  var subtitleTextView: TextView? = null

  @BindView(R.id.payment_bulk_dialog_title)
  @JvmField
  var titleTextView: TextView? = null

  private lateinit var title: String
  private lateinit var subtitle: String

  /**
   * Null when no host implements the interface, in which case pressing the button only closes the
   * dialog.
   */
  private var paymentBulkActionListener: PaymentBulkActionInterface? = null

  interface PaymentBulkActionInterface {
    fun onConfirm()
  }

  private fun setupViews() {
    // Fields are filled from the inflated view here, so they are valid only after onViewCreated.
    okayButton = view?.findViewById(R.id.payment_bulk_okay_button)
    titleTextView = view?.findViewById(R.id.payment_bulk_dialog_title)
    subtitleTextView = view?.findViewById(R.id.payment_bulk_dialog_subtitle)

    titleTextView?.text = title
    subtitleTextView?.text = subtitle
    okayButton?.setOnClickListener { onOkayClicked(it) }
  }

  private fun onOkayClicked(view: View) {
    // The listener is called before dismiss, so the host is told while this dialog is still
    // attached.
    paymentBulkActionListener?.onConfirm()
    dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // The activity wins over the parent fragment when both implement the interface; if neither
      // does, the listener stays null.
      paymentBulkActionListener = if (activity is PaymentBulkActionInterface) {
        activity as PaymentBulkActionInterface
      } else if (parentFragment is PaymentBulkActionInterface) {
        parentFragment as PaymentBulkActionInterface
      } else {
        null
      }
    } catch (e: ClassCastException) {
      throw ClassCastException(requireActivity().localClassName + " should implement ChangeLimitPresenterProvider1")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(
      DialogFragment.STYLE_NORMAL,
      R.style.CustomBottomSheetDialogTheme
    )

    // requireArguments and the elvis throws make missing arguments fail fast, so instances must
    // come from newInstance.
    val bundle = requireArguments()
    title = bundle.getString(
      ARG_TITLE
    ) ?: throw IllegalStateException("Missing ARG_TITLE in arguments")

    subtitle = bundle.getString(
      ARG_SUBTITLE
    ) ?: throw IllegalStateException("Missing ARG_SUBTITLE in arguments")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_dialog_payment_bulk_action, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    paymentBulkActionListener = null
  }

  companion object {
    private const val ARG_TITLE = "arg_title"
    private const val ARG_SUBTITLE = "arg_subtitle"

    /**
     * Both texts go into the arguments Bundle so they survive fragment recreation.
     */
    fun newInstance(
      title: String,
      subtitle: String
    ): DialogPaymentBulkAction {
      val paymentBulkActionDialog = DialogPaymentBulkAction()
      val args = Bundle()
      args.putString(
        ARG_TITLE,
        title
      )
      args.putString(
        ARG_SUBTITLE,
        subtitle
      )
      paymentBulkActionDialog.arguments = args
      return paymentBulkActionDialog
    }
  }
}
