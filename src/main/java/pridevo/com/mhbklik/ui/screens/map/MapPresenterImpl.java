/*
 * Loads branches and ATMs from the map repository and hands the result, or a mapped error, to the
 * attached view. Each subscription is kept so dispose can cancel it.
 */
package pridevo.com.mhbklik.ui.screens.map;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pridevo.com.mhbklik.data.errors.DTNetworkErrorManager;
import pridevo.com.mhbklik.data.models.map.LMBStoreResp;
import pridevo.com.mhbklik.data.repositories.map.MapRepository;
import pridevo.com.mhbklik.data.repositories.map.MapRepositoryImpl;

public class MapPresenterImpl implements MapContract.Presenter {

    /**
     * Using clear rather than dispose leaves the container usable, so loadStores still works after
     * dispose.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private MapRepository repository;
    private MapContract.View view;

    public MapPresenterImpl(MapRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void dispose() {
        disposables.clear();
    }

    @Override
    public void loadStores() {
        // Threading comes from the repository's observable; no scheduler is set here.
        repository.getBranchesAndAtms().subscribe(new Observer<LMBStoreResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so dispose can cancel a request that is still running when the screen
                // closes.
                disposables.add(d);
            }

            @Override
            public void onNext(LMBStoreResp storeResp) {
                // The view is read here without a null check, so attachView must be called before
                // loadStores.
                view.onStoresLoaded(storeResp.getData());
            }

            @Override
            public void onError(Throwable e) {

                // Turns the throwable into the ErrorGeneralDT that the view shows in its dialog.
                DTNetworkErrorManager networkErrorManager = new DTNetworkErrorManager(e);
                view.showError(networkErrorManager.getErrorType());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void attachView(MapContract.View view) {
        this.view = view;
    }
}
