/*
 * Gives typed access to the two buttons and two texts of the dialog_fragment_confirm_pin layout,
 * whose root is a FrameLayout. Callers can only inflate through the three-argument inflate, which
 * passes the root to bind, or they can call bind on a root they already have. bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class DialogFragmentConfirmPinBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private DialogFragmentConfirmPinBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull TextView subtitleView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind expects. If
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentConfirmPinBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order negative, positive, subtitle, title. id tracks the current one,
    // so when several are missing, only the first is reported.
    missingId: {
      id = R.id.negative_button;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children were found. A root of another type
      // throws ClassCastException here.
      return new DialogFragmentConfirmPinBinding((FrameLayout) rootView, negativeButton,
          positiveButton, subtitleView, titleView);
    }
    // getResourceName turns the failing id into its package:type/name form so the error identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
