/*
 * Runs phone-number alias lookups for an attached view. Call attachView before fetchAliasList,
 * because both result callbacks call methods on view. Each fetch first clears the shared
 * CompositeDisposable, then subscribes to the repository's Single and adds that subscription to
 * the same container, so clearDisposables can drop it later. A result goes to showAliasList. Any
 * error is turned by DTNetworkErrorManager into the type passed to showError.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListResp;
import pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver.VisaDirectChooseReceiverRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class VisaDirectChooseReceiverPresenterImpl implements BasePresenter<VisaDirectChooseReceiverContract.View> {

  /**
   * Holds the live subscriptions; clear() disposes them but the container stays usable for later
   * additions.
   */
  private CompositeDisposable disposables;
  private VisaDirectChooseReceiverContract.View view;

  private VisaDirectChooseReceiverRepositoryImpl repository;

  public VisaDirectChooseReceiverPresenterImpl(VisaDirectChooseReceiverRepositoryImpl repository) {
    disposables = new CompositeDisposable();
    this.repository = repository;
  }

  /**
   * Attach a view.
   * @param view {@link VisaDirectChooseReceiverContract.View}
   */
  public void attachView(VisaDirectChooseReceiverContract.View view) {
    this.view = view;
  }

  /**
   * Clear any pending requests.
   */
  public void clearDisposables() {
    disposables.clear();
  }

  /**
   * Fetch phone number alias list.
   * @param req - {@link VisaDirectPhoneNumberAliasListReq}
   */
  public void fetchAliasList(VisaDirectPhoneNumberAliasListReq req) {
    // Clearing first means only the newest lookup can reach the view; the response to an earlier
    // lookup still in flight is discarded.
    clearDisposables();
    repository.lookupPhoneNumberAliases(req).subscribe(new SingleObserver<VisaDirectPhoneNumberAliasListResp>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(VisaDirectPhoneNumberAliasListResp visaDirectPhoneNumberAliasListResp) {
        view.showAliasList(visaDirectPhoneNumberAliasListResp);
      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
        view.showError(errorManager.getErrorType());
      }
    });
  }
}
