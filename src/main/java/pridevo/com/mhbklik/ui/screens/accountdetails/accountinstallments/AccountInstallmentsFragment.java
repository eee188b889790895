/*
 * Shows an account's instalment limit and its unpaid instalments while hosted in either the
 * account-details or the card-details activity. onActivityCreated sets up the views, finds the
 * account among AccountsManager's accounts, attaches itself to the injected presenter and requests
 * the instalments. The presenter answers through showInstalments, showNoInstalments or showError.
 * Errors use the host activity's shared dialog, whose confirm retries the load. Tapping an
 * instalment opens its detail screen with request code 3, and a RESULT_OK reply reloads the list.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridevo.hbklik.R;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.api_error.ErrorGeneralDT;
import pridevo.com.mhbklik.data.models.main.accounts.LMBAccount;
import pridevo.com.mhbklik.ui.adapters.accountdetails.AccountInstallmentsAdapter;
import pridevo.com.mhbklik.ui.custom.LMBCircleLoading;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialog;
import pridevo.com.mhbklik.ui.custom.LMBStandardDialogAction;
import pridevo.com.mhbklik.ui.custom.LMBStandardEmptyScreen;
import pridevo.com.mhbklik.ui.screens.accountdetails.AccountDetailsActivity;
import pridevo.com.mhbklik.ui.screens.carddetails.CardDetailsActivity;
import pridevo.com.mhbklik.ui.screens.instalmentdatum.InstalmentDatumActivity;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;
import pridevo.com.mhbklik.util.managers.AccountsManager;

public class AccountInstallmentsFragment extends Fragment implements AccountInstallmentsContract.View, AccountInstallmentsAdapter.OnItemClickListener {
  /**
   * Set from outside through AccountInstallmentsFragment_MembersInjector. If it is still null in
   * onActivityCreated, no instalments are requested.
   */
  AccountInstallmentsPresenterImpl presenter;
  @BindView(R.id.fragment_account_installments_limit_value)
  TextView limitValueTV;
  @BindView(R.id.fragment_account_installments_available_value)
  TextView availableValueTV;
  @BindView(R.id.fragment_account_installments_valid_value)
  TextView validValueTV;
  @BindView(R.id.fragment_account_installments_recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.fragment_account_installments_emptyscreen)
  LMBStandardEmptyScreen emptyScreenHolder;
  @BindView(R.id.fragment_account_installments_limit_content_rl)
  RelativeLayout limitContentRL;
  @BindView(R.id.fragment_account_installments_bottom_view)
  View bottomView;
  @BindView(R.id.fragment_account_installments_circleloading)
  LMBCircleLoading circleLoader;
  @BindView(R.id.fragment_account_installments_circleloading_holder)
  RelativeLayout circleLoaderHolder;
  @BindView(R.id.fragment_account_installments_no_installments)
  TextView noInstallmentsTV;
  @BindView(R.id.fragment_account_installments_available_title)
  TextView installmentsAvailableTitle;

  Unbinder unbinder;
  AccountsManager accountsManager;
  AccountInstallmentsAdapter adapter;
  LMBAccount account;
  Constants.AccountBankCardType cardType;
  /**
   * The same list object is handed to the adapter in setupViews, and showInstalments refills it in
   * place instead of assigning a new list.
   */
  List installments = new ArrayList();
  LMBStandardDialog standardDialog;
  LMBStandardDialogAction dialogAction;
  /**
   * Given to the host's dialog by showError. Cancel only dismisses the dialog; confirm also brings
   * the loader back up while the request is repeated.
   */
  LMBStandardDialogAction dialogActionListener =
      new LMBStandardDialogAction() {
        @Override
        public void onCancel() {
          standardDialog.dismiss();
        }

        @Override
        public void onConfirm() {
          standardDialog.dismiss();
          loadInstalments();
          circleLoader.showWithScale(circleLoaderHolder);
        }
      };
  Intent intent;

  @Override
  public void showInstalments(List installments) {
    updateAvailableValue();
    this.installments.clear();
    this.installments.addAll(installments);
    adapter.notifyDataSetChanged();
    emptyScreenHolder.setVisibility(View.GONE);
    circleLoader.hideWithScale(circleLoaderHolder);
  }

  /**
   * Acts only while the value is visible, so once hidden (on a card host, or after an empty
   * amount) it stays hidden, since nothing here makes it visible again. A null or empty available
   * amount hides both the value and its title. Otherwise the amount is formatted and placed with
   * the account's currency into the amount-currency string.
   */
  private void updateAvailableValue() {
    if (availableValueTV.getVisibility() == View.VISIBLE) {
      if (account.getRateLimitAvailableAmount() != null && !account.getRateLimitAvailableAmount().isEmpty()) {
        availableValueTV.setText(getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(account.getRateLimitAvailableAmount()), account.getCurrency()));
      } else {
        hideAvailableValue();
      }
    }
  }

  /**
   * Must run before loadAccount and before any presenter callback. It sets accountsManager, which
   * findAccountByNumber reads, and it takes the dialog that showError uses from the host activity.
   * With a host of neither activity type, standardDialog stays null.
   */
  private void setupViews() {
    accountsManager = AccountsManager.getInstance();
    circleLoader.setVisibility(View.VISIBLE);

    adapter = new AccountInstallmentsAdapter(getActivity(), installments, this);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);

    emptyScreenHolder.setEmptyScreenType(R.string.empty_installments);
    emptyScreenHolder.setContent(R.drawable.icn_moje_rate_empty, R.string.no_installments_text, R.string.empty, R.color.colorHeaderPrimary);

    if (getActivity() instanceof AccountDetailsActivity) {
      standardDialog = ((AccountDetailsActivity) getActivity()).standardDialog;
      dialogAction = ((AccountDetailsActivity) getActivity()).loginRedirectAction;
    } else if (getActivity() instanceof CardDetailsActivity) {
      standardDialog = ((CardDetailsActivity) getActivity()).standardDialog;
      dialogAction = ((CardDetailsActivity) getActivity()).loginRedirectAction;
    }
  }

  /**
   * Scans the accounts in order, comparing numbers case-insensitively. Returns the first match, or
   * null when nothing matches or the list is empty.
   */
  private LMBAccount findAccountByNumber(String accountNumber) {
    for (LMBAccount account : (List<LMBAccount>) accountsManager.getAccounts()) {
      if (account.getNumber().equalsIgnoreCase(accountNumber)) {
        return account;
      }
    }
    return null;
  }

  /**
   * Without an account nothing is requested. The account host is queried by account number and the
   * card host by the bank card's id; any other host sends no request.
   */
  private void loadInstalments() {
    if (account == null) return;

    if (getActivity() instanceof AccountDetailsActivity) {
      presenter.loadInstalments(((AccountDetailsActivity) getActivity()).getAccountNumber());
    } else if (getActivity() instanceof CardDetailsActivity) {
      presenter.loadInstalments(((CardDetailsActivity) getActivity()).getBankCard().getId());
    }
  }

  private void hideAvailableValue() {
    availableValueTV.setVisibility(View.GONE);
    installmentsAvailableTitle.setVisibility(View.GONE);
  }

  /**
   * The card host is matched through its card's account number. A miss shows the empty state; a
   * hit fills in the limit section.
   */
  public void loadAccount() {
    if (getActivity() instanceof AccountDetailsActivity) {
      account = findAccountByNumber(((AccountDetailsActivity) getActivity()).getAccountNumber());
    } else if (getActivity() instanceof CardDetailsActivity) {
      account = findAccountByNumber(((CardDetailsActivity) getActivity()).getBankCard().getAccountNumber());
    }

    if (account == null) {
      showEmptyState();
    } else {
      showLimitContent();
    }
  }

  /**
   * Expects account to be non-null. On the card host, the available amount and its title are
   * always hidden.
   */
  public void showLimitContent() {
    if (getActivity() instanceof CardDetailsActivity) hideAvailableValue();

    limitValueTV.setText(getResources().getString(R.string.amount_currency_placeholder, Utils.formatAmount(account.getRateLimitAmount()), account.getCurrency()));
    validValueTV.setText(Utils.convertDateFormat(getActivity(), "dd MMM yyyy", "dd MMM yyyy", account.getRateLimitValidTo()));

    bottomView.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.VISIBLE);
    limitContentRL.setVisibility(View.VISIBLE);
  }

  public void setCardType(Constants.AccountBankCardType cardType) {
    this.cardType = cardType;
  }

  /**
   * Hides the limit section, the list and the bottom view so that only the empty screen remains,
   * and stops the loader.
   */
  public void showEmptyState() {
    emptyScreenHolder.setVisibility(View.VISIBLE);
    circleLoader.hideWithScale(circleLoaderHolder);
    limitContentRL.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    bottomView.setVisibility(View.GONE);
  }

  @Override
  public void showError(ErrorGeneralDT error) {
    circleLoader.hideWithScale(circleLoaderHolder);
    // Uses only the first sub-error's message, or none if the error carries none.
    standardDialog.setTitleAndMessage(error.getCode(), error.getSubErrors() != null && !error.getSubErrors().isEmpty() ? error.getSubErrors().get(0).getMessage() : null);
    standardDialog.setIconAndConfirm(null, Boolean.FALSE, getString(R.string.ok), Boolean.FALSE);
    // Confirming reloads the instalments.
    standardDialog.setAction(dialogActionListener);
    standardDialog.show();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The order matters: the views and the account are set up before the presenter can call back,
    // and attachView comes before the request so that results find a view.
    setupViews();
    loadAccount();

    // With no presenter, no request is made, and the loader stays up unless loadAccount has
    // already shown the empty state.
    if (presenter == null) return;
    presenter.attachView(this);
    loadInstalments();
  }

  @Override
  public void onItemClick(int position) {
    // Request code 3 is the one onActivityResult checks. Each list element is cast to Parcelable
    // so it can travel in the extra.
    intent = new Intent(getActivity(), InstalmentDatumActivity.class);
    intent.putExtra("installment", (Parcelable) installments.get(position));
    startActivityForResult(intent, 3);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Other request codes are ignored, and only RESULT_OK triggers a reload.
    if (requestCode != 3) return;
    if (resultCode == Activity.RESULT_OK) {
      loadInstalments();
    }
  }

  @Override
  public void showNoInstalments() {
    // Falls back to the empty state when there is no account, when the limit string is empty, or
    // when it parses to zero. For example, "0.00" gives 0 and the empty state, while "500" keeps
    // the limit section and shows the no-instalments text in place of the list. A non-numeric
    // limit makes parseDouble throw NumberFormatException.
    if (account == null || account.getRateLimitAmount().isEmpty() || Double.parseDouble(account.getRateLimitAmount()) == 0) {
      showEmptyState();
      return;
    }

    updateAvailableValue();
    emptyScreenHolder.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    noInstallmentsTV.setVisibility(View.VISIBLE);
    circleLoader.hideWithScale(circleLoaderHolder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_account_installments, container, false);
    // Binding here makes the view fields usable by onActivityCreated. The unbinder is released in
    // onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onCreate(Bundle outState) {
    super.onCreate(outState);
  }

  @Override
  public void onDestroyView() {
    // Cancels pending requests before unbinding, so a late result cannot reach the nulled view
    // fields.
    if (presenter != null) presenter.dispose();
    super.onDestroyView();
    unbinder.unbind();
  }
}
