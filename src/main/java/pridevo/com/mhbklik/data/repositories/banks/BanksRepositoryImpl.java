/*
 * Provides IBAN lookups and paged bank searches from BanksDataSourceImpl, each subscribed on the
 * IO scheduler and observed on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.banks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.banks.datasource.BanksDataSourceImpl;

public class BanksRepositoryImpl implements BanksRepository {

    BanksDataSourceImpl dataSource;

    public BanksRepositoryImpl(BanksDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single getIbanInfo(String iban) {
        // One IBAN yields one result, so the call stays a Single from the data source to the
        // caller.
        return dataSource.getIbanInfo(iban)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Paging, sort and the id, name and country filters reach the data source unchanged.
     */
    @Override
    public Observable getBanks(Integer page, Integer size, String sort, String id, String name, String cityName, String countryName) {
        // the city name is always sent empty
        return dataSource.getBanks(page, size, sort, id, name, "", countryName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
