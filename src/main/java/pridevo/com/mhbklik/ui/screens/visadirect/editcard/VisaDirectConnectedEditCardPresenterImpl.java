/*
 * Drives the edit-card screen by forwarding four repository requests to the attached view, which
 * must be set before any request starts. The two Observable streams, for the connected card and
 * the linked cards, may emit several values, and each one is sent to the view. The two Single
 * requests, card update and alias creation, deliver one result each. All subscriptions go into one
 * shared CompositeDisposable. updateCard, createAlias and loadCards each clear it before
 * subscribing, so starting any of them ends every earlier subscription, including a loadCard
 * observation. Failures on all four paths are mapped by DTNetworkErrorManager and sent to the same
 * showError callback.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.editcard;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCard;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasResp;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardResp;
import pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard.VisaDirectConnectedEditCardRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class VisaDirectConnectedEditCardPresenterImpl implements BasePresenter<VisaDirectConnectedEditCardContract.View> {

    /**
     * Shared by all four requests; clear() disposes what it holds but still accepts later
     * additions.
     */
    private CompositeDisposable disposables;
    private VisaDirectConnectedEditCardContract.View view;
    private VisaDirectConnectedEditCardRepositoryImpl repository;

    public VisaDirectConnectedEditCardPresenterImpl(VisaDirectConnectedEditCardRepositoryImpl repository) {
        disposables = new CompositeDisposable();
        this.repository = repository;
    }

    /**
     * Attach a view.
     *
     * @param view {@link VisaDirectConnectedEditCardContract.View}
     */
    public void attachView(VisaDirectConnectedEditCardContract.View view) {
        this.view = view;
    }

    /**
     * Clear any pending requests.
     */
    public void clearDisposables() {
        disposables.clear();
    }


    /**
     * Unlike the other three requests, this does not clear first, so it runs alongside whatever is
     * pending. Calling it twice leaves two observers that both call showCard.
     */
    public void loadCard() {
        repository.fetchConnectedCards().subscribe(new Observer<PageCmsCardDT>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onNext(PageCmsCardDT data) {
                view.showCard(data);
            }

            // The stream ending needs no view change.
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

    public void updateCard(VisaDirectUpdateCardReq request) {
        // Clearing here ends a pending createAlias or loadCards and any loadCard observation, so
        // only this update's outcome reaches the view.
        clearDisposables();
        repository.updateCard(request).subscribe(new SingleObserver<VisaDirectUpdateCardResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(VisaDirectUpdateCardResp response) {
                view.showUpdateCardResult(response);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    public void createAlias(VisaDirectCreateAliasReq request) {
        // The same clearing as in updateCard: an update still in flight is dropped, and its result
        // is never shown.
        clearDisposables();
        repository.createAlias(request).subscribe(new SingleObserver<VisaDirectCreateAliasResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(VisaDirectCreateAliasResp createAliasResp) {
                view.showCreateAliasResult(createAliasResp);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    /**
     * Each list the repository emits is passed whole to showCards. The clear before subscribing
     * also ends a loadCard observation.
     */
    public void loadCards() {
        clearDisposables();
        repository.fetchLinkedCards().subscribe(new Observer<List<VisaDirectCard>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            // The raw List parameter still overrides onNext(List<VisaDirectCard>) because its
            // erasure matches. The list goes to showCards through an unchecked conversion.
            @Override
            public void onNext(List cards) {
                view.showCards(cards);
            }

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

}
