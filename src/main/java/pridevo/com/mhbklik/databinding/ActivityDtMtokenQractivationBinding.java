/*
 * Binds the activity_dt_mtoken_qractivation layout, a ConstraintLayout root holding an ImageView
 * named frame and a BarcodeView from the journeyapps barcode scanner library. Both inflate methods
 * inflate the layout and hand the root to bind, which resolves the two children by id. If either
 * is missing, bind throws a NullPointerException naming the first absent id, so an instance exists
 * only with both views present.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.pridevo.hbklik.R;

public final class ActivityDtMtokenQractivationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frame;

  /**
   * The lookup in bind assigns the found view to a BarcodeView, so the qr_scanner element must be
   * that class or a subclass; any other type fails with ClassCastException at that assignment.
   */
  @NonNull
  public final BarcodeView qrScanner;

  private ActivityDtMtokenQractivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frame, @NonNull BarcodeView qrScanner) {
    this.rootView = rootView;
    this.frame = frame;
    this.qrScanner = qrScanner;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenQractivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenQractivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself, which bind needs; the
    // parent only supplies layout params, and attaching happens just below when asked.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_qractivation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenQractivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame;
      ImageView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.qr_scanner;
      BarcodeView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityDtMtokenQractivationBinding((ConstraintLayout) rootView, frame, qrScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
