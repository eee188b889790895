/*
 * Looks up phone-number aliases for choosing a receiver. The request object goes unchanged to the
 * data source, whose Single is subscribed on the IO pool and observed on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.visadirect.VisaDirectPhoneNumberAliasListReq;
import pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver.datasource.VisaDirectChooseReceiverDataSourceImpl;

public class VisaDirectChooseReceiverRepositoryImpl{

    VisaDirectChooseReceiverDataSourceImpl dataSource;

    /**
     * This constructor is package-private, so code outside this package gets instances from the
     * matching factory's create method.
     */
    VisaDirectChooseReceiverRepositoryImpl(VisaDirectChooseReceiverDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    public Single lookupPhoneNumberAliases(VisaDirectPhoneNumberAliasListReq req){
        return dataSource.lookupPhoneNumberAliases(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
