/*
 * Looks up the instalments screen's views in an inflated layout and stores them in the fragment's
 * fields. It fails at once if any required view is missing or of the wrong type. unbind nulls
 * every field it set and may be called only once; a second call throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardEmptyScreen;

public class AccountInstallmentsFragment_ViewBinding implements Unbinder {
  private AccountInstallmentsFragment fragment;

  /**
   * Runs from the fragment's ButterKnife.bind call in onCreateView, so these fields are ready by
   * onActivityCreated.
   */
  public AccountInstallmentsFragment_ViewBinding(AccountInstallmentsFragment fragment, View view) {
    this.fragment = fragment;

    // The description string names the field in the exception thrown when the view is missing or
    // mistyped.
    fragment.limitValueTV = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_limit_value, "field 'limitValueTV'", TextView.class);
    fragment.availableValueTV = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_available_value, "field 'availableValueTV'", TextView.class);
    fragment.validValueTV = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_valid_value, "field 'validValueTV'", TextView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.emptyScreenHolder = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_emptyscreen, "field 'emptyScreenHolder'", LMBStandardEmptyScreen.class);
    fragment.limitContentRL = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_limit_content_rl, "field 'limitContentRL'", RelativeLayout.class);
    // bottomView is declared as a plain View, so it needs no type check or cast.
    fragment.bottomView = Utils.findRequiredView(view, R.id.fragment_account_installments_bottom_view, "field 'bottomView'");
    fragment.circleLoader = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    fragment.circleLoaderHolder = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    fragment.noInstallmentsTV = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_no_installments, "field 'noInstallmentsTV'", TextView.class);
    fragment.installmentsAvailableTitle = Utils.findRequiredViewAsType(view, R.id.fragment_account_installments_available_title, "field 'installmentsAvailableTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountInstallmentsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the fragment reference first turns the null check above into a guard against
    // unbinding twice.
    this.fragment = null;

    // After this, any fragment method that touches these views would throw, which is why the
    // fragment disposes its presenter before unbinding.
    fragment.limitValueTV = null;
    fragment.availableValueTV = null;
    fragment.validValueTV = null;
    fragment.recyclerView = null;
    fragment.emptyScreenHolder = null;
    fragment.limitContentRL = null;
    fragment.bottomView = null;
    fragment.circleLoader = null;
    fragment.circleLoaderHolder = null;
    fragment.noInstallmentsTV = null;
    fragment.installmentsAvailableTitle = null;
  }
}
