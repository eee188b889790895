/*
 * Sends new automated management payments to the general endpoints, one endpoint per payload type,
 * without adding threading here.
 */
package pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class NewDirectPermanentPaymentOverviewDataSourceImpl {

    GeneralEndpoints generalEndpoints;

    public NewDirectPermanentPaymentOverviewDataSourceImpl(GeneralEndpoints generalEndpoints) {
        this.generalEndpoints = generalEndpoints;
    }

    /**
     * Posts the Epcg payload to createEpcgAutomatedManagementPayment; the repository adds the
     * scheduling.
     */
    public Completable createEpcgPermanentPayment(EpcgAutomatedManagementPaymentCreateDT dt) {
        return generalEndpoints.createEpcgAutomatedManagementPayment(dt);
    }

    /**
     * Plain payload variant; errors surface through the returned Completable.
     */
    public Completable createPermanentPayment(AutomatedManagementPaymentCreateDT dt) {
        return generalEndpoints.createAutomatedManagementPayment(dt);
    }
}
