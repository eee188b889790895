/*
 * Connects the four views of a payment-template tile to the holder's fields. These are the circle
 * background, the icon, the initials hint and the title. The constructor looks each view up by id
 * in the tile. unbind nulls the fields and detaches the holder, so the binder can be cleared only
 * once.
 */
package pridevo.com.mhbklik.ui.adapters.main.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class PaymentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentsAdapter.ViewHolder target;

  @UiThread
  public PaymentsAdapter$ViewHolder_ViewBinding(PaymentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type. A tile layout missing
    // any of these four views therefore fails as soon as its holder is built.
    target.paymentCircleBackground = Utils.findRequiredViewAsType(source, R.id.item_payment_circle_background, "field 'paymentCircleBackground'", ImageView.class);
    target.paymentIcon = Utils.findRequiredViewAsType(source, R.id.item_payment_icon, "field 'paymentIcon'", ImageView.class);
    target.paymentHint = Utils.findRequiredViewAsType(source, R.id.item_payment_hint, "field 'paymentHint'", TextView.class);
    target.paymentTitle = Utils.findRequiredViewAsType(source, R.id.item_payment_title, "field 'paymentTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentCircleBackground = null;
    target.paymentIcon = null;
    target.paymentHint = null;
    target.paymentTitle = null;
  }
}
