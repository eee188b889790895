/*
 * ButterKnife view binding for LMBCardVerificationDialog. The constructor finds the close button
 * and the RecyclerView by id inside the source view and assigns them to the dialog's fields. If
 * either view is missing or has another type, the lookup throws. unbind nulls both fields.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBCardVerificationDialog_ViewBinding implements Unbinder {
  private LMBCardVerificationDialog target;

  public LMBCardVerificationDialog_ViewBinding(LMBCardVerificationDialog target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.lmb_verification_dialog_close_btn, "field 'closeBtn'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lmb_verification_dialog_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LMBCardVerificationDialog target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.recyclerView = null;
  }
}
