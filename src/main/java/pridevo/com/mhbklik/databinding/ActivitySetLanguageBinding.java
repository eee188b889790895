/*
 * Binds the seven child views of the activity_set_language layout, under a CoordinatorLayout root,
 * to final fields. The inflate methods inflate that layout and then call bind. bind looks each
 * child up by id in a fixed order and throws a NullPointerException naming the first absent id;
 * otherwise the private constructor stores the views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivitySetLanguageBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names extend the short ids they come from: backButton from back, confirmButton from
   * confirm, flagImage from flag, and languageText, subtitleText and titleText from language,
   * subtitle and title.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout changeLanguageLayout;

  /**
   * The view with id confirm must be an AppCompatButton or a subclass, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Stores references only; bind supplies them in this parameter order.
   */
  private ActivitySetLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView backButton, @NonNull ConstraintLayout changeLanguageLayout,
      @NonNull AppCompatButton confirmButton, @NonNull ImageView flagImage,
      @NonNull TextView languageText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.changeLanguageLayout = changeLanguageLayout;
    this.confirmButton = confirmButton;
    this.flagImage = flagImage;
    this.languageText = languageText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, comes back for bind.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. The order below,
    // back through title, decides which one is reported when several are absent.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.change_language;
      ConstraintLayout changeLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLanguageLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.flag;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.language;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups pass; a root that is not a
      // CoordinatorLayout fails here.
      return new ActivitySetLanguageBinding((CoordinatorLayout) rootView, backButton,
          changeLanguageLayout, confirmButton, flagImage, languageText, subtitleText, titleText);
    }
    // Example: with no view of id flag, the first three lookups pass, the block breaks at the
    // fourth, and the message names the flag resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
