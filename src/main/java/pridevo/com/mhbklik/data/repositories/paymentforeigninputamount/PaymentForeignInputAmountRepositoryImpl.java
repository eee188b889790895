package pridevo.com.mhbklik.data.repositories.paymentforeigninputamount;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;
import pridevo.com.mhbklik.data.repositories.paymentforeigninputamount.datasource.PaymentForeignInputAmountDataSourceImpl;

public class PaymentForeignInputAmountRepositoryImpl implements PaymentForeignInputAmountRepository {

    PaymentForeignInputAmountDataSourceImpl dataSource;

    public PaymentForeignInputAmountRepositoryImpl(PaymentForeignInputAmountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        // The accounts call subscribes on the Schedulers.io() thread and delivers on the Android
        // main thread, so subscribers may touch views directly.
        return dataSource.getAccounts(types, status, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same threading as getAccounts, but through the Single operator names, which differ
     * from the Observable ones.
     */
    @Override
    public Single validatePayment(InternationalPaymentDT payment) {

        // Only validates the payment; the record is created later through the preview repository's
        // createPayment.
        return dataSource.validatePayment(payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
