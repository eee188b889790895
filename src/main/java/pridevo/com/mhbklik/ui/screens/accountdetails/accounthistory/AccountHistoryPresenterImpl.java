/*
 * Loads an account's or a card's transaction history from the repository and hands each result
 * list to the attached view. A failure is turned into an error type for the view instead. Every
 * subscription is kept in one composite so that dispose can cancel them. attachView must be called
 * before any load, since the callbacks use the view field directly.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accounthistory;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.accountdetails.LMBTransactionsResp;
import pridevo.com.mhbklik.data.models.carddetails.LMBCardTransactionsResp;
import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class AccountHistoryPresenterImpl implements BasePresenter<AccountHistoryContract.View> {
  private AccountHistoryRepository repository;
  private AccountHistoryContract.View view;
  /**
   * Each response replaces this list rather than adding to it, so it holds only the latest page.
   */
  private List transactions = new ArrayList();
  private CompositeDisposable disposables = new CompositeDisposable();

  public AccountHistoryPresenterImpl(AccountHistoryRepository accountHistoryRepository) {
    repository = accountHistoryRepository;
  }

  /**
   * Unlike loadAccountTransactions, this does not clear earlier subscriptions first, so the result
   * of a previous request can still reach the view.
   */
  public void loadCardTransactions(String accountNumber, Integer mbuKartStatBaseId, int limit, int offset) {
    repository.getCardTransactionsById(accountNumber, mbuKartStatBaseId, limit, offset).subscribe(new Observer<LMBCardTransactionsResp>() {
      @Override
      public void onNext(LMBCardTransactionsResp response) {
        transactions = (List) response.getData();
        // On this path the second flag is true and the third is false. The account path passes
        // false and the response's load-more flag instead.
        view.showTransactions(transactions, true, false);
      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager error = new DTNetworkErrorManager(e);
        view.showError(error.getErrorType());
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  public void loadAccountTransactions(String id, int offset, int size) {
    // Cancels any requests still running before starting the new one, so an older page cannot
    // overwrite this one.
    dispose();
    repository.getAccountTransactions(id, offset, size).subscribe(new Observer<LMBTransactionsResp>() {
      @Override
      public void onNext(LMBTransactionsResp response) {
        transactions = (List) response.getData().getTransactions();
        view.showTransactions(transactions, false, response.getData().getCanLoadMore());
      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager error = new DTNetworkErrorManager(e);
        view.showError(error.getErrorType());
      }

      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  public void attachView(AccountHistoryContract.View view) {
    this.view = view;
  }

  /**
   * clear disposes the held subscriptions but leaves the composite usable, so later loads still
   * work.
   */
  public void dispose() {
    disposables.clear();
  }
}
