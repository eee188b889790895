package pridevo.com.mhbklik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.pridevo.hbklik.R;

/**
 * Holds direct references to every required view in the payment details layout. Once constructed,
 * every public field is non-null, because bind() throws before construction if any lookup fails.
 */
public final class ActivityPaymentDetailsActionBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final LinearLayout internationalFiveLayout;

  @NonNull
  public final TextView accountNumberLabel;

  @NonNull
  public final TextView accountNumberValue;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * This is a nested binding for an included layout, not a plain view. Its own bind() checks the
   * views inside the include, so a missing inner view fails there rather than in this class.
   */
  @NonNull
  public final DtChooseDocumentItemBinding addDocumentBinding;

  @NonNull
  public final LinearLayout addDocumentLayout;

  @NonNull
  public final TextView addDocumentTitle;

  @NonNull
  public final TextView amountToPayLabel;

  @NonNull
  public final TextView amountToPayValue;

  @NonNull
  public final TextView fromAccountLabel;

  @NonNull
  public final TextView fromAccountValue;

  @NonNull
  public final TextView internationalFiveLabel;

  @NonNull
  public final TextView internationalFiveValue;

  @NonNull
  public final TextView internationalFourLabel;

  @NonNull
  public final TextView internationalFourValue;

  @NonNull
  public final TextView internationalOneLabel;

  @NonNull
  public final TextView internationalOneValue;

  @NonNull
  public final TextView internationalSixLabel;

  @NonNull
  public final TextView internationalSixValue;

  @NonNull
  public final TextView internationalThreeLabel;

  @NonNull
  public final TextView internationalThreeValue;

  @NonNull
  public final TextView internationalTwoLabel;

  @NonNull
  public final TextView internationalTwoValue;

  @NonNull
  public final TextView modelNumberCreditLabel;

  @NonNull
  public final TextView modelNumberCreditValue;

  @NonNull
  public final TextView modelNumberDebitLabel;

  @NonNull
  public final TextView modelNumberDebitValue;

  @NonNull
  public final TextView paymentDescriptionLabel;

  @NonNull
  public final TextView paymentDescriptionValue;

  @NonNull
  public final TextView paymentPurposeLabel;

  @NonNull
  public final TextView paymentPurposeValue;

  @NonNull
  public final TextView processingDateLabel;

  @NonNull
  public final TextView processingDateValue;

  @NonNull
  public final TextView realizationDateLabel;

  @NonNull
  public final TextView realizationDateValue;

  @NonNull
  public final TextView recipientAccountLabel;

  @NonNull
  public final TextView recipientAccountValue;

  @NonNull
  public final TextView recipientNameLabel;

  @NonNull
  public final TextView recipientNameValue;

  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final LinearLayout toolbarRightClickArea;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final MaterialCardView thirdCardView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ShimmerFrameLayout firstShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout secondShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout thirdShimmerLayout;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusValue;

  /**
   * This constructor is private, so bind() is the only way to build an instance. That keeps the
   * non-null guarantee on every field tied to the lookups in bind().
   */
  private ActivityPaymentDetailsActionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView firstCardView, @NonNull LinearLayout internationalFiveLayout,
      @NonNull TextView accountNumberLabel, @NonNull TextView accountNumberValue,
      @NonNull AppBarLayout appBar, @NonNull DtChooseDocumentItemBinding addDocumentBinding,
      @NonNull LinearLayout addDocumentLayout, @NonNull TextView addDocumentTitle,
      @NonNull TextView amountToPayLabel, @NonNull TextView amountToPayValue,
      @NonNull TextView fromAccountLabel, @NonNull TextView fromAccountValue,
      @NonNull TextView internationalFiveLabel, @NonNull TextView internationalFiveValue,
      @NonNull TextView internationalFourLabel, @NonNull TextView internationalFourValue,
      @NonNull TextView internationalOneLabel, @NonNull TextView internationalOneValue,
      @NonNull TextView internationalSixLabel, @NonNull TextView internationalSixValue,
      @NonNull TextView internationalThreeLabel, @NonNull TextView internationalThreeValue,
      @NonNull TextView internationalTwoLabel, @NonNull TextView internationalTwoValue,
      @NonNull TextView modelNumberCreditLabel, @NonNull TextView modelNumberCreditValue,
      @NonNull TextView modelNumberDebitLabel, @NonNull TextView modelNumberDebitValue,
      @NonNull TextView paymentDescriptionLabel, @NonNull TextView paymentDescriptionValue,
      @NonNull TextView paymentPurposeLabel, @NonNull TextView paymentPurposeValue,
      @NonNull TextView processingDateLabel, @NonNull TextView processingDateValue,
      @NonNull TextView realizationDateLabel, @NonNull TextView realizationDateValue,
      @NonNull TextView recipientAccountLabel, @NonNull TextView recipientAccountValue,
      @NonNull TextView recipientNameLabel, @NonNull TextView recipientNameValue,
      @NonNull ImageView toolbarRightButton, @NonNull LinearLayout toolbarRightClickArea,
      @NonNull MaterialCardView secondCardView, @NonNull MaterialCardView thirdCardView,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ShimmerFrameLayout firstShimmerLayout, @NonNull ShimmerFrameLayout secondShimmerLayout,
      @NonNull ShimmerFrameLayout thirdShimmerLayout, @NonNull TextView statusLabel,
      @NonNull TextView statusValue) {
    // These are plain assignments with no checks. Parameter order must match the call in bind(),
    // because many neighbouring parameters share the type TextView and a swapped pair would still
    // compile.
    this.rootView = rootView;
    this.firstCardView = firstCardView;
    this.internationalFiveLayout = internationalFiveLayout;
    this.accountNumberLabel = accountNumberLabel;
    this.accountNumberValue = accountNumberValue;
    this.appBar = appBar;
    this.addDocumentBinding = addDocumentBinding;
    this.addDocumentLayout = addDocumentLayout;
    this.addDocumentTitle = addDocumentTitle;
    this.amountToPayLabel = amountToPayLabel;
    this.amountToPayValue = amountToPayValue;
    this.fromAccountLabel = fromAccountLabel;
    this.fromAccountValue = fromAccountValue;
    this.internationalFiveLabel = internationalFiveLabel;
    this.internationalFiveValue = internationalFiveValue;
    this.internationalFourLabel = internationalFourLabel;
    this.internationalFourValue = internationalFourValue;
    this.internationalOneLabel = internationalOneLabel;
    this.internationalOneValue = internationalOneValue;
    this.internationalSixLabel = internationalSixLabel;
    this.internationalSixValue = internationalSixValue;
    this.internationalThreeLabel = internationalThreeLabel;
    this.internationalThreeValue = internationalThreeValue;
    this.internationalTwoLabel = internationalTwoLabel;
    this.internationalTwoValue = internationalTwoValue;
    this.modelNumberCreditLabel = modelNumberCreditLabel;
    this.modelNumberCreditValue = modelNumberCreditValue;
    this.modelNumberDebitLabel = modelNumberDebitLabel;
    this.modelNumberDebitValue = modelNumberDebitValue;
    this.paymentDescriptionLabel = paymentDescriptionLabel;
    this.paymentDescriptionValue = paymentDescriptionValue;
    this.paymentPurposeLabel = paymentPurposeLabel;
    this.paymentPurposeValue = paymentPurposeValue;
    this.processingDateLabel = processingDateLabel;
    this.processingDateValue = processingDateValue;
    this.realizationDateLabel = realizationDateLabel;
    this.realizationDateValue = realizationDateValue;
    this.recipientAccountLabel = recipientAccountLabel;
    this.recipientAccountValue = recipientAccountValue;
    this.recipientNameLabel = recipientNameLabel;
    this.recipientNameValue = recipientNameValue;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarRightClickArea = toolbarRightClickArea;
    this.secondCardView = secondCardView;
    this.thirdCardView = thirdCardView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.firstShimmerLayout = firstShimmerLayout;
    this.secondShimmerLayout = secondShimmerLayout;
    this.thirdShimmerLayout = thirdShimmerLayout;
    this.statusLabel = statusLabel;
    this.statusValue = statusValue;
  }

  /**
   * This returns the view that was passed to bind(), already cast to CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentDetailsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentDetailsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attach set to false and then added by hand below. That way
    // the inflater returns the layout's own root, not the parent, so bind() sees the right view.
    View root = inflater.inflate(R.layout.activity_payment_details_action, parent, false);
    // If attachToParent is true but parent is null, addView throws a NullPointerException. Callers
    // passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * This fails with ClassCastException if the layout root is not a CoordinatorLayout. It fails
   * with NullPointerException naming the first child ID that cannot be found under rootView.
   */
  @NonNull
  public static ActivityPaymentDetailsActionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Every failed lookup breaks out of this labeled block with id still set to the ID that
    // failed. The code after the block relies on that to name it.
    missingId: {
      // Lookups run in a fixed order, and only the first missing view is reported. If several
      // views are absent, fixing one can reveal the next on the following run.
      id = R.id.activity_national_payments_toolbar_right_btn;
      ImageView toolbarRightButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightButton == null) {
        break missingId;
      }

      id = R.id.activity_national_payments_toolbar_right_click_area;
      LinearLayout toolbarRightClickArea = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightClickArea == null) {
        break missingId;
      }

      id = R.id.activity_payment_details_first_card_view;
      MaterialCardView firstCardView = ViewBindings.findChildViewById(rootView, id);
      if (firstCardView == null) {
        break missingId;
      }

      id = R.id.activity_payment_details_second_card_view;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.activity_payment_details_third_card_view;
      MaterialCardView thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }

      id = R.id.linear_layout_for_international_five;
      LinearLayout internationalFiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (internationalFiveLayout == null) {
        break missingId;
      }

      id = R.id.payment_details_account_number;
      TextView accountNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_account_number_value;
      TextView accountNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberValue == null) {
        break missingId;
      }

      id = R.id.payment_details_action_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.payment_details_action_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.payment_details_action_toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The include is first checked to exist as a view. Only then are its contents bound, so a
      // missing include is reported under this outer ID.
      id = R.id.payment_details_add_document_include;
      View addDocumentInclude = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentInclude == null) {
        break missingId;
      }
      // There is no null check here. A failure inside the included layout is thrown from
      // DtChooseDocumentItemBinding.bind() with its own inner ID.
      DtChooseDocumentItemBinding addDocumentBinding = DtChooseDocumentItemBinding.bind(addDocumentInclude);

      id = R.id.payment_details_add_document_linear_layout;
      LinearLayout addDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentLayout == null) {
        break missingId;
      }

      id = R.id.payment_details_add_document_title;
      TextView addDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentTitle == null) {
        break missingId;
      }

      id = R.id.payment_details_amount_to_pay;
      TextView amountToPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_amount_to_pay_value;
      TextView amountToPayValue = ViewBindings.findChildViewById(rootView, id);
      if (amountToPayValue == null) {
        break missingId;
      }

      id = R.id.payment_details_from_account;
      TextView fromAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_from_account_value;
      TextView fromAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_five;
      TextView internationalFiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalFiveLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_five_value;
      TextView internationalFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalFiveValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_four;
      TextView internationalFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalFourLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_four_value;
      TextView internationalFourValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalFourValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_one;
      TextView internationalOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalOneLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_one_value;
      TextView internationalOneValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalOneValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_six;
      TextView internationalSixLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalSixLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_six_value;
      TextView internationalSixValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalSixValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_three;
      TextView internationalThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalThreeLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_three_value;
      TextView internationalThreeValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalThreeValue == null) {
        break missingId;
      }

      id = R.id.payment_details_international_two;
      TextView internationalTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalTwoLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_international_two_value;
      TextView internationalTwoValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalTwoValue == null) {
        break missingId;
      }

      id = R.id.payment_details_model_number_credit;
      TextView modelNumberCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (modelNumberCreditLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_model_number_credit_value;
      TextView modelNumberCreditValue = ViewBindings.findChildViewById(rootView, id);
      if (modelNumberCreditValue == null) {
        break missingId;
      }

      id = R.id.payment_details_model_number_debit;
      TextView modelNumberDebitLabel = ViewBindings.findChildViewById(rootView, id);
      if (modelNumberDebitLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_model_number_debit_value;
      TextView modelNumberDebitValue = ViewBindings.findChildViewById(rootView, id);
      if (modelNumberDebitValue == null) {
        break missingId;
      }

      id = R.id.payment_details_payment_description;
      TextView paymentDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_payment_description_value;
      TextView paymentDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentDescriptionValue == null) {
        break missingId;
      }

      id = R.id.payment_details_payment_purpose;
      TextView paymentPurposeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_payment_purpose_value;
      TextView paymentPurposeValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentPurposeValue == null) {
        break missingId;
      }

      id = R.id.payment_details_processing_date;
      TextView processingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (processingDateLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_processing_date_value;
      TextView processingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (processingDateValue == null) {
        break missingId;
      }

      id = R.id.payment_details_realization_date;
      TextView realizationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (realizationDateLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_realization_date_value;
      TextView realizationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (realizationDateValue == null) {
        break missingId;
      }

      id = R.id.payment_details_recipient_account_number;
      TextView recipientAccountLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_recipient_account_number_value;
      TextView recipientAccountValue = ViewBindings.findChildViewById(rootView, id);
      if (recipientAccountValue == null) {
        break missingId;
      }

      id = R.id.payment_details_recipient_name;
      TextView recipientNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_recipient_name_value;
      TextView recipientNameValue = ViewBindings.findChildViewById(rootView, id);
      if (recipientNameValue == null) {
        break missingId;
      }

      // The three shimmer containers are looked up like any other view. The layout must contain
      // all three, or binding fails even when no loading state is shown.
      id = R.id.payment_details_shimmer_first;
      ShimmerFrameLayout firstShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstShimmerLayout == null) {
        break missingId;
      }

      id = R.id.payment_details_shimmer_second;
      ShimmerFrameLayout secondShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondShimmerLayout == null) {
        break missingId;
      }

      id = R.id.payment_details_shimmer_third;
      ShimmerFrameLayout thirdShimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdShimmerLayout == null) {
        break missingId;
      }

      id = R.id.payment_details_status;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.payment_details_status_value;
      TextView statusValue = ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A root of the wrong type therefore
      // surfaces as ClassCastException, not as a missing-ID error.
      return new ActivityPaymentDetailsActionBinding((CoordinatorLayout) rootView, firstCardView,
          internationalFiveLayout, accountNumberLabel, accountNumberValue, appBar,
          addDocumentBinding, addDocumentLayout, addDocumentTitle, amountToPayLabel,
          amountToPayValue, fromAccountLabel, fromAccountValue, internationalFiveLabel,
          internationalFiveValue, internationalFourLabel, internationalFourValue,
          internationalOneLabel, internationalOneValue, internationalSixLabel, internationalSixValue,
          internationalThreeLabel, internationalThreeValue, internationalTwoLabel,
          internationalTwoValue, modelNumberCreditLabel, modelNumberCreditValue,
          modelNumberDebitLabel, modelNumberDebitValue, paymentDescriptionLabel,
          paymentDescriptionValue, paymentPurposeLabel, paymentPurposeValue, processingDateLabel,
          processingDateValue, realizationDateLabel, realizationDateValue, recipientAccountLabel,
          recipientAccountValue, recipientNameLabel, recipientNameValue, toolbarRightButton,
          toolbarRightClickArea, secondCardView, thirdCardView, toolbar, toolbarTitle,
          firstShimmerLayout, secondShimmerLayout, thirdShimmerLayout, statusLabel, statusValue);
    }
    // This is reached only through a break, so id is the last ID tried. getResourceName throws
    // Resources.NotFoundException instead if that ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the message, so callers catching a missing layout view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
