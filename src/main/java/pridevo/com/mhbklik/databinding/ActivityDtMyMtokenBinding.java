/*
 * Binds the activity_dt_my_mtoken layout, a ScrollView root with twenty-four required child views,
 * into final fields. These are two CardViews, several ConstraintLayout rows, and the ImageView and
 * TextView pairs that sit alongside them. The inflate methods inflate the layout and call bind,
 * and bind can also take an already inflated root. bind resolves each id in the order written,
 * stops at the first that is absent, and throws a NullPointerException naming it, so a returned
 * instance never holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

/**
 * Each field is set once in the private constructor and never reassigned, so one instance stays
 * tied to the single view tree it was bound from.
 */
public final class ActivityDtMyMtokenBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The rows such as activateBiometry, changePin, consent, deleteToken, generateOtp and
   * transactionsAuthorization are typed as ConstraintLayout, so the matching layout elements must
   * be that class or a subclass or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout activateBiometry;

  /**
   * Icons and texts are stored as fields of their own rather than reached through their rows; bind
   * only checks that each id exists somewhere below the root, not which row contains it.
   */
  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final TextView authText;

  @NonNull
  public final TextView authorizationTitle;

  /**
   * The ids back, subtitle and title are also used by the OTP layout; R.id values are shared
   * across layouts, but each lookup is scoped to this binding's root, so the same names do not
   * clash.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView biometryIcon;

  @NonNull
  public final TextView biometryText;

  @NonNull
  public final ConstraintLayout changePin;

  @NonNull
  public final ConstraintLayout consent;

  @NonNull
  public final ImageView consentIcon;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ConstraintLayout deleteToken;

  @NonNull
  public final ConstraintLayout generateOtp;

  /**
   * The two CardView ids are camelCase in the layout, and authorizationTitle is too, so these
   * fields keep those names unchanged while snake_case ids such as auth_icon become authIcon.
   */
  @NonNull
  public final CardView mTokenAuthorizationsCardView;

  @NonNull
  public final CardView mTokenOptionsCardView;

  @NonNull
  public final ImageView otpIcon;

  @NonNull
  public final TextView otpText;

  @NonNull
  public final ImageView pinIcon;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout transactionsAuthorization;

  /**
   * The constructor takes the root plus all twenty-four children in the same order bind resolves
   * them, with no checks of its own.
   */
  private ActivityDtMyMtokenBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout activateBiometry, @NonNull ImageView authIcon,
      @NonNull TextView authText, @NonNull TextView authorizationTitle, @NonNull ImageView back,
      @NonNull ImageView biometryIcon, @NonNull TextView biometryText,
      @NonNull ConstraintLayout changePin, @NonNull ConstraintLayout consent,
      @NonNull ImageView consentIcon, @NonNull TextView consentText, @NonNull ImageView deleteIcon,
      @NonNull TextView deleteText, @NonNull ConstraintLayout deleteToken,
      @NonNull ConstraintLayout generateOtp,
      @NonNull CardView mTokenAuthorizationsCardView, @NonNull CardView mTokenOptionsCardView,
      @NonNull ImageView otpIcon, @NonNull TextView otpText, @NonNull ImageView pinIcon,
      @NonNull TextView pinText, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout transactionsAuthorization) {
    this.rootView = rootView;
    this.activateBiometry = activateBiometry;
    this.authIcon = authIcon;
    this.authText = authText;
    this.authorizationTitle = authorizationTitle;
    this.back = back;
    this.biometryIcon = biometryIcon;
    this.biometryText = biometryText;
    this.changePin = changePin;
    this.consent = consent;
    this.consentIcon = consentIcon;
    this.consentText = consentText;
    this.deleteIcon = deleteIcon;
    this.deleteText = deleteText;
    this.deleteToken = deleteToken;
    this.generateOtp = generateOtp;
    this.mTokenAuthorizationsCardView = mTokenAuthorizationsCardView;
    this.mTokenOptionsCardView = mTokenOptionsCardView;
    this.otpIcon = otpIcon;
    this.otpText = otpText;
    this.pinIcon = pinIcon;
    this.pinText = pinText;
    this.subtitle = subtitle;
    this.title = title;
    this.transactionsAuthorization = transactionsAuthorization;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMyMtokenBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used here, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMyMtokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout root that bind needs; the
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_dt_my_mtoken, parent, false);
    // A caller asking to attach must also pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMyMtokenBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block to the error path after it; returning from
    // inside is the only other way out, so that path runs only on failure.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that
      // failed; findChildViewById returns null when no view below the root has that id.
      id = R.id.activate_biometry;
      ConstraintLayout activateBiometry = ViewBindings.findChildViewById(rootView, id);
      if (activateBiometry == null) {
        break missingId;
      }

      id = R.id.auth_icon;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.auth_text;
      TextView authText = ViewBindings.findChildViewById(rootView, id);
      if (authText == null) {
        break missingId;
      }

      id = R.id.authorizationTitle;
      TextView authorizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (authorizationTitle == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.biometry_icon;
      ImageView biometryIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometryIcon == null) {
        break missingId;
      }

      id = R.id.biometry_text;
      TextView biometryText = ViewBindings.findChildViewById(rootView, id);
      if (biometryText == null) {
        break missingId;
      }

      id = R.id.change_pin;
      ConstraintLayout changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.consent;
      ConstraintLayout consent = ViewBindings.findChildViewById(rootView, id);
      if (consent == null) {
        break missingId;
      }

      id = R.id.consent_icon;
      ImageView consentIcon = ViewBindings.findChildViewById(rootView, id);
      if (consentIcon == null) {
        break missingId;
      }

      id = R.id.consent_text;
      TextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.delete_token;
      ConstraintLayout deleteToken = ViewBindings.findChildViewById(rootView, id);
      if (deleteToken == null) {
        break missingId;
      }

      id = R.id.generate_otp;
      ConstraintLayout generateOtp = ViewBindings.findChildViewById(rootView, id);
      if (generateOtp == null) {
        break missingId;
      }

      // If both card views were absent, the error would name mTokenAuthorizationsCardView, because
      // it is resolved first.
      id = R.id.mTokenAuthorizationsCardView;
      CardView mTokenAuthorizationsCardView = ViewBindings.findChildViewById(rootView, id);
      if (mTokenAuthorizationsCardView == null) {
        break missingId;
      }

      id = R.id.mTokenOptionsCardView;
      CardView mTokenOptionsCardView = ViewBindings.findChildViewById(rootView, id);
      if (mTokenOptionsCardView == null) {
        break missingId;
      }

      id = R.id.otp_icon;
      ImageView otpIcon = ViewBindings.findChildViewById(rootView, id);
      if (otpIcon == null) {
        break missingId;
      }

      id = R.id.otp_text;
      TextView otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.pin_icon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      id = R.id.pin_text;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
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

      // This is the last of the twenty-four lookups, so reaching the return below means every
      // required view was found.
      id = R.id.transactions_authorization;
      ConstraintLayout transactionsAuthorization = ViewBindings.findChildViewById(rootView, id);
      if (transactionsAuthorization == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityDtMyMtokenBinding((ScrollView) rootView, activateBiometry, authIcon,
          authText, authorizationTitle, back, biometryIcon, biometryText, changePin, consent,
          consentIcon, consentText, deleteIcon, deleteText, deleteToken, generateOtp,
          mTokenAuthorizationsCardView, mTokenOptionsCardView, otpIcon, otpText, pinIcon, pinText,
          subtitle, title, transactionsAuthorization);
    }
    // getResourceName gives the package:type/entry form, so a missing delete_token yields a
    // message ending in ":id/delete_token".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
