/*
 * Connects the six views of a manage-payment-order row to the holder's fields. These are four text
 * fields for title, purpose, date and amount, plus layouts used as edit and delete buttons. The
 * constructor finds each view by id in the row. unbind nulls every field and detaches the holder,
 * and a second call throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.adapters.managepaymentorderlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class ManagePaymentOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagePaymentOrderListAdapter.ViewHolder target;

  @UiThread
  public ManagePaymentOrderListAdapter$ViewHolder_ViewBinding(
      ManagePaymentOrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.paymentOrderTitle = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_title, "field 'paymentOrderTitle'", TextView.class);
    target.paymentOrderPurpose = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_purpose, "field 'paymentOrderPurpose'", TextView.class);
    target.paymentOrderDate = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_date, "field 'paymentOrderDate'", TextView.class);
    target.paymentOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_amount, "field 'paymentOrderAmount'", TextView.class);
    // The edit and delete targets are looked up as RelativeLayout, not Button. The row must
    // declare them with that type, or this lookup throws when the holder is built.
    target.editButton = Utils.findRequiredViewAsType(source, R.id.item_payment_order_manage_edit_button, "field 'editButton'", RelativeLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.item_payment_order_manage_delete_button, "field 'deleteButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagePaymentOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentOrderTitle = null;
    target.paymentOrderPurpose = null;
    target.paymentOrderDate = null;
    target.paymentOrderAmount = null;
    target.editButton = null;
    target.deleteButton = null;
  }
}
