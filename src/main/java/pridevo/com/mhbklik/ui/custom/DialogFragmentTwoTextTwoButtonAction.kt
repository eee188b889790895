/*
 * A two-button confirmation dialog that shows a title and subtitle, and on "yes" notifies its host
 * and can open a follow-up DialogTemplateIsDeleted. newInstance packs every text and a display
 * flag into the arguments Bundle, onCreate unpacks them into fields, and onViewCreated calls
 * setupViews to apply them to views and wire the buttons. onAttach picks the host activity or
 * parent fragment as the delete listener, and onDestroyView drops it. The order matters: the
 * strings exist only after onCreate, and the follow-up dialog exists only after onViewCreated.
 */
package pridevo.com.mhbklik.ui.custom

import android.content.Context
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

class DialogFragmentTwoTextTwoButtonAction : DialogFragment() {

  @BindView(R.id.permanent_account_dialog_button_delete_yes)
  @JvmField
  var yesButton: AppCompatButton? = null

  @BindView(R.id.permanent_account_dialog_button_delete_no)
  @JvmField
  var noButton: AppCompatButton? = null

  @BindView(R.id.yes_btn_progress_bar)
  @JvmField
  var yesButtonProgressBar: ProgressBar? = null

  @BindView(R.id.permanent_account_dialog_delete_subtitle)
  @JvmField
  var subtitleTextView: TextView? = null

  @BindView(R.id.permanent_account_dialog_delete_title)
  @JvmField
  var titleTextView: TextView? = null

  /**
   * Built in setupViews from completedText and completedSubtitle, so it exists only once the view
   * has been created; onYesClicked relies on that, which holds because the button is clickable
   * only after setup.
   */
  private lateinit var templateIsDeletedDialog: DialogTemplateIsDeleted

  private lateinit var completedText: String
  private lateinit var completedSubtitle: String
  private lateinit var titleText: String
  private lateinit var subTitleText: String
  /**
   * Nullable, but onCreate always assigns it; Bundle.getBoolean yields false when the key is
   * absent.
   */
  private var shouldDisplay: Boolean? = null

  /**
   * Stays null when neither the activity nor the parent fragment implements the interface, and
   * then "yes" only shows the follow-up dialog.
   */
  private var deleteClickListener: DeleteButtonClickInterface? = null

  interface DeleteButtonClickInterface {
    fun onDeleteClick()
  }

  private fun setupViews() {
    val factoryTemplate =
      DialogTemplateIsDeleted.newInstance(
        completedText,
        completedSubtitle
      )
    templateIsDeletedDialog = factoryTemplate
    // These lookups fill the fields straight from the inflated view, so they hold views only
    // between onViewCreated and the view's destruction.
    titleTextView = view?.findViewById(R.id.permanent_account_dialog_delete_title)
    subtitleTextView = view?.findViewById(R.id.permanent_account_dialog_delete_subtitle)
    noButton = view?.findViewById(R.id.permanent_account_dialog_button_delete_no)
    yesButton = view?.findViewById(R.id.permanent_account_dialog_button_delete_yes)
    yesButtonProgressBar = view?.findViewById(R.id.yes_btn_progress_bar)

    titleTextView?.text = titleText
    subtitleTextView?.text = subTitleText
    noButton?.setOnClickListener { onNoClicked(it) }
    yesButton?.setOnClickListener { onYesClicked(it) }
  }

  private fun onNoClicked(view: View) {
    dismiss()
  }

  private fun onYesClicked(view: View) {
    // Disabling the pressed button keeps repeated taps from firing onDeleteClick more than once;
    // nothing in this class enables it again, and the dialog stays open.
    view.isEnabled = false
    deleteClickListener?.onDeleteClick()

    // Comparing with == true treats null and false the same, so the follow-up appears only when
    // the flag was passed as true.
    if (shouldDisplay == true) {
      // Shown through the activity's fragment manager rather than this dialog's child manager, so
      // it is independent of this dialog; requireActivity throws if the fragment is already
      // detached.
      templateIsDeletedDialog.show(requireActivity().supportFragmentManager, "TAG")
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    try {
      // The activity is checked before the parent fragment, so when both implement the interface
      // the activity receives the callback.
      deleteClickListener = if (activity is DeleteButtonClickInterface) {
        activity as DeleteButtonClickInterface
      } else if (parentFragment is DeleteButtonClickInterface) {
        parentFragment as DeleteButtonClickInterface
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

    // requireArguments throws when no Bundle was set, and each missing string throws too, so
    // instances must come from newInstance.
    val bundle = requireArguments()
    titleText = bundle.getString(
      ARG_TITLE
    ) ?: throw IllegalStateException("Missing ARG_TITLE in arguments")

    subTitleText = bundle.getString(
      ARG_SUBTITLE
    ) ?: throw IllegalStateException("Missing ARG_SUBTITLE in arguments")

    completedText = bundle.getString(
      ARG_COMPLETED_TEXT
    ) ?: throw IllegalStateException("Missing ARG_COMPLETED_TEXT in arguments")

    completedSubtitle = bundle.getString(
      ARG_COMPLETED_SUBTITLE
    ) ?: throw IllegalStateException("Missing ARG_COMPLETED_SUBTITLE in arguments")

    shouldDisplay = bundle.getBoolean(
      ARG_SHOULD_DISPLAY
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_dialog_delete_permanent_account, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the host reference when the view goes; onAttach assigns it again on the next
    // attach.
    deleteClickListener = null
  }

  companion object {

    /**
     * Private keys, so newInstance is the only writer of these arguments.
     */
    private const val ARG_TITLE = "arg_title"
    private const val ARG_SUBTITLE = "arg_subtitle"
    private const val ARG_COMPLETED_TEXT = "arg_completed_text"
    private const val ARG_COMPLETED_SUBTITLE = "arg_completed_subtitle"
    private const val ARG_SHOULD_DISPLAY = "arg_should_display"

    /**
     * Stores all five values as arguments so the dialog can be restored after recreation; for
     * example, shouldDisplay false makes "yes" only call the listener.
     */
    fun newInstance(
      titleText: String,
      subTitleText: String,
      completedText: String,
      completedSubtitle: String,
      shouldDisplay: Boolean
    ): DialogFragmentTwoTextTwoButtonAction {
      val deleteAccountDialog = DialogFragmentTwoTextTwoButtonAction()

      val args = Bundle()
      args.putString(
        ARG_TITLE,
        titleText
      )
      args.putString(
        ARG_SUBTITLE,
        subTitleText
      )
      args.putString(
        ARG_COMPLETED_TEXT,
        completedText
      )
      args.putString(
        ARG_COMPLETED_SUBTITLE,
        completedSubtitle
      )
      args.putBoolean(
        ARG_SHOULD_DISPLAY,
        shouldDisplay
      )
      deleteAccountDialog.arguments = args

      return deleteAccountDialog
    }
  }
}
