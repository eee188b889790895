/*
 * Binds the single okay button of a session dialog into a SessionExiredDialogBox, and nulls it in
 * unbind. The button is looked up by the deleted_template_okay_button id, so the dialog's layout
 * must contain that id or the field stays null. Unbinding twice throws.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class SessionExiredDialogBox_ViewBinding implements Unbinder {
  private SessionExiredDialogBox target;

  public SessionExiredDialogBox_ViewBinding(SessionExiredDialogBox target, View view) {
    this.target = target;

    target.okayButton = Utils.findOptionalViewAsType(view, R.id.deleted_template_okay_button, "field 'okayButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    SessionExiredDialogBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okayButton = null;
  }
}
