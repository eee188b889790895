/*
 * Binds the views of the activity_payment_details_action layout to typed final fields, so a screen
 * can reach each one without doing its own lookups. Callers can inflate the layout through either
 * inflate method, which then calls bind. They can also pass a root they already inflated straight
 * to bind. bind looks up every child by resource id in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name; otherwise it hands all views to the
 * private constructor, which only stores them. The root must be a CoordinatorLayout, and the
 * add-document include is wrapped in its own nested DtChooseDocumentItemBinding.
 */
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
 * Every field is final and set once by the constructor, so an instance reflects only the view tree
 * it was built from; a new tree needs a new bind or inflate call. Field names do not always match
 * resource ids, so trace a field through bind rather than guessing its id from its name.
 */
public final class ActivityPaymentDetailsActionBinding {
  /**
   * Kept private and reached only through getRoot. bind casts the passed view to
   * CoordinatorLayout, so a layout whose top element is another type never produces an instance.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * One of three cards, bound from activity_payment_details_first_card_view; secondCardView and
   * thirdCardView come from the matching second and third ids.
   */
  @NonNull
  public final MaterialCardView firstCardView;

  /**
   * Container bound from linear_layout_for_international_five. It is looked up separately from the
   * internationalFiveLabel and internationalFiveValue text views.
   */
  @NonNull
  public final LinearLayout internationalFiveLayout;

  /**
   * Label and value text views come in pairs. For the payment_details_ pairs, the label id has no
   * suffix (payment_details_account_number) and the value id adds _value. Later pairs such as
   * cost_bearer_label and cost_bearer_value carry explicit suffixes on both.
   */
  @NonNull
  public final TextView accountNumberLabel;

  @NonNull
  public final TextView accountNumberValue;

  /**
   * Bound from payment_details_action_app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding over the included add-document item. Its children are reached through this
   * object, not through fields of this class. It is built from the include root found under
   * payment_details_add_document_include.
   */
  @NonNull
  public final DtChooseDocumentItemBinding addDocumentBinding;

  /**
   * Bound from payment_details_add_document_linear_layout; it is a separate view from the include
   * held by addDocumentBinding.
   */
  @NonNull
  public final LinearLayout addDocumentLayout;

  @NonNull
  public final TextView addDocumentTitle;

  /**
   * Bound from payment_details_amount_to_pay and its _value partner; distinct from the
   * paymentAmount pair, which comes from payment_amount_label and payment_amount_value.
   */
  @NonNull
  public final TextView amountToPayLabel;

  @NonNull
  public final TextView amountToPayValue;

  @NonNull
  public final TextView fromAccountLabel;

  @NonNull
  public final TextView fromAccountValue;

  /**
   * The six international label and value pairs map by number word to
   * payment_details_international_one through payment_details_international_six. They are declared
   * alphabetically by that word, not in numeric order.
   */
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

  /**
   * Credit and debit model-number pairs come from payment_details_model_number_credit and
   * payment_details_model_number_debit, each with a _value partner.
   */
  @NonNull
  public final TextView modelNumberCreditLabel;

  @NonNull
  public final TextView modelNumberCreditValue;

  @NonNull
  public final TextView modelNumberDebitLabel;

  @NonNull
  public final TextView modelNumberDebitValue;

  /**
   * Distinct from descriptionLabel and descriptionValue: this pair comes from
   * payment_details_payment_description, while those come from description_label and
   * description_value.
   */
  @NonNull
  public final TextView paymentDescriptionLabel;

  @NonNull
  public final TextView paymentDescriptionValue;

  /**
   * Distinct from purposeLabel and purposeValue: this pair comes from
   * payment_details_payment_purpose, while those come from purpose_label and purpose_value.
   */
  @NonNull
  public final TextView paymentPurposeLabel;

  @NonNull
  public final TextView paymentPurposeValue;

  /**
   * Distinct from the internationalProcessingDate pair, which is bound from
   * international_processing_date_label and international_processing_date_value.
   */
  @NonNull
  public final TextView processingDateLabel;

  @NonNull
  public final TextView processingDateValue;

  /**
   * Bound from payment_details_realization_date; implementationDateLabel is a different view,
   * taken from implementation_date_label.
   */
  @NonNull
  public final TextView realizationDateLabel;

  @NonNull
  public final TextView realizationDateValue;

  /**
   * Its id, payment_details_recipient_account_number, adds _number beyond the field name; the
   * value view adds _number_value.
   */
  @NonNull
  public final TextView recipientAccountLabel;

  @NonNull
  public final TextView recipientAccountValue;

  @NonNull
  public final TextView recipientNameLabel;

  @NonNull
  public final TextView recipientNameValue;

  /**
   * Bound from activity_national_payments_toolbar_right_btn, and toolbarRightClickArea from
   * activity_national_payments_toolbar_right_click_area. These are the first two ids bind checks,
   * so if either is absent it is reported before any other view.
   */
  @NonNull
  public final ImageView toolbarRightButton;

  @NonNull
  public final LinearLayout toolbarRightClickArea;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final MaterialCardView thirdCardView;

  /**
   * Same view as paymentDetailsActionToolbar. bind looks up payment_details_action_toolbar for
   * both, so the two fields point at one Toolbar instance, and a change made through either shows
   * in both.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from payment_details_action_toolbar_title.
   */
  @NonNull
  public final TextView toolbarTitle;

  /**
   * firstShimmerLayout through thirdShimmerLayout come from payment_details_shimmer_first through
   * payment_details_shimmer_third. loadingViewFirst through loadingViewThird come from
   * loading_view_first through loading_view_third. These are six separate ids, so six separate
   * views.
   */
  @NonNull
  public final ShimmerFrameLayout firstShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout secondShimmerLayout;

  @NonNull
  public final ShimmerFrameLayout thirdShimmerLayout;

  /**
   * Bound from payment_details_status and payment_details_status_value.
   */
  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView statusValue;

  /**
   * From this field on, ids carry no payment_details_ prefix, starting with actions_button.
   */
  @NonNull
  public final ImageView actionsButton;

  /**
   * Distinct from addDocumentTitle: this one comes from add_document_label, the other from
   * payment_details_add_document_title.
   */
  @NonNull
  public final TextView addDocumentLabel;

  @NonNull
  public final TextView costBearerLabel;

  @NonNull
  public final TextView costBearerValue;

  /**
   * Credit and debit info pairs come from credit_info_label and credit_info_value and from
   * debit_info_label and debit_info_value; they are distinct from the model-number pairs.
   */
  @NonNull
  public final TextView creditInfoLabel;

  @NonNull
  public final TextView creditInfoValue;

  @NonNull
  public final TextView debitInfoLabel;

  @NonNull
  public final TextView debitInfoValue;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView descriptionValue;

  @NonNull
  public final TextView implementationDateLabel;

  @NonNull
  public final TextView implementationDateValue;

  @NonNull
  public final TextView internationalProcessingDateLabel;

  @NonNull
  public final TextView internationalProcessingDateValue;

  /**
   * Bound from order_number_label and order_number_value.
   */
  @NonNull
  public final TextView orderNumberLabel;

  @NonNull
  public final TextView orderNumberValue;

  /**
   * Bound from party_name_label and party_name_value.
   */
  @NonNull
  public final TextView partyNameLabel;

  @NonNull
  public final TextView partyNameValue;

  @NonNull
  public final TextView paymentAmountLabel;

  @NonNull
  public final TextView paymentAmountValue;

  @NonNull
  public final TextView purposeLabel;

  @NonNull
  public final TextView purposeValue;

  /**
   * Receiver address, bank address, bank name and city pairs each map to a receiver_*_label and
   * receiver_*_value id.
   */
  @NonNull
  public final TextView receiverAddressLabel;

  @NonNull
  public final TextView receiverAddressValue;

  @NonNull
  public final TextView receiverBankAddressLabel;

  @NonNull
  public final TextView receiverBankAddressValue;

  @NonNull
  public final TextView receiverBankNameLabel;

  @NonNull
  public final TextView receiverBankNameValue;

  @NonNull
  public final TextView receiverCityLabel;

  @NonNull
  public final TextView receiverCityValue;

  /**
   * Bound from receiver_label and receiver_value; distinct from the recipientName pair, which uses
   * payment_details_recipient_name ids.
   */
  @NonNull
  public final TextView receiverLabel;

  @NonNull
  public final TextView receiverValue;

  @NonNull
  public final ShimmerFrameLayout loadingViewFirst;

  @NonNull
  public final ShimmerFrameLayout loadingViewSecond;

  @NonNull
  public final ShimmerFrameLayout loadingViewThird;

  /**
   * Its lookup repeats the earlier toolbar search, so it can only be missing if that earlier
   * lookup already failed.
   */
  @NonNull
  public final Toolbar paymentDetailsActionToolbar;

  /**
   * Bound from secondary_details, which is the last id bind checks.
   */
  @NonNull
  public final LinearLayout secondaryDetails;

  /**
   * Only stores references; it does no lookups or checks. Every argument must already be non-null,
   * which bind ensures by leaving its block before the call on any null. Parameters are positional
   * and many share the TextView type. When adding a view, change this list, the assignments and
   * the call in bind together, or values land in the wrong fields without a compile error.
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
      @NonNull TextView statusValue, @NonNull ImageView actionsButton,
      @NonNull TextView addDocumentLabel, @NonNull TextView costBearerLabel,
      @NonNull TextView costBearerValue, @NonNull TextView creditInfoLabel,
      @NonNull TextView creditInfoValue, @NonNull TextView debitInfoLabel,
      @NonNull TextView debitInfoValue, @NonNull TextView descriptionLabel,
      @NonNull TextView descriptionValue, @NonNull TextView implementationDateLabel,
      @NonNull TextView implementationDateValue,
      @NonNull TextView internationalProcessingDateLabel,
      @NonNull TextView internationalProcessingDateValue, @NonNull TextView orderNumberLabel,
      @NonNull TextView orderNumberValue, @NonNull TextView partyNameLabel,
      @NonNull TextView partyNameValue, @NonNull TextView paymentAmountLabel,
      @NonNull TextView paymentAmountValue, @NonNull TextView purposeLabel,
      @NonNull TextView purposeValue, @NonNull TextView receiverAddressLabel,
      @NonNull TextView receiverAddressValue, @NonNull TextView receiverBankAddressLabel,
      @NonNull TextView receiverBankAddressValue, @NonNull TextView receiverBankNameLabel,
      @NonNull TextView receiverBankNameValue, @NonNull TextView receiverCityLabel,
      @NonNull TextView receiverCityValue, @NonNull TextView receiverLabel,
      @NonNull TextView receiverValue, @NonNull ShimmerFrameLayout loadingViewFirst,
      @NonNull ShimmerFrameLayout loadingViewSecond, @NonNull ShimmerFrameLayout loadingViewThird,
      @NonNull Toolbar paymentDetailsActionToolbar, @NonNull LinearLayout secondaryDetails) {
    // These assignments follow the parameter list, not the lookup order in bind; their order among
    // themselves has no effect.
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
    this.actionsButton = actionsButton;
    this.addDocumentLabel = addDocumentLabel;
    this.costBearerLabel = costBearerLabel;
    this.costBearerValue = costBearerValue;
    this.creditInfoLabel = creditInfoLabel;
    this.creditInfoValue = creditInfoValue;
    this.debitInfoLabel = debitInfoLabel;
    this.debitInfoValue = debitInfoValue;
    this.descriptionLabel = descriptionLabel;
    this.descriptionValue = descriptionValue;
    this.implementationDateLabel = implementationDateLabel;
    this.implementationDateValue = implementationDateValue;
    this.internationalProcessingDateLabel = internationalProcessingDateLabel;
    this.internationalProcessingDateValue = internationalProcessingDateValue;
    this.orderNumberLabel = orderNumberLabel;
    this.orderNumberValue = orderNumberValue;
    this.partyNameLabel = partyNameLabel;
    this.partyNameValue = partyNameValue;
    this.paymentAmountLabel = paymentAmountLabel;
    this.paymentAmountValue = paymentAmountValue;
    this.purposeLabel = purposeLabel;
    this.purposeValue = purposeValue;
    this.receiverAddressLabel = receiverAddressLabel;
    this.receiverAddressValue = receiverAddressValue;
    this.receiverBankAddressLabel = receiverBankAddressLabel;
    this.receiverBankAddressValue = receiverBankAddressValue;
    this.receiverBankNameLabel = receiverBankNameLabel;
    this.receiverBankNameValue = receiverBankNameValue;
    this.receiverCityLabel = receiverCityLabel;
    this.receiverCityValue = receiverCityValue;
    this.receiverLabel = receiverLabel;
    this.receiverValue = receiverValue;
    this.loadingViewFirst = loadingViewFirst;
    this.loadingViewSecond = loadingViewSecond;
    this.loadingViewThird = loadingViewThird;
    this.paymentDetailsActionToolbar = paymentDetailsActionToolbar;
    this.secondaryDetails = secondaryDetails;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is the same object the inflate methods
   * produced; it is the view to attach or display.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so layout_ attributes on the root element are not turned into layout params.
   * Use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityPaymentDetailsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // attachToParent is false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_payment_details_action and binds it. A given parent supplies layout params
   * during inflation, and it receives the root only when attachToParent is true.
   */
  @NonNull
  public static ActivityPaymentDetailsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true makes inflate return the layout root itself
    // rather than the parent, and bind needs the root; attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_payment_details_action, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView keeps the layout params the inflater derived from this parent, so the root is
      // sized as its layout attributes ask.
      parent.addView(root);
    }
    // If a view is missing, bind throws after the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere, as long as it is a CoordinatorLayout and
   * every id below exists among its descendants.
   */
  @NonNull
  public static ActivityPaymentDetailsActionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump to the error code after it with break,
    // skipping the constructor call. Because id is written before each lookup, it holds the id of
    // the view that was not found whenever the block is left early.
    missingId: {
      // Example: if this first lookup fails, id still equals
      // R.id.activity_national_payments_toolbar_right_btn. The block exits, and the message ends
      // with that id's resource name in the package:id/entry form.
      id = R.id.activity_national_payments_toolbar_right_btn;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. The result is cast to the declared type, so a view of another class
      // with this id fails with a ClassCastException rather than the missing-view error.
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

      // Fetched as a plain View because only the include's root is needed here; its inner children
      // are left to DtChooseDocumentItemBinding.bind on the next step.
      id = R.id.payment_details_add_document_include;
      View addDocumentInclude = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentInclude == null) {
        break missingId;
      }
      // Built before the remaining lookups. If DtChooseDocumentItemBinding.bind throws, that
      // exception leaves this method in place of the missing-view error below.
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

      // The six international pairs are checked in alphabetical order of their number word (five,
      // four, one, six, three, two), so that is also the order in which a missing one is reported.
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

      // Shimmer containers must all be present even though they only hold placeholder content; a
      // missing one stops binding like any other view.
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

      // From here on, each label id has an explicit _label suffix.
      id = R.id.actions_button;
      ImageView actionsButton = ViewBindings.findChildViewById(rootView, id);
      if (actionsButton == null) {
        break missingId;
      }

      id = R.id.add_document_label;
      TextView addDocumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (addDocumentLabel == null) {
        break missingId;
      }

      id = R.id.cost_bearer_label;
      TextView costBearerLabel = ViewBindings.findChildViewById(rootView, id);
      if (costBearerLabel == null) {
        break missingId;
      }

      id = R.id.cost_bearer_value;
      TextView costBearerValue = ViewBindings.findChildViewById(rootView, id);
      if (costBearerValue == null) {
        break missingId;
      }

      id = R.id.credit_info_label;
      TextView creditInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoLabel == null) {
        break missingId;
      }

      id = R.id.credit_info_value;
      TextView creditInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (creditInfoValue == null) {
        break missingId;
      }

      id = R.id.debit_info_label;
      TextView debitInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (debitInfoLabel == null) {
        break missingId;
      }

      id = R.id.debit_info_value;
      TextView debitInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (debitInfoValue == null) {
        break missingId;
      }

      id = R.id.description_label;
      TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.description_value;
      TextView descriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValue == null) {
        break missingId;
      }

      id = R.id.implementation_date_label;
      TextView implementationDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (implementationDateLabel == null) {
        break missingId;
      }

      id = R.id.implementation_date_value;
      TextView implementationDateValue = ViewBindings.findChildViewById(rootView, id);
      if (implementationDateValue == null) {
        break missingId;
      }

      id = R.id.international_processing_date_label;
      TextView internationalProcessingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (internationalProcessingDateLabel == null) {
        break missingId;
      }

      id = R.id.international_processing_date_value;
      TextView internationalProcessingDateValue = ViewBindings.findChildViewById(rootView, id);
      if (internationalProcessingDateValue == null) {
        break missingId;
      }

      id = R.id.order_number_label;
      TextView orderNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberLabel == null) {
        break missingId;
      }

      id = R.id.order_number_value;
      TextView orderNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberValue == null) {
        break missingId;
      }

      id = R.id.party_name_label;
      TextView partyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (partyNameLabel == null) {
        break missingId;
      }

      id = R.id.party_name_value;
      TextView partyNameValue = ViewBindings.findChildViewById(rootView, id);
      if (partyNameValue == null) {
        break missingId;
      }

      id = R.id.payment_amount_label;
      TextView paymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.payment_amount_value;
      TextView paymentAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountValue == null) {
        break missingId;
      }

      id = R.id.purpose_label;
      TextView purposeLabel = ViewBindings.findChildViewById(rootView, id);
      if (purposeLabel == null) {
        break missingId;
      }

      id = R.id.purpose_value;
      TextView purposeValue = ViewBindings.findChildViewById(rootView, id);
      if (purposeValue == null) {
        break missingId;
      }

      id = R.id.receiver_address_label;
      TextView receiverAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddressLabel == null) {
        break missingId;
      }

      id = R.id.receiver_address_value;
      TextView receiverAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverAddressValue == null) {
        break missingId;
      }

      id = R.id.receiver_bank_address_label;
      TextView receiverBankAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverBankAddressLabel == null) {
        break missingId;
      }

      id = R.id.receiver_bank_address_value;
      TextView receiverBankAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverBankAddressValue == null) {
        break missingId;
      }

      id = R.id.receiver_bank_name_label;
      TextView receiverBankNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverBankNameLabel == null) {
        break missingId;
      }

      id = R.id.receiver_bank_name_value;
      TextView receiverBankNameValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverBankNameValue == null) {
        break missingId;
      }

      id = R.id.receiver_city_label;
      TextView receiverCityLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverCityLabel == null) {
        break missingId;
      }

      id = R.id.receiver_city_value;
      TextView receiverCityValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverCityValue == null) {
        break missingId;
      }

      id = R.id.receiver_label;
      TextView receiverLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiverLabel == null) {
        break missingId;
      }

      id = R.id.receiver_value;
      TextView receiverValue = ViewBindings.findChildViewById(rootView, id);
      if (receiverValue == null) {
        break missingId;
      }

      // The loading_view_ shimmers are checked separately from the payment_details_shimmer_ ones
      // above, and each must exist.
      id = R.id.loading_view_first;
      ShimmerFrameLayout loadingViewFirst = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewFirst == null) {
        break missingId;
      }

      id = R.id.loading_view_second;
      ShimmerFrameLayout loadingViewSecond = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewSecond == null) {
        break missingId;
      }

      id = R.id.loading_view_third;
      ShimmerFrameLayout loadingViewThird = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewThird == null) {
        break missingId;
      }

      // Repeats the payment_details_action_toolbar search done for toolbar. On the same tree it
      // returns the same view, so this check fails only if the earlier one did, and in that case
      // the block was already left there.
      id = R.id.payment_details_action_toolbar;
      Toolbar paymentDetailsActionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsActionToolbar == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null and the constructor call below is
      // reached.
      id = R.id.secondary_details;
      LinearLayout secondaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDetails == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of another type that has
      // every child still fails here with a ClassCastException. The argument list must match the
      // constructor's parameter order exactly.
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
          firstShimmerLayout, secondShimmerLayout, thirdShimmerLayout, statusLabel, statusValue,
          actionsButton, addDocumentLabel, costBearerLabel, costBearerValue, creditInfoLabel,
          creditInfoValue, debitInfoLabel, debitInfoValue, descriptionLabel, descriptionValue,
          implementationDateLabel, implementationDateValue, internationalProcessingDateLabel,
          internationalProcessingDateValue, orderNumberLabel, orderNumberValue, partyNameLabel,
          partyNameValue, paymentAmountLabel, paymentAmountValue, purposeLabel, purposeValue,
          receiverAddressLabel, receiverAddressValue, receiverBankAddressLabel,
          receiverBankAddressValue, receiverBankNameLabel, receiverBankNameValue,
          receiverCityLabel, receiverCityValue, receiverLabel, receiverValue, loadingViewFirst,
          loadingViewSecond, loadingViewThird, paymentDetailsActionToolbar, secondaryDetails);
    }
    // Reached only through a break. getResourceName turns the integer id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here at bind time with the resource name in the message, rather than
    // as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
