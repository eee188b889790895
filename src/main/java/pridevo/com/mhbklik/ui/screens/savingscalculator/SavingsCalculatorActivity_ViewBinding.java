/*
 * Connects SavingsCalculatorActivity's view fields and click handlers to the inflated layout, and
 * undoes that in unbind. The constructor looks up each id in source and assigns the matching
 * field, failing if a view is missing or of the wrong type. The interest type view and the toolbar
 * click area also get debouncing click listeners that forward to the activity's handler methods,
 * and both views are kept so unbind can remove those listeners. unbind clears every field and
 * listener and may run only once.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculator;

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

public class SavingsCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private SavingsCalculatorActivity target;

  private View interestTypeClickView;

  private View toolbarClickView;

  public SavingsCalculatorActivity_ViewBinding(final SavingsCalculatorActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.creditCalculatorTabBar = Utils.findRequiredViewAsType(source, R.id.activity_creditcalculator_tab_bar, "field 'creditCalculatorTabBar'", LMBRoundedView.class);
    target.savingsAmountEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_credit_amount_etl, "field 'savingsAmountEtl'", LMBStandardEditTextWithLabel.class);
    target.numberOfMonthsEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_months_number_etl, "field 'numberOfMonthsEtl'", LMBStandardEditTextWithLabel.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and then cast.
    view = Utils.findRequiredView(source, R.id.activity_credit_calculator_interest_type_etl, "field 'interestTypeEtlSpinner' and method 'onActivityCreditCalculatorInterestTypeEtlClicked'");
    target.interestTypeEtlSpinner = Utils.castView(view, R.id.activity_credit_calculator_interest_type_etl, "field 'interestTypeEtlSpinner'", LMBStandardEditTextWithLabel.class);
    interestTypeClickView = view;
    // DebouncingOnClickListener drops clicks that come shortly after an accepted one, so rapid
    // taps open the interest type dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityCreditCalculatorInterestTypeEtlClicked();
      }
    });
    target.interestEtl = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_interest_etl, "field 'interestEtl'", LMBStandardEditTextWithLabel.class);
    target.calculateButton = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_calculate_button, "field 'calculateButton'", LMBProgressLoadingButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_scrollview, "field 'scrollView'", ScrollView.class);
    target.informationTV = Utils.findRequiredViewAsType(source, R.id.activity_credit_calculator_info_tv, "field 'informationTV'", TextView.class);
    // The toolbar click area binds only a handler and no field, so its view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
    toolbarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClickAreaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SavingsCalculatorActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.creditCalculatorTabBar = null;
    target.savingsAmountEtl = null;
    target.numberOfMonthsEtl = null;
    target.interestTypeEtlSpinner = null;
    target.interestEtl = null;
    target.calculateButton = null;
    target.scrollView = null;
    target.informationTV = null;

    // Detaching the listeners drops the anonymous classes that hold the captured target, so the
    // views no longer reference the activity.
    interestTypeClickView.setOnClickListener(null);
    interestTypeClickView = null;
    toolbarClickView.setOnClickListener(null);
    toolbarClickView = null;
  }
}
