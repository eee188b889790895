/*
 * Serves branch and ATM lookups by passing each MapRepository call to the injected
 * RemoteMapDataSourceImpl. It adds scheduler switching but does no caching or mapping of results.
 */
package pridevo.com.mhbklik.data.repositories.map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.map.datasource.RemoteMapDataSourceImpl;

/**
 * Each call subscribes upstream on the Schedulers.io() scheduler and delivers results on the
 * Android main thread.
 */
public class MapRepositoryImpl implements MapRepository{

    /**
     * The constructor sets this once and both methods read it, so a null data source fails only
     * when a method is called.
     */
    RemoteMapDataSourceImpl dataSource;

    public MapRepositoryImpl(RemoteMapDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getBranchesAndAtmsNearby(String latitude, String longitude) {
        // Latitude and longitude pass through as strings, with no parsing or range check.
        return dataSource.getBranchesAndAtmsNearby(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getBranchesAndAtms() {
        return dataSource.getBranchesAndAtms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
