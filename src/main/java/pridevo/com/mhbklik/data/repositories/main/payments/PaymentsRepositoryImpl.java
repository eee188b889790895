/*
 * Forwards the domestic template read to the remote payments data source. It subscribes on the io
 * scheduler and delivers on the Android main thread, so UI callbacks can use results directly.
 */
package pridevo.com.mhbklik.data.repositories.main.payments;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.main.payments.datasource.RemotePaymentsDataSourceImpl;

public class PaymentsRepositoryImpl implements PaymentsRepository {

    RemotePaymentsDataSourceImpl dataSource;

    public PaymentsRepositoryImpl(RemotePaymentsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getDomesticTemplates() {
        return dataSource.fetchDomesticTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
