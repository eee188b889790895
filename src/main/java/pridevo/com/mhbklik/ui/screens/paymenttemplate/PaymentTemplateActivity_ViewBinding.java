/*
 * Connects PaymentTemplateActivity's view fields to views found by id under a layout root, and
 * routes clicks on four of those views to the activity's handler methods. The constructor does
 * every lookup and listener setup at once, so the layout must already be inflated and must contain
 * each id. unbind reverses this by nulling the activity's fields and detaching the listeners, and
 * it may run only once.
 */
package pridevo.com.mhbklik.ui.screens.paymenttemplate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBProgressLoadingButton;
import pridevo.com.mhbklik.ui.custom.LMBStandardEditTextWithLabel;
import pridevo.com.mhbklik.ui.custom.LMBStandardSpinnerPaymentTemplate;

/**
 * Implements ButterKnife's Unbinder so the activity can release these bindings when its views go
 * away.
 */
public class PaymentTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private PaymentTemplateActivity target;

  /**
   * These four views are the click sources. They are kept here so unbind can detach their
   * listeners after the activity's own fields are nulled.
   */
  private View accountSpinnerView;

  private View topContentStateView;

  private View toolbarRightClickAreaView;

  private View toolbarClickAreaView;

  /**
   * Looks up each id under source. Each required lookup throws an exception whose message names
   * the quoted field or method if the id is missing. The AsType and castView calls also fail when
   * the view is not of the expected class, so a layout change breaks at bind time rather than
   * later.
   */
  public PaymentTemplateActivity_ViewBinding(final PaymentTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarButton = Utils.findRequiredViewAsType(source, R.id.toolbar_button, "field 'toolbarButton'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.paymentTemplateNameTV = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_name, "field 'paymentTemplateNameTV'", TextView.class);
    target.accountET = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_lmbstandardedittext_account, "field 'accountET'", LMBStandardEditTextWithLabel.class);
    target.amountET = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_lmbstandardedittext_amount, "field 'amountET'", LMBStandardEditTextWithLabel.class);
    // One view is both the accountSpinner field and the click source for the center-content
    // handler. It is found untyped, cast for the field, and then kept for unbind.
    view = Utils.findRequiredView(source, R.id.activity_payment_template_center_content, "field 'accountSpinner' and method 'onActivityPaymentTemplateCenterContentClicked'");
    target.accountSpinner = Utils.castView(view, R.id.activity_payment_template_center_content, "field 'accountSpinner'", LMBStandardSpinnerPaymentTemplate.class);
    accountSpinnerView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its re-enable,
    // so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityPaymentTemplateCenterContentClicked();
      }
    });
    target.stateSelectedTV = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_state_selected, "field 'stateSelectedTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_payment_template_top_content_state, "field 'topContentStateRL' and method 'onActivityPaymentTemplateTopContentStateClicked'");
    target.topContentStateRL = Utils.castView(view, R.id.activity_payment_template_top_content_state, "field 'topContentStateRL'", RelativeLayout.class);
    topContentStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivityPaymentTemplateTopContentStateClicked();
      }
    });
    target.topContentTemplateNameLL = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_top_content_template_name, "field 'topContentTemplateNameLL'", LinearLayout.class);
    target.topContentRL = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_top_content, "field 'topContentRL'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_scrollview, "field 'scrollView'", ScrollView.class);
    target.stateLabelTV = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_state_label, "field 'stateLabelTV'", TextView.class);
    target.fineNumberET = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_lmbstandardedittext_fine_number, "field 'fineNumberET'", LMBStandardEditTextWithLabel.class);
    target.personIdNumberET = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_lmbstandardedittext_person_id_number, "field 'personIdNumberET'", LMBStandardEditTextWithLabel.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_pay_button, "field 'payButton'", LMBProgressLoadingButton.class);
    target.toolbarRightButton = Utils.findRequiredViewAsType(source, R.id.toolbar_right_button, "field 'toolbarRightButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_click_area, "field 'toolbarRightClickArea' and method 'onToolbarRightClickAreaClicked'");
    target.toolbarRightClickArea = Utils.castView(view, R.id.toolbar_right_click_area, "field 'toolbarRightClickArea'", LinearLayout.class);
    toolbarRightClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarRightClickAreaClicked();
      }
    });
    target.moreOptionsLL = Utils.findRequiredViewAsType(source, R.id.activity_payment_template_more_options, "field 'moreOptionsLL'", LinearLayout.class);
    // Only a click handler is bound here. The activity has no field for this view, so this
    // binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.toolbar_click_area, "method 'onToolbarClickAreaClicked'");
    toolbarClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarClickAreaClicked();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. The target is read and then nulled first so
   * that check works. Every bound field is then set to null, and the four listeners are removed,
   * which also drops the anonymous listeners' references to the activity.
   */
  @Override
  public void unbind() {
    PaymentTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarButton = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.paymentTemplateNameTV = null;
    target.accountET = null;
    target.amountET = null;
    target.accountSpinner = null;
    target.stateSelectedTV = null;
    target.topContentStateRL = null;
    target.topContentTemplateNameLL = null;
    target.topContentRL = null;
    target.scrollView = null;
    target.stateLabelTV = null;
    target.fineNumberET = null;
    target.personIdNumberET = null;
    target.payButton = null;
    target.toolbarRightButton = null;
    target.toolbarRightClickArea = null;
    target.moreOptionsLL = null;

    accountSpinnerView.setOnClickListener(null);
    accountSpinnerView = null;
    topContentStateView.setOnClickListener(null);
    topContentStateView = null;
    toolbarRightClickAreaView.setOnClickListener(null);
    toolbarRightClickAreaView = null;
    toolbarClickAreaView.setOnClickListener(null);
    toolbarClickAreaView = null;
  }
}
