/*
 * Creates a payment template by passing an LMBPayment to the remote data source. The resulting
 * Single is subscribed on the RxJava io pool and delivers its result on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.newpaymenttemplate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.main.payments.LMBPayment;
import pridevo.com.mhbklik.data.repositories.newpaymenttemplate.datasource.RemoteNewPaymentTemplateDataSourceImpl;

public class NewPaymentTemplateRepositoryImpl {

    RemoteNewPaymentTemplateDataSourceImpl remoteDataSource;

    public NewPaymentTemplateRepositoryImpl(RemoteNewPaymentTemplateDataSourceImpl remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public Single createTemplate(LMBPayment dt){
        return this.remoteDataSource.postTemplate(dt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
