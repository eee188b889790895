/*
 * Requests an account's or a card's unpaid instalments from the repository. It reports to the
 * attached view whether the list is empty or non-empty, or whether the request failed.
 * Subscriptions are collected so that dispose can cancel them, and attachView must come before
 * loadInstalments.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalments;
import pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments.AccountInstallmentsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class AccountInstallmentsPresenterImpl implements BasePresenter<AccountInstallmentsContract.View> {
  private AccountInstallmentsRepository repository;
  private AccountInstallmentsContract.View view;
  private CompositeDisposable disposables = new CompositeDisposable();

  public AccountInstallmentsPresenterImpl(AccountInstallmentsRepository accountInstallmentsRepository) {
    repository = accountInstallmentsRepository;
  }

  /**
   * Earlier requests are not cleared first, so each call adds a subscription, and a slower earlier
   * reply can still reach the view.
   */
  public void loadInstalments(String accountNumber) {
    repository.getUnpaidInstalments(accountNumber).subscribe(new Observer<LMBInstalments>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(LMBInstalments instalments) {
        // An empty list goes to showNoInstalments, so showInstalments always receives at least one
        // item.
        if (instalments.getLMBInstalment().isEmpty()) {
          view.showNoInstalments();
        } else {
          view.showInstalments(instalments.getLMBInstalment());
        }
      }

      @Override
      public void onComplete() {

      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager error = new DTNetworkErrorManager(e);
        view.showError(error.getErrorType());
      }
    });
  }

  public void attachView(AccountInstallmentsContract.View view) {
    this.view = view;
  }

  /**
   * clear, unlike dispose on the composite, leaves it reusable for later loads.
   */
  public void dispose() {
    disposables.clear();
  }
}
