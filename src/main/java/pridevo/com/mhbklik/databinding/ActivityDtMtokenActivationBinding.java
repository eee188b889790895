/*
 * Binds the mToken activation layout to typed view references. inflate builds the tree from
 * activity_dt_mtoken_activation and calls bind, which looks up six required children in order:
 * back, then the card, manual and QR activation buttons, then subtitle and title. The first id not
 * found throws a NullPointerException naming it, so a returned binding always holds all six. The
 * root is cast to ScrollView, and each field is final.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenActivationBinding {
  /**
   * Private; exposed only through getRoot.
   */
  private final ScrollView rootView;

  public final ImageView back;

  /**
   * cardActivation, manualActivation and qrActivation are three separate buttons bound from
   * card_activation, manual_activation and qr_activation.
   */
  public final AppCompatButton cardActivation;

  public final AppCompatButton manualActivation;

  public final AppCompatButton qrActivation;

  public final TextView subtitle;

  public final TextView title;

  private ActivityDtMtokenActivationBinding(ScrollView rootView, ImageView back,
      AppCompatButton cardActivation, AppCompatButton manualActivation,
      AppCompatButton qrActivation, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cardActivation = cardActivation;
    this.manualActivation = manualActivation;
    this.qrActivation = qrActivation;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityDtMtokenActivationBinding inflate(LayoutInflater inflater) {
    // Never attaches and has no parent, so the caller must add getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  public static ActivityDtMtokenActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the returned view is the layout root, and addView
    // attaches it when asked. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDtMtokenActivationBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out to the error path; success returns inside the block, so
    // the error lines run only on failure.
    missingId: {
      id = R.id.back;
      // Searches rootView's children for the id and gives null when there is no match.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_activation;
      AppCompatButton cardActivation = ViewBindings.findChildViewById(rootView, id);
      if (cardActivation == null) {
        break missingId;
      }

      id = R.id.manual_activation;
      AppCompatButton manualActivation = ViewBindings.findChildViewById(rootView, id);
      if (manualActivation == null) {
        break missingId;
      }

      id = R.id.qr_activation;
      AppCompatButton qrActivation = ViewBindings.findChildViewById(rootView, id);
      if (qrActivation == null) {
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

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // for a root that is not a ScrollView.
      return new ActivityDtMtokenActivationBinding((ScrollView) rootView, back, cardActivation,
          manualActivation, qrActivation, subtitle, title);
    }
    // Example: with qr_activation absent, back, card_activation and manual_activation were found
    // first, id still holds R.id.qr_activation, and the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no handler, and a layout missing any of the six views fails as
    // soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
