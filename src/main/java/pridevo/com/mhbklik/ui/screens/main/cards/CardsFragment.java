/*
 * Shows bank cards in a swipeable ViewPager, with the selected card's available amount and details
 * below it. While the user swipes, the gradient background blends between the colors of
 * neighbouring cards. On each resume the content is hidden, the circle loader starts and the
 * injected presenter is asked to load cards. When the loader reports it has finished, the fragment
 * either shows the dialog or rebuilds the pager items and shows the cards. Tapping a card opens
 * CardDetailsActivity, and if that activity returns asking for a new request, the cards are
 * cleared and loaded again.
 */
package pridevo.com.mhbklik.ui.screens.main.cards;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevo.hbklik.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pridevo.com.mhbklik.data.models.main.cards.BankCardLook;
import pridevo.com.mhbklik.ui.adapters.main.LMBCardPagerAdapter;
import pridevo.com.mhbklik.ui.adapters.main.cards.LMBCardBankCard;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardCardInformation;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.screens.carddetails.CardDetailsActivity;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;

public class CardsFragment extends Fragment implements ViewPager.OnPageChangeListener, LMBCardBankCard.OnCardClick, LMBCircleLoading.OnLoadingFinished {

    @BindView(R.id.available_label)
    TextView availableLabel;

    @BindView(R.id.cards_amount)
    TextView cardsAmount;

    @BindView(R.id.cards_valid)
    LMBStandardCardInformation cardsValid;

    @BindView(R.id.cards_state)
    LMBStandardCardInformation cardsState;

    @BindView(R.id.card_limUFO)
    LMBStandardCardInformation cardsLimit;

    @BindView(R.id.card_installment)
    LMBStandardCardInformation cardsReservation;

    @BindView(R.id.cards_info_ll)
    LinearLayout cardsInfoLL;

    @BindView(R.id.circle_loader)
    LMBCircleLoading circleLoader;

    @BindView(R.id.circle_loader_holder)
    RelativeLayout circleLoaderHolder;

    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;

    @BindView(R.id.fragment_cards_title)
    TextView fragmentCardsTitle;

    @BindView(R.id.gradient_background)
    View gradientBackground;

    @BindView(R.id.bottom_section_ll)
    LinearLayout bottomSectionLL;

    @BindView(R.id.middle_section_ll)
    LinearLayout middleSectionLL;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.whole_content_rl)
    RelativeLayout wholeContentRl;

    /**
     * Assigned from outside through CardsFragment_MembersInjector; onResume and onDestroyView both
     * tolerate it being null.
     */
    @Inject
    CardsPresenterImpl presenter;
    /**
     * Pager items rebuilt from bankCards by fillCardItems; the adapter is created over this same
     * list.
     */
    private List<LMBCardBankCard> cardItems = new ArrayList<>();
    /**
     * Card models used for page selection, details and background colors; the index of each card
     * matches its pager page.
     */
    private List<BankCardLook> bankCards = new ArrayList<>();
    AccountsManager accountsManager = AccountsManager.getInstance();

    private LMBCardPagerAdapter pagerAdapter;
    /**
     * Blends two ARGB colors by a fraction; used for both the amount text color and the scrolling
     * gradient.
     */
    private ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    LMBStandardDialogAction dialogAction;
    LMBStandardDialog dialog;
    RelativeLayout.LayoutParams layoutParams;
    String lastRequestTag = "";
    /**
     * The label's top margin as laid out after any small-screen halving; setLabelTopMargin uses it
     * as the base.
     */
    int availableLabelTopMargin;
    /**
     * When true, the loader finishing shows the dialog instead of the cards.
     */
    boolean dialogRequested = false;
    /**
     * Stays 0 until the first global layout measures the middle section.
     */
    int middleSectionHeight = 0;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cards, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        accountsManager.setInitialized(false);
    }

    private void showCardInfo(BankCardLook bc, String nameSection, String amountValue) {

        // A fraction of 0.5 picks the color halfway between the card's start and end colors.
        cardsAmount.setTextColor((int) colorEvaluator.evaluate(0.5f,
                getResources().getColor(bc.getStartColor()),
                getResources().getColor(bc.getEndColor())));

        availableLabel.setText(nameSection);
        cardsAmount.setText(Utils.formatAmountWithCurrency(getActivity(), amountValue, bc.getBankCard().getCurrency()));

    }

    private void setupViews() {

        // Screens with a density below 2.0 get halved margins; this must run before the label's
        // layout params are read below, so the saved top margin already includes the halving.
        if(getResources().getDisplayMetrics().density < 2.0)
            adjustMarginsForSmallScreen();

        circleLoader.setOnLoadingFinished(this);
        layoutParams = (RelativeLayout.LayoutParams)availableLabel.getLayoutParams();
        availableLabelTopMargin = layoutParams.topMargin;
        middleSectionLL.getViewTreeObserver().addOnGlobalLayoutListener(middleLayoutListener);

        // The adapter outlives the view. When the view is recreated, the adapter is reused and its
        // current page is selected again so the details match, provided that position is still
        // inside cardItems.
        if(pagerAdapter == null)
            pagerAdapter = new LMBCardPagerAdapter(getActivity(), cardItems);
        else if(pagerAdapter.getCurrentPosition() >= 0 && pagerAdapter.getCurrentPosition() < cardItems.size()){

            onPageSelected(pagerAdapter.getCurrentPosition());
        }

        // Assumes the host activity is MainActivity; any other host makes these casts throw
        // ClassCastException.
        dialog = ((MainActivity)getActivity()).standardDialog;
        dialogAction = ((MainActivity)getActivity()).loginRedirectAction;

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // The dot indicator is shown only when there are two or more cards.
        if(cardItems.size() > 1)
            circlePageIndicator.setVisibility(View.VISIBLE);
        else
            circlePageIndicator.setVisibility(View.INVISIBLE);
    }

    private void hideDetailSection()
    {
        setBottomSectionVisibility(View.GONE);
        setSectionsVisible(true);
    }

    private void setBottomSectionVisibility(Integer visible)
    {
        bottomSectionLL.setVisibility(visible);

        // INVISIBLE or any other value changes visibility but leaves the label margin unchanged.
        if(visible == View.GONE)
        {
            setLabelTopMargin(false);
        }
        else if(visible == View.VISIBLE)
        {
            setLabelTopMargin(true);
        }
    }

    private boolean isStandardCard(BankCardLook bc)
    {
        // Any card whose type is not exactly MD1 counts as standard, and only standard cards have
        // the bottom section hidden.
        return !bc.getBankCard().getType().equals("MD1");
    }

    private void adjustMarginsForSmallScreen()
    {
        RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
        // Integer division halves each margin and rounds down, so a bottom margin of 25 becomes
        // 12.
        rp.setMargins(rp.leftMargin, rp.topMargin, rp.rightMargin, rp.bottomMargin / 2);
        viewPager.setLayoutParams(rp);

        rp = (RelativeLayout.LayoutParams)availableLabel.getLayoutParams();
        rp.setMargins(rp.leftMargin, rp.topMargin / 2, rp.rightMargin, rp.bottomMargin);
        availableLabel.setLayoutParams(rp);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)middleSectionLL.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin / 2, lp.rightMargin, lp.bottomMargin / 2);
        middleSectionLL.setLayoutParams(lp);

        wholeContentRl.setPadding(wholeContentRl.getPaddingLeft(), wholeContentRl.getPaddingTop(), wholeContentRl.getPaddingRight(), wholeContentRl.getPaddingBottom()/2);
    }

    private void setLabelTopMargin(boolean state)
    {
        // Example: with a base margin of 40 and a measured middle section of 120, state false
        // gives 160 and state true restores 40.
        int mtopMargin = availableLabelTopMargin;

        if(!state)
        {
            mtopMargin += middleSectionHeight;
        }

        layoutParams.setMargins(layoutParams.leftMargin, mtopMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        availableLabel.setLayoutParams(layoutParams);
    }

    private void showCardDetails(BankCardLook bc)
    {
        showCardInfo(bc, getResources().getString(R.string.available), bc.getBankCard().getAvailableAmount());

        cardsValid.setVisibility(View.VISIBLE);
        // For every card the state row is hidden and the limit row is relabelled as the
        // installments limit.
        cardsState.setVisibility(View.GONE);
        cardsLimit.setLabelText(getResources().getString(R.string.installments_limit));
        if(isStandardCard(bc))
            hideDetailSection();

    }

    private void fillCardItems(List<BankCardLook> bankCards) {

        // The list is rebuilt from scratch so repeated loads do not append duplicate items.
        if(!cardItems.isEmpty())
            cardItems.clear();

        for (int i = 0; i < bankCards.size(); i++) {
            LMBCardBankCard lmbBankCardItem = new LMBCardBankCard(bankCards.get(i), this);
            cardItems.add(lmbBankCardItem);
        }

        // The adapter must be notified after the list changes, or the pager keeps its stale pages.
        pagerAdapter.notifyDataSetChanged();
    }

    private void setContentVisibility(Integer visibility)
    {
        availableLabel.setVisibility(visibility);
        cardsAmount.setVisibility(visibility);
        cardsInfoLL.setVisibility(visibility);
        viewPager.setVisibility(visibility);

        // The indicator stays hidden whenever the content is hidden, even when there are several
        // cards.
        if(visibility == View.VISIBLE && cardItems.size() > 1)
            circlePageIndicator.setVisibility(View.VISIBLE);
        else
            circlePageIndicator.setVisibility(View.INVISIBLE);
    }

    private void showCards()
    {
        fillCardItems(bankCards);
        setContentVisibility(View.VISIBLE);
        int viewPos = 0;

        // Keeps the pager's current page if that index still exists and otherwise falls back to
        // card 0; for example, a pager on page 3 after a reload returning 2 cards moves to card 0.
        // With no cards neither branch runs and no details are shown.
        if(viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < bankCards.size())
        {
            viewPos = viewPager.getCurrentItem();
            showCardDetails(bankCards.get(viewPos));
        }
        else if (!bankCards.isEmpty()){

            showCardDetails(bankCards.get(viewPos));
            viewPager.setCurrentItem(viewPos);
        }
    }

    private void setSectionsVisible(boolean isLoad)
    {
        // Uses INVISIBLE rather than GONE so the views keep their space; unlike
        // setContentVisibility, it also covers the middle section.
        int visibility = isLoad ? View.VISIBLE : View.INVISIBLE;

        availableLabel.setVisibility(visibility);
        cardsAmount.setVisibility(visibility);
        cardsInfoLL.setVisibility(visibility);
        middleSectionLL.setVisibility(visibility);
    }

    @Override
    public void onBankCardClick(BankCardLook card) {
        Intent mIntent = new Intent(getActivity(), CardDetailsActivity.class);
        // The card model travels as an extra under the key bankCard, so its type must be one that
        // Intent extras accept.
        mIntent.putExtra("bankCard", card.getBankCard());
        // Request code 2 must match the check in onActivityResult.
        startActivityForResult(mIntent, 2);
    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes bankCards directly, so bankCards must hold one entry per pager
        // page.
        showCardDetails(bankCards.get(position));
    }

    ViewTreeObserver.OnGlobalLayoutListener middleLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout()
        {
            // Guards against running after ButterKnife's unbind has set the bound views to null.
            if(middleSectionLL == null)
                return;

            // The listener removes itself after the first layout, so the height is measured only
            // once.
            middleSectionLL.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            middleSectionHeight = middleSectionLL.getMeasuredHeight();

        }
    };

    LMBStandardDialogAction dialogActionListener = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            // Close the dialog
            dialog.dismiss();
        }

        @Override
        public void onConfirm() {

            // Starts the load again and then shows the loader holder while it runs.
            presenter.loadCards();
            dialog.dismiss();
            circleLoaderHolder.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onResume() {

        super.onResume();

        // Skips loading when no presenter has been injected.
        if(presenter == null)
            return;

        // The content stays hidden until the loader finishes and onFinished decides what to show.
        setContentVisibility(View.INVISIBLE);
        circleLoader.showWithScale(circleLoaderHolder);

        presenter.loadCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a RESULT_OK result from the card details screen that onBankCardClick
        // started.
        if(requestCode == 2 && resultCode == Activity.RESULT_OK)
        {
            if(data.getBooleanExtra("bankCardsNewRequest", false))
            {
                // Pager items are emptied and the adapter refreshed before reloading, so the old
                // cards are not shown in the meantime.
                cardItems.clear();
                pagerAdapter.notifyDataSetChanged();
                presenter.loadCards();
            }

        }
    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

        if(bankCards.isEmpty())
            return;

        int evaluate, evaluate2;
        // Between page i and page i+1, both ends of the gradient blend by positionOffset; an
        // offset of 0.25 from page 0 gives colors a quarter of the way from card 0 to card 1. On
        // the last page there is no next card, so that card's own colors are used unblended.
        if(i < (bankCards.size()-1)) {
            evaluate = (Integer) colorEvaluator.evaluate(positionOffset,
                    getResources().getColor(bankCards.get(i).getStartColor()),
                    getResources().getColor(bankCards.get(i + 1).getStartColor()));

            evaluate2 = (Integer) colorEvaluator.evaluate(positionOffset,
                    getResources().getColor(bankCards.get(i).getEndColor()),
                    getResources().getColor(bankCards.get(i + 1).getEndColor()));

            Utils.setGradientBackground(gradientBackground, evaluate, evaluate2);
        }
        else
        {
            Utils.setGradientBackground(gradientBackground,
                    getResources().getColor(bankCards.get(bankCards.size()-1).getStartColor()),
                    getResources().getColor(bankCards.get(bankCards.size()-1).getEndColor()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onDestroyView() {

        // The loader callback is removed first so a finishing animation cannot reach views that
        // are about to be unbound.
        circleLoader.setOnLoadingFinished(null);

        if(presenter != null)
            presenter.dispose();

        super.onDestroyView();

        // Unbinding after super sets the bound views to null, which is why middleLayoutListener
        // checks for null.
        unbinder.unbind();
    }

    @Override
    public void onFinished() {

        // Either shows the dialog taken from MainActivity or fills the pager and shows the loaded
        // cards.
        if(dialogRequested) {
            dialog.show();
        }
        else
        {
            showCards();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here because the views are bound in onCreateView and the activity, needed for the
        // adapter and dialog, is available.
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
