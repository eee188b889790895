/*
 * Runs a savings deposit calculation from four text inputs through the remote data source,
 * subscribing on the IO scheduler and delivering the single result or error on the Android main
 * thread.
 */
package pridevo.com.mhbklik.data.repositories.savingscalculator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.savingscalculator.datasource.RemoteSavingsCalculatorDataSourceImpl;

public class SavingsCalculatorRepositoryImpl {

    RemoteSavingsCalculatorDataSourceImpl dataSource;

    public SavingsCalculatorRepositoryImpl(RemoteSavingsCalculatorDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The inputs stay strings; no parsing or range check happens before the request.
     */
    public Single calculateSavings(String depositAmount, String numberOfMonths, String interest, String interestPeriod) {
        return dataSource.calculateSavings(depositAmount, numberOfMonths, interest, interestPeriod).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
