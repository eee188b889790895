/*
 * Gives typed access to the dialog_fragment_pin_change layout, which has one button, a subtitle
 * and a title under a FrameLayout root. The three-argument inflate inflates the layout and passes
 * its root to bind. bind looks up the three children by id and throws a NullPointerException
 * naming the first missing id.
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

public final class DialogFragmentPinChangeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private DialogFragmentPinChangeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton positiveButton, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentPinChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root for bind. Attaching happens
    // only through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_pin_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentPinChangeBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the two-button dialog layouts, only positive_button is required here. A layout that
    // also contains a negative button would still bind, but that view would get no field.
    missingId: {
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

      // The FrameLayout cast comes after the three lookups, so a root of another type throws
      // ClassCastException here.
      return new DialogFragmentPinChangeBinding((FrameLayout) rootView, positiveButton, subtitleView,
          titleView);
    }
    // Only a break reaches this line. The message names the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
