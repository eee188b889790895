/*
 * Connects LMBGooglePayDialogCardsAdapter.ViewHolder's fields to the card row's views: the card
 * image, the title and number texts, and an ImageView bound as checkbox. unbind nulls all of them
 * and may be called only once.
 */
package pridevo.com.mhbklik.ui.adapters.googlepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBGooglePayDialogCardsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LMBGooglePayDialogCardsAdapter.ViewHolder target;

  /**
   * Both checkbox and cardImage are looked up as ImageView, so the views with those IDs must be
   * ImageViews or subclasses, or the lookup fails.
   */
  public LMBGooglePayDialogCardsAdapter$ViewHolder_ViewBinding(LMBGooglePayDialogCardsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.cardImage = Utils.findRequiredViewAsType(source, R.id.item_google_pay_dialog_card_image, "field 'cardImage'", ImageView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.item_google_pay_dialog_card_title, "field 'cardTitle'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.item_google_pay_dialog_card_number_text, "field 'cardNumber'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.item_google_pay_dialog_card_number_checkbox, "field 'checkbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    LMBGooglePayDialogCardsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.cardImage = null;
    target.cardTitle = null;
    target.cardNumber = null;
    target.checkbox = null;
  }
}
