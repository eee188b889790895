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

    RemoteMapDataSourceImpl dataSource;

    public MapRepositoryImpl(RemoteMapDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getRoute(String latitude, String longitude) {
        // getRoute passes through to the nearby branches and ATMs call, not to a routing service.
        return dataSource.getRoute(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getMapSettings() {
        return dataSource.getMapSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
