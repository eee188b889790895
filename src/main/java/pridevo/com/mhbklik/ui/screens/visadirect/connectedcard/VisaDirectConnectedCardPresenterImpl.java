/*
 * Forwards connected-card data and alias deletion results from the repository to an attached view,
 * which must be set before either request starts. loadCard observes a stream that may emit several
 * cards, each passed to showCard. deleteAlias is a single request whose outcome goes to
 * showDeleteAliasResult. Both add their subscriptions to one shared CompositeDisposable. Because
 * deleteAlias clears that container first, it also ends a card observation started by loadCard.
 * Failures on either path are mapped by DTNetworkErrorManager and sent to showError.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.connectedcard;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectDeleteAliasResp;
import pridevo.com.mhbklik.data.repositories.visadirect.connectedcard.VisaDirectConnectedCardRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class VisaDirectConnectedCardPresenterImpl implements BasePresenter<VisaDirectConnectedCardContract.View> {

  private CompositeDisposable disposables;
  private VisaDirectConnectedCardContract.View view;
  private VisaDirectConnectedCardRepositoryImpl repository;

  public VisaDirectConnectedCardPresenterImpl(VisaDirectConnectedCardRepositoryImpl repository) {
    disposables = new CompositeDisposable();
    this.repository = repository;
  }

  /**
   * Attach a view.
   *
   * @param view {@link VisaDirectConnectedCardContract.View}
   */
  public void attachView(VisaDirectConnectedCardContract.View view) {
    this.view = view;
  }

  /**
   * Clear any pending requests.
   */
  public void clearDisposables() {
    disposables.clear();
  }

  /**
   * Does not clear pending subscriptions first. If it is called twice, two observers stay active
   * and each emitted card reaches showCard twice.
   */
  public void loadCard() {
    repository.observeConnectedCards().subscribe(new Observer<PageCmsCardDT>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onNext(PageCmsCardDT card) {
        view.showCard(card);
      }

      // The stream ending needs no view update; the last card shown stays in place.
      @Override
      public void onComplete() {

      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
        view.showError(errorManager.getErrorType());
      }
    });
  }

  public void deleteAlias() {
    // This also disposes a running loadCard observation, so card updates stop until loadCard is
    // called again.
    clearDisposables();
    // Subscribes to repository.deleteVisaDirectAlias(), whose result is typed as
    // VisaDirectDeleteAliasResp.
    repository.deleteVisaDirectAlias().subscribe(new SingleObserver<VisaDirectDeleteAliasResp>() {
      @Override
      public void onSubscribe(Disposable disposable) {
        disposables.add(disposable);
      }

      @Override
      public void onSuccess(VisaDirectDeleteAliasResp visaDirectDeleteAliasResp) {
        view.showDeleteAliasResult(visaDirectDeleteAliasResp);
      }

      @Override
      public void onError(Throwable e) {
        DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
        view.showError(errorManager.getErrorType());
      }
    });
  }
}
