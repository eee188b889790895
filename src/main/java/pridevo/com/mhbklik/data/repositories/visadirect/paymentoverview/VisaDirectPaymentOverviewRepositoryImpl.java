/*
 * Passes the two payment requests, by alias or by card, from the data source to the caller. Each
 * stream runs its request on the io scheduler and delivers its outcome on the Android main thread.
 * The only state is the data source, set by the package-private constructor.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.paymentoverview;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectAliasPaymentReq;
import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectCardPaymentReq;
import pridevo.com.mhbklik.data.repositories.visadirect.paymentoverview.datasource.VisaDirectPaymentOverviewDataSourceImpl;

public class VisaDirectPaymentOverviewRepositoryImpl {
    /**
     * Set once by the constructor, which the factory in this package calls; both payment methods
     * read it.
     */
    VisaDirectPaymentOverviewDataSourceImpl dataSource;

    VisaDirectPaymentOverviewRepositoryImpl(VisaDirectPaymentOverviewDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    public Single payWithAlias(VisaDirectAliasPaymentReq request){
        // Single, so a payment produces exactly one result or one error, and it is delivered on
        // the main thread.
        return dataSource.payWithAlias(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single payWithCard(VisaDirectCardPaymentReq request){
        // Takes the same scheduling path as payWithAlias but uses a different request type and
        // data source call.
        return dataSource.payWithCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
