/*
 * Binds CreditCalculatorActivity's view fields and click handlers to a layout. The constructor
 * looks up each id in source, casts the view to the field's type and assigns it. It also attaches
 * click listeners to the interest type field and the toolbar click area, and these call the
 * activity's handlers. unbind undoes all of this exactly once, setting the fields to null and
 * removing the listeners.
 */
package pridevo.com.mhbklik.ui.screens.creditcalculator;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBRoundedView;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;

public class CreditCalculatorActivity_ViewBinding implements Unbinder {
  private CreditCalculatorActivity target;

  /**
   * Kept so that unbind can remove the listener; it is the same view as interestTypeEtlSpinner.
   */
  private View interestTypeEtlView;

  /**
   * The toolbar click area has no field in the activity, so this is the only reference to it that
   * is kept.
   */
  private View toolbarClickAreaView;

  public CreditCalculatorActivity_ViewBinding(final CreditCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type; the
    // quoted text names the field in that exception.
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.creditCalculatorTabBar = Utils.findRequiredViewAsType(source, R.id.activity_creditcalculator_tab_bar, "field 'creditCalculatorTabBar'", LMBRoundedView.class);
    target.firstEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_credit_amount_etl, "field 'firstEtl'", LMBStandardEditTextWithLabel.class);
    target.secondEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_months_number_etl, "field 'secondEtl'", LMBStandardEditTextWithLabel.class);
    // This view backs both a field and a click method, so it is found once and then cast, rather
    // than looked up by type.
    view = Utils.findRequiredView(source, R.id.activity_credit_calculator_interest_type_etl, "field 'interestTypeEtlSpinner' and method 'onActivityCreditCalculatorInterestTypeClicked'");
    target.interestTypeEtlSpinner = Utils.castView(view, R.id.activity_credit_calculator_interest_type_etl, "field 'interestTypeEtlSpinner'", LMBStandardEditTextWithLabel.class);
    interestTypeEtlView = view;
    // The debouncing listener drops rapid repeat taps, so the picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivityCreditCalculatorInterestTypeClicked();
      }
    });
    target.interestEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_interest_etl, "field 'interestEtl'", LMBStandardEditTextWithLabel.class);
    target.calculateButton = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_calculate_button, "field 'calculateButton'", LMBProgressLoadingButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_scrollview, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
    toolbarClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClickAreaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreditCalculatorActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.creditCalculatorTabBar = null;
    target.firstEtl = null;
    target.secondEtl = null;
    target.interestTypeEtlSpinner = null;
    target.interestEtl = null;
    target.calculateButton = null;
    target.scrollView = null;

    // The listeners hold target, so they are removed to stop the views from keeping the activity
    // reachable.
    interestTypeEtlView.setOnClickListener(null);
    interestTypeEtlView = null;
    toolbarClickAreaView.setOnClickListener(null);
    toolbarClickAreaView = null;
  }
}
