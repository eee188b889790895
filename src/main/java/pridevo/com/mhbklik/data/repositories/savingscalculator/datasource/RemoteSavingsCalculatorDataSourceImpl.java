/*
 * Passes the four calculator inputs, as given and in the same order, to the deposit calculation
 * endpoint and returns its Single.
 */
package pridevo.com.mhbklik.data.repositories.savingscalculator.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteSavingsCalculatorDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteSavingsCalculatorDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Single calculateSavings(String depositAmount, String numberOfMonths, String interest, String interestPeriod) {
        // Empty or non-numeric strings reach the endpoint as they are.
        return endpoints.calculateDeposit(depositAmount, numberOfMonths, interest, interestPeriod);
    }
}
