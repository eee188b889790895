package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class FragmentPaymentDetailsAcitonsBottomSheetBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Filled from the view with id choose_bank_bottomsheet_title, not from an id matching the field
   * name.
   */
  @NonNull
  public final TextView bankBottomsheetTitle;

  /**
   * Filled from the view with id choose_bank_bottomsheet_upper_rect, which likewise differs from
   * the field name.
   */
  @NonNull
  public final ImageView bankBottomsheetUpperRect;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPaymentDetailsAcitonsBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bankBottomsheetTitle, @NonNull ImageView bankBottomsheetUpperRect,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bankBottomsheetTitle = bankBottomsheetTitle;
    this.bankBottomsheetUpperRect = bankBottomsheetUpperRect;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailsAcitonsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_details_acitons_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailsAcitonsBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // Because field and id names differ, a missing title is reported as
      // choose_bank_bottomsheet_title. Search the layout for that id when tracing the error, not
      // for the field name.
      TextView bankBottomsheetTitle = ViewBindings.findChildViewById(rootView, id = R.id.choose_bank_bottomsheet_title);
      if (bankBottomsheetTitle == null) {
        break missingId;
      }

      ImageView bankBottomsheetUpperRect = ViewBindings.findChildViewById(rootView, id = R.id.choose_bank_bottomsheet_upper_rect);
      if (bankBottomsheetUpperRect == null) {
        break missingId;
      }

      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; otherwise this cast throws ClassCastException after
      // all three lookups pass.
      return new FragmentPaymentDetailsAcitonsBottomSheetBinding((CoordinatorLayout) rootView,
          bankBottomsheetTitle, bankBottomsheetUpperRect, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
