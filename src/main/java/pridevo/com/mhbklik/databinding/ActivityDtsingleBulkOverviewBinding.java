/*
 * Wraps the views of the activity_dtsingle_bulk_overview layout in one object of typed final
 * fields, so screen code reads and changes views through this object instead of looking them up
 * itself. Both inflate methods create the view tree and delegate to bind, which looks up all
 * nineteen child views in a fixed order and passes them with the root to the private constructor.
 * If any lookup fails, bind throws a NullPointerException naming the first missing id, so a
 * returned binding always holds every view. The root must be a CoordinatorLayout, because bind
 * casts it. Unlike its neighbours this layout has no include, so every field is a plain view.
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

public final class ActivityDtsingleBulkOverviewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton authorizeBtn;

  @NonNull
  public final ProgressBar authorizeProgressBar;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final RecyclerView bulkOverviewRV;

  @NonNull
  public final AppCompatButton cancelBtn;

  @NonNull
  public final ProgressBar cancelProgressBar;

  @NonNull
  public final MaterialCardView infoMaterialCardView;

  @NonNull
  public final TextView numberOfOrders;

  @NonNull
  public final TextView numberOfOrdersValue;

  @NonNull
  public final AppBarLayout singleBulkOverviewAppBar;

  @NonNull
  public final Toolbar singleBulkOverviewToolbar;

  @NonNull
  public final TextView singleBulkOverviewToolbarTitle;

  @NonNull
  public final TextView totalToPayTitle;

  @NonNull
  public final TextView totalToPayValue;

  @NonNull
  public final AppCompatButton authorizeButton;

  @NonNull
  public final RecyclerView bulkOverviewRecycler;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityDtsingleBulkOverviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton authorizeBtn, @NonNull ProgressBar authorizeProgressBar,
      @NonNull ConstraintLayout bottomConstraintLayout, @NonNull RecyclerView bulkOverviewRV,
      @NonNull AppCompatButton cancelBtn, @NonNull ProgressBar cancelProgressBar,
      @NonNull MaterialCardView infoMaterialCardView, @NonNull TextView numberOfOrders,
      @NonNull TextView numberOfOrdersValue, @NonNull AppBarLayout singleBulkOverviewAppBar,
      @NonNull Toolbar singleBulkOverviewToolbar, @NonNull TextView singleBulkOverviewToolbarTitle,
      @NonNull TextView totalToPayTitle, @NonNull TextView totalToPayValue,
      @NonNull AppCompatButton authorizeButton, @NonNull RecyclerView bulkOverviewRecycler,
      @NonNull AppCompatButton cancelButton, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.authorizeBtn = authorizeBtn;
    this.authorizeProgressBar = authorizeProgressBar;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.bulkOverviewRV = bulkOverviewRV;
    this.cancelBtn = cancelBtn;
    this.cancelProgressBar = cancelProgressBar;
    this.infoMaterialCardView = infoMaterialCardView;
    this.numberOfOrders = numberOfOrders;
    this.numberOfOrdersValue = numberOfOrdersValue;
    this.singleBulkOverviewAppBar = singleBulkOverviewAppBar;
    this.singleBulkOverviewToolbar = singleBulkOverviewToolbar;
    this.singleBulkOverviewToolbarTitle = singleBulkOverviewToolbarTitle;
    this.totalToPayTitle = totalToPayTitle;
    this.totalToPayValue = totalToPayValue;
    this.authorizeButton = authorizeButton;
    this.bulkOverviewRecycler = bulkOverviewRecycler;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDtsingleBulkOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is inflated without
    // parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDtsingleBulkOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root itself; with true it would return
    // parent, and bind would then search the wrong view. A null parent together with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_dtsingle_bulk_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDtsingleBulkOverviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching and breaks out on null, so reaching the return
    // line proves all nineteen views were found. The first missing one in this order is the one
    // reported.
    missingId: {
      id = R.id.authorizeBtn;
      // findChildViewById searches below rootView and returns null when no descendant carries the
      // id; the assignment target's type fixes the expected class, so a view of another type there
      // fails with a ClassCastException.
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

      id = R.id.bulkOverviewRV;
      RecyclerView bulkOverviewRV = ViewBindings.findChildViewById(rootView, id);
      if (bulkOverviewRV == null) {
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

      id = R.id.infoMaterialCardView;
      MaterialCardView infoMaterialCardView = ViewBindings.findChildViewById(rootView, id);
      if (infoMaterialCardView == null) {
        break missingId;
      }

      id = R.id.numberOfOrders;
      TextView numberOfOrders = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOrders == null) {
        break missingId;
      }

      id = R.id.numberOfOrdersValue;
      TextView numberOfOrdersValue = ViewBindings.findChildViewById(rootView, id);
      if (numberOfOrdersValue == null) {
        break missingId;
      }

      id = R.id.singleBulkOverviewAppBar;
      AppBarLayout singleBulkOverviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (singleBulkOverviewAppBar == null) {
        break missingId;
      }

      id = R.id.singleBulkOverviewToolbar;
      Toolbar singleBulkOverviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singleBulkOverviewToolbar == null) {
        break missingId;
      }

      id = R.id.singleBulkOverviewToolbarTitle;
      TextView singleBulkOverviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleBulkOverviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.totalToPayTitle;
      TextView totalToPayTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalToPayTitle == null) {
        break missingId;
      }

      id = R.id.totalToPayValue;
      TextView totalToPayValue = ViewBindings.findChildViewById(rootView, id);
      if (totalToPayValue == null) {
        break missingId;
      }

      id = R.id.authorize_button;
      AppCompatButton authorizeButton = ViewBindings.findChildViewById(rootView, id);
      if (authorizeButton == null) {
        break missingId;
      }

      id = R.id.bulk_overview_recycler;
      RecyclerView bulkOverviewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bulkOverviewRecycler == null) {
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

      // The cast happens only after every lookup succeeded, so a root that is not a
      // CoordinatorLayout fails here even when all children exist.
      return new ActivityDtsingleBulkOverviewBinding((CoordinatorLayout) rootView, authorizeBtn,
          authorizeProgressBar, bottomConstraintLayout, bulkOverviewRV, cancelBtn,
          cancelProgressBar, infoMaterialCardView, numberOfOrders, numberOfOrdersValue,
          singleBulkOverviewAppBar, singleBulkOverviewToolbar, singleBulkOverviewToolbarTitle,
          totalToPayTitle, totalToPayValue, authorizeButton, bulkOverviewRecycler, cancelButton,
          toolbar, toolbarTitle);
    }
    // Runs only after a break, when id holds the failed lookup's resource id. For example, if
    // toolbar_title were absent, id equals R.id.toolbar_title, and getResourceName turns it into
    // the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
