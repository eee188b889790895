/*
 * Gives typed access to the activity_visa_direct_input_card_payment layout. Some children are
 * plain views, and others are the roots of included layouts that get their own binding objects.
 * bind looks up each child by id in a fixed order. For each included layout it first finds the
 * include root and then calls that layout's binding's bind on it, which checks the children inside
 * it. A missing id at either level raises a NullPointerException, so a returned instance has every
 * field and nested binding filled. The root must be a CoordinatorLayout.
 */
package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.pridevo.hbklik.R;

public final class ActivityVisaDirectInputCardPaymentBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view. firstInclude, secondInclude and thirdInclude share one binding
   * type but each wraps a different include root.
   */
  @NonNull
  public final ItemDtInputTextEndIconBinding firstInclude;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * A nested binding built from the view with id new_domestic_toolbar, which is separate from the
   * toolbar field found with new_domestic_linear_toolbar.
   */
  @NonNull
  public final StandardToolbarBinding standardToolbar;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final ItemDtInputTextEndIconBinding secondInclude;

  @NonNull
  public final ItemDtInputTextEndIconBinding thirdInclude;

  private ActivityVisaDirectInputCardPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ItemDtInputTextEndIconBinding firstInclude, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull StandardToolbarBinding standardToolbar, @NonNull AppCompatButton nextButton,
      @NonNull ItemDtInputTextEndIconBinding secondInclude,
      @NonNull ItemDtInputTextEndIconBinding thirdInclude) {
    this.rootView = rootView;
    this.firstInclude = firstInclude;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.standardToolbar = standardToolbar;
    this.nextButton = nextButton;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaDirectInputCardPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaDirectInputCardPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot makes inflate return the layout root for bind. Attaching with addView
    // happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visa_direct_input_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaDirectInputCardPaymentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. id is updated before each lookup so
    // the error path can name the missing one.
    missingId: {
      id = R.id.first_include_visa_direct_input;
      View firstInclude = ViewBindings.findChildViewById(rootView, id);
      if (firstInclude == null) {
        break missingId;
      }
      // Runs only after the include root was found. A child missing inside the included layout
      // throws from ItemDtInputTextEndIconBinding.bind with that child's id, not from this
      // method's error path.
      ItemDtInputTextEndIconBinding binding_firstInclude = ItemDtInputTextEndIconBinding.bind(firstInclude);

      id = R.id.new_domestic_linear_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.new_domestic_linear_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.new_domestic_linear_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.new_domestic_toolbar;
      View standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is built as soon as its root is found, so a fault inside it
      // surfaces before the nextBtn lookup.
      StandardToolbarBinding binding_standardToolbar = StandardToolbarBinding.bind(standardToolbar);

      id = R.id.nextBtn;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.second_include_visa_direct_input;
      View secondInclude = ViewBindings.findChildViewById(rootView, id);
      if (secondInclude == null) {
        break missingId;
      }
      // Same pattern as the first include: find the include root by its own id, then bind the
      // inner views through the shared binding type.
      ItemDtInputTextEndIconBinding binding_secondInclude = ItemDtInputTextEndIconBinding.bind(secondInclude);

      id = R.id.third_include_visa_direct_input;
      View thirdInclude = ViewBindings.findChildViewById(rootView, id);
      if (thirdInclude == null) {
        break missingId;
      }
      ItemDtInputTextEndIconBinding binding_thirdInclude = ItemDtInputTextEndIconBinding.bind(thirdInclude);

      // The CoordinatorLayout cast happens only after every lookup and nested bind has succeeded,
      // so a root of another type fails here with ClassCastException.
      return new ActivityVisaDirectInputCardPaymentBinding((CoordinatorLayout) rootView,
          binding_firstInclude, appBar, toolbar, toolbarTitle, binding_standardToolbar, nextButton,
          binding_secondInclude, binding_thirdInclude);
    }
    // Reached only by a break, with id holding the last id tried. Resource names are used so the
    // message shows package:type/name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
