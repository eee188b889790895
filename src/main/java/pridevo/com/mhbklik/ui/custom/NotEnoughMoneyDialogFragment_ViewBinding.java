/*
 * Binds the confirm button, title, subtitle and a progress bar of an insufficient-funds dialog
 * into a NotEnoughMoneyDialogFragment, and unbinds them. Each field is null if its id is absent
 * from the view the constructor receives.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class NotEnoughMoneyDialogFragment_ViewBinding implements Unbinder {
  private NotEnoughMoneyDialogFragment target;

  public NotEnoughMoneyDialogFragment_ViewBinding(NotEnoughMoneyDialogFragment target,
      View view) {
    this.target = target;

    target.yesButton = Utils.findOptionalViewAsType(view, R.id.permanent_account_dialog_button_delete_yes, "field 'yesButton'", AppCompatButton.class);
    target.titleTextView = Utils.findOptionalViewAsType(view, R.id.permanent_account_dialog_delete_title, "field 'titleTextView'", TextView.class);
    target.subtitleTextView = Utils.findOptionalViewAsType(view, R.id.permanent_account_dialog_delete_subtitle, "field 'subtitleTextView'", TextView.class);
    // Like the other lookups, this one tolerates an absent id by leaving yesButtonProgressBar
    // null.
    target.yesButtonProgressBar = Utils.findOptionalViewAsType(view, R.id.okay_btn_progress_bar, "field 'yesButtonProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    NotEnoughMoneyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases all four views; unbind must come after construction and only once.
    target.yesButton = null;
    target.titleTextView = null;
    target.subtitleTextView = null;
    target.yesButtonProgressBar = null;
  }
}
