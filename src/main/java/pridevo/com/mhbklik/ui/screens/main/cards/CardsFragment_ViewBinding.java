/*
 * Wires each view field of a CardsFragment to a view found by id in the inflated layout, and
 * clears those fields again on unbind. The constructor looks up every view with ButterKnife's
 * required-view helpers. These throw an exception naming the field when an id is absent or the
 * view has a different type, so the layout must contain all sixteen ids. unbind must be called
 * once, after the fragment no longer needs its views.
 */
package pridevo.com.mhbklik.ui.screens.main.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridevo.hbklik.R;
import com.viewpagerindicator.CirclePageIndicator;

import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;

public class CardsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills. unbind sets it to null, which lets a second unbind
   * call be detected.
   */
  private CardsFragment target;

  public CardsFragment_ViewBinding(CardsFragment target, View source) {
    this.target = target;

    // This is the only lookup without a type check, so gradientBackground receives a plain View.
    target.gradientBackground = Utils.findRequiredView(source, R.id.fragment_cards_gradient_background, "field 'gradientBackground'");
    target.cardsAmount = Utils.findRequiredViewAsType(source, R.id.fragment_cards_amount, "field 'cardsAmount'", TextView.class);
    // cardsLimit, cardsValid, cardsState and cardsReservation share the LMBStandardCardInformation
    // type but come from separate ids. If two of these ids are swapped in the layout, the fields
    // bind to each other's views without any error.
    target.cardsLimit = Utils.findRequiredViewAsType(source, R.id.fragment_cards_available_minus_card_info, "field 'cardsLimit'", LMBStandardCardInformation.class);
    target.cardsValid = Utils.findRequiredViewAsType(source, R.id.fragment_cards_valid_to_card_info, "field 'cardsValid'", LMBStandardCardInformation.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_cards_view_pager, "field 'viewPager'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_cards_circleindicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.cardsState = Utils.findRequiredViewAsType(source, R.id.fragment_cards_state_card_info, "field 'cardsState'", LMBStandardCardInformation.class);
    target.cardsReservation = Utils.findRequiredViewAsType(source, R.id.fragment_cards_reservation_card_info, "field 'cardsReservation'", LMBStandardCardInformation.class);
    target.circleLoader = Utils.findRequiredViewAsType(source, R.id.fragment_cards_circleloading, "field 'circleLoader'", LMBCircleLoading.class);
    target.circleLoaderHolder = Utils.findRequiredViewAsType(source, R.id.fragment_cards_circleloading_holder, "field 'circleLoaderHolder'", RelativeLayout.class);
    target.bottomSectionLL = Utils.findRequiredViewAsType(source, R.id.fragment_cards_bottom_section_ll, "field 'bottomSectionLL'", LinearLayout.class);
    target.middleSectionLL = Utils.findRequiredViewAsType(source, R.id.fragment_cards_middle_section_ll, "field 'middleSectionLL'", LinearLayout.class);
    target.fragmentCardsTitle = Utils.findRequiredViewAsType(source, R.id.fragment_cards_title, "field 'fragmentCardsTitle'", TextView.class);
    target.availableLabel = Utils.findRequiredViewAsType(source, R.id.fragment_cards_text_available, "field 'availableLabel'", TextView.class);
    target.cardsInfoLL = Utils.findRequiredViewAsType(source, R.id.fragment_cards_info_ll, "field 'cardsInfoLL'", LinearLayout.class);
    target.wholeContentRl = Utils.findRequiredViewAsType(source, R.id.fragment_card_whole_content_rl, "field 'wholeContentRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CardsFragment target = this.target;
    // Guards against a second call, which throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Setting each field to null releases the fragment's hold on the view hierarchy. Calling a
    // method on any of these fields after unbind throws NullPointerException.
    target.gradientBackground = null;
    target.cardsAmount = null;
    target.cardsLimit = null;
    target.cardsValid = null;
    target.viewPager = null;
    target.circlePageIndicator = null;
    target.cardsState = null;
    target.cardsReservation = null;
    target.circleLoader = null;
    target.circleLoaderHolder = null;
    target.bottomSectionLL = null;
    target.middleSectionLL = null;
    target.fragmentCardsTitle = null;
    target.availableLabel = null;
    target.cardsInfoLL = null;
    target.wholeContentRl = null;
  }
}
