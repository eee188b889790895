/*
 * Connects an LMBCardCredit to its inflated standard card. The constructor looks up each required
 * id in the source view and assigns the view to the matching card field, and unbind clears all of
 * those fields. Several ids match the account binder under different field names, because both
 * cards inflate the same layout. The binder holds its target until unbind, which may run only
 * once.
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

public class LMBCardCredit_ViewBinding implements Unbinder {
  private LMBCardCredit target;

  public LMBCardCredit_ViewBinding(LMBCardCredit target, View source) {
    this.target = target;

    // A missing id or a mismatched view type stops the constructor with an error that names the
    // quoted field; fields assigned before that point keep their values.
    target.image = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_image_view, "field 'image'", ImageView.class);
    target.creditAccountLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_text_pos, "field 'creditAccountLabel'", AppCompatTextView.class);
    target.accountTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_account, "field 'accountTV'", AppCompatTextView.class);
    target.creditAmountLabel = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_text_available, "field 'creditAmountLabel'", TextView.class);
    target.creditAmountTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_amount, "field 'creditAmountTV'", AppCompatTextView.class);
    target.interestCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_interest_card_info, "field 'interestCI'", LMBStandardCardInformation.class);
    target.creditEndDateCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_expiration_date_card_info, "field 'creditEndDateCI'", LMBStandardCardInformation.class);
    // Here the available-minus and valid-to ids feed the due and undue debt rows.
    target.payedDebtCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_available_minus_card_info, "field 'payedDebtCI'", LMBStandardCardInformation.class);
    target.unpayedDeptCI = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_valid_to_card_info, "field 'unpayedDeptCI'", LMBStandardCardInformation.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_card, "field 'cardView'", CardView.class);
    target.informationHolderRL = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_information_rl, "field 'informationHolderRL'", RelativeLayout.class);
    target.cardLinearMinusLL = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_linear_minus, "field 'cardLinearMinusLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LMBCardCredit target = this.target;
    // Nulling this.target before the fields makes any second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the card from keeping the inflated views reachable after
    // unbinding.
    target.image = null;
    target.creditAccountLabel = null;
    target.accountTV = null;
    target.creditAmountLabel = null;
    target.creditAmountTV = null;
    target.interestCI = null;
    target.creditEndDateCI = null;
    target.payedDebtCI = null;
    target.unpayedDeptCI = null;
    target.cardView = null;
    target.informationHolderRL = null;
    target.cardLinearMinusLL = null;
  }
}
