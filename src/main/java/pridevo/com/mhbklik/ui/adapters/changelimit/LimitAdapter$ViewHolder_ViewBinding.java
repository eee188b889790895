/*
 * Connects LimitAdapter.ViewHolder's three text fields to views in an inflated row by resource ID,
 * and nulls them on unbind, which may run only once per binding.
 */
package pridevo.com.mhbklik.ui.adapters.changelimit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LimitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LimitAdapter.ViewHolder target;

  /**
   * A missing ID, or a view that is not a TextView, raises an error whose message uses the field's
   * description string.
   */
  public LimitAdapter$ViewHolder_ViewBinding(LimitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_title, "field 'title'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_account, "field 'account'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    LimitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.account = null;
    target.amount = null;
  }
}
