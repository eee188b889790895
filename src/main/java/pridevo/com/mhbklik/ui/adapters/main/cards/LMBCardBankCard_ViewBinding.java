/*
 * Binds the bank card's background image and three text views from an inflated view into an
 * LMBCardBankCard; unbind nulls them again, and bindings can be cleared only once.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBCardBankCard_ViewBinding implements Unbinder {
  private LMBCardBankCard target;

  public LMBCardBankCard_ViewBinding(LMBCardBankCard target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not the expected type.
    target.cardBackground = Utils.findRequiredViewAsType(source, R.id.item_bank_card_background, "field 'cardBackground'", ImageView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.item_bank_card_card_number, "field 'cardNumber'", TextView.class);
    target.cardDate = Utils.findRequiredViewAsType(source, R.id.item_bank_card_date, "field 'cardDate'", TextView.class);
    target.cardCustomerName = Utils.findRequiredViewAsType(source, R.id.item_bank_card_customer_name, "field 'cardCustomerName'", TextView.class);
  }

  @Override
  public void unbind() {
    LMBCardBankCard target = this.target;
    // this.target is nulled before the fields, so a repeated unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBackground = null;
    target.cardNumber = null;
    target.cardDate = null;
    target.cardCustomerName = null;
  }
}
