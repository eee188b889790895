/*
 * Binds six views of a card details bottom sheet into a MyCardsBottomSheetFragment: four
 * linear-layout containers, an exit icon and a constraint layout. unbind clears them again. The
 * constructor must run after the layout is inflated, and unbind runs once, throwing if repeated.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class MyCardsBottomSheetFragment_ViewBinding implements Unbinder {
  private MyCardsBottomSheetFragment target;

  public MyCardsBottomSheetFragment_ViewBinding(MyCardsBottomSheetFragment target, View view) {
    this.target = target;

    // These are optional lookups: an id missing from view leaves the field null, so code using
    // these containers must allow for that.
    target.cardDescLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_cards_bottom_sheet_first_linear_layout, "field 'cardDescLinearLayoutContainer'", LinearLayout.class);
    target.ownerDescLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_cards_bottom_sheet_second_linear_layout, "field 'ownerDescLinearLayoutContainer'", LinearLayout.class);
    target.descLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_cards_bottom_sheet_third_linear_layout, "field 'descLinearLayoutContainer'", LinearLayout.class);
    target.limitLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_cards_bottom_sheet_basic_info_text_linear_layout, "field 'limitLinearLayoutContainer'", LinearLayout.class);
    target.exitIcon = Utils.findOptionalViewAsType(view, R.id.my_loans_exit_icon, "field 'exitIcon'", ImageView.class);
    target.changeButtonConstraint1 = Utils.findOptionalViewAsType(view, R.id.my_cards_bottom_sheet_basic_info_text_1, "field 'changeButtonConstraint1'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MyCardsBottomSheetFragment target = this.target;
    // A null target means unbind already ran; throwing here makes a double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's six assignments, so no stale view stays referenced from the
    // fragment.
    target.cardDescLinearLayoutContainer = null;
    target.ownerDescLinearLayoutContainer = null;
    target.descLinearLayoutContainer = null;
    target.limitLinearLayoutContainer = null;
    target.exitIcon = null;
    target.changeButtonConstraint1 = null;
  }
}
