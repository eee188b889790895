/*
 * A closing dialog with one button that shows a title and subtitle, then ends the host activity
 * with RESULT_OK. DialogFragmentTwoTextTwoButtonAction builds it with newInstance and shows it
 * after a confirmed delete. Texts travel through the arguments Bundle, are read in onCreate and
 * applied in onViewCreated.
 */
package pridevo.com.mhbklik.ui.custom

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import com.pridevo.hbklik.R

class DialogTemplateIsDeleted : DialogFragment() {

  @BindView(R.id.deleted_template_okay_button)
  @JvmField
  var okayButton: AppCompatButton? = null

  @BindView(R.id.deleted_template_dialog_subtitle)
  @JvmField
  var subtitleTextView: TextView? = null

  @BindView(R.id.deleted_template_dialog_title)
  @JvmField
  var titleTextView: TextView? = null

  /**
   * Nullable because onCreate tolerates missing arguments; when absent they stay null and are
   * passed to the text views as such.
   */
  private var title: String? = null
  private var subtitle: String? = null

  private fun setupViews() {
    okayButton = view?.findViewById(R.id.deleted_template_okay_button)
    titleTextView = view?.findViewById(R.id.deleted_template_dialog_title)
    subtitleTextView = view?.findViewById(R.id.deleted_template_dialog_subtitle)

    titleTextView?.text = title
    subtitleTextView?.text = subtitle
    okayButton?.setOnClickListener { onOkayClicked(it) }
  }

  private fun onOkayClicked(view: View) {
    // Setting the result before finish makes RESULT_OK the value delivered to the caller that
    // started the activity for a result; finishing closes the whole activity, not just this
    // dialog.
    activity?.setResult(Activity.RESULT_OK)
    activity?.finish()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setStyle(
      DialogFragment.STYLE_NORMAL,
      R.style.CustomBottomSheetDialogTheme
    )

    // Unlike the other dialogs, a missing Bundle is not an error here; both fields keep their null
    // defaults.
    val bundle = arguments
    if (bundle != null) {
      title = bundle.getString(
        ARG_TITLE
      )

      subtitle = bundle.getString(
        ARG_SUBTITLE
      )
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_dialog_template_is_deleted, container, false)
  }

  companion object {
    /**
     * These keys are private to this class, so they do not clash with the same-named constants
     * elsewhere.
     */
    private const val ARG_TITLE = "title"
    private const val ARG_SUBTITLE = "subtitle"

    fun newInstance(
      title: String,
      subtitle: String
    ): DialogTemplateIsDeleted {
      DialogTemplateIsDeleted()
      val dialogTemplateIsDeleted = DialogTemplateIsDeleted()
      val args = Bundle()
      args.putString(
        ARG_TITLE,
        title
      )
      args.putString(
        ARG_SUBTITLE,
        subtitle
      )
      dialogTemplateIsDeleted.arguments = args
      return dialogTemplateIsDeleted
    }
  }
}
