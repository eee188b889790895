/*
 * Gives typed access to the views of the activity_dt_my_mtoken_generate_otpactivity layout, whose
 * root is a ScrollView. inflate builds the tree and passes its root to bind. bind looks up
 * fourteen ids in a fixed order and constructs the binding only when every one resolves; otherwise
 * it throws an exception naming the first id it could not find. The six digit views here are
 * TextView rather than EditText. They sit beside a ProgressBar, two ImageView fields and two
 * AppCompatButton fields.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMyMtokenGenerateOtpactivityBinding {
  /**
   * Kept with the ScrollView type that bind casts to and returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * digit1 to digit6 are TextView, not EditText, so callers get no EditText-specific methods on
   * them; each digitN holds the view with id digit_N.
   */
  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  @NonNull
  public final TextView digit5;

  @NonNull
  public final TextView digit6;

  @NonNull
  public final ConstraintLayout pinContainer;

  /**
   * The id is progressBar in camel case, unlike the underscored ids nearby; a rename in the layout
   * must keep this lookup in step.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton confirmButton;

  private ActivityDtMyMtokenGenerateOtpactivityBinding(@NonNull ScrollView rootView,
      @NonNull ImageView back, @NonNull AppCompatButton confirm, @NonNull TextView digit1,
      @NonNull TextView digit2, @NonNull TextView digit3, @NonNull TextView digit4,
      @NonNull TextView digit5, @NonNull TextView digit6,
      @NonNull ConstraintLayout pinContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView backButton,
      @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.pinContainer = pinContainer;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMyMtokenGenerateOtpactivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's own layout attributes do not
    // become LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMyMtokenGenerateOtpactivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below so that bind gets the layout
    // root rather than parent.
    View root = inflater.inflate(R.layout.activity_dt_my_mtoken_generate_otpactivity, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMyMtokenGenerateOtpactivityBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    // The order below decides which id is reported when several are absent: back first,
    // confirm_button last.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // For instance, with digit_5 missing the block is left while id equals R.id.digit_5, and
      // digit_6 and the later ids are not searched.
      id = R.id.digit_1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      TextView digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      TextView digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      TextView digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit_6;
      TextView digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.pin_container;
      ConstraintLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Runs only after all fourteen views were found; the cast throws ClassCastException if the
      // bound root is not a ScrollView.
      return new ActivityDtMyMtokenGenerateOtpactivityBinding((ScrollView) rootView, back, confirm,
          digit1, digit2, digit3, digit4, digit5, digit6, pinContainer, progressBar, subtitle,
          title, backButton, confirmButton);
    }
    // Converts the int id to its full resource name for the message; an id without a name makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
