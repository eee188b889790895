/*
 * Implements the template repository by passing every argument unchanged to the remote data
 * source. Each result is subscribed on Schedulers.io() and delivered on
 * AndroidSchedulers.mainThread(). Subscribers therefore get template results on the main thread.
 * No state is held beyond the injected data source.
 */
package pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.datasource.RemoteDomesticPaymentTemplateDataSourceImpl;

public class DomesticPaymentTemplateRepositoryImpl implements DomesticPaymentTemplateRepository {

    /**
     * This is the only collaborator. Every method delegates to it, so it must be non-null before
     * any call.
     */
    RemoteDomesticPaymentTemplateDataSourceImpl dataSource;

    public DomesticPaymentTemplateRepositoryImpl(RemoteDomesticPaymentTemplateDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    /**
     * The data source already applies subscribeOn(Schedulers.io()) to the combined request. In
     * RxJava the subscribeOn nearest the source decides where subscription happens, so the outer
     * one here does not change that. The final observeOn still delivers on the main thread.
     */
    @Override
    public Observable getDomesticAndForeignTemplates(Integer page, Integer size, List sort, String title, String domesticPaymentPurpose, String sourceAccountNumber,
                                                     String destinationAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT, String foreignPaymentPurpose){
        return dataSource.fetchDomesticAndForeignTemplates(page, size, sort, title, domesticPaymentPurpose, sourceAccountNumber,
                destinationAccountNumber, destinationAccountName, destinationIBAN, destinationAccountSWIFT, foreignPaymentPurpose).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The data source returns the endpoint Observable with no schedulers. The io/main pair added
     * here is the only threading this path gets.
     */
    @Override
    public Observable getDomesticTemplates(Integer page, Integer size, List sort, String title,
                                                  String paymentPurpose, String sourceAccountNumber, String destinationAccountNumber){
        return dataSource.fetchDomesticTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber,
                destinationAccountNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The caller's sort list is passed through to the foreign endpoint together with every other
     * filter.
     */
    @Override
    public Observable getForeignTemplates(Integer page, Integer size, List sort, String title,
                                                  String paymentPurpose, String sourceAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT){
        return dataSource.fetchForeignTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber,
                destinationAccountName, destinationIBAN, destinationAccountSWIFT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
