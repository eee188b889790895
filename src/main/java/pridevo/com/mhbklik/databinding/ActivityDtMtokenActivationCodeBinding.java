/*
 * Wraps the views of the activation-code screen so callers reach them through typed fields instead
 * of repeated lookups. A caller either calls inflate, which builds the layout and hands the new
 * tree to bind, or passes an already inflated tree straight to bind. bind finds each required
 * child by id, stops at the first one that is absent and throws an exception naming it. Otherwise
 * it builds a single immutable holder whose root is the ScrollView.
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

import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class ActivityDtMtokenActivationCodeBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot. A caller passes that root to
   * setContentView or adds it to a container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextInputLayout codeLayout;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private and is only called from bind after every lookup has succeeded, so
   * each public field is non-null for the life of the object.
   */
  private ActivityDtMtokenActivationCodeBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backButton, @NonNull TextInputLayout codeLayout,
      @NonNull AppCompatButton nextButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeLayout = codeLayout;
    this.nextButton = nextButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching the view. Attaching is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenActivationCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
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

      // The cast assumes the layout root is a ScrollView; any other root type makes this throw
      // ClassCastException.
      return new ActivityDtMtokenActivationCodeBinding((ScrollView) rootView, backButton,
          codeLayout, nextButton, subtitle, title);
    }
    // getResourceName turns the int id into its package:id/name form, so a missing code view
    // yields a message ending in ":id/code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
