/*
 * Looks up the label and information TextViews of LMBStandardCardInformation by id, failing if
 * either is absent, and nulls them again in unbind.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBStandardCardInformation_ViewBinding implements Unbinder {
  private LMBStandardCardInformation target;

  public LMBStandardCardInformation_ViewBinding(LMBStandardCardInformation target, View source) {
    this.target = target;

    target.labelTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_information_label, "field 'labelTV'", TextView.class);
    target.informationTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_information_info, "field 'informationTV'", TextView.class);
  }

  @Override
  public void unbind() {
    LMBStandardCardInformation target = this.target;
    // unbind runs once; a repeat call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelTV = null;
    target.informationTV = null;
  }
}
