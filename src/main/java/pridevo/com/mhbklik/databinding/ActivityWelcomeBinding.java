/*
 * Gives typed access to the views of the activity_welcome layout, whose root is a ScrollView and
 * not a constraint layout. The two inflate overloads inflate the layout and pass its root to bind,
 * and bind can also be used directly on an existing root. bind resolves two buttons, two progress
 * bars and two texts by id. If any of them is missing, it throws a NullPointerException naming the
 * id instead of returning an object.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityWelcomeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton loginButton;

  /**
   * A separate progress bar from progressBar, with id login_btn_progress_bar, so the two can be
   * shown or hidden independently.
   */
  @NonNull
  public final ProgressBar loginProgressBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton tokenOptionsButton;

  private ActivityWelcomeBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton loginButton, @NonNull ProgressBar loginProgressBar,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitleView,
      @NonNull TextView titleView, @NonNull AppCompatButton tokenOptionsButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.loginProgressBar = loginProgressBar;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.tokenOptionsButton = tokenOptionsButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root and not the
    // parent. When attachToParent is true, the root is added with addView, which fails if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the six lookups, so a break leaves it on the view that was not
    // found. For example, a missing token_options view yields a message naming token_options.
    missingId: {
      id = R.id.login;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_btn_progress_bar;
      ProgressBar loginProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.token_options;
      AppCompatButton tokenOptionsButton = ViewBindings.findChildViewById(rootView, id);
      if (tokenOptionsButton == null) {
        break missingId;
      }

      // The ScrollView cast is reached only once all lookups pass. A root of any other type throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((ScrollView) rootView, loginButton, loginProgressBar,
          progressBar, subtitleView, titleView, tokenOptionsButton);
    }
    // Only reached through a break. getResourceName gives the full name of the missing id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
