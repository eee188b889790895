/*
 * Passes the connected-card data source's four network streams on to the caller. Each stream is
 * set to do its work on the io scheduler and to deliver its results on the Android main thread.
 * The only state is the data source, set once by the package-private constructor that the factory
 * in this package calls. The methods do no mapping and keep no cache, and they can be called in
 * any order.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCreateAliasReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectUpdateCardReq;
import pridevo.com.mhbklik.data.repositories.visadirect.connectededitcard.datasource.VisaDirectConnectedEditCardDataSourceImpl;

/**
 * Screen-level access to connected and linked cards; each call hands the data source stream on
 * through subscribeOn(io) and observeOn(main thread).
 */
public class VisaDirectConnectedEditCardRepositoryImpl {
    /**
     * Set once in the constructor and read by every method, so a null data source fails on the
     * first call with a NullPointerException.
     */
    VisaDirectConnectedEditCardDataSourceImpl dataSource;

    /**
     * Package-private, so code outside this package builds the repository through the factory's
     * newInstance.
     */
    VisaDirectConnectedEditCardRepositoryImpl(VisaDirectConnectedEditCardDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Observable fetchConnectedCards() {
        // subscribeOn moves the subscription, and so the request, onto io; observeOn then sends
        // every item and any error to the main thread.
        return dataSource.fetchConnectedCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable fetchLinkedCards() {
        return dataSource.fetchLinkedCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single createAlias(VisaDirectCreateAliasReq req) {
        // Single, so the alias request ends in exactly one success or one error, which arrives on
        // the main thread.
        return dataSource.createAlias(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single updateCard(VisaDirectUpdateCardReq req) {
        return dataSource.updateCard(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
