/*
 * Connects PaymentOrderAdapter.ViewHolder's fields to the views of an inflated row and clears them
 * again later. The constructor looks up each field by resource ID and casts it to the field's
 * type. unbind releases the same fields and works only once per binding; a second call throws.
 */
package pridevo.com.mhbklik.ui.adapters.cancelverifications;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class PaymentOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentOrderAdapter.ViewHolder target;

  /**
   * Each lookup fails with an error naming the field from its description string if the ID is
   * absent from source or the view found is not of the requested type.
   */
  public PaymentOrderAdapter$ViewHolder_ViewBinding(PaymentOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_title, "field 'titleTV'", TextView.class);
    target.purposeTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_purpose, "field 'purposeTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_date, "field 'dateTV'", TextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_amount, "field 'amountTV'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PaymentOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind call fails the null check above.
    this.target = null;

    target.titleTV = null;
    target.purposeTV = null;
    target.dateTV = null;
    target.amountTV = null;
    target.checkBox = null;
  }
}
