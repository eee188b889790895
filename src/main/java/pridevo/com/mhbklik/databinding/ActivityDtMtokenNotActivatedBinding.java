/*
 * Gives typed access to the not-activated screen: a confirm button, a manual activation button, an
 * image, and a title and subtitle. inflate creates the layout and delegates to bind. bind resolves
 * the five ids in order and throws for the first missing one, so a returned holder always has all
 * five views set.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenNotActivatedBinding {
  /**
   * Root of the inflated tree; the only way to reach it is getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatButton manualActivationButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, and only reached from bind after every lookup has succeeded.
   */
  private ActivityDtMtokenNotActivatedBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton confirmButton, @NonNull ImageView image,
      @NonNull AppCompatButton manualActivationButton, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.image = image;
    this.manualActivationButton = manualActivationButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenNotActivatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenNotActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is controlled by the flag below. That branch
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_not_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenNotActivatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is stored before it is searched, so a break reports the first absent view. For
    // example, if confirm and image exist but manual_activation does not, the message names
    // manual_activation and subtitle and title go unchecked.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.manual_activation;
      AppCompatButton manualActivationButton = ViewBindings.findChildViewById(rootView, id);
      if (manualActivationButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow constructor order. confirmButton and manualActivationButton are both
      // AppCompatButtons and could be swapped without a compile error.
      return new ActivityDtMtokenNotActivatedBinding((ScrollView) rootView, confirmButton, image,
          manualActivationButton, subtitle, title);
    }
    // The id becomes its package:id/name form so the exception names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
