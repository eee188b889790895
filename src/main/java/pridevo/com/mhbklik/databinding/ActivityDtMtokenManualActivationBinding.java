/*
 * Gives typed access to the manual activation screen's views: two text-input wrappers, one edit
 * text, a back button, a next button, and a title and subtitle. inflate creates the layout and
 * calls bind. bind resolves every id in order and throws for the first one missing. The returned
 * holder therefore never carries a null view.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class ActivityDtMtokenManualActivationBinding {
  /**
   * Root of the inflated tree; callers obtain it via getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Only the wrapper of the activation id input is bound here. No edit text for it is held, so
   * code needing its text goes through the layout, for example with getEditText.
   */
  @NonNull
  public final TextInputLayout activationIdLayout;

  @NonNull
  public final TextInputLayout activationUrlLayout;

  /**
   * Looked up by its own id, separate from the activation_url wrapper, so the wrapper and the text
   * field are found independently of each other.
   */
  @NonNull
  public final TextInputEditText activationUrlEditText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, and only called from bind after all seven lookups succeed.
   */
  private ActivityDtMtokenManualActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout activationIdLayout, @NonNull TextInputLayout activationUrlLayout,
      @NonNull TextInputEditText activationUrlEditText, @NonNull ImageView backButton,
      @NonNull AppCompatButton nextButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.activationIdLayout = activationIdLayout;
    this.activationUrlLayout = activationUrlLayout;
    this.activationUrlEditText = activationUrlEditText;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenManualActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenManualActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching stays under the control of attachToParent below. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_manual_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenManualActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so after a break id names the first view not found.
    // For example, if activation_id is present but activation_url is absent, the message names
    // activation_url and the remaining five ids go unchecked.
    missingId: {
      id = R.id.activation_id;
      TextInputLayout activationIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationIdLayout == null) {
        break missingId;
      }

      id = R.id.activation_url;
      TextInputLayout activationUrlLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationUrlLayout == null) {
        break missingId;
      }

      id = R.id.activity_dt_mtoken_manual_activation_url;
      TextInputEditText activationUrlEditText = ViewBindings.findChildViewById(rootView, id);
      if (activationUrlEditText == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // Arguments follow constructor order. The two TextInputLayouts and the two TextViews could
      // be swapped without a compile error, yet would then bind the wrong views.
      return new ActivityDtMtokenManualActivationBinding((ScrollView) rootView, activationIdLayout,
          activationUrlLayout, activationUrlEditText, backButton, nextButton, subtitle, title);
    }
    // The id becomes its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
