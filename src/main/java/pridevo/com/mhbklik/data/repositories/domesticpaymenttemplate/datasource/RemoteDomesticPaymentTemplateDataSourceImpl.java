/*
 * Calls the remote template endpoints and, for the combined case, merges one domestic page and one
 * foreign page into a single DomesticAndForeignTemplates. Single lookups return the endpoint
 * Observable directly. Only the combined method sets its own schedulers. The combined and domestic
 * paths build a one-entry sort list asking for title ascending.
 */
package pridevo.com.mhbklik.data.repositories.domesticpaymenttemplate.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;
import pridevo.com.mhbklik.data.models.aa_dt.RestPageImplForeignPaymentTemplateGetDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.RestPageImplDomesticPaymentTemplateGetDT;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticAndForeignTemplates;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteDomesticPaymentTemplateDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteDomesticPaymentTemplateDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    /**
     * Emits at most one DomesticAndForeignTemplates and then completes. The same page, size and
     * sourceAccountNumber go to both requests.
     */
    public Observable fetchDomesticAndForeignTemplates(Integer page, Integer size, List sort, String title, String domesticPaymentPurpose, String sourceAccountNumber,
                                              String destinationAccountNumber, String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT, String foreignPaymentPurpose){

        // This one-entry list is the sort sent to both endpoints below. The string is the field
        // name and direction joined by a comma.
        List<String> sortOrder = new ArrayList<>();
        sortOrder.add("title,asc");

        // firstOrError keeps only the first emitted page. If an endpoint completes without
        // emitting anything, the Single fails with NoSuchElementException.
        Single<RestPageImplDomesticPaymentTemplateGetDT> domesticPage = endpoints.getDomesticPaymentTemplates(page, size, sortOrder, title, domesticPaymentPurpose, sourceAccountNumber, destinationAccountNumber).firstOrError();
        // The foreign request uses foreignPaymentPurpose, while the domestic one uses
        // domesticPaymentPurpose.
        Single<RestPageImplForeignPaymentTemplateGetDT> foreignPage = endpoints.getForeignPaymentTemplates(page, size, sortOrder, title, foreignPaymentPurpose, sourceAccountNumber, destinationAccountName, destinationIBAN, destinationAccountSWIFT).firstOrError();

        // combines both template lists into a single result
        return Single.zip(domesticPage, foreignPage, (domesticTemplates, foreignTemplates)
                -> new DomesticAndForeignTemplates(domesticTemplates, foreignTemplates)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the title-ascending sort list built here, with the other filters unchanged. No
     * scheduler is applied, so threading is left to the caller.
     */
    public Observable fetchDomesticTemplates(Integer page, Integer size, List sort, String title, String paymentPurpose, String sourceAccountNumber,
                                                    String destinationAccountNumber){

        List<String> sortOrder = new ArrayList<>();
        sortOrder.add("title,asc");
        return endpoints.getDomesticPaymentTemplates(page, size, sortOrder, title, paymentPurpose, sourceAccountNumber, destinationAccountNumber);
    }

    /**
     * The caller's sort list goes straight to the endpoint, and any filters are forwarded as
     * given.
     */
    public Observable fetchForeignTemplates(Integer page, Integer size, List sort, String title, String paymentPurpose, String sourceAccountNumber,
                                                   String destinationAccountName, String destinationIBAN, String destinationAccountSWIFT){

        return endpoints.getForeignPaymentTemplates(page, size, sort, title, paymentPurpose, sourceAccountNumber, destinationAccountName, destinationIBAN, destinationAccountSWIFT);
    }


}
