/*
 * Presenter for the cards screen. Each load or Google Pay method subscribes to one CardsRepository
 * stream and passes its result to the attached CardsContract.View. On failure it converts the
 * Throwable into an error type with DTNetworkErrorManager and passes that to view.showError. Every
 * subscription is added to one shared CompositeDisposable, so dispose cancels all requests still
 * in flight at once. attachView must run before any result can arrive, because every callback
 * reads the view field directly.
 */
package pridevo.com.mhbklik.ui.screens.main.cards;

import android.app.Activity;

import com.google.android.gms.tapandpay.TapAndPayClient;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.aa_dt.CardTransactionsReservationsAndInstallmentPurchases;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayProvisionResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GooglePayVerifyResponseDT;
import pridevo.com.mhbklik.data.models.aa_dt.GoogleVerifyRequestDT;
import pridevo.com.mhbklik.data.models.aa_dt.PageCmsCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.BasicCardDT;
import pridevo.com.mhbklik.data.models.aa_dt.cards.CardDetailsDT;
import pridevo.com.mhbklik.data.models.main.cards.LMBBankCards;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepository;
import pridevo.com.mhbklik.data.repositories.main.cards.CardsRepository;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class CardsPresenterImpl implements BasePresenter<CardsContract.View> {
    /**
     * Set only by attachView and read by every callback at the moment a result or error arrives.
     */
    private CardsContract.View view;
    private CardsRepository repository;
    private CheckSessionRepository checkSessionRepository;
    /**
     * Collects the subscriptions of all load methods. dispose clears this container rather than
     * disposing it, so the same presenter can subscribe again later.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public CardsPresenterImpl(CardsRepository repository, CheckSessionRepository checkSessionRepository) {
        this.repository = repository;
        this.checkSessionRepository = checkSessionRepository;
    }


    public void loadCards() {
        repository.getCardList().subscribe(new Observer<LMBBankCards>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable is registered here, before any item arrives, so dispose can
                // cancel the request while it is still pending.
                disposables.add(d);
            }

            @Override
            public void onNext(LMBBankCards lmbBankCards) {
                // Only the getData() part of LMBBankCards reaches the view. If the stream emits
                // more than once, showCardsList is called once per emission.
                view.showCardsList(lmbBankCards.getData());
            }

            @Override
            public void onError(Throwable e) {
                // DTNetworkErrorManager maps the Throwable to the error type the view displays.
                // Every error callback in this class repeats this same mapping.
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void loadCardDetails(String id) {
        repository.getCardById(id).subscribe(new Observer<CardDetailsDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CardDetailsDT card) {
                // Each emitted CardDetailsDT goes straight to showCardDetails without any
                // filtering.
                view.showCardDetails(card);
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

    /**
     * All twelve filter and paging arguments are passed unchanged and in the same order to
     * repository.getTransactions. Null boxed values such as amountFrom or page are passed on as
     * null, so the repository decides what they mean.
     */
    public void loadCardPurchases(String cardId, String transactionType, String recipientName, String dateFrom, String dateTo, Double amountFrom, Double amountTo, String description, Integer page, Integer size, String sort, String instalmentsDateFrom) {
        repository.getTransactions(cardId, transactionType, recipientName, dateFrom, dateTo, amountFrom, amountTo, description, page, size, sort, instalmentsDateFrom).subscribe(new Observer<CardTransactionsReservationsAndInstallmentPurchases>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CardTransactionsReservationsAndInstallmentPurchases transactionsDT) {
                // The result object goes to the view whole; the presenter does not split it into
                // its parts.
                view.showTransactions(transactionsDT);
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

    /**
     * getGooglePayConfig is passed straight through as the flag for getCardsByFlag.
     */
    public void loadBasicCards(Boolean getGooglePayConfig) {
        repository.getCardsByFlag(getGooglePayConfig).subscribe(new Observer<List<BasicCardDT>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(List<BasicCardDT> basicCards) {
                // The list goes to showCards, which is a different view method from showCardsList
                // used by loadCards.
                view.showCards(basicCards);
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

    public void loadCmsPage() {
        // repository.getCards emits a PageCmsCardDT, not a card list, and that object is handed to
        // showPageCms.
        repository.getCards().subscribe(new Observer<PageCmsCardDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(PageCmsCardDT pageCmsCardDT) {
                view.showPageCms(pageCmsCardDT);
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

    public void verifyGooglePay(String cardId, GoogleVerifyRequestDT requestBody, TapAndPayClient tapAndPayClient, Activity activity, String cardType, String cardLastFour) {
        // This is a Single, so exactly one of onSuccess or onError runs, and there is no
        // completion callback.
        repository.verifyGooglePay(cardId, requestBody).subscribe(new SingleObserver<GooglePayVerifyResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(GooglePayVerifyResponseDT dt) {
                // The verification response goes to the view. Provisioning is a separate call to
                // provisionGooglePay, which this method does not chain itself.
                view.onGooglePayVerified(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }

    public void provisionGooglePay(String cardId) {
        // Also a Single; the provisioning response is delivered once, to onGooglePayProvisioned.
        repository.provisionGooglePay(cardId).subscribe(new SingleObserver<GooglePayProvisionResponseDT>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(GooglePayProvisionResponseDT dt) {
                view.onGooglePayProvisioned(dt);
            }

            @Override
            public void onError(Throwable e) {
                DTNetworkErrorManager errorManager = new DTNetworkErrorManager(e);
                view.showError(errorManager.getErrorType());
            }
        });
    }


    /**
     * Replaces any previously attached view. Callbacks from requests that are already running
     * report to the view attached at the time they fire.
     */
    public void attachView(CardsContract.View view) {
        this.view = view;
    }

    public void dispose() {
        // clear disposes every tracked subscription, so no further callbacks run. The container
        // stays usable, so a new load after attachView works again.
        disposables.clear();
    }
}
