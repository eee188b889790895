/*
 * Binds five views of a savings details bottom sheet into a MySavingsBottomSheetFragment: two
 * constraint layouts, two linear-layout containers and an exit icon. The constructor fills the
 * fields from the given root view. unbind clears them once and rejects a second call.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class MySavingsBottomSheetFragment_ViewBinding implements Unbinder {
  private MySavingsBottomSheetFragment target;

  public MySavingsBottomSheetFragment_ViewBinding(MySavingsBottomSheetFragment target,
      View view) {
    this.target = target;

    // ConstraintLayout is the declared type, so a view of another class under this id makes the
    // lookup throw rather than cast silently; a missing id gives null.
    target.basicInformationInclude = Utils.findOptionalViewAsType(view, R.id.savings_details_bottom_sheet_basic_info_text, "field 'basicInformationInclude'", ConstraintLayout.class);
    target.amountLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.activity_savings_details_bottom_sheet_first_linear_layout, "field 'amountLinearLayoutContainer'", LinearLayout.class);
    target.detailsLinearLayoutContainer = Utils.findOptionalViewAsType(view, R.id.activity_savings_details_bottom_sheet_second_linear_layout, "field 'detailsLinearLayoutContainer'", LinearLayout.class);
    target.paymentInstructionInclude = Utils.findOptionalViewAsType(view, R.id.payment_instruction_include, "field 'paymentInstructionInclude'", ConstraintLayout.class);
    target.exitIcon = Utils.findOptionalViewAsType(view, R.id.activity_savings_details_exit_icon, "field 'exitIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MySavingsBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets a repeat call fail at the guard above.
    this.target = null;

    target.basicInformationInclude = null;
    target.amountLinearLayoutContainer = null;
    target.detailsLinearLayoutContainer = null;
    target.paymentInstructionInclude = null;
    target.exitIcon = null;
  }
}
