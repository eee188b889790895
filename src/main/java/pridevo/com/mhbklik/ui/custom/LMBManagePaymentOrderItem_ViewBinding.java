/*
 * Generated ButterKnife binding for LMBManagePaymentOrderItem. It binds the checkbox and the inner
 * RelativeLayout, and routes clicks on that layout to the target's
 * onItemPaymentOrderVerificationRLClicked. unbind clears both fields and removes the click
 * listener.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBManagePaymentOrderItem_ViewBinding implements Unbinder {
  private LMBManagePaymentOrderItem target;

  /**
   * This keeps the clicked view separately, so unbind can still detach the listener after the
   * target's fields are nulled.
   */
  private View paymentOrderVerificationRlView;

  public LMBManagePaymentOrderItem_ViewBinding(final LMBManagePaymentOrderItem target, View source) {
    this.target = target;

    View view;
    target.paymentOrderVerificationCheckbox = Utils.findRequiredViewAsType(source, R.id.item_payment_order_verification_checkbox, "field 'paymentOrderVerificationCheckbox'", CheckBox.class);
    // The view is looked up once and then cast, because the same id serves both a field and a
    // click method, and the error message names both.
    view = Utils.findRequiredView(source, R.id.item_payment_order_verification_rl, "field 'paymentOrderVerificationRl' and method 'onItemPaymentOrderVerificationRLClicked'");
    target.paymentOrderVerificationRl = Utils.castView(view, R.id.item_payment_order_verification_rl, "field 'paymentOrderVerificationRl'", RelativeLayout.class);
    paymentOrderVerificationRlView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap does not toggle the slide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemPaymentOrderVerificationRLClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LMBManagePaymentOrderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentOrderVerificationCheckbox = null;
    target.paymentOrderVerificationRl = null;

    // Removing the listener drops the anonymous class, which holds the final target reference.
    paymentOrderVerificationRlView.setOnClickListener(null);
    paymentOrderVerificationRlView = null;
  }
}
