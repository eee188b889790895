/*
 * Repository for payment orders: it submits one order, lists the orders of a type, and fetches
 * orders by a set of ids. Each call goes to RemotePaymentOrderListDataSourceImpl and is then moved
 * to Schedulers.io() for subscription and to the Android main thread for delivery; this class adds
 * nothing else.
 */
package pridevo.com.mhbklik.data.repositories.paymentorderlist;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBIdsPostReq;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.repositories.paymentorderlist.datasource.RemotePaymentOrderListDataSourceImpl;

public class PaymentOrderListRepositoryImpl {


    /**
     * Remote source for all three calls, set once by the constructor.
     */
    RemotePaymentOrderListDataSourceImpl dataSource;

    public PaymentOrderListRepositoryImpl(RemotePaymentOrderListDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Completable submitOrder(LMBPaymentOrder lmb) {

        // The Completable finishes on the Android main thread after the submit runs on
        // Schedulers.io().
        return dataSource.submitOrder(lmb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable loadOrders(PaymentOrder.PaymentOrderType type) {

        // Subscribes off the main thread and observes on it, matching the other repositories.
        return dataSource.listByType(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a Single, so it answers once, unlike the Observable from loadOrders; the order type
     * goes along with the ids.
     */
    public Single loadOrdersByIds(LMBIdsPostReq ids, PaymentOrder.PaymentOrderType type) {

        return dataSource.sendOrderIds(ids, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
