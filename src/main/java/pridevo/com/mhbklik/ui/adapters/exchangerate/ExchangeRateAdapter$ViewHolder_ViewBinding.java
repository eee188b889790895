/*
 * Connects ExchangeRateAdapter.ViewHolder's icon image and three text fields to the views of a
 * currency-rate row, then nulls them on unbind. The field currencyValue is bound to the view with
 * ID item_currency_rate.
 */
package pridevo.com.mhbklik.ui.adapters.exchangerate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class ExchangeRateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeRateAdapter.ViewHolder target;

  /**
   * Each required lookup raises an error naming the field if its ID is absent from source or the
   * view is not of the requested type.
   */
  public ExchangeRateAdapter$ViewHolder_ViewBinding(ExchangeRateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.currencyIcon = Utils.findRequiredViewAsType(source, R.id.item_currency_icon, "field 'currencyIcon'", ImageView.class);
    target.currencyName = Utils.findRequiredViewAsType(source, R.id.item_currency_name, "field 'currencyName'", TextView.class);
    target.currencyAmount = Utils.findRequiredViewAsType(source, R.id.item_currency_amount, "field 'currencyAmount'", TextView.class);
    target.currencyValue = Utils.findRequiredViewAsType(source, R.id.item_currency_rate, "field 'currencyValue'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeRateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails the null check.
    this.target = null;

    target.currencyIcon = null;
    target.currencyName = null;
    target.currencyAmount = null;
    target.currencyValue = null;
  }
}
