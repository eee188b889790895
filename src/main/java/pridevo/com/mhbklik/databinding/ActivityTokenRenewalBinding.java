/*
 * Gives typed access to the views of the activity_token_renewal layout, including two buttons, an
 * image, two message texts, a progress bar and a title. The inflate overloads inflate the layout
 * and pass its root to bind, and bind resolves each child by id in a fixed order. Any lookup that
 * returns null ends bind with a NullPointerException naming that id, so every field of a returned
 * instance is non-null. The root must be a ConstraintLayout, because it is cast both for rootView
 * and for layout.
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
 * Fields are final and filled only by the private constructor, which bind calls once all lookups
 * succeed.
 */
public final class ActivityTokenRenewalBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton reactivateButton;

  @NonNull
  public final AppCompatButton skipButton;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, since bind assigns it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView messageOne;

  @NonNull
  public final TextView messageTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the same view as skipButton. Both are found with R.id.btnSkip under the same root, so
   * the lookup returns the same match both times.
   */
  @NonNull
  public final AppCompatButton btnSkip;

  private ActivityTokenRenewalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton reactivateButton, @NonNull AppCompatButton skipButton,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout,
      @NonNull TextView messageOne, @NonNull TextView messageTwo,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView,
      @NonNull AppCompatButton btnSkip) {
    this.rootView = rootView;
    this.reactivateButton = reactivateButton;
    this.skipButton = skipButton;
    this.imageView = imageView;
    this.layout = layout;
    this.messageOne = messageOne;
    this.messageTwo = messageTwo;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.btnSkip = btnSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTokenRenewalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTokenRenewalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach the root, so it always returns the layout root
    // itself. When attachToParent is true, the root is added by hand, and a null parent then fails
    // inside addView.
    View root = inflater.inflate(R.layout.activity_token_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTokenRenewalBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the id that was not found.
    missingId: {
      id = R.id.btnReactivate;
      AppCompatButton reactivateButton = ViewBindings.findChildViewById(rootView, id);
      if (reactivateButton == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      AppCompatButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the two
      // button lookups and the image lookup have passed.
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

      id = R.id.reactivateProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Repeats the btnSkip lookup already done for skipButton. A null result could not occur
      // here, because the first lookup would already have broken out.
      id = R.id.btnSkip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      return new ActivityTokenRenewalBinding((ConstraintLayout) rootView, reactivateButton,
          skipButton, imageView, layout, messageOne, messageTwo, progressBar, titleView, btnSkip);
    }
    // Only a break from the block above reaches this line. getResourceName expands the stored id
    // into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
