/*
 * Forwards the single query to its data source, subscribing on the IO scheduler and delivering the
 * result on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount.datasource.NewDirectPermanentAccountDataSourceImpl;

public class NewDirectPermanentAccountRepositoryImpl implements NewDirectPermanentAccountRepository{


    NewDirectPermanentAccountDataSourceImpl dataSource;

    public NewDirectPermanentAccountRepositoryImpl(NewDirectPermanentAccountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The data source serves this from the automated management payment types endpoint.
     */
    @Override
    public Observable getPermanentAccount() {
        return dataSource.getPermanentAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
