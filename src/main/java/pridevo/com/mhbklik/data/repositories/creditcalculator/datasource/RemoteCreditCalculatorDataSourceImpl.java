/*
 * Forwards the three credit calculator queries to the GeneralEndpoints client and returns its
 * Single unchanged, without setting any threading. The methods differ only in which two of loan
 * amount, annuity and number of months they send alongside the interest and the interest period.
 */
package pridevo.com.mhbklik.data.repositories.creditcalculator.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote data source which handles Credit Calculator API calls
 */

public class RemoteCreditCalculatorDataSourceImpl {
    /**
     * Endpoint client set by the constructor and used by every query.
     */
    GeneralEndpoints api;

    public RemoteCreditCalculatorDataSourceImpl(GeneralEndpoints api) {
        this.api=api;
    }

    /**
     * method which uses api client to request the annuity of a loan
     */
    public Single calculateAnnuity(String loanAmount, String numberOfMonths, String
            interest, String interestPeriod){
        return api.calculateAnnuity(
                loanAmount,
                numberOfMonths,
                interest,
                interestPeriod
        );
    }

    /**
     * The first argument is the annuity, not a loan amount, and all values are passed as strings
     * without parsing.
     */
    public Single calculateLoanAmount(String annuity, String numberOfMonths, String
            interest, String
            interestPeriod){
        return api.calculateLoanAmount(
                annuity,
                numberOfMonths,
                interest,
                interestPeriod
        );
    }

    /**
     * Sends both the loan amount and the annuity, with no number of months.
     */
    public Single calculatePaybackPeriod(String loanAmount, String annuity, String interest,
                                     String
            interestPeriod){
        return api.calculatePaybackPeriod(
                loanAmount,
                annuity,
                interest,
                interestPeriod
        );
    }
}
