/*
 * Binds the create-PIN layout to typed view references. inflate builds the tree from
 * activity_dt_create_pin and passes it to bind, which fetches each required child by id in
 * declaration order. The first id not found stops the work and is reported by name in a
 * NullPointerException, so no partly filled binding is ever returned. The root must be a
 * ScrollView. The eleven child fields are final and set only by the private constructor.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtCreatePinBinding {
  /**
   * Private; callers reach the ScrollView root through getRoot.
   */
  private final ScrollView rootView;

  public final ImageView back;

  /**
   * digit1 to digit6 match the ids digit_1 to digit_6, one EditText per position.
   */
  public final EditText digit1;

  public final EditText digit2;

  public final EditText digit3;

  public final EditText digit4;

  public final EditText digit5;

  public final EditText digit6;

  /**
   * This screen has a next button where the confirm-PIN binding has confirm; it is looked up after
   * the six digits.
   */
  public final AppCompatButton next;

  public final ConstraintLayout pinContainer;

  public final TextView subtitle;

  public final TextView title;

  private ActivityDtCreatePinBinding(ScrollView rootView, ImageView back,
      EditText digit1, EditText digit2, EditText digit3,
      EditText digit4, EditText digit5, EditText digit6,
      AppCompatButton next, ConstraintLayout pinContainer,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.next = next;
    this.pinContainer = pinContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityDtCreatePinBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityDtCreatePinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching: a non-null parent supplies only layout params, and
    // addView below does the attaching, so the root returned is the layout's own view. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_dt_create_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDtCreatePinBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup jumps past the return to the error path; the block itself always returns on
    // success.
    missingId: {
      id = R.id.back;
      // Yields null when no child with this id exists under rootView, which triggers the break.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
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

      id = R.id.next;
      AppCompatButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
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

      // The order of the arguments follows the private constructor's parameters. The cast throws
      // ClassCastException if the layout root is not a ScrollView.
      return new ActivityDtCreatePinBinding((ScrollView) rootView, back, digit1, digit2, digit3,
          digit4, digit5, digit6, next, pinContainer, subtitle, title);
    }
    // Worked case: if next is absent, back and all six digits were found first, id still equals
    // R.id.next, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so no caller has to handle it, and a broken layout fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
