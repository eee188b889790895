package pridevo.com.mhbklik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pridevo.hbklik.R;

/**
 * All nine child fields are final and are filled once, from bind's lookups that have already
 * passed their null checks.
 */
public final class EmptyStateImageTextTextBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView upcomingPaymentsEmptyStateFirstText;

  @NonNull
  public final ImageView upcomingPaymentsEmptyStateImageView;

  @NonNull
  public final TextView upcomingPaymentsEmptyStateSecondText;

  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EmptyStateImageTextTextBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView upcomingPaymentsEmptyStateFirstText,
      @NonNull ImageView upcomingPaymentsEmptyStateImageView,
      @NonNull TextView upcomingPaymentsEmptyStateSecondText, @NonNull TextView emptyDescription,
      @NonNull ImageView emptyImage, @NonNull TextView emptyTitle, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.upcomingPaymentsEmptyStateFirstText = upcomingPaymentsEmptyStateFirstText;
    this.upcomingPaymentsEmptyStateImageView = upcomingPaymentsEmptyStateImageView;
    this.upcomingPaymentsEmptyStateSecondText = upcomingPaymentsEmptyStateSecondText;
    this.emptyDescription = emptyDescription;
    this.emptyImage = emptyImage;
    this.emptyTitle = emptyTitle;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order written. A layout lacking both empty_title and title reports
   * empty_title, since it is checked first and the block exits there.
   */
  @NonNull
  public static EmptyStateImageTextTextBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      TextView upcomingPaymentsEmptyStateFirstText = ViewBindings.findChildViewById(rootView, id = R.id.upcoming_payments_empty_state_first_text);
      if (upcomingPaymentsEmptyStateFirstText == null) {
        break missingId;
      }

      ImageView upcomingPaymentsEmptyStateImageView = ViewBindings.findChildViewById(rootView, id = R.id.upcoming_payments_empty_state_image_view);
      if (upcomingPaymentsEmptyStateImageView == null) {
        break missingId;
      }

      TextView upcomingPaymentsEmptyStateSecondText = ViewBindings.findChildViewById(rootView, id = R.id.upcoming_payments_empty_state_second_text);
      if (upcomingPaymentsEmptyStateSecondText == null) {
        break missingId;
      }

      TextView emptyDescription = ViewBindings.findChildViewById(rootView, id = R.id.empty_description);
      if (emptyDescription == null) {
        break missingId;
      }

      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id = R.id.empty_image);
      if (emptyImage == null) {
        break missingId;
      }

      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id = R.id.empty_title);
      if (emptyTitle == null) {
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, id = R.id.image);
      if (image == null) {
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a MaterialCardView still passes all nine
      // lookups and then fails with ClassCastException rather than the missing-view error.
      return new EmptyStateImageTextTextBinding((MaterialCardView) rootView,
          upcomingPaymentsEmptyStateFirstText, upcomingPaymentsEmptyStateImageView,
          upcomingPaymentsEmptyStateSecondText, emptyDescription, emptyImage, emptyTitle, image,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
