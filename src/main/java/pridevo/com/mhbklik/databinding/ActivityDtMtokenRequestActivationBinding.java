/*
 * Binds the activity_dt_mtoken_request_activation layout, a ScrollView root with two TextViews and
 * a ProgressBar, into final fields. inflate creates the view tree and delegates to bind, and bind
 * can also be called on a root inflated elsewhere. Lookups run subtitle, then title, then the
 * progress bar. The first one that is absent causes a NullPointerException carrying that view's
 * resource name.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtMtokenRequestActivationBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Unlike the other fields, these names do not mirror their ids: activationSubtitle and
   * activationTitle are looked up under activity_dt_mtoken_activation_subtitle and
   * activity_dt_mtoken_activation_title in bind.
   */
  @NonNull
  public final TextView activationSubtitle;

  @NonNull
  public final TextView activationTitle;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityDtMtokenRequestActivationBinding(@NonNull ScrollView rootView,
      @NonNull TextView activationSubtitle, @NonNull TextView activationTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activationSubtitle = activationSubtitle;
    this.activationTitle = activationTitle;
    this.progressBar = progressBar;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMtokenRequestActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMtokenRequestActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the ScrollView root for bind; attaching to the
    // parent, which must then be non-null, happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dt_mtoken_request_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMtokenRequestActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The subtitle is resolved before the title, so if both ids are missing the exception names
      // the subtitle's id.
      id = R.id.activity_dt_mtoken_activation_subtitle;
      TextView activationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activationSubtitle == null) {
        break missingId;
      }

      id = R.id.activity_dt_mtoken_activation_title;
      TextView activationTitle = ViewBindings.findChildViewById(rootView, id);
      if (activationTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, otherwise ClassCastException is
      // thrown here.
      return new ActivityDtMtokenRequestActivationBinding((ScrollView) rootView,
          activationSubtitle, activationTitle, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
