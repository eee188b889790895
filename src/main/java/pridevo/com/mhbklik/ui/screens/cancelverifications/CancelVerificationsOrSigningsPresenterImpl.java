/*
 * Loads cancellable payment orders of a given type from the repository and passes the list to the
 * attached view, or passes an ErrorGeneralDT on failure. Each load first disposes the previous
 * subscriptions, so only the newest request stays active. attachView must run before loadOrders,
 * and clearDisposables cancels work without detaching the view.
 */
package pridevo.com.mhbklik.ui.screens.cancelverifications;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBVerificationOfPaymentOrderListResp;
import pridevo.com.mhbklik.data.repositories.cancelverifications.CancelVerificationsOrSigningsRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class CancelVerificationsOrSigningsPresenterImpl implements BasePresenter<CancelVerificationsOrSigningsContract.View>  {

	private CancelVerificationsOrSigningsRepositoryImpl repository;
	private CancelVerificationsOrSigningsContract.View view;
	private CompositeDisposable disposables = new CompositeDisposable();

	public CancelVerificationsOrSigningsPresenterImpl(CancelVerificationsOrSigningsRepositoryImpl repository) {
		this.repository = repository;
	}

	public void loadOrders(PaymentOrder.PaymentOrderType type) {
		// A retry or a reload after the details screen cancels the earlier request before a new
		// one starts.
		clearDisposables();

		repository.loadVerifications(type).subscribe(new Observer<LMBVerificationOfPaymentOrderListResp>() {
			@Override
			public void onSubscribe(Disposable disposable) { disposables.add(disposable); }

			@Override
			public void onNext(LMBVerificationOfPaymentOrderListResp listResp) {
				// The response's data list goes to the view unchanged, and showOrders decides how
				// to show an empty result.
				view.showOrders(listResp.getData());
			}

			@Override
			public void onError(Throwable e) {
				// The Throwable is mapped to an ErrorGeneralDT, which the view shows or treats as
				// a session end on code "401".
				DTNetworkErrorManager dtRetrofitException = new DTNetworkErrorManager(e);
				view.showError(dtRetrofitException.getErrorType());
			}

			@Override
			public void onComplete() {}
		});

	}

	public void attachView(CancelVerificationsOrSigningsContract.View view) {
		this.view = view;
	}

	public void clearDisposables() {
		// clear disposes the tracked subscriptions and keeps the container usable for the next
		// load.
		this.disposables.clear();
	}
}
