/*
 * Gives typed access to the views of the activity_dt_my_mtoken_change_pin layout, so callers never
 * search for them by id. An instance comes from one of the inflate methods, which build the view
 * tree and pass its root to bind. It can also come from bind called on a tree inflated elsewhere.
 * bind resolves every expected id under that root and runs the private constructor only once all
 * are found, so a finished binding holds no null view. The layout carries three rows of six
 * EditText fields, for old, new and confirm digits, and each row has its own TextView label and
 * ConstraintLayout container.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMyMtokenChangePinBinding {
  /**
   * Root of the bound tree, kept as ScrollView because bind casts the received root to that type;
   * getRoot hands it out unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * back and backButton are separate views resolved from the ids back and back_button, and bind
   * requires both; confirm and confirmButton likewise come from confirm and confirm_button.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton confirm;

  /**
   * The suffix 1 to 6 of each digit field equals the suffix of its id, for example confirmDigit4
   * holds the view with id confirm_digit_4; the new and old rows follow the same scheme.
   */
  @NonNull
  public final EditText confirmDigit1;

  @NonNull
  public final EditText confirmDigit2;

  @NonNull
  public final EditText confirmDigit3;

  @NonNull
  public final EditText confirmDigit4;

  @NonNull
  public final EditText confirmDigit5;

  @NonNull
  public final EditText confirmDigit6;

  @NonNull
  public final TextView confirmPin;

  /**
   * If the view under confirm_pin_container is not a ConstraintLayout, bind fails with a
   * ClassCastException at its local assignment rather than with the missing-view error; the same
   * applies to every typed field here.
   */
  @NonNull
  public final ConstraintLayout confirmPinContainer;

  @NonNull
  public final EditText newDigit1;

  @NonNull
  public final EditText newDigit2;

  @NonNull
  public final EditText newDigit3;

  @NonNull
  public final EditText newDigit4;

  @NonNull
  public final EditText newDigit5;

  @NonNull
  public final EditText newDigit6;

  @NonNull
  public final TextView newPin;

  @NonNull
  public final ConstraintLayout newPinContainer;

  @NonNull
  public final EditText oldDigit1;

  @NonNull
  public final EditText oldDigit2;

  @NonNull
  public final EditText oldDigit3;

  @NonNull
  public final EditText oldDigit4;

  @NonNull
  public final EditText oldDigit5;

  @NonNull
  public final EditText oldDigit6;

  @NonNull
  public final TextView oldPin;

  @NonNull
  public final ConstraintLayout oldPinContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton confirmButton;

  /**
   * Private, so instances come only from bind after each lookup has succeeded; it just stores the
   * references it is given.
   */
  private ActivityDtMyMtokenChangePinBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull AppCompatButton confirm, @NonNull EditText confirmDigit1,
      @NonNull EditText confirmDigit2, @NonNull EditText confirmDigit3,
      @NonNull EditText confirmDigit4, @NonNull EditText confirmDigit5,
      @NonNull EditText confirmDigit6, @NonNull TextView confirmPin,
      @NonNull ConstraintLayout confirmPinContainer, @NonNull EditText newDigit1,
      @NonNull EditText newDigit2, @NonNull EditText newDigit3, @NonNull EditText newDigit4,
      @NonNull EditText newDigit5, @NonNull EditText newDigit6, @NonNull TextView newPin,
      @NonNull ConstraintLayout newPinContainer, @NonNull EditText oldDigit1,
      @NonNull EditText oldDigit2, @NonNull EditText oldDigit3, @NonNull EditText oldDigit4,
      @NonNull EditText oldDigit5, @NonNull EditText oldDigit6, @NonNull TextView oldPin,
      @NonNull ConstraintLayout oldPinContainer, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull ImageView backButton,
      @NonNull AppCompatButton confirmButton) {
    this.rootView = rootView;
    this.back = back;
    this.confirm = confirm;
    this.confirmDigit1 = confirmDigit1;
    this.confirmDigit2 = confirmDigit2;
    this.confirmDigit3 = confirmDigit3;
    this.confirmDigit4 = confirmDigit4;
    this.confirmDigit5 = confirmDigit5;
    this.confirmDigit6 = confirmDigit6;
    this.confirmPin = confirmPin;
    this.confirmPinContainer = confirmPinContainer;
    this.newDigit1 = newDigit1;
    this.newDigit2 = newDigit2;
    this.newDigit3 = newDigit3;
    this.newDigit4 = newDigit4;
    this.newDigit5 = newDigit5;
    this.newDigit6 = newDigit6;
    this.newPin = newPin;
    this.newPinContainer = newPinContainer;
    this.oldDigit1 = oldDigit1;
    this.oldDigit2 = oldDigit2;
    this.oldDigit3 = oldDigit3;
    this.oldDigit4 = oldDigit4;
    this.oldDigit5 = oldDigit5;
    this.oldDigit6 = oldDigit6;
    this.oldPin = oldPin;
    this.oldPinContainer = oldPinContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
  }

  /**
   * Returns the root that bind received; the binding holds no other state, so every call gives the
   * same object.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout attributes are not turned into LayoutParams, so the
   * root has none until it is added to a container.
   */
  @NonNull
  public static ActivityDtMyMtokenChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMyMtokenChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent then only supplies LayoutParams for the
    // root, and the returned View is the layout root itself, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_dt_my_mtoken_change_pin, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a view is missing the root has already been added to
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityDtMyMtokenChangePinBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one
    // reached; with back absent it reports back whatever else is wrong.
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

      // Example: if confirm_digit_3 is absent, id still holds R.id.confirm_digit_3 when the block
      // is left, and the message names that entry; confirm_digit_4 onward are never searched.
      id = R.id.confirm_digit_1;
      EditText confirmDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit1 == null) {
        break missingId;
      }

      id = R.id.confirm_digit_2;
      EditText confirmDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit2 == null) {
        break missingId;
      }

      id = R.id.confirm_digit_3;
      EditText confirmDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit3 == null) {
        break missingId;
      }

      id = R.id.confirm_digit_4;
      EditText confirmDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit4 == null) {
        break missingId;
      }

      id = R.id.confirm_digit_5;
      EditText confirmDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit5 == null) {
        break missingId;
      }

      id = R.id.confirm_digit_6;
      EditText confirmDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (confirmDigit6 == null) {
        break missingId;
      }

      id = R.id.confirm_pin;
      TextView confirmPin = ViewBindings.findChildViewById(rootView, id);
      if (confirmPin == null) {
        break missingId;
      }

      // Each row's label and container are checked right after its six digits, so rows are
      // verified one at a time: confirm, then new, then old.
      id = R.id.confirm_pin_container;
      ConstraintLayout confirmPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmPinContainer == null) {
        break missingId;
      }

      id = R.id.new_digit_1;
      EditText newDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit1 == null) {
        break missingId;
      }

      id = R.id.new_digit_2;
      EditText newDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit2 == null) {
        break missingId;
      }

      id = R.id.new_digit_3;
      EditText newDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit3 == null) {
        break missingId;
      }

      id = R.id.new_digit_4;
      EditText newDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit4 == null) {
        break missingId;
      }

      id = R.id.new_digit_5;
      EditText newDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit5 == null) {
        break missingId;
      }

      id = R.id.new_digit_6;
      EditText newDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (newDigit6 == null) {
        break missingId;
      }

      id = R.id.new_pin;
      TextView newPin = ViewBindings.findChildViewById(rootView, id);
      if (newPin == null) {
        break missingId;
      }

      id = R.id.new_pin_container;
      ConstraintLayout newPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPinContainer == null) {
        break missingId;
      }

      id = R.id.old_digit_1;
      EditText oldDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit1 == null) {
        break missingId;
      }

      id = R.id.old_digit_2;
      EditText oldDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit2 == null) {
        break missingId;
      }

      id = R.id.old_digit_3;
      EditText oldDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit3 == null) {
        break missingId;
      }

      id = R.id.old_digit_4;
      EditText oldDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit4 == null) {
        break missingId;
      }

      id = R.id.old_digit_5;
      EditText oldDigit5 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit5 == null) {
        break missingId;
      }

      id = R.id.old_digit_6;
      EditText oldDigit6 = ViewBindings.findChildViewById(rootView, id);
      if (oldDigit6 == null) {
        break missingId;
      }

      id = R.id.old_pin;
      TextView oldPin = ViewBindings.findChildViewById(rootView, id);
      if (oldPin == null) {
        break missingId;
      }

      id = R.id.old_pin_container;
      ConstraintLayout oldPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (oldPinContainer == null) {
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

      // Reached only after all 30 lookups found a view; the cast throws ClassCastException if the
      // given root is not a ScrollView, even though every child was found.
      return new ActivityDtMyMtokenChangePinBinding((ScrollView) rootView, back, confirm,
          confirmDigit1, confirmDigit2, confirmDigit3, confirmDigit4, confirmDigit5, confirmDigit6,
          confirmPin, confirmPinContainer, newDigit1, newDigit2, newDigit3, newDigit4, newDigit5,
          newDigit6, newPin, newPinContainer, oldDigit1, oldDigit2, oldDigit3, oldDigit4, oldDigit5,
          oldDigit6, oldPin, oldPinContainer, subtitle, title, backButton, confirmButton);
    }
    // getResourceName turns the int id into its package:type/entry name for a readable message;
    // for an id without a name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate methods either give a
    // complete binding or end in an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
