/*
 * Exposes exchange rates from the remote data source. The data source does no threading of its
 * own, so work is moved onto the io pool and delivered on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.exhangerate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.exhangerate.datasource.RemoteExchangeRateDataSourceImpl;

public class ExchangeRateRepositoryImpl implements ExchangeRateRepository {

    //dependencies that power ExchangeRateRepositoryImpl
    RemoteExchangeRateDataSourceImpl dataSource;

    public ExchangeRateRepositoryImpl(RemoteExchangeRateDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * Each subscription starts a new fetch through the data source. Nothing is cached here.
     */
    @Override
    public Observable getExchangeRates(){
        return dataSource.fetchExchangeRates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
