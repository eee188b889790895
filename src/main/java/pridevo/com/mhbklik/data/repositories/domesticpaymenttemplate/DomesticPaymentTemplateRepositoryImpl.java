package pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.datasource.RemoteDomesticPaymentTemplateDataSourceImpl;

/**
 * Each call moves the network work to a background scheduler and delivers results on the Android
 * main thread.
 */
public class DomesticPaymentTemplateRepositoryImpl implements DomesticPaymentTemplateRepository {

    RemoteDomesticPaymentTemplateDataSourceImpl dataSource;

    public DomesticPaymentTemplateRepositoryImpl(RemoteDomesticPaymentTemplateDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    @Override
    public Observable getDomesticAndForeignTemplates(Integer page, Integer size, List sort, String category, String contact, String account,
                                                     String nationalId, String email, String cardNumberMasked, String recentPayment, String status){
        // The data source already applies the same schedulers for this call, so applying them here
        // again changes nothing.
        return dataSource.fetchDomesticAndForeignTemplates(page, size, sort, category, contact, account,
                nationalId, email, cardNumberMasked, recentPayment, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getDomesticTemplates(Integer page, Integer size, List sort, String category,
                                                  String contact, String account, String nationalId){
        // This is the only place where threading is set for domestic templates, because the data
        // source adds none.
        return dataSource.fetchDomesticTemplates(page, size, sort, category, contact, account,
                nationalId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getForeignTemplates(Integer page, Integer size, List sort, String category,
                                                  String status, String account, String email, String cardNumberMasked, String recentPayment){
        return dataSource.fetchForeignTemplates(page, size, sort, category, status, account,
                email, cardNumberMasked, recentPayment).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
