/*
 * Fills LMBStandardSpinnerPaymentTemplate's label, value and dropdown icon fields from views under
 * the source view, and clears them again in unbind. No click listeners are attached here.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBStandardSpinnerPaymentTemplate_ViewBinding implements Unbinder {
  private LMBStandardSpinnerPaymentTemplate target;

  public LMBStandardSpinnerPaymentTemplate_ViewBinding(LMBStandardSpinnerPaymentTemplate target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated layout or the view is not of the
    // stated type.
    target.spinnerPaymentTemplateLabelTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_spinner_payment_template_label, "field 'spinnerPaymentTemplateLabelTV'", TextView.class);
    target.spinnerPaymentTemplateValueTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_spinner_payment_template_value, "field 'spinnerPaymentTemplateValueTV'", TextView.class);
    target.dropdownIcon = Utils.findRequiredViewAsType(source, R.id.lmb_standard_spinner_payment_template_dropdown_icon, "field 'dropdownIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    LMBStandardSpinnerPaymentTemplate target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerPaymentTemplateLabelTV = null;
    target.spinnerPaymentTemplateValueTV = null;
    target.dropdownIcon = null;
  }
}
