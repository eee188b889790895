/*
 * Wraps each foreign template call of the remote data source so that the work is subscribed on the
 * RxJava io scheduler and its completion or error is delivered on the Android main thread. Create,
 * delete and update all follow this pattern and add nothing else.
 */
package pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.ForeignPaymentTemplateUpdateDT;
import pridevo.com.mhbklik.data.repositories.createforeignpaymenttemplate.datasource.RemoteCreateForeignPaymentTemplateDataSourceImpl;

/**
 * Foreign payment template repository implementation which will serve as mediator between
 * View Model and data sources for proper data returns in a consistent manner
 */

public class CreateForeignTemplateRepositoryImpl {
    /**
     * The only collaborator, set by the package-private constructor that the factory in this
     * package calls.
     */
    RemoteCreateForeignPaymentTemplateDataSourceImpl dataSource;

    CreateForeignTemplateRepositoryImpl(
            RemoteCreateForeignPaymentTemplateDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    public Completable createTemplate(ForeignPaymentTemplateCreateDT payment){
        // subscribeOn moves the subscription onto an io thread, and observeOn hands the terminal
        // event back to the main thread.
        return dataSource.createTemplate(payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable deleteTemplate(String templateId){
        return dataSource.deleteTemplate(templateId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Completable updateTemplate(ForeignPaymentTemplateUpdateDT payment){
        return dataSource.updateTemplate(payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
