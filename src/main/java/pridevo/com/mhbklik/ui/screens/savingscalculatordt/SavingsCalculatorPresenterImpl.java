/*
 * Runs savings calculations through the calculator repository and passes each outcome to the
 * attached view: a numeric result goes to showSavings, and any failure is turned into an error
 * object that goes to showError. attachView must be called before a result can arrive, because the
 * callbacks use the view field directly.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculatordt;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.repositories.calculators.CalculatorsRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class SavingsCalculatorPresenterImpl implements BasePresenter<SavingsCalculatorDTContract.View> {

	private CompositeDisposable disposables;
	private SavingsCalculatorDTContract.View view;
	private CalculatorsRepositoryImpl repository;

	public SavingsCalculatorPresenterImpl(CalculatorsRepositoryImpl repo){
		disposables = new CompositeDisposable();
		repository = repo;
	}

	public void calculateSavings(final Double depositAmount, final Integer numberOfMonths, final Double interestRate, String interestRateType) {

		// Disposes any calculation still running, so an older request cannot deliver a stale
		// result after this one; clear, unlike dispose, keeps the container usable for the new
		// subscription.
		clearSubscriptions();

		repository.calculate(depositAmount, numberOfMonths, interestRate, interestRateType)
				.subscribe(new SingleObserver<Double>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						disposables.add(disposable);
					}

					@Override
					public void onSuccess(Double aDouble) {
						view.showSavings(aDouble);
					}

					@Override
					public void onError(Throwable throwable) {
						DTNetworkErrorManager error = new DTNetworkErrorManager(throwable);

						view.showError(error.getErrorType());
					}
				});
	}

	public void attachView(SavingsCalculatorDTContract.View view) {
		this.view = view;
	}

	public void clearSubscriptions() {
		disposables.clear();
	}
}
