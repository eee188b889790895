/*
 * Binds the dialog's okay button and later releases it. The constructor copies the button from the
 * given root view into the dialog's field. The first unbind clears that field, and any later
 * unbind throws.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class UserHasNoVisaPlusAlisDialog_ViewBinding implements Unbinder {
  private UserHasNoVisaPlusAlisDialog target;

  public UserHasNoVisaPlusAlisDialog_ViewBinding(UserHasNoVisaPlusAlisDialog target, View source) {
    this.target = target;
    
    // An optional lookup: if source has no view with this id, okayButton is left null instead of
    // failing.
    target.okayButton = Utils.findOptionalViewAsType(source, R.id.no_visa_plus_alias_button, "field 'okayButton'", AppCompatButton.class);
  }

  
  @Override
  public void unbind() {
    UserHasNoVisaPlusAlisDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.okayButton = null;
  }
}
