/*
 * Loads the payment orders whose verification or signing can be cancelled, letting the data source
 * pick the list by order type, then subscribes on the io scheduler and delivers results on the
 * Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.cancelverifications;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.repositories.cancelverifications.datasource.RemoteCancelVerificationsOrSigningsDataSourceImpl;

public class CancelVerificationsOrSigningsRepositoryImpl {
    RemoteCancelVerificationsOrSigningsDataSourceImpl dataSource;

    public CancelVerificationsOrSigningsRepositoryImpl(RemoteCancelVerificationsOrSigningsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Observable loadVerifications(PaymentOrder.PaymentOrderType type) {
        return dataSource.fetchVerifications(type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
