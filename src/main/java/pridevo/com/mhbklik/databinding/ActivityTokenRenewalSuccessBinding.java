/*
 * Gives typed access to the four required children of the activity_token_renewal_success layout:
 * an amount text, an image, a title and a button. Inflation always goes through bind, which looks
 * up each child by id and builds the holder only if none is missing. A missing child ends bind
 * with a NullPointerException naming its id. The root is cast to ConstraintLayout when the
 * instance is built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityTokenRenewalSuccessBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id activity_payment_domestic_periodic_amount_text, so it refers to whatever
   * view carries that id in this layout.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton okButton;

  private ActivityTokenRenewalSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountText, @NonNull ImageView checkbox, @NonNull TextView titleView,
      @NonNull AppCompatButton okButton) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.checkbox = checkbox;
    this.titleView = titleView;
    this.okButton = okButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenRenewalSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenRenewalSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Attaching happens
    // only through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_token_renewal_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenRenewalSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and id always holds the most recent one. If the checkbox
    // lookup fails, for example, the error names activity_payment_domestic_periodic_checkbox.
    missingId: {
      id = R.id.activity_payment_domestic_periodic_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.activity_payment_domestic_periodic_checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.activity_payment_domestic_periodic_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.okBtn;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all four lookups have passed, so a root
      // of another type fails with ClassCastException at this point.
      return new ActivityTokenRenewalSuccessBinding((ConstraintLayout) rootView, amountText,
          checkbox, titleView, okButton);
    }
    // Turns the id that caused the break into its resource name so the exception identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
