package pridevo.com.mhbklik.data.repositories.creditcalculator;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.creditcalculator.datasource.RemoteCreditCalculatorDataSourceImpl;

/**
 * Repository implementation through which the credit calculator exchanges
 * responses with its data source, in this case there is only remote data source which
 * is responsible for making network calls.
 */

public class CreditCalculatorRepositoryImpl {

    RemoteCreditCalculatorDataSourceImpl dataSource;


    public CreditCalculatorRepositoryImpl(RemoteCreditCalculatorDataSourceImpl dataSource){
        this.dataSource=dataSource;
    }

    public Single requestCreditCalculation(String currency, String amount, String
            interestRate, String paybackPeriod){
        // Every call runs on the io scheduler and emits on the main thread; the string arguments
        // pass through unchanged.
        return dataSource
                .requestCreditCalculation(currency, amount, interestRate, paybackPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here the fourth argument is an installment amount rather than a payback period, unlike the
     * calculation request.
     */
    public Single requestCreditSimulation(String currency, String loanAmount, String
            interestRate, String installmentAmount){
        return dataSource
                .requestCreditSimulation(currency, loanAmount, interestRate, installmentAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Argument order differs from the others: payback period comes second, installment amount
     * last.
     */
    public Single requestCreditOffer(String currency, String paybackPeriod, String interestRate,
                                     String
            installmentAmount){
        return dataSource
                .requestCreditOffer(currency, paybackPeriod, interestRate, installmentAmount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
