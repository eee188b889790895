/*
 * Binds the label, the cursor-managing edit field and the text view of
 * LMBStandardEditTextWithLabel from its inflated layout, and nulls them in unbind.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBStandardEditTextWithLabel_ViewBinding implements Unbinder {
  private LMBStandardEditTextWithLabel target;

  public LMBStandardEditTextWithLabel_ViewBinding(LMBStandardEditTextWithLabel target, View source) {
    this.target = target;

    target.edittextLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_edittext_label, "field 'edittextLabel'", TextView.class);
    // The edit field must be an EditTextManageCursor, or the cast fails. The wrapper's amount
    // methods call its lockCursor and unlockCursor.
    target.edittext = Utils.findRequiredViewAsType(source, R.id.lmb_standard_edittext, "field 'edittext'", EditTextManageCursor.class);
    target.textview = Utils.findRequiredViewAsType(source, R.id.lmb_standard_textview, "field 'textview'", TextView.class);
  }

  @Override
  public void unbind() {
    LMBStandardEditTextWithLabel target = this.target;
    // unbind works once; after that target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextLabel = null;
    target.edittext = null;
    target.textview = null;
  }
}
