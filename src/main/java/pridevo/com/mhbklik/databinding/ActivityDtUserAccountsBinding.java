/*
 * Gives typed access to the views of the activity_dt_user_accounts layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands its root to bind. bind must find six ids,
 * among them two separate RecyclerViews, before it constructs the binding, and it names the first
 * id it cannot find in a NullPointerException.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pridevo.hbklik.R;

public final class ActivityDtUserAccountsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityDtUserAccountsBackButton;

  @NonNull
  public final TextView activityDtUserAccountsSubtitle;

  @NonNull
  public final TextView activityDtUserAccountsTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rv and recyclerView are two RecyclerView fields resolved from the distinct ids rv and
   * recycler_view; bind requires both to exist.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityDtUserAccountsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityDtUserAccountsBackButton,
      @NonNull TextView activityDtUserAccountsSubtitle,
      @NonNull TextView activityDtUserAccountsTitle, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityDtUserAccountsBackButton = activityDtUserAccountsBackButton;
    this.activityDtUserAccountsSubtitle = activityDtUserAccountsSubtitle;
    this.activityDtUserAccountsTitle = activityDtUserAccountsTitle;
    this.progressBar = progressBar;
    this.rv = rv;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtUserAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtUserAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching, when asked, is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_dt_user_accounts, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtUserAccountsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    // Ids are searched in field order, so the back button is checked first and recycler_view last;
    // with both missing, the error names the back button id.
    missingId: {
      id = R.id.activity_dt_user_accounts_back_button;
      ImageView activityDtUserAccountsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (activityDtUserAccountsBackButton == null) {
        break missingId;
      }

      id = R.id.activity_dt_user_accounts_subtitle;
      TextView activityDtUserAccountsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (activityDtUserAccountsSubtitle == null) {
        break missingId;
      }

      id = R.id.activity_dt_user_accounts_title;
      TextView activityDtUserAccountsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityDtUserAccountsTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ActivityDtUserAccountsBinding((ConstraintLayout) rootView,
          activityDtUserAccountsBackButton, activityDtUserAccountsSubtitle,
          activityDtUserAccountsTitle, progressBar, rv, recyclerView);
    }
    // getResourceName gives the readable package:type/entry form and throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
