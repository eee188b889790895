/*
 * Presenter for the credits screen. loadCredits subscribes to the repository's credit list and
 * passes each emitted list to the attached view's showCredits. On failure it maps the error
 * through DTNetworkErrorManager and passes it to showError. Subscriptions are kept in a
 * CompositeDisposable so dispose can cancel a running load. attachView must be called first,
 * because the callbacks read the view field directly.
 */
package pridevo.com.mhbklik.ui.screens.main.credits;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.CreditDT;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepository;
import pridevo.com.mhbklik.data.repositories.main.credits.CreditsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class CreditsPresenterImpl implements BasePresenter<CreditsContract.View> {
  private CreditsContract.View view;
  private CreditsRepository repository;
  private CheckSessionRepository checkSessionRepository;
  private CompositeDisposable disposables = new CompositeDisposable();

  public CreditsPresenterImpl(CreditsRepository repository, CheckSessionRepository checkSessionRepository) {
    this.repository = repository;
    this.checkSessionRepository = checkSessionRepository;
  }


  public void loadCredits() {
    repository.getCredits().subscribe(new Observer<List<CreditDT>>() {
      @Override
      public void onSubscribe(Disposable d) {
        disposables.add(d);
      }

      @Override
      public void onNext(List<CreditDT> list) {
        // The typed list is passed to the view, whose contract method takes a raw List.
        view.showCredits(list);
      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
        view.showError(errorManager.getErrorType());
      }

      @Override
      public void onComplete() {

      }
    });
  }

  public void attachView(CreditsContract.View view) {
    this.view = view;
  }

  public void dispose() {
    // clear cancels any pending load but leaves the container usable for the next loadCredits
    // call.
    disposables.clear();
  }
}
