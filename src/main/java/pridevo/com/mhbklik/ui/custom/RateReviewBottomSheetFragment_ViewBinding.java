/*
 * Binds only the close icon of a rating bottom sheet into a RateReviewBottomSheetFragment, and
 * clears it in unbind. The lookup is optional, so the icon field is null if the id is missing. A
 * second unbind throws IllegalStateException.
 */
package pridevo.com.mhbklik.ui.custom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;

public final class RateReviewBottomSheetFragment_ViewBinding implements Unbinder {
  private RateReviewBottomSheetFragment target;

  public RateReviewBottomSheetFragment_ViewBinding(RateReviewBottomSheetFragment target,
      View view) {
    this.target = target;

    target.exitIcon = Utils.findOptionalViewAsType(view, R.id.rate_review_bottom_sheet_close_icn, "field 'exitIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RateReviewBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exitIcon = null;
  }
}
