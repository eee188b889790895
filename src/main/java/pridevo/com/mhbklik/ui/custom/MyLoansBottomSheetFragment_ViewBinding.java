/*
 * Binds the amount and details containers and the exit icon of a loan details bottom sheet into a
 * MyLoansBottomSheetFragment, then nulls them in unbind. The lookups are optional, so a missing id
 * yields a null field.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class MyLoansBottomSheetFragment_ViewBinding implements Unbinder {
  private MyLoansBottomSheetFragment target;

  public MyLoansBottomSheetFragment_ViewBinding(MyLoansBottomSheetFragment target, View view) {
    this.target = target;

    target.amountLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_loans_bottom_sheet_first_linear_layout, "field 'amountLinearLayoutContainer'", LinearLayout.class);
    target.detailsLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.my_loans_bottom_sheet_second_linear_layout, "field 'detailsLinearLayoutContainer'", LinearLayout.class);
    target.exitIcon = Utils.findOptionalViewAsType(view, R.id.my_loans_exit_icon, "field 'exitIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyLoansBottomSheetFragment target = this.target;
    // A second unbind throws, since the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the three fields set in the constructor, releasing the inflated views.
    target.amountLinearLayoutContainer = null;
    target.detailsLinearLayoutContainer = null;
    target.exitIcon = null;
  }
}
