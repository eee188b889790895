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

    public Single calculateAnnuity(String loanAmount, String numberOfMonths, String
            interest, String interestPeriod){
        // Every call runs on the io scheduler and emits on the main thread; the string arguments
        // pass through unchanged.
        return dataSource
                .calculateAnnuity(loanAmount, numberOfMonths, interest, interestPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Here the first argument is the annuity rather than a loan amount, unlike the annuity
     * request.
     */
    public Single calculateLoanAmount(String annuity, String numberOfMonths, String
            interest, String interestPeriod){
        return dataSource
                .calculateLoanAmount(annuity, numberOfMonths, interest, interestPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the others, this sends both the loan amount and the annuity, and no number of
     * months.
     */
    public Single calculatePaybackPeriod(String loanAmount, String annuity, String interest,
                                     String
            interestPeriod){
        return dataSource
                .calculatePaybackPeriod(loanAmount, annuity, interest, interestPeriod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
