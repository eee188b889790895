/*
 * Runs the main banking screen: a bottom navigation bar swaps fragments into the frame layout, a
 * side drawer opens other screens, and a bottom action bar serves the payments fragment's bulk
 * actions. On creation it binds views, probes the device for a token container, may show a
 * promotional pop-up capped by a per-ad counter in shared preferences, and starts the session
 * refresh service. Reference data loads as a chain in which each show callback stores its list in
 * AccountsManager and asks the presenter for the next list. Selecting the accounts item lists
 * Google Pay tokens, then loads bank cards, and in the verification flow opens a card dialog.
 * Picking a card there either verifies a pending token or starts push provisioning, and in the
 * verification flow the activity returns an activation result to its caller.
 */
package pridevo.com.mhbklik.ui.screens.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tapandpay.TapAndPay;
import com.google.android.gms.tapandpay.TapAndPayClient;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenInfo;
import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.fennevio.ia.service.manager.DeviceFactory;
import com.fennevio.ia.service.transaction.Device;
import com.pridevo.hbklik.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleTokenDT;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.LMBCardForVerificationModel;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentBasesGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.PaymentPurposeGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;
import pridevo.com.mhbklik.data.models.main.cards.BankCardLook;
import pridevo.com.mhbklik.service.RefreshTokenSessionService;
import pridevo.com.mhbklik.ui.adapters.googlepay.LMBGooglePayDialogCardsAdapter;
import pridevo.com.mhbklik.ui.adapters.main.cards.LMBCardBankCard;
import pridevo.com.mhbklik.ui.adapters.main.cards.LMBCardCredit;
import pridevo.com.mhbklik.ui.base.BaseActivity;
import pridevo.com.mhbklik.ui.custom.LMBCardVerificationDialog;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.custom.PopUpNotificationImageTitleDescriptionFragmentDialog;
import pridevo.com.mhbklik.ui.screens.carddetails.CardDetailsActivity;
import pridevo.com.mhbklik.ui.screens.contactdt.ContactDTActivity;
import pridevo.com.mhbklik.ui.screens.countries.CountriesContract;
import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl;
import pridevo.com.mhbklik.ui.screens.dt_my_mtoken.DTMyMTokenActivity;
import pridevo.com.mhbklik.ui.screens.dtlogin.WelcomeActivity;
import pridevo.com.mhbklik.ui.screens.faq.FrequentlyAskedQuestionsActivity;
import pridevo.com.mhbklik.ui.screens.googlepaysuccess.GooglePayProvisioningSuccessActivity;
import pridevo.com.mhbklik.ui.screens.main.cards.CardsFragment;
import pridevo.com.mhbklik.ui.screens.main.cards.CardsPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.credits.CreditsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragmentPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.dtpayments.DTMyPaymentsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtpayments.MyPaymentsFragmentPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.loans.LoansFragment;
import pridevo.com.mhbklik.ui.screens.main.loans.LoansPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.mycards.MyCardsFragment;
import pridevo.com.mhbklik.ui.screens.main.mysavings.DTSavingsPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.mysavings.MySavingsFragment;
import pridevo.com.mhbklik.ui.screens.main.payments.PaymentsFragment;
import pridevo.com.mhbklik.ui.screens.main.savings.SavingsFragment;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;
import pridevo.com.mhbklik.ui.screens.paymentreceiver.PaymentsChooseReceiverActivity;
import pridevo.com.mhbklik.ui.screens.settingsdt.SettingsDTActivity;
import pridevo.com.mhbklik.ui.screens.usermanual.UserManualActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.DatePickerUtils;
import pridevo.com.mhbklik.util.managers.AccountsManager;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.NotificationCardManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public class MainActivity extends BaseActivity implements MainContract.View, BottomNavigationView.OnNavigationItemSelectedListener,
        NavigationView.OnNavigationItemSelectedListener, AccountsFragment.DrawerInterface, LMBCardCredit.OnCardClick, LMBCircleLoading.OnLoadingFinished, LMBCardBankCard.OnCardClick, CountriesContract.View, LMBGooglePayDialogCardsAdapter.LMBGooglePayDialogCardsInterface, LMBCardVerificationDialog.CardVerificationDialogInterface {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call, so every method that touches them must run after it.
     */
    @BindView(R.id.bottomNavBar)
    BottomNavigationView bottomNavigationBar;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.drawer)
    NavigationView drawer;
    /**
     * Both showBottomNavigation and showPaymentActionBar cast this view's layout params to
     * RelativeLayout.LayoutParams, so its parent in the layout must be a RelativeLayout.
     */
    @BindView(R.id.mainActivityRelativeLayout)
    FrameLayout mainActivityFrameLayout;
    @BindView(R.id.new_payment_button)
    AppCompatButton newPaymentBttn;
    @BindView(R.id.dt_new_document_action_button)
    AppCompatButton myPaymentsActionButton;
    @BindView(R.id.dtpayments_mydocuments_select_action_bar)
    LinearLayout myPaymentsActionLinearLayout;
    /**
     * This card holds the date field used by the bulk payment action. setupPaymentDateField shows
     * it only for the update payment type and hides it otherwise.
     */
    @BindView(R.id.expense_date)
    CardView paymentActionDate;
    /**
     * initDevice sets this field. It stays null if DeviceFactory throws, and
     * checkMTokenAvailability then catches the resulting exception and reports no container.
     */
    Device device;
    Intent serviceIntent;
    AlertDialog notificationDialog;
    /**
     * loadTokenInfos reads this flag from the launching intent. When true, the dialog offers cards
     * with a pending token for verification. When false, it offers cards enabled for tokenization
     * so they can be provisioned.
     */
    boolean isGooglePayFlow;
    ActionBarDrawerToggle drawerToggle;
    AccountsOrderManager accountsOrderManager;
    UserManager userManager;
    MainPresenterImpl mainPresenter;
    GetAccountPresenterImpl getAccountPresenter;
    CountriesPresenterImpl countriesPresenter;
    AccountsFragmentPresenterImpl accountsFragmentPresenter;
    MyPaymentsFragmentPresenterImpl myPaymentsPresenter;
    CardsPresenterImpl cardsPresenter;
    LoansPresenterImpl loansPresenter;
    DTSavingsPresenterImpl savingsPresenter;
    AccountsFragment accountsFragment;
    MySavingsFragment mySavingsFragment;
    MyCardsFragment myCardsFragment;
    DTMyPaymentsFragment myPaymentsFragment;
    LoansFragment loansFragment;
    SavingsFragment savingsFragment;
    PaymentsFragment paymentsFragment;
    CreditsFragment creditsFragment;
    CardsFragment cardsFragment;
    /**
     * showCardVerificationDialog builds a new dialog on each call. onCardSelected and showMessage
     * dismiss it, so they need at least one dialog to have been shown.
     */
    public LMBCardVerificationDialog cardVerificationDialog;
    private LMBGooglePayDialogCardsAdapter googlePayCardsAdapter;
    private TapAndPayClient tapAndPayClient;
    /**
     * Holds the tokens that TapAndPayClient.listTokens reports for this device. loadTokenInfos
     * recreates the list empty each time, and the card filters match its issuer token ids against
     * each card's token references.
     */
    private List tokenInfos;
    /**
     * Holds the rows handed to the dialog adapter. loadTokenInfos creates the list, and
     * showCardVerificationDialog clears and refills it before building each new adapter, so
     * loadTokenInfos must have run before any dialog opens.
     */
    private List verificationModels;
    /**
     * Time of the last navigation selection that was accepted. It starts at 0, so the first
     * selection always passes the 500 ms check.
     */
    private long lastMenuClickTime = 0;
    /**
     * Wrappers that loadBankCards rebuilds from each card load. reloadBankCards reopens the dialog
     * from this list without fetching the cards again.
     */
    private List bankCardLooks = new ArrayList<>();
    private List tempCardList = new ArrayList<>();
    private Integer selectedPosition = -1;
    boolean pendingSavingsRefresh = false;
    boolean pendingAccountsRefresh = false;
    boolean isDialogShowing = false;
    /**
     * onCreate sets this flag before setupMainScreen calls setupDrawer, which reads it to hide the
     * drawer's token item. Swapping that order would leave the item visible.
     */
    Boolean isMTokenAvailable = false;
    /**
     * This flag is true only after the cards item is selected. It sends the new payment button to
     * the savings fragment instead of the receiver screen.
     */
    Boolean isCardsSelected = false;
    /**
     * onCardSelected sets this model. showGooglePayProvision reads it for the display name and the
     * last digits of the card number.
     */
    private LMBCardForVerificationModel selectedCardForVerification;

    /**
     * Both buttons only close the standard dialog.
     */
    LMBStandardDialogAction dismissOnlyAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            standardDialog.dismiss();
        }
    };
    /**
     * Confirm logs the user out through the presenter and then closes the dialog. Cancel only
     * closes it.
     */
    LMBStandardDialogAction reloadAccountsAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
            standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
            mainPresenter.logout();

            standardDialog.dismiss();
        }
    };
    /**
     * Confirm asks the presenter to load bank cards again with the flag true. Cancel has no action
     * in this handler.
     */
    LMBStandardDialogAction retryAction = new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm() {
            mainPresenter.loadBankCards(true);
        }
    };
    /**
     * showPaymentActionBar looks this field up, and setupPaymentDateField and the bulk action
     * listener both read it. The action bar must therefore be shown before either of them runs.
     */
    EditText dateEditText;

    /**
     * Every drawer screen is started with request code 8. onActivityResult restarts this activity
     * when such a screen returns RESULT_OK with the open_drawer extra set to true.
     */
    private void openContactScreen(View v) {
        Intent intent = new Intent(MainActivity.this, ContactDTActivity.class);
        startActivityForResult(intent, 8);
    }

    private void openFaqScreen(View v) {
        Intent intent = new Intent(MainActivity.this, FrequentlyAskedQuestionsActivity.class);
        startActivityForResult(intent, 8);
    }

    private void openUserManual(View v) {
        Intent intent = new Intent(MainActivity.this, UserManualActivity.class);
        startActivityForResult(intent, 8);
    }

    /**
     * Click handler for the notification card image. It hides the dialog window and keeps the
     * dialog object in notificationDialog.
     */
    private void hideNotificationDialog(View view) {
        if (notificationDialog != null) {
            notificationDialog.hide();
        }
    }

    /**
     * Click handler for the close button. It calls hide on the stored dialog in the same way as
     * the image handler.
     */
    private void dismissNotificationDialog(View view) {
        if (notificationDialog != null) {
            notificationDialog.hide();
        }
    }


    /**
     * This method runs on every global layout pass through setupLayoutListener, so it does nothing
     * unless NotificationCardManager reports the notification period. It builds a dialog only when
     * none exists or the existing one is not showing. After showing the dialog it calls
     * setEnabled(false) on the manager.
     */
    private void showNotificationCardIfNeeded() {
        if (NotificationCardManager.getInstance().isWithinNotificationPeriod()) { // Check if dialog should be shown
            if (notificationDialog == null || !notificationDialog.isShowing()) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);

                // The card layout is inflated against the activity's content view only to get its
                // layout params. Because attachToRoot is false, the dialog owns the view rather
                // than the activity.
                ViewGroup viewGroup = findViewById(android.R.id.content);
                View dialogView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_dialog_notification_card, viewGroup, false);

                ImageView dialogImageView = dialogView.findViewById(R.id.customDNCImage);
                ImageButton dismissButton = dialogView.findViewById(R.id.customDNCCloseBT);

                dialogImageView.setOnClickListener(this::hideNotificationDialog);
                dismissButton.setOnClickListener(this::dismissNotificationDialog);

                dialogBuilder.setView(dialogView);
                notificationDialog = dialogBuilder.create();
                notificationDialog.show();
                NotificationCardManager.getInstance().setEnabled(false); // Mark dialog as shown

                // Make the dialog background transparent
                if (notificationDialog.getWindow() != null) {
                    // The window background is cleared after show, so only the shapes drawn by the
                    // custom layout stay visible around the card.
                    notificationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        }
    }

    /**
     * Starts a new instance of this screen and finishes the current one. The boolean extra is
     * keyed by String.valueOf of the resource id, which is the integer id written as text and not
     * the string's content.
     */
    private void restartActivity() {
        Intent intent = new Intent(MainActivity.this, MainActivity.class);
        intent.putExtra(String.valueOf(R.string.error_wrong_otp), true);
        startActivity(intent);
        finish();
    }

    /**
     * The code casts the bar's first child to BottomNavigationMenuView and each of its children to
     * BottomNavigationItemView, and any other structure throws ClassCastException. The padding is
     * cleared only on the view with id largeLabel, and only when that view is a TextView.
     */
    private void fixBottomNavigationLabels() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationBar.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            View view = menuView.getChildAt(i);

            BottomNavigationItemView itemView = (BottomNavigationItemView) view;

            View label = itemView.findViewById(R.id.largeLabel);

            if (label instanceof TextView) {
                ((TextView) label).setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Rebuilds bankCardLooks from the presenter's list, casting each element to BasicCardDT. It
     * also clears the untouchable window flag that loadTokenInfos sets in the verification flow.
     * The dialog opens from here only in that flow.
     */
    private void loadBankCards(List list) {
        bankCardLooks.clear();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        for (int i = 0; i < list.size(); i++) {
            bankCardLooks.add(new BankCardLook((BasicCardDT) list.get(i)));
        }


        if (this.isGooglePayFlow) {
            this.showCardVerificationDialog(bankCardLooks);
        }
    }

    /**
     * Fills verificationModels by mode: pending tokens in the verification flow, tokenizable cards
     * otherwise. It then wraps the list in a new adapter and a new dialog and shows them. With no
     * matching cards, the dialog opens with no rows.
     */
    private void showCardVerificationDialog(List cards) {

        if (!this.verificationModels.isEmpty()) {
            this.verificationModels.clear();
        }

        if (this.isGooglePayFlow) {
            this.addPendingTokenCards(cards);
        } else {
            this.filterTokenizableCards(cards);
        }

        this.googlePayCardsAdapter = new LMBGooglePayDialogCardsAdapter(this, this.verificationModels, this);
        this.cardVerificationDialog = new LMBCardVerificationDialog(this, this.googlePayCardsAdapter, this);
        this.googlePayCardsAdapter.notifyDataSetChanged();
        this.cardVerificationDialog.show();
    }

    /**
     * The date field appears only when paymentType equals the payment_type_for_update string. It
     * starts with today's text from DatePickerUtils and is made non-focusable, so a tap opens the
     * picker instead of the keyboard. The picker callback re-enables the action button.
     */
    private void setupPaymentDateField(String paymentType) {
        if (this.getString(R.string.payment_type_for_update).equals(paymentType)) {
            paymentActionDate.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            String currentDate = DatePickerUtils.getTodayText();
            dateEditText.setText(Editable.Factory.getInstance().newEditable(currentDate));
            dateEditText.setFocusable(false);
            dateEditText.setFocusableInTouchMode(false);

            // The same Calendar instance is passed to every picker opened from this listener.
            dateEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DatePickerUtils.showDatePicker(MainActivity.this, dateEditText, calendar,
                            selectedCalendar -> enableNewPaymentButton());
                }
            });
        } else {
            paymentActionDate.setVisibility(View.GONE);
        }
    }

    /**
     * Opened after push provisioning returns RESULT_OK.
     */
    private void openPaymentSuccessScreen() {
        Intent intent = new Intent(this, GooglePayProvisioningSuccessActivity.class);
        startActivity(intent);
    }

    /**
     * The listener is never removed, so showNotificationCardIfNeeded runs again after every layout
     * pass of the content view.
     */
    private void setupLayoutListener() {

        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            showNotificationCardIfNeeded();  // Show dialog after layout completes
        });

    }

    /**
     * If the target package is installed, this opens its launcher intent. Otherwise it sends an
     * ACTION_VIEW market: details intent. If nothing handles that intent, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    private void openPremiumProgram() {
        {
            String packageName = "me.fleka.hipotekarna";

            Intent launchIntent = this.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                this.startActivity(launchIntent);
            } else {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("market://details?id=" + packageName));
                this.startActivity(storeIntent);
            }
        }
    }

    /**
     * Each card whose Google Pay config enables tokenization gets a row without a token. That row
     * is removed again when one of the card's tokens matches a device token and has issue status P
     * or C. For example, card A with reference T1 in status C and a device token with issuer id T1
     * is added, then removed; card B with no matching device token stays.
     */
    private void filterTokenizableCards(List cards) {
        if (!cards.isEmpty()) {
            LMBCardForVerificationModel verificationModel = null;

            for (int i = 0; i < cards.size(); i++) {
                if (((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokenizationEnabled()) {
                    verificationModel = new LMBCardForVerificationModel(((BankCardLook) cards.get(i)).getBankCard(), (GoogleTokenDT) null, ((BankCardLook) cards.get(i)).getCardImage());
                    this.verificationModels.add(verificationModel);
                }

                // A token matches only when its unique reference is non-null and equals the issuer
                // token id of some device token. Every device token is compared against every
                // token of the card.
                for (int j = 0; j < ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().size(); ++j) {
                    for (int z = 0; z < this.tokenInfos.size(); ++z)
                        if (((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j)
                                .getTokenUniqueReference() != null && ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j).getTokenUniqueReference().equals(((TokenInfo) this.tokenInfos.get(z)).getIssuerTokenId())) {
                            // Both issue statuses P and C exclude the card. remove drops the first
                            // row equal to the model most recently created by this loop.
                            if (((BankCardLook) cards.get(i))
                                    .getBankCard().getGooglePayConfig().getTokens().get(j).getIssueStatus().equals("P") ||
                                    ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j).getIssueStatus().equals("C")) {
                                this.verificationModels.remove(verificationModel);
                            }
                        }
                }
            }
        }

    }

    /**
     * A row is added for a card when one of its tokens has a non-null reference matching a device
     * issuer token id, has status P, and has no equal row in the list already. The row carries
     * that token. For example, tokens [X:C, Y:P, Z:P] that are all present on the device give one
     * row carrying Y.
     */
    private void addPendingTokenCards(List cards) {
        if (!cards.isEmpty()) {
            for (int i = 0; i < cards.size(); i++) {
                // Only the first pending token of a card is added
                tokenLoop:
                for (int j = 0; j < ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().size(); ++j) {
                    for (int z = 0; z < this.tokenInfos.size(); ++z) {
                        if (((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j).getTokenUniqueReference() != null &&
                                ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j).getTokenUniqueReference().
                                        equals(((TokenInfo) this.tokenInfos.get(z)).getIssuerTokenId()) && ((BankCardLook) cards.get(i))
                                .getBankCard().getGooglePayConfig().getTokens().get(j).getIssueStatus().equals("P") &&
                                !this.verificationModels.contains(new LMBCardForVerificationModel(((BankCardLook) cards.get(i)).getBankCard(),
                                        ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j),
                                        ((BankCardLook) cards.get(i)).getCardImage()))) {
                            this.verificationModels.add(new LMBCardForVerificationModel(((BankCardLook) cards.get(i)).getBankCard(
                            ), ((BankCardLook) cards.get(i)).getBankCard().getGooglePayConfig().getTokens().get(j), ((BankCardLook) cards.
                                    get(i)).getCardImage()));
                            break tokenLoop;
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the flag from the last element of findContainers(null). An empty array throws
     * ArrayIndexOutOfBoundsException at index -1 and a null device throws NullPointerException.
     * Both are caught and give false, and a null last element also gives false.
     */
    private void checkMTokenAvailability() {
        try {
            if (device.findContainers(null)[device.findContainers(null).length - 1] != null) {
                isMTokenAvailable = true;
            } else {
                isMTokenAvailable = false;
            }
        } catch (Exception e) {
            isMTokenAvailable = false;
        }
    }

    /**
     * Runs each time the accounts item is selected. It re-reads the flow flag, attaches this view
     * to both presenters, creates a new client and new empty lists, and then lists tokens
     * asynchronously. On success it stores the tokens and requests bank cards. On failure it only
     * stops the shimmer, so no cards load and no dialog opens in that pass.
     */
    private void loadTokenInfos() {
        try {
            isGooglePayFlow = this.getIntent().getBooleanExtra(Constants.googlePayVerificationEvent, false);
        } catch (Exception ignored) {

        }
        mainPresenter.attachView(this);
        countriesPresenter.attachView(this);
        tapAndPayClient = TapAndPay.getClient(this);
        this.tokenInfos = new ArrayList();
        this.verificationModels = new ArrayList();
        tapAndPayClient.listTokens().addOnCompleteListener(new OnCompleteListener<List<TokenInfo>>() {
            @Override
            public void onComplete(Task<List<TokenInfo>> task) {
                if (task.isSuccessful()) {
                    if (task.getResult() != null) {
                        // The raw cast is needed because tokenInfos is declared as a raw List. A
                        // null result adds nothing, but cards are still requested.
                        tokenInfos.addAll((Collection) task.getResult());
                    }

                    if (isGooglePayFlow) {
                        // Touches are blocked while cards load in the Google Pay flow, and
                        // loadBankCards clears the flag again once the list arrives.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    mainPresenter.loadBankCards(true);
                } else {
                    accountsFragment.stopShimmer();
                }

            }
        });
    }

    /**
     * Label padding is cleared and the listener registered before the accounts item is selected,
     * so that selection runs the accounts branch of onNavigationItemSelected. That branch calls
     * loadTokenInfos, which attaches the presenters' views before the loads below start.
     */
    private void setupMainScreen() {

        fixBottomNavigationLabels();
        bottomNavigationBar.setOnNavigationItemSelectedListener(MainActivity.this);
        setupDrawer();
        bottomNavigationBar.setSelectedItemId(R.id.accounts);

        setupLayoutListener();

        // The data lookups are chained: payment purposes, payment bases, cities, expense types,
        // then currencies. Each show method triggers the next load.
        countriesPresenter.fetchCountries(null, null);
        mainPresenter.loadPaymentPurposes();
    }

    /**
     * Icons get the dark tint list, and the settings icon's drawable also gets its own SRC_ATOP
     * color filter. The scrim is transparent because the content slides aside instead of being
     * dimmed. The footer view is added to the NavigationView itself, and its buttons are wired
     * separately from the menu listener.
     */
    private void setupDrawer() {
        drawer.setItemIconTintList(ColorStateList.valueOf(getResources().getColor(R.color.textDark)));
        MenuItem menuItem = drawer.getMenu().findItem(R.id.drawer_settings);
        Drawable icon = menuItem.getIcon();
        icon.setColorFilter(getResources().getColor(R.color.textDark), PorterDuff.Mode.SRC_ATOP);


        drawerLayout.setScrimColor(Color.TRANSPARENT);



        // The content moves by the drawer width times the slide offset, so a 300 px drawer at
        // offset 0.5 shifts the content 150 px and at offset 1 shifts it 300 px.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                float width = drawerView.getWidth();
                float slideX = width * slideOffset;
                content.setTranslationX(slideX);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        drawer.setNavigationItemSelectedListener(MainActivity.this);

        // isMTokenAvailable must already be set, since checkMTokenAvailability runs earlier in
        // onCreate.
        if (!isMTokenAvailable) {
            drawer.getMenu().findItem(R.id.drawer_mtoken_option).setVisible(false);
        }

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.drawer_footer, drawer, false);

        drawer.addView(v);


        v.findViewById(R.id.logout).setOnClickListener(this::onLogoutClicked);
        v.findViewById(R.id.drawer_contact).setOnClickListener(this::openContactScreen);
        v.findViewById(R.id.drawer_faq).setOnClickListener(this::openFaqScreen);
        v.findViewById(R.id.drawer_user_guide).setOnClickListener(this::openUserManual);
    }

    /**
     * A failure is only printed to the log. device stays null and later probes treat the container
     * as missing.
     */
    private void initDevice() {
        try {
            device = DeviceFactory.getDevice(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Footer logout button. The presenter carries out the logout.
     */
    private void onLogoutClicked(View view) {
        mainPresenter.logout();
    }

    /**
     * Searches the dialog rows for one whose card id equals the picked card's id, and the last
     * match wins. With no match, selectedCardForVerification stays an empty model. In the
     * verification flow it sends that row's token issue id to verifyGooglePay, which needs the
     * token set by addPendingTokenCards. Otherwise it asks the presenter to provision the card. In
     * both cases the dialog is then dismissed.
     */
    @Override
    public void onCardSelected(int position, boolean isEmptyCard, BasicCardDT basicCardDT) {
        this.selectedCardForVerification = new LMBCardForVerificationModel();

        for (LMBCardForVerificationModel model : (List<LMBCardForVerificationModel>) this.verificationModels) {
            if (Objects.equals(model.card.getId(), basicCardDT.getId())) {
                this.selectedCardForVerification = model;
            }
        }

        if (this.isGooglePayFlow) {
            this.mainPresenter.verifyGooglePay(basicCardDT.getId(), new GoogleVerifyRequestDT(this
                    .selectedCardForVerification.token.getIssueId()));
        } else {
            this.mainPresenter.provisionGooglePay(basicCardDT.getId());
        }

        this.cardVerificationDialog.dismiss();

    }

    /**
     * Fourth link of the lookup chain. The stored list is first reset to empty, then replaced by a
     * new copy of the incoming items, and currencies are requested next.
     */
    @Override
    public void showExpenseTypes(List list) {
        AccountsManager.getInstance().setDebitAccounts(Collections.emptyList());
        List<String> expenseTypes = new ArrayList<>();

        expenseTypes.addAll(list);
        AccountsManager.getInstance().setDebitAccounts(expenseTypes);

        mainPresenter.loadCurrencies();
    }

    /**
     * Second link of the lookup chain. Only the basis code of each entry is kept, in the incoming
     * order, and the cities load follows.
     */
    @Override
    public void showPaymentBases(List list) {
        AccountsManager.getInstance().setPaymentBasisCodes(Collections.emptyList());
        List<String> basisCodes = new ArrayList<>();
        for (PaymentBasesGetDT paymentBasis : (List<PaymentBasesGetDT>) list) {
            basisCodes.add(paymentBasis.getPaymentBasisCode());
        }
        AccountsManager.getInstance().setPaymentBasisCodes(basisCodes);
        mainPresenter.loadCities();
    }

    /**
     * Hides the button with GONE, so it frees its layout space rather than leaving a gap.
     */
    public void setNewPaymentButtonVisible(Boolean isVisible) {
        if (isVisible) {
            newPaymentBttn.setVisibility(View.VISIBLE);
        } else newPaymentBttn.setVisibility(View.GONE);
    }

    /**
     * Undoes showPaymentActionBar. It shows the bar and the new payment button, hides the action
     * bar, and anchors the frame above the bottom bar again. addRule with ABOVE replaces the
     * earlier ABOVE anchor, because RelativeLayout keeps one subject per rule verb.
     */
    public void showBottomNavigation() {
        bottomNavigationBar.setVisibility(View.VISIBLE);
        newPaymentBttn.setVisibility(View.VISIBLE);
        myPaymentsActionLinearLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainActivityFrameLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, bottomNavigationBar.getId());
        mainActivityFrameLayout.setLayoutParams(params);
    }

    /**
     * Clears the stored account number and customer id before leaving. NEW_TASK together with
     * CLEAR_TASK removes every activity of the task, so back cannot return to this screen. The
     * welcome screen receives isLogout set to true.
     */
    @Override
    public void showLoggedOut() {
        userManager.setAccountNumber(null);
        userManager.setCustomerId(null);
        Intent intent = new Intent(MainActivity.this, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("isLogout", true);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Resets the stored countries to empty and then stores a new copy of the incoming list.
     */
    @Override
    public void showCountries(List list) {
        AccountsManager.getInstance().setCountries(Collections.emptyList());
        List<String> countries = new ArrayList<>();

        countries.addAll(list);
        AccountsManager.getInstance().setCountries(countries);
    }

    /**
     * The title is the error code and the dialog has a single OK button. Any exception, such as a
     * null errorGeneralDT, is swallowed and no dialog appears.
     */
    @Override
    public void showError(ErrorGeneralDT errorGeneralDT) {
        try {
            // Only the first sub-error message is shown, with an empty text if it is null or there
            // is no sub-error.
            standardDialog.setTitleAndMessage(errorGeneralDT.getCode(), errorGeneralDT.getSubErrors() != null && !errorGeneralDT.getSubErrors().isEmpty() && errorGeneralDT.getSubErrors().get(0).getMessage() != null ? errorGeneralDT.getSubErrors().get(0).getMessage() : "");
            standardDialog.setIconAndConfirm(null, false, getString(R.string.ok), false);
            standardDialog.show();
        } catch (Exception ignored) {

        }


    }

    /**
     * Reopens the dialog from the cards of the last load without fetching them again. The rows are
     * rebuilt using the current isGooglePayFlow mode.
     */
    @Override
    public void reloadBankCards() {
        this.showCardVerificationDialog(this.bankCardLooks);
    }

    /**
     * cardVerificationDialog must already exist, since both branches dismiss it before setting the
     * result.
     */
    @Override
    public void showMessage(String message) {
        // This sends the activation result back to the app that started this activity. A non-empty
        // code returns RESULT_OK with "approved", and anything else returns RESULT_CANCELED
        // with "declined". The activity always finishes afterwards.
        Intent responseIntent = new Intent();
        if (message != null && !message.isEmpty()) {
            responseIntent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "approved");
            responseIntent.putExtra("BANKING_APP_ACTIVATION_CODE", message);
            cardVerificationDialog.dismiss();
            this.setResult(RESULT_OK, responseIntent);
        } else {
            responseIntent.putExtra("BANKING_APP_ACTIVATION_RESPONSE", "declined");
            cardVerificationDialog.dismiss();
            this.setResult(RESULT_CANCELED, responseIntent);
        }
        finish();
    }

    /**
     * Serves AccountsFragment's drawer interface by opening or closing the start-side drawer
     * according to its current state.
     */
    @Override
    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }

    }

    /**
     * First link of the lookup chain. It keeps only each purpose's description, stores them, and
     * then requests payment bases.
     */
    @Override
    public void showPaymentPurposes(List list) {
        AccountsManager.getInstance().setPaymentPurposeDescriptions(Collections.emptyList());
        List<String> purposeDescriptions = new ArrayList<>();
        for (PaymentPurposeGetDT paymentPurposeGetDT : (List<PaymentPurposeGetDT>) list) {
            purposeDescriptions.add(paymentPurposeGetDT.getPaymentPurposeDescription());
        }
        AccountsManager.getInstance().setPaymentPurposeDescriptions(purposeDescriptions);
        mainPresenter.loadPaymentBases();
    }

    @Override
    public void onFinished() {

    }

    /**
     * Stops the accounts shimmer and then builds the card wrappers. If either step throws, the
     * exception is swallowed and the rest of the step is skipped.
     */
    @Override
    public void showBankCards(List list) {
        try {
            accountsFragment.stopShimmer();
            loadBankCards(list);
        } catch (Exception ignored) {

        }

    }

    @Override
    public void onBankCardClick(BankCardLook bankCardLook) {

    }

    /**
     * Builds the push tokenize request. The opaque payment card is the response's OPC string
     * encoded with the platform default charset, or an empty array when it is missing. The address
     * is left empty. The display name falls back to an empty string when no card name is
     * available.
     */
    @Override
    public void showGooglePayProvision(GooglePayProvisionResponseDT response) {
        byte[] opc = (response != null && response.getOpc() != null) ? response.getOpc().getBytes() : new byte[0];
        UserAddress address = UserAddress.newBuilder()
                .build();

        PushTokenizeRequest.Builder pushProvisionRequestBuilder = new PushTokenizeRequest.Builder()
                .setOpaquePaymentCard(opc)
                .setNetwork(3)
                .setTokenServiceProvider(3)
                .setDisplayName(selectedCardForVerification != null && selectedCardForVerification.getCard().getName() != null ?
                        selectedCardForVerification.getCard().getName() : "")
                .setUserAddress(address);


        // Last digits are set only when the number has at least four characters, so
        // 1234567812345678 gives 5678 and 123 gives no last digits.
        if (this.selectedCardForVerification != null && this.selectedCardForVerification.getCard().getNumber() != null && this.selectedCardForVerification.getCard().getNumber().length() >= 4) {
            pushProvisionRequestBuilder.setLastDigits(this.selectedCardForVerification.getCard().getNumber().substring(this.selectedCardForVerification.getCard().getNumber().length() - 4));
        }

        PushTokenizeRequest pushProvisionRequest = pushProvisionRequestBuilder.build();

        try {
            // Request code 3 routes the outcome to the matching branch of onActivityResult.
            // Exceptions are only logged.
            this.tapAndPayClient.pushTokenize(this, pushProvisionRequest, 3);
        } catch (Exception e) {
            Log.e("My tag", "ERROR", e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is compared with the code 8 used for the drawer screens, and the
        // restart only happens when the returned intent carries the open_drawer boolean extra as
        // true.
        if (resultCode == RESULT_OK && requestCode == 8 && data != null) {
            if (data.getBooleanExtra(getString(R.string.open_drawer), false)) {
                restartActivity();
            }
        } else if (requestCode == 3 || requestCode == 4) {

            // RESULT_OK opens the success screen for both request codes 3 and 4. RESULT_CANCELED
            // and each listed numeric code show their own string resource as a toast, and any
            // other code shows the general error toast.
            switch (resultCode) {
                case RESULT_OK: {
                    if (requestCode == 3) {
                        this.openPaymentSuccessScreen();
                        return;
                    }

                    this.openPaymentSuccessScreen();
                    return;
                }
                case RESULT_CANCELED: {
                    Toast.makeText(this, R.string.tap_and_pay_tokenization_canceled, Toast.LENGTH_SHORT).show();

                    break;
                }
                case 15009: {
                    Toast.makeText(this, R.string.tap_and_pay_api_unavailable, Toast.LENGTH_SHORT).show();

                    break;
                }
                case 15021: {
                    Toast.makeText(this, R.string.tap_and_pay_ineligible_for_tokenization, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 15005: {
                    Toast.makeText(this, R.string.tap_and_pay_tokenization_attestation_error, Toast.LENGTH_SHORT).show();

                    break;
                }
                default: {
                    Toast.makeText(this, R.string.tap_and_pay_general_error, Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    /**
     * The device probe and token check run before setupMainScreen because setupDrawer reads
     * isMTokenAvailable. The ad logic runs only on a fresh start, not when the activity is
     * recreated from saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initDevice();
        checkMTokenAvailability();

        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("EXTRA_SHOW_CMS_AD", false)) {
                Intent intent = getIntent();
                String adId = intent.getStringExtra("EXTRA_AD_ID");
                // Without the repetitions extra, the limit is 999999.
                int extraRepetitionLimit = intent.getIntExtra("EXTRA_AD_REPETITIONS", 999999); // Default: unlimited repetitions

                // Ads without an id are always shown
                boolean shouldShowAd = true;

                // A blank or missing id skips counting and the ad is shown. Otherwise a per-ad
                // counter in MyPrefs decides: with a limit of 3 and a stored count of 2, the ad
                // shows and the count becomes 3, and the next launch skips it because 3 < 3 is
                // false.
                if (adId != null && !adId.trim().isEmpty()) {
                    SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    String key = "cms_ad_shown_count_" + adId;
                    int currentCount = prefs.getInt(key, 0);

                    // Show the ad if we haven't exceeded the allowed repetitions
                    shouldShowAd = currentCount < extraRepetitionLimit;

                    if (shouldShowAd) {
                        // Increment local count only if ad is actually shown
                        prefs.edit().putInt(key, currentCount + 1).apply();
                    } else {
                        Log.d("CMS_AD", "Ad " + adId + " reached max repetitions (" + currentCount + "/" + extraRepetitionLimit + "). Skipping.");
                    }
                }
                if (shouldShowAd) {
                    PopUpNotificationImageTitleDescriptionFragmentDialog.newInstance(
                                    getIntent().getStringExtra("EXTRA_AD_TITLE"),
                                    getIntent().getStringExtra("EXTRA_AD_CONTENT"),
                                    getIntent().getStringExtra("EXTRA_AD_IMAGE_URL"),
                                    getIntent().getStringExtra("EXTRA_AD_URL")
                            )
                            .show(getSupportFragmentManager(), "cms_ad_after");
                }

                // With the flag removed from the intent, later reads of this intent see no ad to
                // show.
                getIntent().removeExtra("EXTRA_SHOW_CMS_AD");
            }
        }


        setupMainScreen();
        // serviceIntent is set only when this activity started the service, so onDestroy stops
        // only a service it started itself.
        if (!isServiceRunning(RefreshTokenSessionService.class)) {
            serviceIntent = new Intent(this, RefreshTokenSessionService.class);
            startService(serviceIntent);
        }
    }


    /**
     * Presenter subscriptions are cleared first, and the refresh service is stopped only when
     * serviceIntent was set in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (mainPresenter != null) {
            mainPresenter.clearDisposables();
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        super.onDestroy();
    }

    /**
     * After the cards item is selected, the button starts a savings payment in mySavingsFragment.
     * Otherwise it opens the payment receiver screen.
     */
    @OnClick(R.id.new_payment_button)
    public void onNewPaymentClicked() {
        if (isCardsSelected) {
            mySavingsFragment.startSavingsPayment();
        } else {
            startActivity(new Intent(this, PaymentsChooseReceiverActivity.class));
        }
    }

    /**
     * Also runs right after onCreate. It returns early while no presenter exists, otherwise
     * restarts the accounts shimmer and attaches this view to the main presenter again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mainPresenter == null) return;

        try {
            accountsFragment.startShimmer();
        } catch (Exception ignored) {

        }

        mainPresenter.attachView(this);
    }

    /**
     * Handles both bottom bar and drawer menu items. A selection within 500 ms of the last
     * accepted one returns false and leaves lastMenuClickTime unchanged, so for clicks at 1000,
     * 1300 and 1600 ms the second is dropped and the third passes (600 ms gap). Returning false
     * tells the bottom bar not to mark the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        long currentTime = System.currentTimeMillis();

        // Ignore clicks within 500 ms of the previous one
        if (currentTime - lastMenuClickTime < 500)
            return false;

        // Set last clicked time
        lastMenuClickTime = currentTime;

        switch (item.getItemId()) {
            case R.id.drawer_contact:
                Intent intent = new Intent(MainActivity.this, ContactDTActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.drawer_premium_program:
                openPremiumProgram();
                break;
            case R.id.drawer_mtoken_option:
                Intent mTokenIntent = new Intent(MainActivity.this, DTMyMTokenActivity.class);
                startActivityForResult(mTokenIntent, 8);
                break;
            case R.id.drawer_settings:
                Intent settingsIntent = new Intent(MainActivity.this, SettingsDTActivity.class);
                startActivityForResult(settingsIntent, 8);
                break;
            // Only this branch reloads device tokens and bank cards, so returning to accounts
            // refreshes the cards and, in the verification flow, reopens the dialog.
            case R.id.accounts:
                try {
                    accountsFragment.startShimmer();
                } catch (Exception ignored) {

                }
                loadTokenInfos();
                replaceFragmentWithAnimation(R.id.frame_layout, accountsFragment);
                newPaymentBttn.setVisibility(View.VISIBLE);
                newPaymentBttn.setText(getString(R.string.new_payment));
                isCardsSelected = false;
                break;

            // Each bottom bar item below maps to the fragment named in its own branch, which
            // differs from the item id's wording. Only the accounts and credits branches set
            // isCardsSelected back to false, while the payments and savings branches leave it as
            // it was.
            case R.id.credits:
                replaceFragmentWithAnimation(R.id.frame_layout, myPaymentsFragment);
                newPaymentBttn.setVisibility(View.VISIBLE);
                newPaymentBttn.setText(getString(R.string.new_payment));
                isCardsSelected = false;
                break;

            case R.id.payments:
                replaceFragmentWithAnimation(R.id.frame_layout, myCardsFragment);
                newPaymentBttn.setVisibility(View.GONE);
                break;

            case R.id.savings:
                replaceFragmentWithAnimation(R.id.frame_layout, loansFragment);
                newPaymentBttn.setVisibility(View.GONE);
                break;

            // Sets the flag that sends the new payment button to the savings fragment.
            case R.id.cards:
                replaceFragmentWithAnimation(R.id.frame_layout, mySavingsFragment);
                newPaymentBttn.setVisibility(View.GONE);
                isCardsSelected = true;
                break;
            // Any other id, including drawer items not listed above, shows the accounts fragment
            // without reloading tokens or cards.
            default:
                replaceFragmentWithAnimation(R.id.frame_layout, accountsFragment);
                break;
        }

        return true;
    }

    /**
     * Third link of the lookup chain. It resets the stored list, stores a copy of the incoming
     * one, and then requests expense types.
     */
    @Override
    public void showEpcgCities(List list) {
        AccountsManager.getInstance().setPaymentAccounts(Collections.emptyList());
        List<String> epcgCities = new ArrayList<>(list);
        AccountsManager.getInstance().setPaymentAccounts(epcgCities);
        mainPresenter.loadExpenseTypes();
    }

    /**
     * Greys out the action bar's button, not the new payment button. enableNewPaymentButton
     * reverses this when a date is picked.
     */
    public void disableNewPaymentButton() {
        myPaymentsActionButton.setEnabled(false);
        myPaymentsActionButton.setClickable(false);
        myPaymentsActionButton.setBackgroundResource(R.drawable.dt_new_document_button_grey);
    }

    @Override
    public void onCloseClicked() {

    }

    @Override
    public void onCreditClick(CreditDT creditDT) {
        Intent intent = new Intent(this, CardDetailsActivity.class);
    }

    public void enableNewPaymentButton() {
        myPaymentsActionButton.setEnabled(true);
        myPaymentsActionButton.setClickable(true);
        myPaymentsActionButton.setBackgroundResource(R.drawable.dt_new_payment_button_gradient);
    }

    /**
     * dateEditText is looked up first because both the click listener and setupPaymentDateField
     * read it. The bottom bar becomes INVISIBLE and keeps its space, and the frame is anchored
     * above the action bar instead. The bulk action receives the date field's current text.
     */
    public void showPaymentActionBar(String buttonTitle, String buttonText) {
        dateEditText = (EditText) paymentActionDate.findViewById(R.id.DateEditText);
        bottomNavigationBar.setVisibility(View.INVISIBLE);
        newPaymentBttn.setVisibility(View.INVISIBLE);
        myPaymentsActionLinearLayout.setVisibility(View.VISIBLE);
        myPaymentsActionButton.setText(buttonTitle);
        myPaymentsActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPaymentsFragment.applyBulkAction(dateEditText.getText().toString());
            }
        });
        setupPaymentDateField(buttonText);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainActivityFrameLayout.getLayoutParams();
        params.addRule(RelativeLayout.ABOVE, myPaymentsActionLinearLayout.getId());
        mainActivityFrameLayout.setLayoutParams(params);
    }

    /**
     * Last link of the lookup chain. It resets the stored list and stores a copy of the incoming
     * one, with no further load after it.
     */
    @Override
    public void showCurrencies(List list) {
        AccountsManager.getInstance().setCreditAccounts(Collections.emptyList());
        List<String> currencies = new ArrayList<>();
        currencies.addAll(list);
        AccountsManager.getInstance().setCreditAccounts(currencies);
    }
}
