/*
 * Holds typed references to every view of the biometrics setup screen: buttons, progress bars,
 * explainer texts, an icon and a graphic container. inflate builds the layout and delegates to
 * bind. bind resolves each child by id in a fixed order and either returns a fully populated
 * holder or throws for the first id it cannot find. The holder has no behaviour of its own beyond
 * getRoot. The activity that uses it reads the public fields directly.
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

public final class ActivityDtMtokenBiometricsSetupBinding {
  /**
   * Root of the inflated tree, returned by getRoot for setContentView or for adding to a
   * container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final ProgressBar activateProgressBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView explainerSubtitle;

  @NonNull
  public final TextView explainerTitle;

  @NonNull
  public final ConstraintLayout graphic;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView kind;

  @NonNull
  public final AppCompatButton notNowButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final AppCompatButton notNow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton toggleButton;

  /**
   * Only reached from bind after all fourteen lookups returned non-null views, so no field of a
   * constructed binding is ever null. The fields are final, so callers can read them but cannot
   * repoint them at other views.
   */
  private ActivityDtMtokenBiometricsSetupBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton activateButton, @NonNull ProgressBar activateProgressBar,
      @NonNull ImageView backButton, @NonNull TextView explainerSubtitle,
      @NonNull TextView explainerTitle, @NonNull ConstraintLayout graphic, @NonNull ImageView icon,
      @NonNull TextView kind, @NonNull AppCompatButton notNowButton, @NonNull TextView title,
      @NonNull ImageView cancelButton, @NonNull AppCompatButton notNow,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton toggleButton) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateProgressBar = activateProgressBar;
    this.backButton = backButton;
    this.explainerSubtitle = explainerSubtitle;
    this.explainerTitle = explainerTitle;
    this.graphic = graphic;
    this.icon = icon;
    this.kind = kind;
    this.notNowButton = notNowButton;
    this.title = title;
    this.cancelButton = cancelButton;
    this.notNow = notNow;
    this.progressBar = progressBar;
    this.toggleButton = toggleButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenBiometricsSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached. This
    // fits setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenBiometricsSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose; attaching happens in the branch below, and only
    // there. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_biometrics_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenBiometricsSetupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id it is about to search before calling findChildViewById, so a null
    // result leaves id holding exactly the missing view's id. For example, if activate and
    // activateProgressBar resolve but back does not, id equals R.id.back at the throw, and the
    // later ids are never searched.
    missingId: {
      id = R.id.activate;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null
      // rather than throwing when nothing matches. The null checks in this method rely on that.
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activateProgressBar;
      ProgressBar activateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activateProgressBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.explainer_subtitle;
      TextView explainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (explainerSubtitle == null) {
        break missingId;
      }

      id = R.id.explainer_title;
      TextView explainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainerTitle == null) {
        break missingId;
      }

      id = R.id.graphic;
      ConstraintLayout graphic = ViewBindings.findChildViewById(rootView, id);
      if (graphic == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.kind;
      TextView kind = ViewBindings.findChildViewById(rootView, id);
      if (kind == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatButton notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      AppCompatButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (four
      // AppCompatButtons, three TextViews, three ImageViews, two ProgressBars), so a swapped pair
      // would still compile but bind the wrong views.
      return new ActivityDtMtokenBiometricsSetupBinding((ScrollView) rootView, activateButton,
          activateProgressBar, backButton, explainerSubtitle, explainerTitle, graphic, icon, kind,
          notNowButton, title, cancelButton, notNow, progressBar, toggleButton);
    }
    // The id resolves to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets bind keep its @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
