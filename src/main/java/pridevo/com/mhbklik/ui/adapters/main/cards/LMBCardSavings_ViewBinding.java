/*
 * For an LMBCardSavings target, the constructor looks up the required account text view in the
 * source, assigns it to no field, and then throws. unbind always throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.adapters.main.cards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public class LMBCardSavings_ViewBinding implements Unbinder {
  public LMBCardSavings_ViewBinding(LMBCardSavings target, View source) {
    AppCompatTextView accountTV = Utils.findRequiredViewAsType(source, R.id.lmb_standard_card_account, "field 'accountTV'", AppCompatTextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
