/*
 * Binds the four TextViews of an AccountDetailsAdapter.ViewHolder from an inflated item view, and
 * later clears them. The constructor looks up each view by id and assigns it to the matching
 * holder field. unbind nulls those fields and works only once per binding object.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountDetailsAdapter.ViewHolder target;

  public AccountDetailsAdapter$ViewHolder_ViewBinding(AccountDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent from source or its view is not a TextView, the lookup throws, and the
    // exception message uses the quoted field description.
    target.paymentDetailsTitle = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_title, "field 'paymentDetailsTitle'", TextView.class);
    target.paymentDetailsDate = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_date, "field 'paymentDetailsDate'", TextView.class);
    target.paymentDetailsAmount = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_amount, "field 'paymentDetailsAmount'", TextView.class);
    target.installmentsCountTV = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_count, "field 'installmentsCountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields makes any second unbind hit the check
    // above and throw.
    this.target = null;

    target.paymentDetailsTitle = null;
    target.paymentDetailsDate = null;
    target.paymentDetailsAmount = null;
    target.installmentsCountTV = null;
  }
}
