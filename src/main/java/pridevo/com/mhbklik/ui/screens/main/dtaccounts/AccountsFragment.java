/*
 * Backs the main accounts screen: a two-tab pager of national and foreign account cards, permanent
 * (automated) payments, saved payment templates, advertisement tiles and a fixed list of pending
 * payment rows. Setup runs in lifecycle order: onCreateView binds the views, onActivityCreated
 * fills sample data and wires the views, and onResume issues the presenter requests and puts
 * shimmer and placeholder items in place. Presenter callbacks (showAccountList, showAccounts,
 * showTemplates2, showAdvertisement, showError) then replace those items. National and foreign
 * results arrive separately, and the pager pages are refilled only once both the nationalLoaded
 * and foreignLoaded flags are set. National cards are sorted by an id order saved in
 * SharedPreferences per user and selected id.
 */
package pridevo.com.mhbklik.ui.screens.main.dtaccounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import pridevo.com.mhbklik.data.models.aa_dt.AccountListDT;
import pridevo.com.mhbklik.data.models.aa_dt.AccountOrderObj;
import pridevo.com.mhbklik.data.models.aa_dt.AdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.MainViewPagerAdapterList;
import pridevo.com.mhbklik.data.models.aa_dt.PageAdvertisementDT;
import pridevo.com.mhbklik.data.models.aa_dt.advertisement.MappedAdvertisement;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.get_domestic_template.DomesticPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.AutomatedPaymentPreviewResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.response.RestPageImplAutomatedPaymentPreviewResponseDT;
import pridevo.com.mhbklik.data.models.main.CommonCardListDT;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.data.models.main.accounts.LMBPatternItem;
import pridevo.com.mhbklik.data.models.main.accounts.LMBPendingPaymentItem;
import pridevo.com.mhbklik.data.models.main.payments.LMBBenefits;
import pridevo.com.mhbklik.data.models.main.templates.DomesticAndForeignMappedObject;
import pridevo.com.mhbklik.data.models.mypermanentaccount.AutomatedPaymentsMappedObject;
import pridevo.com.mhbklik.ui.adapters.main.LMBBenefitsAdapter;
import pridevo.com.mhbklik.ui.adapters.main.LMBMainViewPagerAdapter;
import pridevo.com.mhbklik.ui.adapters.main.PermanentAccountAdapter;
import pridevo.com.mhbklik.ui.adapters.main.cards.LMBCardAccount;
import pridevo.com.mhbklik.ui.custom.ClassicOrDirectPermanentAccountBottomSheetFragment;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.screens.accountdetails.AccountDetailsActivity;
import pridevo.com.mhbklik.ui.screens.choosetemplatetype.ChooseTemplateTypeActivity;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.editaccountorder.EditAccountOrderActivity;
import pridevo.com.mhbklik.ui.screens.main.MainActivity;
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.adapter.MyPatternsContainerAdapter;
import pridevo.com.mhbklik.ui.screens.mypermanentaccounts.DTMyPermanentAccountActivity;
import pridevo.com.mhbklik.ui.screens.mytemplates.MyTemplatesActivity;
import pridevo.com.mhbklik.ui.screens.nationalpayments.NationalPaymentsActivity;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountContract;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;
import pridevo.com.mhbklik.ui.screens.templatereviewdomestic.TemplateReviewDomesticActivity;
import pridevo.com.mhbklik.util.GMSAvailability;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;
import pridevo.com.mhbklik.util.managers.UserManager;

/**
 * Acts as the view for both presenters and as the click listener for account cards, advertisement
 * tiles, template items and the pager's "see all" action, so most public methods here are
 * callbacks that other classes invoke.
 */
public class AccountsFragment extends Fragment implements LMBCardAccount.OnCardClick, AccountsFragmentContract.View,
    LMBBenefitsAdapter.OnItemClickListener, ViewPager.OnPageChangeListener,
    MyPatternsContainerAdapter.MyPatternsContainerInterface, LMBMainViewPagerAdapter.OnSeeAllNationalPaymentsClick,
    GetAccountContract.View {

  /**
   * The host activity must implement this; onAttach casts the activity and throws if it does not.
   * toggleDrawer runs on a toolbar navigation click and reloadBankCards runs on a click on the
   * banner card.
   */
  public interface DrawerInterface {

    void toggleDrawer();

    void reloadBankCards();
  }

  /**
   * Both presenter fields are package-visible and are not assigned anywhere in this class;
   * onResume does its loading only when both are non-null.
   */
  GetAccountPresenterImpl getAccountPresenter;
  AccountsFragmentPresenterImpl accountsPresenter;
  UserManager userManager;

  @BindView(R.id.my_connected_cards_toolbar) Toolbar toolbar;
  @BindView(R.id.my_connected_cards_toolbar_layout) CollapsingToolbarLayout toolbarLayout;
  @BindView(R.id.lmb_standard_hbkviews_recycler_view) RecyclerView benefitsRecyclerView;
  @BindView(R.id.lmb_standard_rbl_recycler_view) RecyclerView patternContainer;

  @BindView(R.id.lmb_standard_progress_view) LMBCircleLoading circleLoader;
  @BindView(R.id.lmb_standard_progress_view_holder) RelativeLayout circleLoaderHolder;
  /**
   * Taken from the hosting MainActivity in onActivityCreated; showError uses it, so errors must
   * not be reported before that point.
   */
  private LMBStandardDialog standardDialog = null;
  private final Integer defaultRequestCode = 99;
  /**
   * Gate the pager refill: each account update sets its own flag, and pages are filled only when
   * both are true. onResume and onDestroyView reset them to false.
   */
  private Boolean nationalLoaded = false, foreignLoaded = false;
  /**
   * Non-closed accounts from the latest national response; onSeeAllNationalPaymentsClicked
   * searches it by id and currency.
   */
  private List<AccountListDT> nationalAccounts = new ArrayList<>();
  private List<AccountListDT> foreignAccounts = new ArrayList<>();
  /**
   * One order entry per non-closed national account, kept in response order (it is not sorted). It
   * is copied into the intent for the edit-order screen.
   */
  private final List<AccountOrderObj> accountOrders = new ArrayList<>();
  /**
   * Cards for the two pager pages. The saved order applies only to the national list; onResume
   * seeds each list with one shimmer placeholder.
   */
  private final List<CommonCardListDT> nationalCards = new ArrayList<>();
  private final List<CommonCardListDT> foreignCards = new ArrayList<>();
  private final List<AutomatedPaymentsMappedObject> automatedPayments = new ArrayList<>();
  /**
   * Exactly two pages after setupPagerItems, national first and foreign second. That order matches
   * the tab titles assigned by position in the TabLayoutMediator.
   */
  private final List<MainViewPagerAdapterList> pagerLists = new ArrayList<>();
  private List<CommonCardListDT> unusedList = new ArrayList<>();
  /**
   * Rebuilt from AccountsManager by buildAccountCards in setupViews, when the list is empty, and
   * on a request code 5 result.
   */
  private List<LMBCardAccount> cardAccounts = new ArrayList<>();
  @BindView(R.id.dt_my_permanent_account_title) TextView titlePermanentAccount;
  @BindView(R.id.dt_my_permanent_account_subtitle) TextView subtitlePermanentAccount;
  @BindView(R.id.dt_my_permanent_account_see_all) TextView seeAllPermanentAccount;
  @BindView(R.id.dt_my_accounts_bottom_navigation_tab_layout) TabLayout tabLayout;
  /**
   * 0 for the national tab and 1 for the foreign tab; it decides which account list
   * onSeeAllNationalPaymentsClicked reads.
   */
  private int selectedTab = 0;
  @BindView(R.id.dt_my_account_view_pager) ViewPager2 accountViewPager;
  @BindView(R.id.dt_my_accounts_empty_state) MaterialCardView accountsEmptyState;
  @BindView(R.id.dt_my_accounts_edit_account_order) ImageView editAccountOrder;
  /**
   * One adapter instance reused for the whole fragment; each refill calls setAdapter again and
   * submits the same pagerLists object.
   */
  private LMBMainViewPagerAdapter pagerAdapter = new LMBMainViewPagerAdapter(this);
  private LMBBenefitsAdapter benefitsAdapter;
  private List<LMBBenefits> benefits = new ArrayList<>();
  private List<LMBAccount> unusedList2 = new ArrayList<>();
  @BindView(R.id.dt_google_pay_banner) MaterialCardView googlePayBanner;
  @BindView(R.id.dt_google_pay_banner_shimmer) ShimmerFrameLayout googlePayBannerShimmer;
  List<LMBPatternItem> patternItems = new ArrayList<>();
  List<LMBPendingPaymentItem> pendingPayments = new ArrayList<>();
  List<DomesticAndForeignMappedObject> patternTemplates = new ArrayList<>();
  List<MappedAdvertisement> advertisements = new ArrayList<>();
  /**
   * Created once with the fragment; the empty-state button of the permanent payments section shows
   * it, and onResume tries to dismiss it.
   */
  private ClassicOrDirectPermanentAccountBottomSheetFragment bottomSheet = ClassicOrDirectPermanentAccountBottomSheetFragment.Companion.newInstance();
  DrawerInterface drawer;
  Unbinder butterKnifeUnbinder;
  // PATTERN CONTAINER RECYCLER VIEW
  private RecyclerView.Adapter patternAdapter = null;
  // MY PERMANENT ACCOUNT RECYCLER VIEW
  @BindView(R.id.dt_permanent_account_recycler_view) RecyclerView permanentAccountsRecyclerView;
  private PermanentAccountAdapter permanentAccountAdapter;
  /**
   * Copied from AccountsManager.getSelectedId in onActivityCreated. The permanent payments section
   * is shown and refreshed only when it equals "FIOS".
   */
  String accountType = "";
  /**
   * Assigned in onActivityCreated to the "AccountDtPreferences" file. readSavedAccountOrder reads
   * the saved card order from it.
   */
  private SharedPreferences prefs;
  AccountsManager accountsManager = AccountsManager.getInstance();
  /**
   * Set in setupViews from the display density and passed to every LMBCardAccount built
   * afterwards.
   */
  boolean smallScreen = false;
  // EMPTY STATE
  @BindView(R.id.dt_my_templates_empty_state) MaterialCardView myPatternsEmptyState;
  @BindView(R.id.dt_my_permanent_account_empty_state) MaterialCardView permanentAccountEmptyState;
  @BindView(R.id.dt_upcoming_payments_empty_state) MaterialCardView upcomingPaymentsEmptyState;
  @BindView(R.id.dt_my_templates_see_all) TextView seeAllMyTemplates;
  @BindView(R.id.dt_upcoming_payments_container) LinearLayout pendingPaymentsContainer;
  // Global flags
  boolean unusedFlag = false;
  boolean isFirstLoad = true;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      userManager = UserManager.getInstance(prefs);
    } catch (ClassCastException e) {
    }
    try {
      // Fails fast when the host is not a DrawerInterface, so later drawer calls from click
      // listeners never need a type check.
      drawer = (DrawerInterface) requireActivity();
    } catch (ClassCastException e) {
      throw new ClassCastException(requireActivity().getClass().getSimpleName() + " should implement ConfirmPinDialogFragmentListener");
    }
  }

  /**
   * Called once from onActivityCreated after the sample lists are filled; it inflates one row per
   * pending payment, so calling it twice would add the rows again.
   */
  private void setupViews() {
    // Setup toolbar title
    String greeting = String.format(getString(R.string.hello), userManager.getDisplayName());
    setToolbarTitle(this.toolbarLayout, this.toolbar, R.color.colorBackgroundPrimary, greeting, R.color.textDark,
        R.drawable.moje_poruke_24px);
    // Check the size of the phone we're running on
    final float scale = getResources().getDisplayMetrics().density;
    // Density below 2.0 counts as a small screen: a density of 1.5 sets the flag, while 2.0 or 3.0
    // leaves it false. The flag is set before buildAccountCards so the new cards pick it up.
    if (scale < 2.0) {
      smallScreen = true;
    }
    // Create card list if it's empty
    if(cardAccounts.isEmpty() && !accountsManager.getAccounts().isEmpty()) {

      // Only builds when no cards exist yet and AccountsManager already holds accounts, so an
      // existing card list is not rebuilt here.
      buildAccountCards(accountsManager.getAccounts());
    }
    // Setup accounts (payment methods) recycler view - pager
    LinearLayoutManager horizontalLayoutManager =
      new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
    accountViewPager.setAdapter(pagerAdapter);
    pagerAdapter.notifyDataSetChanged();
    // Swiping is disabled, so the only way to change the page is the tab layout.
    accountViewPager.setUserInputEnabled(false);
    SnapHelper benefitsSnapHelper = new PagerSnapHelper();
    // Pending payments: first and last rows get rounded corners
    Integer counter = 1;
    for (LMBPendingPaymentItem model : pendingPayments) {
      View child;
      TextView titleView;
      ImageView icon;
      TextView date;
      TextView amount;
      // Each branch reads the same fields but looks up different view ids, because each layout
      // names its views with its own prefix.
      if (counter == 1) {
        child = getLayoutInflater().inflate(R.layout.dt_item_pending_payment_top_radius, null);
        titleView = child.findViewById(R.id.dt_lmb_standard_account_first_pending_payment_title);
        icon = child.findViewById(R.id.dt_lmb_standard_account_first_pending_payment_icon);
        date = child.findViewById(R.id.dt_lmb_standard_account_first_pending_payment_date);
        amount = child.findViewById(R.id.dt_lmb_standard_account_first_pending_payment_amount);
        titleView.setText(model.paymentTitle);
        icon.setImageDrawable(model.paymentIcon);
        date.setText(model.paymentDate);
        amount.setText(model.paymentAmount);
        pendingPaymentsContainer.addView(child);
      } else if (counter < pendingPayments.size()) {
        child = getLayoutInflater().inflate(R.layout.dt_item_pending_payment_no_radius, null);
        titleView = child.findViewById(R.id.dt_lmb_standard_account_pending_payment_title);
        icon = child.findViewById(R.id.dt_lmb_standard_account_pending_payment_icon);
        date = child.findViewById(R.id.dt_lmb_standard_account_pending_payment_date);
        amount = child.findViewById(R.id.dt_lmb_standard_account_pending_payment_amount);
        titleView.setText(model.paymentTitle);
        icon.setImageDrawable(model.paymentIcon);
        date.setText(model.paymentDate);
        amount.setText(model.paymentAmount);
        pendingPaymentsContainer.addView(child);
      } else {
        child = getLayoutInflater().inflate(R.layout.dt_item_pending_payment_bottom_radius, null);
        titleView = child.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_title);
        icon = child.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_icon);
        date = child.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_date);
        amount = child.findViewById(R.id.dt_lmb_standard_account_last_pending_payment_amount);
        titleView.setText(model.paymentTitle);
        icon.setImageDrawable(model.paymentIcon);
        date.setText(model.paymentDate);
        amount.setText(model.paymentAmount);
        pendingPaymentsContainer.addView(child);
      }
      counter++;
    }
    seeAllPermanentAccount.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getActivity(), DTMyPermanentAccountActivity.class));
      }
    });
    // See all my templates
    seeAllMyTemplates.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(getActivity(), MyTemplatesActivity.class));
      }
    });
    // Edit account order
    editAccountOrder.setOnClickListener(v -> {
      final Intent intent = new Intent(getActivity(), EditAccountOrderActivity.class);
      // putParcelableArrayListExtra needs an ArrayList, so the order list is copied into one. The
      // copy holds the entries as they are when the button is tapped.
      final ArrayList<AccountOrderObj> accounts = new ArrayList<>(this.accountOrders);
      intent.putExtra("clientName", userManager.getEmail());
      intent.putParcelableArrayListExtra("defaultAccountOrder",accounts);
      startActivity(intent);
    });
    // Permanent accounts are shown only for FIOS
    String accType = accountType.toString();
    // For any selected id other than "FIOS", the whole permanent payments block (list, empty
    // state, see-all link, title and subtitle) is hidden.
    if (!accType.equals("FIOS")) {
      permanentAccountsRecyclerView.setVisibility(View.GONE);
      permanentAccountEmptyState.setVisibility(View.GONE);
      seeAllPermanentAccount.setVisibility(View.GONE);
      titlePermanentAccount.setVisibility(View.GONE);
      subtitlePermanentAccount.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroyView() {
    // The presenters are released before the view goes away, so their callbacks do not reach views
    // that ButterKnife is about to unbind.
    if (getAccountPresenter != null) {
      getAccountPresenter.disposeAll();
    }
    if (accountsPresenter != null) {
      accountsPresenter.destroy();
    }
    // Clears the cached cards, orders and pages and resets both loaded flags, so the next view
    // starts from the placeholder state. nationalAccounts and foreignAccounts are left as they
    // are.
    accountOrders.clear();
    nationalCards.clear();
    foreignCards.clear();
    pagerLists.clear();
    foreignLoaded = false;
    nationalLoaded = false;
    super.onDestroyView();
    // Unbinding happens after super.onDestroyView; any later access to a bound field in this
    // fragment would see the unbound views.
    butterKnifeUnbinder.unbind();
  }

  /**
   * Returns the saved account ids in order, read as one comma-separated string. A missing entry
   * gives an empty list rather than a list holding one empty id.
   */
  private List<String> readSavedAccountOrder() {
    String clientName = userManager.getEmail();
    String accountType = accountsManager.getSelectedId();
    // The key joins the user's email, the selected id from AccountsManager and a fixed suffix, so
    // each user and selection keeps its own order. The local accountType here hides the field of
    // the same name.
    String savedAccount = prefs.getString(clientName + accountType + "_accountDtList", "");
    List<String> myList = new ArrayList<>();
    if(! savedAccount.isEmpty()) {
      Collections.addAll(myList, savedAccount.split(","));
    }
    return myList;
  }

  /**
   * Replaces the whole card list with one LMBCardAccount per account, in the given order. Each
   * card reports clicks back to onAccountClick.
   */
  private void buildAccountCards(List<LMBAccount> accounts) {
    cardAccounts.clear();
    for (int x = 0; x < accounts.size(); x++) {
      LMBCardAccount lmbCard = new LMBCardAccount(accounts.get(x), this, smallScreen);
      cardAccounts.add(lmbCard);
    }
  }

  @Override
  public void onAccountClick(LMBAccount account) {
    Intent accountDetailsIntent = new Intent(getActivity(), AccountDetailsActivity.class);
    accountDetailsIntent.putExtra("account", account);
    startActivity(accountDetailsIntent);
  }

  @Override
  public void showLanguageUpdated(String languageUpdated) {
    Context context = getActivity();
    SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = prefs.edit();
    // Check the last saved user language in order to change it
    String lastUserLanguage = prefs.getString("userLanguage", "sr_ME");

    // "sr_ME" keeps "sr_ME", and any other stored value, such as "de", is normalized to "en".
    // Nothing is written while userManager is null.
    if (lastUserLanguage.equals("sr_ME")) {
      if(userManager != null) {
        userManager.setToken("sr_ME");
        editor.putString("userLanguage", "sr_ME");
        editor.apply();
      }
    } else {
      if(userManager != null) {
        userManager.setToken("en");
        editor.putString("userLanguage", "en");
        editor.apply();
      }
    }
  }

  @Override
  public void showError(ErrorGeneralDT errorGeneralDT) {
    // Unauthorized: go back to the welcome screen
    if (Objects.equals(errorGeneralDT.getCode(), "401")) {
      Intent intent = new Intent(requireActivity(), WelcomeActivity.class);
      // CLEAR_TASK together with NEW_TASK removes every activity of the task, so after a 401 the
      // user cannot go back into the signed-in screens.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      requireActivity().finish();
    } else {
      // Falls back to the text "General error" when there are no sub-errors or the first one has
      // no message; otherwise the first sub-error's message is shown. The title comes from the
      // error code in both cases.
      if (errorGeneralDT.getSubErrors() == null
          || errorGeneralDT.getSubErrors().isEmpty()
          || errorGeneralDT.getSubErrors().get(0).getMessage() == null
      ) {
        standardDialog.setTitleAndMessage(
            Utils.getErrorMessage(
                requireActivity(),
                errorGeneralDT.getCode()
            ),
            "General error"
        );
      } else {
        standardDialog.setTitleAndMessage(
            Utils.getErrorMessage(
                requireContext(),
                errorGeneralDT.getCode()
            ),
            errorGeneralDT.getSubErrors().get(0).getMessage()
        );
      }
      standardDialog.setIconAndConfirm(
          null,
          false,
          getString(R.string.ok),
          false
      );
      standardDialog.show();
    }
  }

  /**
   * The empty state and its create button are wired only while patternContainer is bound; with
   * templates present the empty state is hidden.
   */
  private void updatePatternsEmptyState() {
    if (patternTemplates.isEmpty()) {
      // Display empty state
      if (patternContainer != null) {
        myPatternsEmptyState.setVisibility(View.VISIBLE);
        TextView emptyStateImageBtn = myPatternsEmptyState.findViewById(R.id.my_templates_empty_state_button);
        emptyStateImageBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            startActivity(new Intent(getActivity(), ChooseTemplateTypeActivity.class));
          }
        });
      }
    } else {
      // We have pattern
      myPatternsEmptyState.setVisibility(View.GONE);
    }
  }

  /**
   * Shows either the permanent payments list or the empty state, never both. The list is only
   * shown when the recycler view is bound.
   */
  private void updatePermanentAccountsState() {
    if (automatedPayments.isEmpty()) {
      // The empty-state card reuses the template empty-state view ids and is relabeled here with
      // the permanent payment image, texts and button text.
      ImageView emptyStateImage = permanentAccountEmptyState.findViewById(R.id.my_templates_empty_state_image_view);
      TextView emptyStateFirstText = permanentAccountEmptyState.findViewById(R.id.my_templates_empty_state_first_text);
      TextView emptyStateSecondText = permanentAccountEmptyState.findViewById(R.id.my_templates_empty_state_second_text);
      TextView emptyStateImageBtn = permanentAccountEmptyState.findViewById(R.id.my_templates_empty_state_button);
      emptyStateImage.setImageResource(R.drawable.trajni_nalozi_empty_state);
      emptyStateFirstText.setText(R.string.place_for_automated_payment);
      emptyStateSecondText.setText(R.string.automated_payment_are_periodically);
      emptyStateImageBtn.setText(R.string.create_automated_payment_btn_text);
      emptyStateImageBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The button opens the bottom sheet shared by the fragment, using its own tag.
          bottomSheet.show(requireActivity().getSupportFragmentManager(), bottomSheet.getTag());
        }
      });
      permanentAccountsRecyclerView.setVisibility(View.GONE);
      permanentAccountEmptyState.setVisibility(View.VISIBLE);
    } else {
      // Display patterns
      if (permanentAccountsRecyclerView != null) {
        permanentAccountsRecyclerView.setVisibility(View.VISIBLE);
        permanentAccountEmptyState.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Builds the list model for one automated payment. Each nullable text field becomes an empty
   * string, so the adapter never receives null for them. The first argument is a fixed constant,
   * and the last four values are fixed defaults.
   */
  public AutomatedPaymentsMappedObject mapAutomatedPayment(AutomatedPaymentPreviewResponseDT automatedPayment) {

    // Create new instance of AutomatedPaymentsMappedObject
    AutomatedPaymentsMappedObject mappedObject = new AutomatedPaymentsMappedObject(
        444,
        automatedPayment.getId(),
        automatedPayment.getSourceAccountNumber() != null ? automatedPayment.getSourceAccountNumber() : "",
        automatedPayment.getDestinationAccountNumber() != null ? automatedPayment.getDestinationAccountNumber() : "",
        automatedPayment.getRecipientName() != null ? automatedPayment.getRecipientName() : "",
        automatedPayment.getAim() != null ? automatedPayment.getAim() : "",
        automatedPayment.getType() != null ? automatedPayment.getType() : "",
        automatedPayment.getStatus() != null ? automatedPayment.getStatus() : "",
        automatedPayment.getStartDate() != null ? automatedPayment.getStartDate() : "",
        automatedPayment.getExpiryDate() != null ? automatedPayment.getExpiryDate() : "",
        "",
        "",
        0.0,
        ""
    );

    return mappedObject;
  }

  @Override
  public void showAccounts(RestPageImplAutomatedPaymentPreviewResponseDT automatedPayments) {
    this.automatedPayments.clear();
    for (AutomatedPaymentPreviewResponseDT acc : automatedPayments.getContent()) {
      AutomatedPaymentsMappedObject mappedItem = mapAutomatedPayment(acc);
      this.automatedPayments.add(mappedItem);
    }
    // The adapter holds the same automatedPayments list, so a notify is enough;
    // permanentAccountAdapter must already exist, which onResume arranges.
    permanentAccountAdapter.notifyDataSetChanged();
    String accType = accountType.toString();
    // Only the "FIOS" selection shows this section, so the empty state is not updated for other
    // selections.
    if (accType.equals("FIOS") && permanentAccountsRecyclerView != null) {
      updatePermanentAccountsState();
    }
  }

  @Override
  public void showAdvertisement(PageAdvertisementDT advertisementList) {
    // The stored list is first set to an empty list, then to a fresh copy of the page content.
    AccountsManager.getInstance().setLoanAccounts(Collections.emptyList());
    List<AdvertisementDT> theAdList = new ArrayList<>(advertisementList.getmContent());
    AccountsManager.getInstance().setLoanAccounts(theAdList);
    advertisements.clear();
    // Advertisement 14 needs Google Play services
    for (AdvertisementDT acc : advertisementList.getmContent()) {
      // Advertisement id 14 is left out only when the GMSAvailability check fails; every other id
      // is always mapped.
      if (acc.getId() == 14 && !GMSAvailability.INSTANCE.isAvailable(requireContext())) {
        continue;
      }
      MappedAdvertisement mappedItem = new MappedAdvertisement(0, acc.getId(), acc.getTitle());
      advertisements.add(mappedItem);
    }
    // Setup benefits rv
    benefitsAdapter = new LMBBenefitsAdapter(getActivity(), advertisements, this);
    // A new adapter is created for every response, so the tiles always match the latest page.
    benefitsRecyclerView.setAdapter(benefitsAdapter);
    benefitsAdapter.notifyDataSetChanged();
  }

  @Override
  public void onBenefitClick(AdvertisementDT advertisement) {
    String url = advertisement.getUrl();
    if (url == null) return;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(url));
    startActivity(intent);
  }

  @Override
  public void showTemplates2(List<DomesticPaymentTemplateGetDT> domesticPaymentTemplateModelList) {
    patternTemplates.clear();
    for (DomesticPaymentTemplateGetDT acc : domesticPaymentTemplateModelList) {
      DomesticAndForeignMappedObject mappedItem = mapDomesticTemplate(acc);
      patternTemplates.add(mappedItem);
    }
    patternAdapter = new MyPatternsContainerAdapter(this, patternTemplates);
    patternContainer.setAdapter(patternAdapter);
    updatePatternsEmptyState();
  }

  /**
   * Copies the template fields in the constructor's order. The first argument, the currency-like
   * string and the null value are the same for every template.
   */
  public DomesticAndForeignMappedObject mapDomesticTemplate(DomesticPaymentTemplateGetDT item) {
    DomesticAndForeignMappedObject mappedItem = new DomesticAndForeignMappedObject(
        555,
        item.getId(),
        item.getTitle(),
        item.getPaymentPurpose(),
        "978",
        item.getSourceAccountNumber(),
        item.getCreditModelNumber(),
        item.getCreditNumber(),
        item.getDebitModelNumber(),
        item.getDebitNumber(),
        item.getDestinationAccountNumber(),
        item.getDestinationAccountName(),
        null,
        item.getColor()
    );
    return mappedItem;
  }

  @Override
  public void onPatternClick(DomesticAndForeignMappedObject patternObject, int position) {
    Log.e("My tag", "Click na moji sabloni");
    startActivityForResult(
        new Intent(getActivity(), TemplateReviewDomesticActivity.class)
            .putExtra("templateType", 100)
            .putExtra("domesticTemplate", patternObject),
        100
    );
  }

  @Override
  public void showAccountList(List<AccountListDT> accountList) {
    // updateNationalAccounts leaves only non-closed accounts, so an empty or all-closed response
    // shows the empty state. This happens whichever tab is selected.
    updateNationalAccounts(accountList);
    // If list is empty, display empty state
    if (nationalCards.isEmpty()) {
      // No national accounts
      accountViewPager.setVisibility(View.GONE);
      accountsEmptyState.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showAccounts(List<AccountListDT> accountList) {
    // Update indicator
    AccountsManager.getInstance().setPendingUpdate((!accountList.isEmpty()));
    // Update list
    updateForeignAccounts(accountList);
  }

  /**
   * getAvailableAmount must be non-null, since its toString() result is stored.
   */
  public AccountOrderObj toAccountOrder(AccountListDT account) {
    AccountOrderObj model =
        new AccountOrderObj(
            account.getId(),
            account.getStatus(),
            account.getAvailableAmount().toString(),
            account.getCurrency(),
            account.getNumber()
        );
    return model;
  }

  @Override
  public void onSeeAllNationalPaymentsClicked(int position, String accountId, String accountCurrency) {
    final Intent intent = new Intent(getActivity(), NationalPaymentsActivity.class);
    if (selectedTab == 0) {
      // DOMESTIC account
      AccountListDT foundDomesticAccount = nationalAccounts.stream()
          .filter(account -> matchesId(accountId, account))
          .filter(account -> matchesCurrency(accountCurrency, account))
          .findFirst()
          .orElse(nationalAccounts.get(0));
      AccountListDT selectedDomesticAccount = nationalAccounts
          .stream()
          .filter(account -> isDomestic(account))
          .collect(Collectors.toList())
          .get(position);
      intent.putExtra("account", foundDomesticAccount);
    } else {
      // FOREIGN account
      AccountListDT selectedForegnAccount = foreignAccounts.stream()
          .filter(account -> isForeign(account))
          .collect(Collectors.toList())
          .get(position);
      // On the foreign tab, position indexes only the accounts of type "FOREIGN" in
      // foreignAccounts, in response order, and must be within that filtered list.
      intent.putExtra("account", selectedForegnAccount);
    }
    // Uses the activity to start the screen, so the fragment must still be attached.
    getActivity().startActivity(intent);
  }

  /**
   * Each of these helpers calls equals on the account's own value, so an account with a null id or
   * currency would fail here.
   */
  private static boolean matchesId(String accountId, AccountListDT account) {
    return account.getId().equals(accountId);
  }

  private static boolean matchesCurrency(String accountCurrency, AccountListDT account) {
    return account.getCurrency().equals(accountCurrency);
  }

  /**
   * The constant is on the left, so a null type simply does not match.
   */
  private static boolean isDomestic(AccountListDT account) {
    return "DOMESTIC".equals(account.getType());
  }

  private static boolean isForeign(AccountListDT account) {
    return "FOREIGN".equals(account.getType());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.fragment_standard_main, container, false);
    // Binds every @BindView field to this root; the Unbinder is kept so onDestroyView can release
    // the bindings.
    butterKnifeUnbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!GMSAvailability.INSTANCE.isAvailable(requireContext())) {
      googlePayBanner.setVisibility(View.GONE);
    }
  }

  public void startShimmer() {
    googlePayBannerShimmer.startShimmer();
  }

  public void stopShimmer() {
    try {
      googlePayBannerShimmer.stopShimmer();
      // Stopping also removes the shimmer configuration; any exception from either call is
      // ignored.
      googlePayBannerShimmer.setShimmer(null);
    } catch (Exception e) {

    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    Context context = getActivity();
    SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    // The language is sent to the server only while "firstLogin" is still unset or true. "en" is
    // sent as "en", and every other stored value is sent as "sr_ME".
    if (prefs.getBoolean("firstLogin", true)) {
      String userLanguage = prefs.getString("userLanguage", "sr_ME");
      if ("en".equals(userLanguage)) {
        accountsPresenter.updateLanguage("en");
      } else {
        accountsPresenter.updateLanguage("sr_ME");
      }
    }
    // The flag is cleared on every call, so the language update above runs at most once per
    // install.
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("firstLogin", false);
    editor.apply();
    // accountType must be set before setupViews, which hides the permanent payments section unless
    // it is "FIOS".
    accountType = accountsManager.getSelectedId();
    // From here on, prefs points to the file that holds the saved account order, not to "MyPrefs".
    this.prefs = getActivity().getSharedPreferences("AccountDtPreferences", Context.MODE_PRIVATE);

    // Creates the two empty pages before any account callback can fill them.
    setupPagerItems();

    // Setup benefits list
    benefits.clear();
    // Fixed local sample content for the benefit, pattern and pending payment lists. The pending
    // payments must be in place before setupViews inflates their rows.
    benefits.add(new LMBBenefits("Štednja", "Aktiviraj sitniš", "Saznaj više", R.drawable.family_card));
    benefits.add(new LMBBenefits("Stambeni krediti", "", "Saznaj više", R.drawable.shape_rect_orange_red_gradient_4_padding));
    benefits.add(new LMBBenefits("Eko taksa za tebe", "", "Saznaj više", R.drawable.shape_rect_green_blue_gradient));

    // Setup list of recipients
    patternItems.clear();
    String sestra = "Sestra";
    Drawable orangeGradientOval = getResources().getDrawable(R.drawable.dt_orange_oval_pattern_gradient);
    String recipientName = getString(R.string.recipient_name_here);
    patternItems.add(new LMBPatternItem(sestra, orangeGradientOval, recipientName));
    String brat = "Brat";
    Drawable purpleGradientCircle = getResources().getDrawable(R.drawable.shape_circle_purple_blue_gradient);
    patternItems.add(new LMBPatternItem(brat, purpleGradientCircle, recipientName));
    // Sample pending payments
    pendingPayments.clear();
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Rata za stan",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "- € 450,00",
            "Rata"
        )
    );
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Fashion&Friends",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "- € 25,55",
            "Rata"
        )
    );
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Mango",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "- € 12,87",
            "Rata"
        )
    );
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Elektrodistribucija",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "Fiksno",
            "Rata"
        )
    );
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Telekom",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "- € 42,00",
            "Rata"
        )
    );
    pendingPayments.add(
        new LMBPendingPaymentItem(
            "",
            888,
            "Vodovod",
            "12.07.2022.",
            "01.01.2001",
            getResources().getDrawable(R.drawable.hb_32px),
            "Fiksno",
            "Rata"
        )
    );
    // Both click listeners call into the host through the drawer field set in onAttach.
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            drawer.toggleDrawer();
          }
        }
    );
    googlePayBanner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        drawer.reloadBankCards();
      }
    });
    // setupViews reads userManager, accountType and pendingPayments, which are all prepared above.
    setupViews();

    // The host must be a MainActivity; its shared dialog is what showError uses.
    standardDialog = ((MainActivity) getActivity()).standardDialog;
    // Setup empty state for accounts
    setupAccountsEmptyState();
    // Page 0 is titled national and every other page international, matching the order
    // setupPagerItems uses.
    new TabLayoutMediator(tabLayout, accountViewPager, (tab, position) -> {
      if (position == 0) {
        tab.setText(getString(R.string.national));
      } else {
        tab.setText(getString(R.string.international));
      }
    }).attach();
    // Registered after attach, so it reacts to user tab changes. selectedTab keeps its field value
    // until the first change.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Track the current selected tab
        selectedTab = tab.getPosition();
        Log.e("MyTag", "Selected tab is = " + selectedTab);
        // National tab with no cards: hide the pager and the edit button and show the empty state.
        if ((selectedTab == 0) && (nationalCards.isEmpty())) {
          // No national accounts
          accountViewPager.setVisibility(View.GONE);
          accountsEmptyState.setVisibility(View.VISIBLE);
          editAccountOrder.setVisibility(View.GONE);
        } else {
          accountViewPager.setVisibility(View.VISIBLE);
          accountsEmptyState.setVisibility(View.GONE);
          editAccountOrder.setVisibility(View.VISIBLE);
          // After the reset above, the foreign tab switches to the empty state when there are no
          // foreign cards.
          if ((selectedTab == 1) && (foreignCards.isEmpty())) {
            // No foreign accounts
            accountViewPager.setVisibility(View.GONE);
            accountsEmptyState.setVisibility(View.VISIBLE);
            editAccountOrder.setVisibility(View.GONE);
          } else {
            // The foreign tab always hides the edit-order button, because the order list covers
            // national accounts only.
            if (selectedTab == 1) {
              accountViewPager.setVisibility(View.VISIBLE);
              accountsEmptyState.setVisibility(View.GONE);
              editAccountOrder.setVisibility(View.GONE);
            }
          }
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
      // Reload list of accounts
      buildAccountCards(accountsManager.getAccounts());
    }
  }

  /**
   * Sets the collapsing layout's title and its background color from the given color resource.
   */
  public void setToolbarTitle(CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, Integer backgroundColor, String title, Integer textColor, Integer icon) {
    collapsingToolbarLayout.setTitle(title);
    collapsingToolbarLayout.setBackgroundColor(getResources().getColor(backgroundColor));
  }

  /**
   * Rebuilds the national list and also clears the objects of every page, including the foreign
   * page. Both pages are filled again only when the foreign result has also arrived.
   */
  public void updateNationalAccounts(List<AccountListDT> accountList) {
    nationalAccounts.clear();
    nationalCards.clear();
    accountOrders.clear();
    // Clearing removes the shimmer placeholders as well, so after the first of the two responses
    // both pages stay empty until the second arrives.
    for (MainViewPagerAdapterList list : pagerLists) {
      list.getObjects().clear();
    }
    for (AccountListDT account : accountList) {
      // Closed accounts are dropped from every list. getStatus must be non-null for equals to run.
      if (!account.getStatus().equals("CLOSED")) {
        nationalAccounts.add(account);
        CommonCardListDT card = toCardModel(account);
        nationalCards.add(card);
        AccountOrderObj order = toAccountOrder(account);
        accountOrders.add(order);
        nationalAccounts.add(account);
      }
    }
    // Here we need to sort the commonCardsListDT according to sorted list found in prefs
    List<String> savedAccountOrder = readSavedAccountOrder();
    // Maps each saved id to its index; if an id is saved twice, its later index wins.
    Map<String, Integer> orderIndexMap = new HashMap<>();
    for (int i = 0; i < savedAccountOrder.size(); i++) {
      orderIndexMap.put(savedAccountOrder.get(i), i);
    }
    // Ids missing from the saved order go last, in their original order, since Collections.sort is
    // stable. Saved "B,A" with cards A, B, C gives B, A, C.
    Collections.sort(
        nationalCards,
        (card1, card2) -> {
          Integer leftIndex = orderIndexMap.get(card1.getId());
          Integer rightIndex = orderIndexMap.get(card2.getId());
          if (leftIndex == null && rightIndex == null) {
            return 0;
          }
          if (leftIndex == null) {
            return 1; // Put items not found in order list at the end
          }
          if (rightIndex == null) {
            return -1;
          }
          return leftIndex.compareTo(rightIndex);
        }
    );
    // Marks the national half as done; the check below holds only if the foreign update has
    // already run.
    nationalLoaded = true;
    if (nationalLoaded && foreignLoaded) {
      // Initial load
      for (MainViewPagerAdapterList pager : pagerLists) {
        switch (pager.getType()) {
          case "ACCOUNT_NATIONAL":
            pager.getObjects().addAll(nationalCards);
            break;
          case "ACCOUNT_FOREIGN":
            pager.getObjects().addAll(foreignCards);
            break;
          default:
            break;
        }
      }
      // Exits when the pager is not bound; the pages have already been refilled at this point.
      if (accountViewPager == null) return;
      accountViewPager.setAdapter(pagerAdapter);
      pagerAdapter.submitList(pagerLists);
    }
  }

  /**
   * Builds a card model from the account fields; the last flag is always passed as false here.
   */
  public CommonCardListDT toCardModel(AccountListDT account) {
    CommonCardListDT model =
        new CommonCardListDT(
            account.getId(),
            account.getNumber(),
            account.getName(),
            account.getType(),
            account.getStatus(),
            account.getCurrency(),
            account.getAvailableAmount(),
            account.getReservedAmount(),
            account.getUpcomingCollection(),
            false
        );
    return model;
  }

  /**
   * Mirrors updateNationalAccounts for the foreign page, without applying a saved order and
   * without touching accountOrders.
   */
  public void updateForeignAccounts(List<? extends AccountListDT> accountList) {
    // From new, updated list setup - foreignAccounts and foreignCards
    foreignAccounts.clear();
    foreignCards.clear();
    // Like the national update, this clears both pages, so the page contents always come from the
    // latest state of both lists.
    for (MainViewPagerAdapterList list : pagerLists) {
      list.getObjects().clear();
    }
    for (AccountListDT account : accountList) {
      // foreignAccounts is cleared above together with foreignCards, so only this update's
      // accounts are kept.
      if (!account.getStatus().equals("CLOSED")) {
        foreignAccounts.add(account);
        CommonCardListDT card = toCardModel(account);
        foreignCards.add(card);
      }
    }
    // If the national result arrived first, this call is the one that fills both pages.
    foreignLoaded = true;
    if (nationalLoaded && foreignLoaded) {
      // Initial load
      for (MainViewPagerAdapterList pager : pagerLists) {
        switch (pager.getType()) {
          case "ACCOUNT_NATIONAL":
            pager.getObjects().addAll(nationalCards);
            break;
          case "ACCOUNT_FOREIGN":
            pager.getObjects().addAll(foreignCards);
            break;
          default:
            break;
        }
      }
      // Set adapter with the initial list
      if (accountViewPager == null) return;
      accountViewPager.setAdapter(pagerAdapter);
      pagerAdapter.submitList(pagerLists);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getAccountPresenter == null) return;
    if (accountsPresenter == null) return;
    accountViewPager.setVisibility(View.VISIBLE);
    accountsEmptyState.setVisibility(View.GONE);
    // Reset fore and national
    nationalLoaded = false;
    // Resetting both flags means the pages stay unfilled until both fresh account responses
    // arrive.
    foreignLoaded = false;
    getAccountPresenter.attachView(this);
    accountsPresenter.attachView(this);
    // Requests domestic accounts unsorted and foreign accounts sorted by "currency,desc", both
    // from page 0 with a size of 99999. The templates request asks for page 0 with a size of 5.
    getAccountPresenter.loadAccountList(
        new ArrayList<>(Arrays.asList("DOMESTIC")),
        "",
        0,
        99999,
        new ArrayList<>(Arrays.asList())
    );
    // Setup account list for the international payments
    getAccountPresenter.loadAccounts(
        new ArrayList<>(Arrays.asList("FOREIGN")),
        "",
        0,
        99999,
        new ArrayList<>(Arrays.asList("currency,desc"))
    );
    // Setup templates search
    getAccountPresenter.loadTemplates(
        0,
        5,
        Collections.emptyList(),
        "",
        "",
        "",
        ""
    );
    // Requests active items, page 0 and size 5, from the second presenter.
    accountsPresenter.loadAccounts(null, null, "ACTIVE", 0, 5, Collections.emptyList());
    List<String> paymentMethods = new ArrayList<>();
    paymentMethods.add("Apple Pay");
    List<String> exclusionOperators = new ArrayList<>();
    exclusionOperators.add("NOT_EQUAL");
    List<String> deviceTyoes = new ArrayList<>();
    // The device-type filter depends on the selected id: "PHYSICAL_ENTITY" for "FIOS" and
    // "LEGAL_ENTITY" for any other value.
    if (AccountsManager.getInstance().getSelectedId().equals("FIOS")) {
      deviceTyoes.add("PHYSICAL_ENTITY");
    } else {
      deviceTyoes.add("LEGAL_ENTITY");
    }
    List<String> categoryOperators = new ArrayList<>();
    categoryOperators.add("EQUAL");
    // Asks for up to 20 advertisements on page 0 with the filter lists built above; the result
    // goes to showAdvertisement.
    accountsPresenter.loadAdvertisements(paymentMethods, exclusionOperators, deviceTyoes, categoryOperators, 0, 20, null);
    // Create adapter
    permanentAccountAdapter = new PermanentAccountAdapter(getActivity(), automatedPayments);
    permanentAccountsRecyclerView.setAdapter(permanentAccountAdapter);
    permanentAccountAdapter.notifyDataSetChanged();
    // Reset the view pager setup when we come back from Add Edit screen
    setupPagerItems();
    // The pager and permanent payment placeholders are set after the requests are issued. A
    // response that is delivered before these lines run would be overwritten by the placeholders.
    setupPagerAdapter();
    // Reset permanent account setup
    setupPermanentAccountsAdapter();
    // Closes the bottom sheet if it was left open; an exception from the dismiss call is ignored.
    try {
     bottomSheet.dismiss();
    } catch (Exception e) {
    }
  }

  /**
   * Always leaves exactly one placeholder in automatedPayments, because the list has just been
   * cleared, and then reattaches the adapter.
   */
  private void setupPermanentAccountsAdapter() {
    automatedPayments.clear();
    // The list is empty right after clear, so this branch always runs.
    if (automatedPayments.isEmpty()) {
      automatedPayments.add(new AutomatedPaymentsMappedObject(555));
    }
    permanentAccountsRecyclerView.setAdapter(permanentAccountAdapter);
    permanentAccountAdapter.notifyDataSetChanged();
  }

  /**
   * Puts one shimmer item into each card list and adds them to the pages, so each tab shows a
   * loading card until real accounts arrive.
   */
  private void setupPagerAdapter() {
    nationalCards.clear();
    foreignCards.clear();
    if (nationalCards.isEmpty() && foreignCards.isEmpty()) {
      // Here we inject our fake object to shimmer on accounts view pager
      nationalCards.add(new CommonCardListDT("SHIMMERING_EFFECT_ITEM_STRING"));
      foreignCards.add(new CommonCardListDT("SHIMMERING_EFFECT_ITEM_STRING"));
    }
    // Setup pager items as on init
    for (MainViewPagerAdapterList pager : pagerLists) {
      // The pages must be freshly empty, as setupPagerItems leaves them; otherwise the
      // placeholders would add to the existing objects.
      switch (pager.getType()) {
        case "ACCOUNT_NATIONAL":
          pager.getObjects().addAll(nationalCards);
          break;
        case "ACCOUNT_FOREIGN":
          pager.getObjects().addAll(foreignCards);
          break;
        default:
          break;
      }
    }
    // Set adapter with the initial list
    accountViewPager.setAdapter(pagerAdapter);
    // Submits the same pagerLists instance that the account updates later fill in.
    pagerAdapter.submitList(pagerLists);
  }

  /**
   * Clearing first keeps repeated calls from onActivityCreated and onResume from adding duplicate
   * pages.
   */
  private void setupPagerItems() {
    // Reset list to avoid doublicates
    pagerLists.clear();
    // The page type strings are the keys that the refill switches match on.
    pagerLists.add(new MainViewPagerAdapterList("ACCOUNT_NATIONAL", new ArrayList<>()));
    pagerLists.add(new MainViewPagerAdapterList("ACCOUNT_FOREIGN", new ArrayList<>()));
  }

  /**
   * Fills the single account empty-state card with an image, two texts and a button label. The
   * texts are the same whichever tab shows the card.
   */
  private void setupAccountsEmptyState() {
    // Empty state
    ImageView emptyStateImage =
        accountsEmptyState.findViewById(R.id.my_cards_empty_state_image_view_small_margin);
    final TextView emptyStateFirstText =
        accountsEmptyState.findViewById(R.id.my_cards_empty_state_first_text_small_margin);
    final TextView emptyStateSecondText =
        accountsEmptyState.findViewById(R.id.my_cards_empty_state_second_text_small_margin);
    final TextView emptyStateButton =
        accountsEmptyState.findViewById(R.id.my_cards_empty_state_button_small_margin);
    emptyStateImage.setImageResource(
        R.drawable.empty_state_accounts
    );
    emptyStateFirstText.setText(
        this.getString(R.string.dont_have_international_account)
    );
    emptyStateSecondText.setText(
        this.getString(R.string.look_what_you_need_for_instalment_purchase)
    );
    emptyStateButton.setText(
        this.getString(R.string.find_out_more)
    );
  }

  @Override
  public void onPause() {
    super.onPause();
    accountsManager.setHasChanges(false);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {

  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

}
