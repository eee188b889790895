/*
 * Gives typed access to the views of the dialog_fragment_delete_container_confirmation layout: two
 * buttons and two texts under a FrameLayout root. Inflation goes through the three-argument
 * inflate, which hands the new root to bind. bind finds each child by id and builds the holder
 * only when all four are present. Otherwise it throws a NullPointerException naming the missing
 * id.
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

/**
 * Has the same fields and lookup ids as the confirm-pin binding, but is tied to its own layout
 * resource.
 */
public final class DialogFragmentDeleteContainerConfirmationBinding {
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

  private DialogFragmentDeleteContainerConfirmationBinding(@NonNull FrameLayout rootView,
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
  public static DialogFragmentDeleteContainerConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout root itself. Attaching is
    // done with addView only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_delete_container_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDeleteContainerConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. A break therefore leaves the id of the first child that
    // was not found, which the error path reports.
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

      // The root is cast to FrameLayout only after every lookup has succeeded, so another root
      // type fails here with ClassCastException.
      return new DialogFragmentDeleteContainerConfirmationBinding((FrameLayout) rootView,
          negativeButton, positiveButton, subtitleView, titleView);
    }
    // Reached only through a break. The stored id is expanded to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
