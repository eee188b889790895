/*
 * Binds the five TextViews of an AccountInstallmentsAdapter.ViewHolder from an inflated item view,
 * and clears them on unbind. It uses the same ids as AccountDetailsAdapter's binding, plus
 * standard_item_payment_details_leftout. unbind throws if the bindings were already cleared.
 */
package pridevo.com.mhbklik.ui.adapters.accountdetails;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class AccountInstallmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccountInstallmentsAdapter.ViewHolder target;

  public AccountInstallmentsAdapter$ViewHolder_ViewBinding(AccountInstallmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // If an id is absent from source or its view is not a TextView, the lookup throws, and the
    // exception message carries the quoted field description.
    target.installmentsTitle = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_title, "field 'installmentsTitle'", TextView.class);
    target.installmentsDate = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_date, "field 'installmentsDate'", TextView.class);
    target.installmentsLeftout = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_leftout, "field 'installmentsLeftout'", TextView.class);
    target.installmentsAmount = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_amount, "field 'installmentsAmount'", TextView.class);
    target.installmentsPaidCount = Utils.findRequiredViewAsType(source, R.id.standard_item_payment_details_count, "field 'installmentsPaidCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInstallmentsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields again.
    this.target = null;

    target.installmentsTitle = null;
    target.installmentsDate = null;
    target.installmentsLeftout = null;
    target.installmentsAmount = null;
    target.installmentsPaidCount = null;
  }
}
