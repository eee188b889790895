/*
 * Wraps the views of the activity_dtsingle_consent_preview layout in typed final fields so screen
 * code works with views without searching for them. Both inflate methods build the view tree and
 * pass its root to bind. Bind looks up twenty-two children in a fixed order and wraps the two
 * included item views with ItemSingleConsentDataPreviewBinding before constructing this object.
 * Any missing view ends bind with a NullPointerException that names the first missing id, so a
 * binding that exists always holds every field. The root is cast to CoordinatorLayout, which
 * getRoot returns.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.pridevo.hbklik.R;

public final class ActivityDtsingleConsentPreviewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ItemSingleConsentDataPreviewBinding allAccountsInclude;

  /**
   * Both this text and the include above are required and bound at once; the binding does not
   * decide which of them is shown, so any choice of visibility rests with the caller.
   */
  @NonNull
  public final TextView allAccountsTrueText;

  /**
   * authorizeBtn and authorize_button, cancelBtn and cancel_button, consentSingleRV and
   * consent_recycler, and the toolbar and toolbar-title pairs are all looked up under distinct
   * ids. Bind fails unless each one exists, so the layout must keep both members of every pair.
   */
  @NonNull
  public final AppCompatButton authorizeBtn;

  @NonNull
  public final ProgressBar authorizeProgressBar;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ProgressBar cancelProgressBar;

  @NonNull
  public final RecyclerView consentSingleRV;

  @NonNull
  public final MaterialCardView infoMaterialCardView;

  @NonNull
  public final TextView multipleAccessTitle;

  @NonNull
  public final TextView multipleAccessValue;

  @NonNull
  public final Toolbar singleConstentToolbar;

  @NonNull
  public final AppBarLayout singleContentAppBar;

  @NonNull
  public final TextView singleContentToolbarTitle;

  @NonNull
  public final TextView validUntilTitle;

  @NonNull
  public final TextView validUntilValue;

  @NonNull
  public final ItemSingleConsentDataPreviewBinding allAccounts;

  @NonNull
  public final AppCompatButton authorizeButton;

  @NonNull
  public final RecyclerView consentRecycler;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityDtsingleConsentPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemSingleConsentDataPreviewBinding allAccountsInclude,
      @NonNull TextView allAccountsTrueText, @NonNull AppCompatButton authorizeBtn,
      @NonNull ProgressBar authorizeProgressBar, @NonNull ConstraintLayout bottomConstraintLayout,
      @NonNull AppCompatButton cancelBtn, @NonNull ProgressBar cancelProgressBar,
      @NonNull RecyclerView consentSingleRV, @NonNull MaterialCardView infoMaterialCardView,
      @NonNull TextView multipleAccessTitle, @NonNull TextView multipleAccessValue,
      @NonNull Toolbar singleConstentToolbar, @NonNull AppBarLayout singleContentAppBar,
      @NonNull TextView singleContentToolbarTitle, @NonNull TextView validUntilTitle,
      @NonNull TextView validUntilValue, @NonNull ItemSingleConsentDataPreviewBinding allAccounts,
      @NonNull AppCompatButton authorizeButton, @NonNull RecyclerView consentRecycler,
      @NonNull AppCompatButton cancelButton, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.allAccountsInclude = allAccountsInclude;
    this.allAccountsTrueText = allAccountsTrueText;
    this.authorizeBtn = authorizeBtn;
    this.authorizeProgressBar = authorizeProgressBar;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.cancelBtn = cancelBtn;
    this.cancelProgressBar = cancelProgressBar;
    this.consentSingleRV = consentSingleRV;
    this.infoMaterialCardView = infoMaterialCardView;
    this.multipleAccessTitle = multipleAccessTitle;
    this.multipleAccessValue = multipleAccessValue;
    this.singleConstentToolbar = singleConstentToolbar;
    this.singleContentAppBar = singleContentAppBar;
    this.singleContentToolbarTitle = singleContentToolbarTitle;
    this.validUntilTitle = validUntilTitle;
    this.validUntilValue = validUntilValue;
    this.allAccounts = allAccounts;
    this.authorizeButton = authorizeButton;
    this.consentRecycler = consentRecycler;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtsingleConsentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the returned root detached for the caller
    // to place, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtsingleConsentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root that bind expects. Attaching
    // happens in the step below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dtsingle_consent_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtsingleConsentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block serves as a single exit for all failures: each null result breaks out with
    // id still set to the failing lookup, and only the full run reaches the constructor.
    missingId: {
      id = R.id.allAccountsInclude;
      View allAccountsInclude = ViewBindings.findChildViewById(rootView, id);
      if (allAccountsInclude == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so the nested bind always receives a real view; if
      // the included layout lacks one of its own required children, the exception comes from that
      // call, not from this method's message.
      ItemSingleConsentDataPreviewBinding binding_allAccountsInclude = ItemSingleConsentDataPreviewBinding.bind(allAccountsInclude);

      id = R.id.allAccountsTrueText;
      TextView allAccountsTrueText = ViewBindings.findChildViewById(rootView, id);
      if (allAccountsTrueText == null) {
        break missingId;
      }

      id = R.id.authorizeBtn;
      AppCompatButton authorizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (authorizeBtn == null) {
        break missingId;
      }

      id = R.id.authorizeProgressBar;
      ProgressBar authorizeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (authorizeProgressBar == null) {
        break missingId;
      }

      id = R.id.bottomConstraintLayout;
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelProgressBar;
      ProgressBar cancelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cancelProgressBar == null) {
        break missingId;
      }

      id = R.id.consentSingleRV;
      RecyclerView consentSingleRV = ViewBindings.findChildViewById(rootView, id);
      if (consentSingleRV == null) {
        break missingId;
      }

      id = R.id.infoMaterialCardView;
      MaterialCardView infoMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoMaterialCardView == null) {
        break missingId;
      }

      id = R.id.multipleAccessTitle;
      TextView multipleAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccessTitle == null) {
        break missingId;
      }

      id = R.id.multipleAccessValue;
      TextView multipleAccessValue = ViewBindings.findChildViewById(rootView, id);
      if (multipleAccessValue == null) {
        break missingId;
      }

      id = R.id.singleConstentToolbar;
      Toolbar singleConstentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singleConstentToolbar == null) {
        break missingId;
      }

      id = R.id.singleContentAppBar;
      AppBarLayout singleContentAppBar = ViewBindings.findChildViewById(rootView, id);
      if (singleContentAppBar == null) {
        break missingId;
      }

      id = R.id.singleContentToolbarTitle;
      TextView singleContentToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleContentToolbarTitle == null) {
        break missingId;
      }

      id = R.id.validUntilTitle;
      TextView validUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (validUntilTitle == null) {
        break missingId;
      }

      id = R.id.validUntilValue;
      TextView validUntilValue = ViewBindings.findChildViewById(rootView, id);
      if (validUntilValue == null) {
        break missingId;
      }

      id = R.id.all_accounts;
      View allAccounts = ViewBindings.findChildViewById(rootView, id);
      if (allAccounts == null) {
        break missingId;
      }
      // The same wrapping as for allAccountsInclude, applied to the second include; the two
      // bindings share no views because they come from different ids.
      ItemSingleConsentDataPreviewBinding binding_allAccounts = ItemSingleConsentDataPreviewBinding.bind(allAccounts);

      id = R.id.authorize_button;
      AppCompatButton authorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.consent_recycler;
      RecyclerView consentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (consentRecycler == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The constructor receives the two wrapped include bindings in place of their raw views, and
      // the root is cast to CoordinatorLayout only now that every child is known to exist.
      return new ActivityDtsingleConsentPreviewBinding((CoordinatorLayout) rootView,
          binding_allAccountsInclude, allAccountsTrueText, authorizeBtn, authorizeProgressBar,
          bottomConstraintLayout, cancelBtn, cancelProgressBar, consentSingleRV,
          infoMaterialCardView, multipleAccessTitle, multipleAccessValue, singleConstentToolbar,
          singleContentAppBar, singleContentToolbarTitle, validUntilTitle, validUntilValue,
          binding_allAccounts, authorizeButton, consentRecycler, cancelButton, toolbar,
          toolbarTitle);
    }
    // Reached only through a break. For example, if validUntilValue were missing, id holds
    // R.id.validUntilValue, and its resource name is appended to "Missing required view with ID:
    // ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
