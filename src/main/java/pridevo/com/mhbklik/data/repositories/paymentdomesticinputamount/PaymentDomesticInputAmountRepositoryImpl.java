/*
 * Puts the domestic input-amount data source behind its repository interface and passes every
 * argument through unchanged. Each stream starts its endpoint call on the IO pool and hands
 * results and errors back on the Android main thread. Callers can therefore touch views in their
 * callbacks without switching threads themselves.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;
import pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount.datasource.PaymentDomesticInputAmountDataSourceImpl;

/**
 * Wraps the data source and applies Schedulers.io() and AndroidSchedulers.mainThread() to every
 * stream it returns.
 */
public class PaymentDomesticInputAmountRepositoryImpl implements PaymentDomesticInputAmountRepository{

    /**
     * Set once by the constructor; a null data source fails only when a method is first called.
     */
    PaymentDomesticInputAmountDataSourceImpl dataSource;

    public PaymentDomesticInputAmountRepositoryImpl(PaymentDomesticInputAmountDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable getAccounts(List types, String status, Integer page, Integer size, List sort) {
        // subscribeOn chooses where the request starts and observeOn chooses where results arrive;
        // without observeOn, subscribers would be called on an IO thread.
        return dataSource.getAccounts(types, status, page, size, sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single calculateDomesticAmount(DomesticPaymentDT paymentDT) {
        // Same two schedulers as getAccounts, applied through the Single operators.
        return dataSource.calculateDomesticAmount(paymentDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
