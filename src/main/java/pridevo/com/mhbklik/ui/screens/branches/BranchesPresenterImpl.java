/*
 * Fetches branch and ATM data from the map repository, either all of it or near given coordinates,
 * and hands the branch list to the attached view. Any failure is turned into an ErrorGeneralDT for
 * showError. Every subscription goes into one CompositeDisposable. detach disposes pending loads
 * and drops the view, so attachView has to run before any load.
 */
package pridevo.com.mhbklik.ui.screens.branches;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.map.LMBStoreResp;
import pridevo.com.mhbklik.data.repositories.map.MapRepository;
import pridevo.com.mhbklik.data.repositories.map.MapRepositoryImpl;
import pridevo.com.mhbklik.ui.base.BasePresenter;

public class BranchesPresenterImpl implements BasePresenter<BranchesContract.View> {

	private MapRepository repository;
	private BranchesContract.View view;
	/**
	 * Collects subscriptions; detach disposes them.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	public BranchesPresenterImpl(MapRepositoryImpl repository) {
		this.repository = repository;
	}

	public void loadAllBranches() {
		// The repository call is subscribed here and its result is delivered through the attached
		// view.
		repository.getBranchesAndAtms().subscribe(new Observer<LMBStoreResp>() {
			@Override
			public void onSubscribe(Disposable disposable) { disposables.add(disposable); }

			@Override
			public void onNext(LMBStoreResp response) {
				// Only the branches part of the response reaches the view.
				view.showBranches(response.getData().getBranches());
			}

			@Override
			public void onError(Throwable e) {
				// DTNetworkErrorManager turns any Throwable into the ErrorGeneralDT the view knows
				// how to show.
				DTNetworkErrorManager dtRetrofitException = new DTNetworkErrorManager(e);
				view.showError(dtRetrofitException.getErrorType());
			}

			@Override
			public void onComplete() {}
		});

	}

	public void loadNearbyBranches(String latitude, String longitude) {
		// Works like loadAllBranches, but the repository filters by the given latitude and
		// longitude strings.
		repository.getBranchesAndAtmsNearby(latitude, longitude).subscribe(new Observer<LMBStoreResp>() {
			@Override
			public void onSubscribe(Disposable disposable) { disposables.add(disposable); }

			@Override
			public void onNext(LMBStoreResp response) {
				view.showBranches(response.getData().getBranches());
			}

			@Override
			public void onError(Throwable e) {
				DTNetworkErrorManager dtRetrofitException = new DTNetworkErrorManager(e);
				view.showError(dtRetrofitException.getErrorType());
			}

			@Override
			public void onComplete() {}
		});
	}

	public void attachView(BranchesContract.View view) {
		this.view = view;
	}

	@Override
	public void detach() {
		// clear disposes every tracked subscription but leaves the container reusable, unlike
		// dispose.
		disposables.clear();
		this.view = null;
	}
}
