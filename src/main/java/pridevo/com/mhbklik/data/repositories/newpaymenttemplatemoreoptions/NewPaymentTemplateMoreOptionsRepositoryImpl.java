/*
 * Both calls go to the remote data source and get the same threading: subscription work runs on
 * the RxJava io pool, and results and errors are delivered on the Android main thread.
 * checkPaymentDetails yields a Single with a value, while deleteTemplate yields a Completable that
 * only signals success or failure.
 */
package pridevo.com.mhbklik.data.repositories.newpaymenttemplatemoreoptions;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplatemoreoptions.datasource.RemoteNewPaymentTemplateMoreOptionsDataSourceImpl;

/**
 * Repository for the extra template actions: checking the payment details of a transaction, and
 * deleting a template.
 */
public class NewPaymentTemplateMoreOptionsRepositoryImpl {

    RemoteNewPaymentTemplateMoreOptionsDataSourceImpl remoteDataSource;

    public NewPaymentTemplateMoreOptionsRepositoryImpl(
            RemoteNewPaymentTemplateMoreOptionsDataSourceImpl remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Wraps the data source's checkPaymentDetails.
     */
    public Single checkPaymentDetails(LMBTransaction dt) {
        return this.remoteDataSource.checkPaymentDetails(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The id goes to the data source unchanged; no value comes back, only completion or an error.
     */
    public Completable deleteTemplate(String id){
        return this.remoteDataSource.deleteTemplate(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
