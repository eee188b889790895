/*
 * Binds LMBstandardEditTextWithLabelDT's label, editable field, text view and currency view from
 * views under the source view, and clears them in unbind. The field is bound as
 * EditTextManageCursor, so the layout must declare that type for the lookup to succeed.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBstandardEditTextWithLabelDT_ViewBinding implements Unbinder {
  private LMBstandardEditTextWithLabelDT target;

  public LMBstandardEditTextWithLabelDT_ViewBinding(LMBstandardEditTextWithLabelDT target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type.
    target.edittextLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_edittext_label_dt, "field 'edittextLabel'", TextView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.lmb_standard_edittext_dt, "field 'edittext'", EditTextManageCursor.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.lmb_standard_textview_dt, "field 'textview'", TextView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.lmb_standard_textview_currency, "field 'currencyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LMBstandardEditTextWithLabelDT target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextLabel = null;
    target.edittext = null;
    target.textview = null;
    target.currencyTextView = null;
  }
}
