package pridevo.com.mhbklik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.pridevo.hbklik.R;

public final class ItemSingleConsentDataPreviewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView circleImageOne;

  @NonNull
  public final ImageView circleImageThree;

  @NonNull
  public final ImageView circleImageTwo;

  @NonNull
  public final ConstraintLayout contactTypeCard;

  @NonNull
  public final TextView infoAboutAccount;

  @NonNull
  public final TextView infoAboutAmount;

  @NonNull
  public final TextView infoAboutTransactions;

  @NonNull
  public final TextView singleConsentAccountCurrency;

  @NonNull
  public final TextView singleConsentAccountNumber;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private ItemSingleConsentDataPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView circleImageOne, @NonNull ImageView circleImageThree,
      @NonNull ImageView circleImageTwo, @NonNull ConstraintLayout contactTypeCard,
      @NonNull TextView infoAboutAccount, @NonNull TextView infoAboutAmount,
      @NonNull TextView infoAboutTransactions, @NonNull TextView singleConsentAccountCurrency,
      @NonNull TextView singleConsentAccountNumber, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.circleImageOne = circleImageOne;
    this.circleImageThree = circleImageThree;
    this.circleImageTwo = circleImageTwo;
    this.contactTypeCard = contactTypeCard;
    this.infoAboutAccount = infoAboutAccount;
    this.infoAboutAmount = infoAboutAmount;
    this.infoAboutTransactions = infoAboutTransactions;
    this.singleConsentAccountCurrency = singleConsentAccountCurrency;
    this.singleConsentAccountNumber = singleConsentAccountNumber;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Precondition: all eleven ids lie below rootView. When the block is left by break, the later
   * lookups never run, so only one missing id is ever reported per call.
   */
  @NonNull
  public static ItemSingleConsentDataPreviewBinding bind(@NonNull View rootView) {
    // id holds the resource being looked up, so a missing view can be reported by name.
    int id;
    missingId: {
      ImageView circleImageOne = ViewBindings.findChildViewById(rootView, id = R.id.circleImageOne);
      if (circleImageOne == null) {
        break missingId;
      }

      // The circle images are looked up in the order One, Three, Two. With circleImageThree and
      // circleImageTwo both absent, the error names circleImageThree.
      ImageView circleImageThree = ViewBindings.findChildViewById(rootView, id = R.id.circleImageThree);
      if (circleImageThree == null) {
        break missingId;
      }

      ImageView circleImageTwo = ViewBindings.findChildViewById(rootView, id = R.id.circleImageTwo);
      if (circleImageTwo == null) {
        break missingId;
      }

      ConstraintLayout contactTypeCard = ViewBindings.findChildViewById(rootView, id = R.id.contact_type_card);
      if (contactTypeCard == null) {
        break missingId;
      }

      TextView infoAboutAccount = ViewBindings.findChildViewById(rootView, id = R.id.infoAboutAccount);
      if (infoAboutAccount == null) {
        break missingId;
      }

      TextView infoAboutAmount = ViewBindings.findChildViewById(rootView, id = R.id.infoAboutAmount);
      if (infoAboutAmount == null) {
        break missingId;
      }

      TextView infoAboutTransactions = ViewBindings.findChildViewById(rootView, id = R.id.infoAboutTransactions);
      if (infoAboutTransactions == null) {
        break missingId;
      }

      TextView singleConsentAccountCurrency = ViewBindings.findChildViewById(rootView, id = R.id.singleConsentAccountCurrency);
      if (singleConsentAccountCurrency == null) {
        break missingId;
      }

      TextView singleConsentAccountNumber = ViewBindings.findChildViewById(rootView, id = R.id.singleConsentAccountNumber);
      if (singleConsentAccountNumber == null) {
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      TextView value = ViewBindings.findChildViewById(rootView, id = R.id.value);
      if (value == null) {
        break missingId;
      }

      return new ItemSingleConsentDataPreviewBinding((MaterialCardView) rootView, circleImageOne,
          circleImageThree, circleImageTwo, contactTypeCard, infoAboutAccount, infoAboutAmount,
          infoAboutTransactions, singleConsentAccountCurrency, singleConsentAccountNumber, title,
          value);
    }
    // For example, when only value is absent, the ten earlier lookups succeed and id holds
    // R.id.value, so the message ends with id/value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
