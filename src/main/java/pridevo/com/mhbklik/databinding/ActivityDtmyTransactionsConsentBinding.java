/*
 * Wraps the views of the activity_dtmy_transactions_consent layout so callers reach each one
 * through a typed final field instead of repeated id lookups. Both inflate methods build the view
 * tree and pass its root to bind. Bind finds every required child, wraps the two included
 * empty-state views in their own binding objects, and hands everything to the private constructor.
 * A binding is never built with a view missing, because bind throws first. getRoot returns the
 * ConstraintLayout at the top of the layout.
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

public final class ActivityDtmyTransactionsConsentBinding {
  /**
   * Kept private and exposed only through getRoot. Bind casts the given root to ConstraintLayout,
   * so a layout whose top view is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The layout has both consentRV and consent_recycler, both back and back_button, and two
   * empty-state includes. Bind requires every one of them, so deleting either copy from the XML
   * makes bind throw.
   */
  @NonNull
  public final RecyclerView consentRV;

  @NonNull
  public final EmptyStateImageTextTextBinding dyMyTransactionAuthorizationEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView consentRecycler;

  @NonNull
  public final EmptyStateImageTextTextBinding emptyState;

  private ActivityDtmyTransactionsConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull RecyclerView consentRV,
      @NonNull EmptyStateImageTextTextBinding dyMyTransactionAuthorizationEmptyState,
      @NonNull ProgressBar progressBar, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ImageView backButton, @NonNull RecyclerView consentRecycler,
      @NonNull EmptyStateImageTextTextBinding emptyState) {
    this.rootView = rootView;
    this.back = back;
    this.consentRV = consentRV;
    this.dyMyTransactionAuthorizationEmptyState = dyMyTransactionAuthorizationEmptyState;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.title = title;
    this.backButton = backButton;
    this.consentRecycler = consentRecycler;
    this.emptyState = emptyState;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtmyTransactionsConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtmyTransactionsConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params; attaching is done by hand
    // below. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dtmy_transactions_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtmyTransactionsConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // naming the first missing view in lookup order, and the code after the block reports that
    // one.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.consentRV;
      RecyclerView consentRV = ViewBindings.findChildViewById(rootView, id);
      if (consentRV == null) {
        break missingId;
      }

      id = R.id.dy_my_transaction_authorization_empty_state;
      View dyMyTransactionAuthorizationEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (dyMyTransactionAuthorizationEmptyState == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so the nested bind never receives null;
      // any view it cannot find surfaces from that call instead.
      EmptyStateImageTextTextBinding binding_dyMyTransactionAuthorizationEmptyState = EmptyStateImageTextTextBinding.bind(dyMyTransactionAuthorizationEmptyState);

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

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.consent_recycler;
      RecyclerView consentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (consentRecycler == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      EmptyStateImageTextTextBinding binding_emptyState = EmptyStateImageTextTextBinding.bind(emptyState);

      return new ActivityDtmyTransactionsConsentBinding((ConstraintLayout) rootView, back,
          consentRV, binding_dyMyTransactionAuthorizationEmptyState, progressBar, subtitle, title,
          backButton, consentRecycler, binding_emptyState);
    }
    // Example: if title is absent, id still holds R.id.title. getResourceName turns it into its
    // full resource name, and the message becomes "Missing required view with ID: " followed by
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
