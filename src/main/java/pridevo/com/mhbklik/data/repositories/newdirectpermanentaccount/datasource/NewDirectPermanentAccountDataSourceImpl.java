/*
 * Reads automated management payment types from the general endpoints, with no arguments and no
 * threading of its own.
 */
package pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class NewDirectPermanentAccountDataSourceImpl {

    GeneralEndpoints generalEndpoints;

    public NewDirectPermanentAccountDataSourceImpl(GeneralEndpoints generalEndpoints) {
        this.generalEndpoints = generalEndpoints;
    }


    /**
     * Returns the endpoint Observable unchanged.
     */
    public Observable getPermanentAccount(){
        return generalEndpoints.getAutomatedManagementPaymentTypes();
    }
}
