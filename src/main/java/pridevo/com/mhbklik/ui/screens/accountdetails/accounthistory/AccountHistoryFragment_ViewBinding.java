/*
 * Looks up the account-history screen's views in an inflated layout, stores them in the fragment's
 * fields, and routes taps on the cancel-search button to the fragment. The constructor does all
 * the binding at once and fails if a required view is missing. unbind must then be called exactly
 * once to null the fields and detach the click listener; a second call throws.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accounthistory;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBTabbarFilter;

public class AccountHistoryFragment_ViewBinding implements Unbinder {
  private AccountHistoryFragment fragment;

  /**
   * Kept apart from the fragment's cancelSearchTV field so that unbind can still remove the
   * listener after that field has been nulled.
   */
  private View cancelSearchView;

  public AccountHistoryFragment_ViewBinding(final AccountHistoryFragment fragment, View view) {
    this.fragment = fragment;

    // Each lookup throws with the quoted field description if the id is absent or the view is of a
    // different type.
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.tabbarFilter = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_lmbtabbarfilter, "field 'tabbarFilter'", LMBTabbarFilter.class);
    fragment.search = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_search, "field 'search'", EditText.class);

    // The view is found once as a plain View and then cast, so the same instance serves both the
    // field and the click listener.
    View view2 = Utils.findRequiredView(view, R.id.fragment_account_history_cancel_search_btn, "field 'cancelSearchTV' and method 'onFragmentAccountHistoryCancelSearchBtnClicked'");
    fragment.cancelSearchTV = Utils.castView(view2, R.id.fragment_account_history_cancel_search_btn, "field 'cancelSearchTV'", TextView.class);

    cancelSearchView = view2;
    // The debouncing listener drops taps that follow each other too closely, so a quick double tap
    // does not run the handler twice.
    cancelSearchView.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            fragment.onFragmentAccountHistoryCancelSearchBtnClicked();
          }
        });

    fragment.topMarginLL = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_top_margin_ll, "field 'topMarginLL'", LinearLayout.class);
    fragment.circleLoader = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    fragment.circleLoaderHolder = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    fragment.noTransactionsTV = Utils.findRequiredViewAsType(view, R.id.fragment_account_history_no_transactions, "field 'noTransactionsTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because this.fragment is nulled right after this check, the check guards against a second
    // unbind.
    AccountHistoryFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.recyclerView = null;
    fragment.tabbarFilter = null;
    fragment.search = null;
    fragment.cancelSearchTV = null;
    fragment.topMarginLL = null;
    fragment.circleLoader = null;
    fragment.circleLoaderHolder = null;
    fragment.noTransactionsTV = null;

    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
