package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class DtPaymentReceiverActivitySingleItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dtPaymentReceiverSingleItemIcon;

  @NonNull
  public final TextView dtPaymentReceiverSingleItemTitle;

  private DtPaymentReceiverActivitySingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dtPaymentReceiverSingleItemIcon,
      @NonNull TextView dtPaymentReceiverSingleItemTitle) {
    this.rootView = rootView;
    this.dtPaymentReceiverSingleItemIcon = dtPaymentReceiverSingleItemIcon;
    this.dtPaymentReceiverSingleItemTitle = dtPaymentReceiverSingleItemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation passes parent only for layout parameters, with attachToRoot false, so the returned
   * view is the item root rather than parent, which is the view bind needs. Attaching happens
   * afterwards through addView. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static DtPaymentReceiverActivitySingleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dt_payment_receiver_activity_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DtPaymentReceiverActivitySingleItemBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      // The icon is searched first, so if both children are absent the error names the icon id;
      // the block exits at the first failure and the title lookup never runs.
      ImageView dtPaymentReceiverSingleItemIcon = ViewBindings.findChildViewById(rootView, id = R.id.dt_payment_receiver_single_item_icon);
      if (dtPaymentReceiverSingleItemIcon == null) {
        break missingId;
      }

      TextView dtPaymentReceiverSingleItemTitle = ViewBindings.findChildViewById(rootView, id = R.id.dt_payment_receiver_single_item_title);
      if (dtPaymentReceiverSingleItemTitle == null) {
        break missingId;
      }

      return new DtPaymentReceiverActivitySingleItemBinding((ConstraintLayout) rootView,
          dtPaymentReceiverSingleItemIcon, dtPaymentReceiverSingleItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
