/*
 * Wires an LMBCardAccount to its inflated views. The constructor looks up each required id in the
 * source view and stores the view straight into the card's package-visible fields, and unbind
 * later clears them. The target reference kept here shows whether the bindings are still live, so
 * a binder can be unbound only once.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;

public class LMBCardAccount_ViewBinding implements Unbinder {
  private LMBCardAccount target;

  /**
   * findRequiredViewAsType fails if an id is missing or the view has a different type, and the
   * quoted field name appears in that error. A failure partway through leaves the fields assigned
   * before it still set.
   */
  public LMBCardAccount_ViewBinding(LMBCardAccount target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_image_view, "field 'imageView'", ImageView.class);
    target.accountLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_text_pos, "field 'accountLabel'", AppCompatTextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_account, "field 'accountTV'", AppCompatTextView.class);
    target.availableLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_text_available, "field 'availableLabel'", TextView.class);
    target.amountTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_amount, "field 'amountTV'", AppCompatTextView.class);
    target.interestCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_interest_card_info, "field 'interestCI'", LMBStandardCardInformation.class);
    target.minusCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_available_minus_card_info, "field 'minusCI'", LMBStandardCardInformation.class);
    target.validCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_valid_to_card_info, "field 'validCI'", LMBStandardCardInformation.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_card, "field 'cardView'", CardView.class);
    target.informationHolderRL = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_information_rl, "field 'informationHolderRL'", RelativeLayout.class);
    target.cardLinearMinusLL = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_linear_minus, "field 'cardLinearMinusLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LMBCardAccount target = this.target;
    // Because this.target is cleared first, a second call reaches this check and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to the views, so the card no longer keeps the
    // view tree reachable.
    target.imageView = null;
    target.accountLabel = null;
    target.accountTV = null;
    target.availableLabel = null;
    target.amountTV = null;
    target.interestCI = null;
    target.minusCI = null;
    target.validCI = null;
    target.cardView = null;
    target.informationHolderRL = null;
    target.cardLinearMinusLL = null;
  }
}
