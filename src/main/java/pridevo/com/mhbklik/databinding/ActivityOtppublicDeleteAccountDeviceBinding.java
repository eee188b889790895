/*
 * Wraps the views of the activity_otppublic_delete_account_device layout in typed final fields:
 * six EditText fields named digit1 to digit6, their container, buttons, texts and a progress bar.
 * The inflate methods build the view tree and delegate to bind. Bind looks up all fourteen
 * children in order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing id. The root must be a ScrollView, since bind
 * casts it to that type.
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

public final class ActivityOtppublicDeleteAccountDeviceBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton confirm;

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
  public final ConstraintLayout pinContainer;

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

  private ActivityOtppublicDeleteAccountDeviceBinding(@NonNull ScrollView rootView,
      @NonNull ImageView back, @NonNull AppCompatButton confirm, @NonNull EditText digit1,
      @NonNull EditText digit2, @NonNull EditText digit3, @NonNull EditText digit4,
      @NonNull EditText digit5, @NonNull EditText digit6, @NonNull ConstraintLayout pinContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitle, @NonNull TextView title,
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
  public static ActivityOtppublicDeleteAccountDeviceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is created without layout params from any
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtppublicDeleteAccountDeviceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. When
    // attachToParent is true a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_otppublic_delete_account_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtppublicDeleteAccountDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id naming the
    // failed view. For example, a layout without digit_4 stops here with id equal to R.id.digit_4
    // after digit1 to digit3 were found.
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

      return new ActivityOtppublicDeleteAccountDeviceBinding((ScrollView) rootView, back, confirm,
          digit1, digit2, digit3, digit4, digit5, digit6, pinContainer, progressBar, subtitle,
          title, backButton, confirmButton);
    }
    // getResourceName converts the stored id into its resource name for the message, so the error
    // names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
