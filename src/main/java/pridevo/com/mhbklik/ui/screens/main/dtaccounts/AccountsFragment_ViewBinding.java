/*
 * Binds the accounts fragment's layout views to its fields and later releases them, following
 * ButterKnife's Unbinder contract. The constructor looks up each view in the inflated source by
 * resource id, checks its type and assigns it to the matching field on the target. unbind sets
 * every one of those fields to null and drops the target, so it can run only once and a second
 * call throws. After unbind the fragment's view fields are null, so code must not touch them until
 * a new binding is made.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;

public class AccountsFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; a null here means the binding has already been released.
   */
  private AccountsFragment target;

  /**
   * source must be the inflated root that contains every id below, because each lookup is required
   * rather than optional.
   */
  public AccountsFragment_ViewBinding(AccountsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class, and the quoted field description goes into that message, so a layout change
    // fails loudly here instead of leaving a null field.
    target.accountsEmptyState = Utils.findRequiredViewAsType(source, R.id.fragment_standard_account_empty_state, "field 'accountsEmptyState'", MaterialCardView.class);
    target.accountViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_view_pager, "field 'accountViewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.circleLoader = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    target.permanentAccountsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_standard_permanent_account_container, "field 'permanentAccountsRecyclerView'", RecyclerView.class);
    target.benefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_standard_benefits_rv, "field 'benefitsRecyclerView'", RecyclerView.class);
    target.patternContainer = Utils.findRequiredViewAsType(source, R.id.fragment_standard_my_patterns_container, "field 'patternContainer'", RecyclerView.class);
    target.pendingPaymentsContainer = Utils.findRequiredViewAsType(source, R.id.fragment_standard_pending_payments_container, "field 'pendingPaymentsContainer'", LinearLayout.class);
    // The toolbar ids use a different prefix from the fragment_standard ones, so a layout edit has
    // to keep both naming sets in place.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.standard_main_toolbar_collapsing, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.standard_main_collapsing_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.seeAllPermanentAccount = Utils.findRequiredViewAsType(source, R.id.fragment_standard_permanent_account_view_all_tv, "field 'seeAllPermanentAccount'", TextView.class);
    target.titlePermanentAccount = Utils.findRequiredViewAsType(source, R.id.fragment_standard_permanent_account_title, "field 'titlePermanentAccount'", TextView.class);
    target.subtitlePermanentAccount = Utils.findRequiredViewAsType(source, R.id.fragment_standard_permanent_account_subtitle, "field 'subtitlePermanentAccount'", TextView.class);
    target.seeAllMyTemplates = Utils.findRequiredViewAsType(source, R.id.fragment_standard_my_patters_view_all_tv, "field 'seeAllMyTemplates'", TextView.class);
    // Four empty-state MaterialCardViews are bound in all: this one, the first field, and the two
    // after the shimmer.
    target.permanentAccountEmptyState = Utils.findRequiredViewAsType(source, R.id.permanent_account_empty_state, "field 'permanentAccountEmptyState'", MaterialCardView.class);
    target.googlePayBanner = Utils.findRequiredViewAsType(source, R.id.fragment_standard_include_add_google_pay, "field 'googlePayBanner'", MaterialCardView.class);
    target.googlePayBannerShimmer = Utils.findRequiredViewAsType(source, R.id.banner_g_pay_shimmer, "field 'googlePayBannerShimmer'", ShimmerFrameLayout.class);
    target.myPatternsEmptyState = Utils.findRequiredViewAsType(source, R.id.include_my_patters_empty_state, "field 'myPatternsEmptyState'", MaterialCardView.class);
    target.upcomingPaymentsEmptyState = Utils.findRequiredViewAsType(source, R.id.include_upcoming_payments_empty_state, "field 'upcomingPaymentsEmptyState'", MaterialCardView.class);
    target.editAccountOrder = Utils.findRequiredViewAsType(source, R.id.fragment_standard_main_edit_account_order_icn, "field 'editAccountOrder'", ImageView.class);
  }

  @Override
  public void unbind() {
    AccountsFragment target = this.target;
    // Guards against a second unbind: the target is nulled just below, so a later call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the fragment.
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added there must also be
    // added here, or it keeps pointing at its old view.
    target.accountsEmptyState = null;
    target.accountViewPager = null;
    target.tabLayout = null;
    target.circleLoader = null;
    target.circleLoaderHolder = null;
    target.permanentAccountsRecyclerView = null;
    target.benefitsRecyclerView = null;
    target.patternContainer = null;
    target.pendingPaymentsContainer = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.seeAllPermanentAccount = null;
    target.titlePermanentAccount = null;
    target.subtitlePermanentAccount = null;
    target.seeAllMyTemplates = null;
    target.permanentAccountEmptyState = null;
    target.googlePayBanner = null;
    target.googlePayBannerShimmer = null;
    target.myPatternsEmptyState = null;
    target.upcomingPaymentsEmptyState = null;
    target.editAccountOrder = null;
  }
}
