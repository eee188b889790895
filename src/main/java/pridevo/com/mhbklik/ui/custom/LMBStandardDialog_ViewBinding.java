/*
 * Resolves LMBStandardDialog's title, message, both buttons, icon and progress bar from the
 * dialog's content view, and throws if any id is missing or has the wrong type. It sets no click
 * listeners, since the dialog attaches those itself. unbind clears every bound field and may be
 * called only once.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBStandardDialog_ViewBinding implements Unbinder {
  private LMBStandardDialog target;

  public LMBStandardDialog_ViewBinding(LMBStandardDialog target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_no_wifi_two_amount_text, "field 'dialogTitle'", TextView.class);
    target.dialogMessage = Utils.findRequiredViewAsType(source, R.id.dialog_no_wifi_two_subtitle_text, "field 'dialogMessage'", TextView.class);
    // The buttons are bound as TextView, so any view of that type or a subclass passes the cast.
    target.dialogConfirmButton = Utils.findRequiredViewAsType(source, R.id.dialog_no_wifi_two_button, "field 'dialogConfirmButton'", TextView.class);
    target.dialogCancelButton = Utils.findRequiredViewAsType(source, R.id.dialog_no_wifi_second_button, "field 'dialogCancelButton'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.dialog_no_wifi_two_main_icon, "field 'icon'", ImageView.class);
    target.dialogProgressBar = Utils.findRequiredViewAsType(source, R.id.dialogProgressBar, "field 'dialogProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LMBStandardDialog target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogMessage = null;
    target.dialogConfirmButton = null;
    target.dialogCancelButton = null;
    target.icon = null;
    target.dialogProgressBar = null;
  }
}
