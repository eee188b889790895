/*
 * Binds the migration screen's views to typed fields: an activate button with a progress bar, a
 * not-now button, a back button, and a title and subtitle. inflate builds the layout and passes it
 * to bind. bind looks up each id in turn and either returns a holder with every field set or
 * throws naming the first id it could not find.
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

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenMigrationBinding {
  /**
   * Root of the inflated tree, returned by getRoot for setContentView or for adding to a
   * container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final ProgressBar activeButtonProgressBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final AppCompatButton notNowButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after every lookup has returned a view, so no field is ever null.
   */
  private ActivityDtMtokenMigrationBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton activateButton, @NonNull ProgressBar activeButtonProgressBar,
      @NonNull ImageView backButton, @NonNull AppCompatButton notNowButton,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activeButtonProgressBar = activeButtonProgressBar;
    this.backButton = backButton;
    this.notNowButton = notNowButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenMigrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding the view happens below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenMigrationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break carries the first missing id. For example, if
    // activate resolves but active_btn_progress_bar does not, the exception names
    // active_btn_progress_bar and back is never searched.
    missingId: {
      id = R.id.activate;
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.active_btn_progress_bar;
      ProgressBar activeButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (activeButtonProgressBar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.not_now;
      AppCompatButton notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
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

      // Arguments follow constructor order. activateButton and notNowButton share a type, as do
      // subtitle and title, so a swap would compile but bind the wrong views.
      return new ActivityDtMtokenMigrationBinding((ScrollView) rootView, activateButton,
          activeButtonProgressBar, backButton, notNowButton, subtitle, title);
    }
    // The id is rendered as package:id/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
