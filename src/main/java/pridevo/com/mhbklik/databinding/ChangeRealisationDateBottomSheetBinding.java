/*
 * Gives typed access to the change_realisation_date_bottom_sheet layout, whose root is a
 * CoordinatorLayout. bind finds an image, a button, a title and one included date layout by id,
 * and turns the include root into a DtDateItemBinding. Callers can inflate only through the
 * three-argument inflate, or bind an existing root. Any missing child, including one inside the
 * included layout, makes bind throw a NullPointerException naming the id.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ChangeRealisationDateBottomSheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView upperRect;

  /**
   * A nested binding for the included layout with id include_payment_details_date, not a single
   * view.
   */
  @NonNull
  public final DtDateItemBinding dateItem;

  @NonNull
  public final AppCompatButton mainButton;

  @NonNull
  public final TextView titleView;

  private ChangeRealisationDateBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView upperRect, @NonNull DtDateItemBinding dateItem,
      @NonNull AppCompatButton mainButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.upperRect = upperRect;
    this.dateItem = dateItem;
    this.mainButton = mainButton;
    this.titleView = titleView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeRealisationDateBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This class has no parent-less inflate overload, so callers always choose a parent and an
    // attach flag. Passing true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.change_realisation_date_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeRealisationDateBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a failed lookup exits with id naming the absent view.
    missingId: {
      id = R.id.choose_bank_bottomsheet_upper_rect;
      ImageView upperRect = ViewBindings.findChildViewById(rootView, id);
      if (upperRect == null) {
        break missingId;
      }

      id = R.id.include_payment_details_date;
      View dateItem = ViewBindings.findChildViewById(rootView, id);
      if (dateItem == null) {
        break missingId;
      }
      // The nested bind checks the inner views of the date include. Its own NullPointerException
      // escapes directly, carrying the inner child's id rather than include_payment_details_date.
      DtDateItemBinding binding_dateItem = DtDateItemBinding.bind(dateItem);

      id = R.id.payment_details_btn_main;
      AppCompatButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.payment_details_change_date_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout happens after all lookups, so a different root type fails
      // here with ClassCastException.
      return new ChangeRealisationDateBottomSheetBinding((CoordinatorLayout) rootView, upperRect,
          binding_dateItem, mainButton, titleView);
    }
    // The id left by the break is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
