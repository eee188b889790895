/*
 * Binds the confirm button, title and subtitle of a transaction authorization message dialog into
 * a TransactionAuhtorizationMessageDialogFragment, and clears them on unbind. Construction must
 * precede unbind, which may run only once.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class TransactionAuhtorizationMessageDialogFragment_ViewBinding implements Unbinder {
  private TransactionAuhtorizationMessageDialogFragment target;

  public TransactionAuhtorizationMessageDialogFragment_ViewBinding(
      TransactionAuhtorizationMessageDialogFragment target, View view) {
    this.target = target;

    // The button id is the same one the insufficient-funds dialog binds, while the title and
    // subtitle use ids of their own. Ids resolve only within the view passed in, so each dialog
    // finds its own button.
    target.yesButton = Utils.findOptionalViewAsType(view, R.id.permanent_account_dialog_button_delete_yes, "field 'yesButton'", AppCompatButton.class);
    target.titleTextView = Utils.findOptionalViewAsType(view, R.id.transactionAuthorizationMessageDialogTitle, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findOptionalViewAsType(view, R.id.transactionAuthorizationMessageDialogSubtitle, "field 'subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TransactionAuhtorizationMessageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yesButton = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
  }
}
