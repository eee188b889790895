/*
 * Gives typed access to the views of the activity_dt_pin layout, whose root is a ScrollView.
 * inflate builds the tree and passes its root to bind. bind searches fourteen ids in a fixed order
 * and constructs the binding only when every one is found; otherwise it throws with the first
 * missing id's name. The six digit views are EditText, alongside a progress bar identified as
 * login_btn_progress_bar.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityDtPinBinding {
  /**
   * Root kept with the ScrollView type bind casts to; getRoot returns it unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * digit1 to digit6 hold the EditText views with ids digit_1 to digit_6; the suffix in each field
   * name matches its id.
   */
  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final EditText digit5;

  @NonNull
  public final EditText digit6;

  @NonNull
  public final ProgressBar loginBtnProgressBar;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * backButton and back, like confirmButton and confirm, are distinct views from distinct ids, and
   * bind requires all four.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Private, so an instance exists only once bind has resolved every view.
   */
  private ActivityDtPinBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull AppCompatButton confirm, @NonNull EditText digit1, @NonNull EditText digit2,
      @NonNull EditText digit3, @NonNull EditText digit4, @NonNull EditText digit5,
      @NonNull EditText digit6, @NonNull ProgressBar loginBtnProgressBar,
      @NonNull ConstraintLayout pinContainer, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView backButton, @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.loginBtnProgressBar = loginBtnProgressBar;
    this.pinContainer = pinContainer;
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
  public static ActivityDtPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind needs, not the
    // parent; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_dt_pin, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtPinBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    // Lookup order matches field order, so with several views missing the message names the
    // earliest, starting from back.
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

      id = R.id.digit_1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      EditText digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit_6;
      EditText digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      // Example: if login_btn_progress_bar is absent, id holds that value when the block is left,
      // so the message names it and pin_container onward are never searched.
      id = R.id.login_btn_progress_bar;
      ProgressBar loginBtnProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnProgressBar == null) {
        break missingId;
      }

      id = R.id.pin_container;
      ConstraintLayout pinContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinContainer == null) {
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

      // Reached only after all fourteen lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a ScrollView.
      return new ActivityDtPinBinding((ScrollView) rootView, back, confirm, digit1, digit2, digit3,
          digit4, digit5, digit6, loginBtnProgressBar, pinContainer, subtitle, title, backButton,
          confirmButton);
    }
    // Translates the int id to its package:type/entry name; getResourceName throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a full binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
