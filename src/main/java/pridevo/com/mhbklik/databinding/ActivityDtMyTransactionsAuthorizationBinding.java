/*
 * Gives typed access to the views of the activity_dt_my_transactions_authorization layout, whose
 * root is a ConstraintLayout. inflate builds the tree and hands its root to bind, which looks up
 * twelve ids in order and stops with an exception at the first one missing. Two of those ids mark
 * included sub-layouts. bind wraps each of those found views in an EmptyStateImageTextTextBinding
 * through that class's own bind, so callers reach their inner views via the nested objects.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pridevo.hbklik.R;

public final class ActivityDtMyTransactionsAuthorizationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * A nested binding rather than a View; its root is the view found under
   * dy_my_transaction_authorization_empty_state, and emptyState is built the same way from
   * empty_state.
   */
  @NonNull
  public final EmptyStateImageTextTextBinding dyMyTransactionAuthorizationEmptyState;

  @NonNull
  public final TextView groupTab;

  /**
   * Typed as plain View, so bind accepts any view class under group_tab_new_icon;
   * individualTabNewIcon is handled the same way.
   */
  @NonNull
  public final View groupTabNewIcon;

  @NonNull
  public final TextView individualTab;

  @NonNull
  public final View individualTabNewIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * ViewPager2 from the id viewPager; bind only stores this reference and configures nothing on
   * it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EmptyStateImageTextTextBinding emptyState;

  /**
   * Private, so a binding exists only after bind has found all twelve views and built both nested
   * bindings.
   */
  private ActivityDtMyTransactionsAuthorizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back,
      @NonNull EmptyStateImageTextTextBinding dyMyTransactionAuthorizationEmptyState,
      @NonNull TextView groupTab, @NonNull View groupTabNewIcon, @NonNull TextView individualTab,
      @NonNull View individualTabNewIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull ViewPager2 viewPager,
      @NonNull ImageView backButton, @NonNull EmptyStateImageTextTextBinding emptyState) {
    this.rootView = rootView;
    this.back = back;
    this.dyMyTransactionAuthorizationEmptyState = dyMyTransactionAuthorizationEmptyState;
    this.groupTab = groupTab;
    this.groupTabNewIcon = groupTabNewIcon;
    this.individualTab = individualTab;
    this.individualTabNewIcon = individualTabNewIcon;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.viewPager = viewPager;
    this.backButton = backButton;
    this.emptyState = emptyState;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtMyTransactionsAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtMyTransactionsAuthorizationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root that bind expects; a
    // non-null parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_dt_my_transactions_authorization, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtMyTransactionsAuthorizationBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which names it in the error.
    int id;
    // Lookups follow field order, so with both back and title absent the error names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dy_my_transaction_authorization_empty_state;
      View dyMyTransactionAuthorizationEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (dyMyTransactionAuthorizationEmptyState == null) {
        break missingId;
      }
      // The nested bind runs at once, before group_tab is looked up; any exception it throws
      // leaves this method from here, and the later ids are never checked.
      EmptyStateImageTextTextBinding binding_dyMyTransactionAuthorizationEmptyState = EmptyStateImageTextTextBinding.bind(dyMyTransactionAuthorizationEmptyState);

      id = R.id.group_tab;
      TextView groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = R.id.group_tab_new_icon;
      // Since the local is a plain View, no type check applies beyond the view existing.
      View groupTabNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupTabNewIcon == null) {
        break missingId;
      }

      id = R.id.individual_tab;
      TextView individualTab = ViewBindings.findChildViewById(rootView, id);
      if (individualTab == null) {
        break missingId;
      }

      id = R.id.individual_tab_new_icon;
      View individualTabNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (individualTabNewIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Built last, so a failure inside this included layout surfaces only after every other id
      // here resolved.
      EmptyStateImageTextTextBinding binding_emptyState = EmptyStateImageTextTextBinding.bind(emptyState);

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all twelve views were found.
      return new ActivityDtMyTransactionsAuthorizationBinding((ConstraintLayout) rootView, back,
          binding_dyMyTransactionAuthorizationEmptyState, groupTab, groupTabNewIcon,
          individualTab, individualTabNewIcon, progressBar, subtitle, title, viewPager, backButton,
          binding_emptyState);
    }
    // getResourceName gives the package:type/entry form for the message and throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
