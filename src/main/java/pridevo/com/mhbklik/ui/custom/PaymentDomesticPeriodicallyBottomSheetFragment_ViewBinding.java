/*
 * Binds the accept button, the start and end date cards and the period input of a periodic
 * domestic payment bottom sheet into a PaymentDomesticPeriodicallyBottomSheetFragment. unbind
 * nulls them again. Any id not found under the root view leaves its field null.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class PaymentDomesticPeriodicallyBottomSheetFragment_ViewBinding implements Unbinder {
  private PaymentDomesticPeriodicallyBottomSheetFragment target;

  public PaymentDomesticPeriodicallyBottomSheetFragment_ViewBinding(
      PaymentDomesticPeriodicallyBottomSheetFragment target, View view) {
    this.target = target;

    target.acceptBtn = Utils.findOptionalViewAsType(view, R.id.payment_domestic_periodically_accept_btn, "field 'acceptBtn'", AppCompatButton.class);
    // Both dates bind as CardView, so the views behind these ids must be a CardView or a subclass,
    // or the lookup throws.
    target.dateOfStart = Utils.findOptionalViewAsType(view, R.id.include_payment_domestic_periodically_date_of_start, "field 'dateOfStart'", CardView.class);
    target.dateOfEnd = Utils.findOptionalViewAsType(view, R.id.include_payment_domestic_periodically_date_of_end, "field 'dateOfEnd'", CardView.class);
    target.period = Utils.findOptionalViewAsType(view, R.id.include_payment_domestic_periodically_period, "field 'period'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    PaymentDomesticPeriodicallyBottomSheetFragment target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acceptBtn = null;
    target.dateOfStart = null;
    target.dateOfEnd = null;
    target.period = null;
  }
}
