/*
 * Runs the deposit calculation from the data source with the network work subscribed on the RxJava
 * io scheduler and the result delivered on the Android main thread, so observers can update views
 * directly.
 */
package pridevo.com.mhbklik.data.repositories.calculators;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.calculators.datasource.CalculatorsDataSourceImpl;

public class CalculatorsRepositoryImpl {
    CalculatorsDataSourceImpl dataSource;

    public CalculatorsRepositoryImpl(CalculatorsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Single calculate(Double depositAmount, Integer numberOfMonths, Double interestRate, String interestRateType) {
        return dataSource.calculate(depositAmount, numberOfMonths, interestRate, interestRateType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
