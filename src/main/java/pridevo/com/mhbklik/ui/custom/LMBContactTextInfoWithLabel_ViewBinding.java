/*
 * Generated ButterKnife binding for LMBContactTextInfoWithLabel. The constructor looks up the two
 * label TextViews and the two info TextViews by id in the source view and writes them into the
 * target's package-private fields. unbind nulls all four.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBContactTextInfoWithLabel_ViewBinding implements Unbinder {
  private LMBContactTextInfoWithLabel target;

  public LMBContactTextInfoWithLabel_ViewBinding(LMBContactTextInfoWithLabel target, View source) {
    this.target = target;

    // The quoted field name is used only in the error thrown when the id is absent or the view is
    // not a TextView.
    target.firstLabelTV = Utils.findRequiredViewAsType(source, R.id.lmb_contact_textinfo_with_label_first_label, "field 'firstLabelTV'", TextView.class);
    target.firstInfoTV = Utils.findRequiredViewAsType(source, R.id.lmb_contact_textinfo_with_label_first_info, "field 'firstInfoTV'", TextView.class);
    target.secondLabelTV = Utils.findRequiredViewAsType(source, R.id.lmb_contact_textinfo_with_label_second_label, "field 'secondLabelTV'", TextView.class);
    target.secondInfoTV = Utils.findRequiredViewAsType(source, R.id.lmb_contact_textinfo_with_label_second_info, "field 'secondInfoTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LMBContactTextInfoWithLabel target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstLabelTV = null;
    target.firstInfoTV = null;
    target.secondLabelTV = null;
    target.secondInfoTV = null;
  }
}
