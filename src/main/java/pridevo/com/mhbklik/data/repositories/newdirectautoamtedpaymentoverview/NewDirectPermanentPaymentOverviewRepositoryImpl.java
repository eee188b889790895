/*
 * Forwards both payment-creation calls to NewDirectPermanentPaymentOverviewDataSourceImpl. It
 * subscribes on the IO scheduler so the request runs off the main thread, and delivers completion
 * or error on the Android main thread. The payload object is passed through unchanged.
 */
package pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.datasource.NewDirectPermanentPaymentOverviewDataSourceImpl;

public class NewDirectPermanentPaymentOverviewRepositoryImpl implements NewDirectPermanentPaymentOverviewRepository{


    NewDirectPermanentPaymentOverviewDataSourceImpl dataSource;

    public NewDirectPermanentPaymentOverviewRepositoryImpl(NewDirectPermanentPaymentOverviewDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The Epcg payload goes to its own endpoint, so the two create methods are not
     * interchangeable.
     */
    @Override
    public Completable createEpcgPermanentPayment(EpcgAutomatedManagementPaymentCreateDT epcgAutomatedManagementPaymentCreateDT) {
        return dataSource.createEpcgPermanentPayment(epcgAutomatedManagementPaymentCreateDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Completes with no value: callers learn of success only from onComplete and of failure from
     * onError.
     */
    @Override
    public Completable createPermanentPayment(AutomatedManagementPaymentCreateDT automatedManagementPaymentCreateDT) {
        return dataSource.createPermanentPayment(automatedManagementPaymentCreateDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
