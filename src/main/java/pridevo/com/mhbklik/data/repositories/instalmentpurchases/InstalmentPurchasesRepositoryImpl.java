/*
 * Wraps InstalmentPurchasesDataSourceImpl for one account's instalment purchases. getPurchases
 * fetches them as an Observable, and payInstalment sends a payment for that account as a
 * Completable. Both run the request on the IO scheduler and deliver results on the Android main
 * thread.
 */
package pridevo.com.mhbklik.data.repositories.instalmentpurchases;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPayDT;
import pridevo.com.mhbklik.data.repositories.instalmentpurchases.datasource.InstalmentPurchasesDataSourceImpl;

public class InstalmentPurchasesRepositoryImpl {
    InstalmentPurchasesDataSourceImpl dataSource;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * InstalmentPurchasesRepositoryImpl_Factory.create.
     */
    InstalmentPurchasesRepositoryImpl(InstalmentPurchasesDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Observable getPurchases(String accountNumber) {
        return this.dataSource.getPurchases(accountNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable payInstalment(String accountNumber, InstalmentPayDT details) {
        return this.dataSource.payInstalment(accountNumber,details)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
