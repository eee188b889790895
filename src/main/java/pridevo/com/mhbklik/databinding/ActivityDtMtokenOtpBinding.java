/*
 * Binds the views of the activity_dt_mtoken_otp layout, whose root must be a ScrollView, into one
 * object of final fields. Callers can inflate the layout through either inflate method, both of
 * which end in bind, or they can pass an already inflated root straight to bind. bind looks up
 * every required child by id and throws a NullPointerException naming the first id it cannot find.
 * A constructed instance therefore always holds all thirteen child views.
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

/**
 * Instances can only come from bind, because the constructor is private, so a caller cannot build
 * one with missing views.
 */
public final class ActivityDtMtokenOtpBinding {
  /**
   * The layout root is kept private and handed out through getRoot, typed as the ScrollView that
   * bind casts it to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView back;

  /**
   * digit1 through digit6 are six separate EditText fields resolved from ids digit_1 to digit_6 in
   * that order, so code reading the entered value has to visit each field itself.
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
  public final AppCompatButton next;

  @NonNull
  public final ConstraintLayout pinContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * backButton is a second ImageView, distinct from back, and nextButton below likewise sits
   * beside next; bind requires all four ids, so dropping any one of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton nextButton;

  /**
   * The constructor only stores its arguments and checks nothing, relying on bind to have resolved
   * each one to a non-null view.
   */
  private ActivityDtMtokenOtpBinding(@NonNull ScrollView rootView, @NonNull ImageView back,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull EditText digit5, @NonNull EditText digit6,
      @NonNull AppCompatButton next, @NonNull ConstraintLayout pinContainer,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ImageView backButton,
      @NonNull AppCompatButton nextButton) {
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
    this.backButton = backButton;
    this.nextButton = nextButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and is
    // not attached anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is always false so that the call returns the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_otp, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenOtpBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and a full pass returns from inside it,
    // so the code after the block runs only when a view is missing.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed;
      // because lookups run in field order, a layout missing both digit_3 and title reports
      // digit_3.
      id = R.id.back;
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

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityDtMtokenOtpBinding((ScrollView) rootView, back, digit1, digit2, digit3,
          digit4, digit5, digit6, next, pinContainer, subtitle, title, backButton, nextButton);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/digit_3"; the local String may share the
    // label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
