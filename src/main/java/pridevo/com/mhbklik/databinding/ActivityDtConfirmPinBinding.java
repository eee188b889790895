/*
 * Binds the confirm-PIN layout to typed view references. inflate builds the view tree from
 * activity_dt_confirm_pin and then calls bind, which looks up each required child by id. The
 * lookups run in a fixed order and stop at the first missing id, which becomes a
 * NullPointerException naming that resource. A binding therefore either holds all eleven child
 * views or is never created. Every field is final and set once by the private constructor.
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

public final class ActivityDtConfirmPinBinding {
  /**
   * Kept private and reached through getRoot; its type matches the cast in bind.
   */
  private final ScrollView rootView;

  public final ImageView back;

  public final AppCompatButton confirm;

  /**
   * digit1 to digit6 map to the ids digit_1 to digit_6, giving one EditText per position in the
   * six-box row.
   */
  public final EditText digit1;

  public final EditText digit2;

  public final EditText digit3;

  public final EditText digit4;

  public final EditText digit5;

  public final EditText digit6;

  public final ConstraintLayout pinContainer;

  public final TextView subtitle;

  public final TextView title;

  private ActivityDtConfirmPinBinding(ScrollView rootView, ImageView back,
      AppCompatButton confirm, EditText digit1, EditText digit2,
      EditText digit3, EditText digit4, EditText digit5,
      EditText digit6, ConstraintLayout pinContainer, TextView subtitle,
      TextView title) {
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
    this.subtitle = subtitle;
    this.title = title;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityDtConfirmPinBinding inflate(LayoutInflater inflater) {
    // Has no parent and never attaches, so the caller must place getRoot() into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ActivityDtConfirmPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself. When a
    // parent is given, it is used only for layout params. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dt_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDtConfirmPinBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below, and success returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.back;
      // Searches rootView's children for the id and gives null when nothing matches, which is what
      // sends control to the error path.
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

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here, after all eleven lookups have passed.
      return new ActivityDtConfirmPinBinding((ScrollView) rootView, back, confirm, digit1, digit2,
          digit3, digit4, digit5, digit6, pinContainer, subtitle, title);
    }
    // For example, if only digit_3 is absent, then back, confirm, digit_1 and digit_2 were found
    // first, and id still holds digit_3, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block, and a layout that lacks a required view fails at
    // bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
