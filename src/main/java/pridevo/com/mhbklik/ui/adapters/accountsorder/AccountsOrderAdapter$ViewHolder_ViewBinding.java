/*
 * Attaches a row's title, account and amount text views, plus its LinearLayout, to an
 * AccountsOrderAdapter.ViewHolder, and clears them again in unbind(). Each lookup is by id in the
 * row view passed to the constructor.
 */
package pridevo.com.mhbklik.ui.adapters.accountsorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountsOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountsOrderAdapter.ViewHolder target;

  public AccountsOrderAdapter$ViewHolder_ViewBinding(AccountsOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_title, "field 'title'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_account, "field 'account'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_amount, "field 'amount'", TextView.class);
    // Must be a LinearLayout in item_accounts_order. The adapter attaches its drag-starting touch
    // listener to this layout.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_accounts_order_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountsOrderAdapter.ViewHolder target = this.target;
    // Clearing an already cleared binding throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.account = null;
    target.amount = null;
    target.itemLayout = null;
  }
}
