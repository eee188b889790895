package pridevo.com.mhbklik.data.repositories.paymentpurposes;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.paymentpurposes.datasource.PaymentPurposesDataSourceImpl;

/**
 * Loads the payment purposes on the io scheduler and delivers them on the Android main thread.
 */
public class PaymentPurposesRepositoryImpl {
    PaymentPurposesDataSourceImpl dataSource;

    public PaymentPurposesRepositoryImpl(PaymentPurposesDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The request runs on an io thread, and both the result and any error arrive on the main
     * thread. Callers can therefore touch views in their handlers.
     */
    public Single getPaymentPurposes() {
        return dataSource.fetchPaymentPurposes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
