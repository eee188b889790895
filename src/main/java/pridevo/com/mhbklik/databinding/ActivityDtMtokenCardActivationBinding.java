/*
 * Exposes the card activation screen's views as typed fields: a back button, title and subtitle, a
 * next button with its progress bar, and four text inputs. Each input is bound twice, as its
 * TextInputLayout wrapper and as the TextInputEditText inside it. inflate creates the tree and
 * passes it to bind. bind checks each of the fourteen ids in turn and fails fast on the first one
 * that is absent, so a returned binding holds every view.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pridevo.hbklik.R;

public final class ActivityDtMtokenCardActivationBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * The TextInputLayout wrapper shows the hint and any error text, while the paired
   * TextInputEditText holds what the user typed. Code that validates input usually reads from the
   * edit text and reports to the layout.
   */
  @NonNull
  public final TextInputLayout cardExpirationDateLayout;

  @NonNull
  public final TextInputEditText cardExpirationDateEditText;

  @NonNull
  public final TextInputLayout jmbgNumberLayout;

  @NonNull
  public final TextInputEditText jmbgNumberEditText;

  /**
   * Same wrapper-plus-edit-text pairing as the other inputs; both views must exist in the layout
   * or bind throws.
   */
  @NonNull
  public final TextInputLayout lastFourCardDigitsLayout;

  @NonNull
  public final TextInputEditText lastFourCardDigitsEditText;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ProgressBar nextButtonProgressBar;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText phoneNumberEditText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, and only called from bind once every lookup is non-null, so all fields are non-null
   * for the object's lifetime.
   */
  private ActivityDtMtokenCardActivationBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backButton, @NonNull TextInputLayout cardExpirationDateLayout,
      @NonNull TextInputEditText cardExpirationDateEditText, @NonNull TextInputLayout jmbgNumberLayout,
      @NonNull TextInputEditText jmbgNumberEditText, @NonNull TextInputLayout lastFourCardDigitsLayout,
      @NonNull TextInputEditText lastFourCardDigitsEditText, @NonNull AppCompatButton nextButton,
      @NonNull ProgressBar nextButtonProgressBar, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull TextInputEditText phoneNumberEditText, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardExpirationDateLayout = cardExpirationDateLayout;
    this.cardExpirationDateEditText = cardExpirationDateEditText;
    this.jmbgNumberLayout = jmbgNumberLayout;
    this.jmbgNumberEditText = jmbgNumberEditText;
    this.lastFourCardDigitsLayout = lastFourCardDigitsLayout;
    this.lastFourCardDigitsEditText = lastFourCardDigitsEditText;
    this.nextButton = nextButton;
    this.nextButtonProgressBar = nextButtonProgressBar;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenCardActivationBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the tree unattached. It suits
    // setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenCardActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the branch below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_card_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenCardActivationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order back, card_expiration_date, its edit text, jmbg_number, and so on
    // down to title. For example, if back and card_expiration_date are found but
    // card_expiration_date_edit_text is not, the break leaves id at that edit text's id, and the
    // other eleven are never searched.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.card_expiration_date;
      TextInputLayout cardExpirationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDateLayout == null) {
        break missingId;
      }

      // The edit text is searched from the root rather than from its wrapper, so it is found
      // wherever it sits among rootView's descendants.
      id = R.id.card_expiration_date_edit_text;
      TextInputEditText cardExpirationDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (cardExpirationDateEditText == null) {
        break missingId;
      }

      id = R.id.jmbg_number;
      TextInputLayout jmbgNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (jmbgNumberLayout == null) {
        break missingId;
      }

      id = R.id.jmbg_number_edit_text;
      TextInputEditText jmbgNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (jmbgNumberEditText == null) {
        break missingId;
      }

      id = R.id.last_four_card_digits;
      TextInputLayout lastFourCardDigitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastFourCardDigitsLayout == null) {
        break missingId;
      }

      id = R.id.last_four_card_digits_edit_text;
      TextInputEditText lastFourCardDigitsEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastFourCardDigitsEditText == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nextBtnProgressBar;
      ProgressBar nextButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_edit_text;
      TextInputEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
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

      // The argument order must match the constructor. Each wrapper and its edit text have the
      // same types as the other pairs, so swapping two pairs would compile yet bind the wrong
      // fields.
      return new ActivityDtMtokenCardActivationBinding((ScrollView) rootView, backButton,
          cardExpirationDateLayout, cardExpirationDateEditText, jmbgNumberLayout,
          jmbgNumberEditText, lastFourCardDigitsLayout, lastFourCardDigitsEditText, nextButton,
          nextButtonProgressBar, phoneNumberLayout, phoneNumberEditText, subtitle, title);
    }
    // getResourceName turns the id into its package:id/name form, so the message names the exact
    // view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
