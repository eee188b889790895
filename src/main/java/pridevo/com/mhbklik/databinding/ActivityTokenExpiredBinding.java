/*
 * Gives typed access to the views of the activity_token_expired layout so callers do not repeat id
 * lookups. Both inflate overloads inflate that layout and hand its root to bind, and bind can also
 * be called on a root inflated elsewhere. bind looks up each required child by id and builds the
 * holder only when every lookup succeeds. If a lookup fails it throws a NullPointerException that
 * names the missing id, so a caller never gets a half-filled object.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

/**
 * Every field is final and set once in the private constructor, so instances come only from bind.
 */
public final class ActivityTokenExpiredBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the same object as rootView, because bind takes it from the cast root rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView messageOne;

  @NonNull
  public final TextView messageTwo;

  @NonNull
  public final AppCompatButton okayButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private ActivityTokenExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout,
      @NonNull TextView messageOne, @NonNull TextView messageTwo,
      @NonNull AppCompatButton okayButton, @NonNull ProgressBar progressBar,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.messageOne = messageOne;
    this.messageTwo = messageTwo;
    this.okayButton = okayButton;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * container.
   */
  @NonNull
  public static ActivityTokenExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the layout's own root and not
    // the parent, which is what bind needs. Attaching is then done separately. If attachToParent
    // is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_token_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenExpiredBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. Each id is stored in id
    // before its lookup, so after a break, id holds the id that was not found.
    missingId: {
      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-id exception, if the root is not a
      // ConstraintLayout. This only runs after the image lookup has succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.mssgOne;
      TextView messageOne = ViewBindings.findChildViewById(rootView, id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.mssgTwo;
      TextView messageTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.okayBtn;
      AppCompatButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityTokenExpiredBinding((ConstraintLayout) rootView, imageView, layout,
          messageOne, messageTwo, okayButton, progressBar, titleView);
    }
    // Reached only through a break. For example, if the mssgTwo lookup returns null, id is still
    // R.id.mssgTwo, and getResourceName turns it into the full package:type/name string used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
