package pridevo.com.mhbklik.data.repositories.domesticpayment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.domesticpayment.datasource.PaymentNewDomesticDataSourceImpl;

/**
 * Wraps the data source so that the beneficiary name lookup runs off the main thread and reports
 * back on the Android main thread.
 */
public class PaymentNewDomesticRepositoryImpl {

    //dependencies that power PaymentNewDomesticRepositoryImpl
    PaymentNewDomesticDataSourceImpl dataSource;

    PaymentNewDomesticRepositoryImpl(PaymentNewDomesticDataSourceImpl dataSource){
        this.dataSource = dataSource;
    }

    public Single getBeneficiaryName(String recipientAccountNumber){
        // Work runs on the Schedulers.io() pool and results are delivered on AndroidSchedulers.mainThread();
        // swapping the two would block the UI.
        return dataSource.fetchBeneficiaryName(recipientAccountNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
