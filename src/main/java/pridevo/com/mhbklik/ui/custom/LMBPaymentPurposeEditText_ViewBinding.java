/*
 * Generated ButterKnife binding for LMBPaymentPurposeEditText. It finds the code TextView and the
 * purpose EditText by id in the source view and assigns them to the target. Either lookup throws
 * if the view is missing or has another type. unbind nulls both fields.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBPaymentPurposeEditText_ViewBinding implements Unbinder {
  private LMBPaymentPurposeEditText target;

  public LMBPaymentPurposeEditText_ViewBinding(LMBPaymentPurposeEditText target, View source) {
    this.target = target;

    target.paymentPurposeCodeTV = Utils.findRequiredViewAsType(source, R.id.lmb_payment_purpose_code_textview, "field 'paymentPurposeCodeTV'", TextView.class);
    target.paymentPurposeET = Utils.findRequiredViewAsType(source, R.id.lmb_payment_purpose_edittext, "field 'paymentPurposeET'", EditText.class);
  }

  @Override
  public void unbind() {
    LMBPaymentPurposeEditText target = this.target;
    // Because target is nulled on the first unbind, a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentPurposeCodeTV = null;
    target.paymentPurposeET = null;
  }
}
