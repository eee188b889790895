package pridevo.com.mhbklik.data.repositories.creditcalculator.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Remote data source which handles Credit Calculator API calls
 */

public class RemoteCreditCalculatorDataSourceImpl {
    GeneralEndpoints api;

    public RemoteCreditCalculatorDataSourceImpl(GeneralEndpoints api) {
        this.api=api;
    }

    /**
     * method which uses api client to request a credit calculation
     */
    public Single requestCreditCalculation(String currency, String amount, String
            interestRate, String paybackPeriod){
        // Arguments are passed in the same order the endpoint takes them, so reordering parameters
        // here changes what the server receives.
        return api.calculateAnnuity(
                currency,
                amount,
                interestRate,
                paybackPeriod
        );
    }

    public Single requestCreditSimulation(String currency, String loanAmount, String
            interestRate, String
            installmentAmount){
        // Calls the loan amount endpoint even though the method name says simulation.
        return api.calculateLoanAmount(
                currency,
                loanAmount,
                interestRate,
                installmentAmount
        );
    }

    public Single requestCreditOffer(String currency, String paybackPeriod, String interestRate,
                                     String
            installmentAmount){
        // Calls the payback period endpoint even though the method name says offer.
        return api.calculatePaybackPeriod(
                currency,
                paybackPeriod,
                interestRate,
                installmentAmount
        );
    }
}
