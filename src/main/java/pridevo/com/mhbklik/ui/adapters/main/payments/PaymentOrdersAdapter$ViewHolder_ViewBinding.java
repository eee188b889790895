/*
 * Connects the icon and title views of a payment-order row to the holder's fields. The constructor
 * finds each one by id in the row view. unbind clears the fields again, and a second unbind
 * throws.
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

public class PaymentOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentOrdersAdapter.ViewHolder target;

  @UiThread
  public PaymentOrdersAdapter$ViewHolder_ViewBinding(PaymentOrdersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not the expected type,
    // so a layout mismatch fails when the holder is created rather than later.
    target.paymentOrderIcon = Utils.findRequiredViewAsType(source, R.id.item_payment_order_icon, "field 'paymentOrderIcon'", ImageView.class);
    target.paymentOrderTitle = Utils.findRequiredViewAsType(source, R.id.item_payment_order_title, "field 'paymentOrderTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentOrderIcon = null;
    target.paymentOrderTitle = null;
  }
}
