/*
 * Attaches the three text views of a reservation row to an AccountReservationsAdapter.ViewHolder
 * and later detaches them. The constructor finds each view by id in the row view and stores it in
 * the holder's matching field. unbind() sets those fields back to null and works only once per
 * binding.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountReservationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountReservationsAdapter.ViewHolder target;

  public AccountReservationsAdapter$ViewHolder_ViewBinding(AccountReservationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the row view or is not a TextView,
    // and the quoted field name appears in that error.
    target.paymentDetailsTitle = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_title, "field 'paymentDetailsTitle'", TextView.class);
    target.paymentDetailsDate = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_date, "field 'paymentDetailsDate'", TextView.class);
    target.paymentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_amount, "field 'paymentDetailsAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountReservationsAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentDetailsTitle = null;
    target.paymentDetailsDate = null;
    target.paymentDetailsAmount = null;
  }
}
