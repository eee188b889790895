/*
 * Creates, updates and deletes domestic payment templates by forwarding each request to the remote
 * data source. Every method wraps the returned Completable the same way, subscribing on the io
 * scheduler and observing on the Android main thread, so callers learn only success or failure.
 */
package pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.create_domestic_template.DomesticPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.domestic_template.update_domestic_template.DomesticPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.repositories.createdomesticpaymenttemplate.datasource.RemoteCreateDomesticPaymentTemplateDataSourceImpl;

public class CreateDomesticPaymentTemplateRepositoryImpl {
    RemoteCreateDomesticPaymentTemplateDataSourceImpl dataSource;

    /**
     * The constructor is package-private, so code outside this package obtains instances through
     * the factory's static create method.
     */
    CreateDomesticPaymentTemplateRepositoryImpl(RemoteCreateDomesticPaymentTemplateDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Completable createTemplate(DomesticPaymentTemplateCreateDT domesticPaymentTemplateCreateDT) {
        return dataSource.createTemplate(domesticPaymentTemplateCreateDT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateTemplate(DomesticPaymentTemplateUpdateDT domesticPaymentTemplateUpdateDT) {
        return dataSource.updateTemplate(domesticPaymentTemplateUpdateDT).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Completable deleteTemplate(String id) {
        return dataSource.deleteTemplate(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
