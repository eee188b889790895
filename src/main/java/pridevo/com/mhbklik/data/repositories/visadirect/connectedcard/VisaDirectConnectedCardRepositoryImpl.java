/*
 * Wraps the connected-card data source. Deleting the alias yields one result, while observing
 * cards returns an Observable that may emit several values. Both subscribe on the IO pool and
 * deliver on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectedcard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.visadirect.connectedcard.datasource.VisaDirectConnectedCardDataSourceImpl;

public class VisaDirectConnectedCardRepositoryImpl {

    VisaDirectConnectedCardDataSourceImpl dataSource;

    VisaDirectConnectedCardRepositoryImpl(VisaDirectConnectedCardDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    public Single deleteVisaDirectAlias(){
        return dataSource.deleteVisaDirectAlias()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every emission, not only the first, is delivered on the main thread.
     */
    public Observable observeConnectedCards(){
        return dataSource.observeConnectedCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
