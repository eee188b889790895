/*
 * Forwards a deposit calculation straight to GeneralEndpoints with its four arguments unchanged;
 * no scheduler is applied here, so the caller decides where it runs.
 */
package pridevo.com.mhbklik.data.repositories.calculators.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class CalculatorsDataSourceImpl {
    GeneralEndpoints endpoints;

    public CalculatorsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single calculate(Double depositAmount, Integer numberOfMonths, Double interestRate, String interestRateType) {
        return endpoints.calculateDepositWithRate(depositAmount, numberOfMonths, interestRate, interestRateType);
    }
}
