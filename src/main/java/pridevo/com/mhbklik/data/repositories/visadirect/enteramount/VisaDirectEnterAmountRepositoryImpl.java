/*
 * Passes the enter-amount data source's card list and phone lookup on to the caller. Each stream
 * runs its work on the io scheduler and delivers its results on the Android main thread. The only
 * state is the data source, set by the package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.enteramount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.visadirect.enteramount.datasource.VisaDirectEnterAmountDataSourceImpl;

public class VisaDirectEnterAmountRepositoryImpl {
    /**
     * Assigned once by the constructor and read by both methods; the factory in this package
     * supplies it.
     */
    VisaDirectEnterAmountDataSourceImpl dataSource;

    VisaDirectEnterAmountRepositoryImpl(VisaDirectEnterAmountDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    /**
     * The getGooglePayConfig flag is passed unchanged down to getCards.
     */
    public Observable getCards(Boolean getGooglePayConfig){
        // subscribeOn starts the request on io; observeOn then delivers each item and any error on
        // the main thread.
        return dataSource.getCards(getGooglePayConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The phone number is passed unchanged down to resolveVisaDirectPhoneNumber.
     */
    public Observable resolvePhoneNumber(String phoneNumber){
        // Uses the same scheduler pair as getCards, so the lookup result can be shown on screen
        // directly.
        return dataSource.resolvePhoneNumber(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
