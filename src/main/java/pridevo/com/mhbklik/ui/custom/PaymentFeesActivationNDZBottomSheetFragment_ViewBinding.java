/*
 * Binds an accept button, start and end date cards and a period input of a payment fees activation
 * bottom sheet into a PaymentFeesActivationNDZBottomSheetFragment, and releases them in unbind.
 * The field names and types match the periodic domestic payment binding, but every id here is
 * specific to this layout.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class PaymentFeesActivationNDZBottomSheetFragment_ViewBinding implements Unbinder {
  private PaymentFeesActivationNDZBottomSheetFragment target;

  public PaymentFeesActivationNDZBottomSheetFragment_ViewBinding(
      PaymentFeesActivationNDZBottomSheetFragment target, View view) {
    this.target = target;

    target.acceptBtn = Utils.findOptionalViewAsType(view, R.id.payment_fees_activation_accept_btn, "field 'acceptBtn'", AppCompatButton.class);
    target.dateOfStart = Utils.findOptionalViewAsType(view, R.id.include_payment_fees_activation_date_of_start, "field 'dateOfStart'", CardView.class);
    target.dateOfEnd = Utils.findOptionalViewAsType(view, R.id.include_payment_fees_activation_date_of_end, "field 'dateOfEnd'", CardView.class);
    // The period field is a TextInputLayout; its inner edit text is reached through that wrapper
    // and is not bound directly.
    target.period = Utils.findOptionalViewAsType(view, R.id.include_payment_fees_activation_period, "field 'period'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PaymentFeesActivationNDZBottomSheetFragment target = this.target;
    // Throws on a repeat call, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptBtn = null;
    target.dateOfStart = null;
    target.dateOfEnd = null;
    target.period = null;
  }
}
