/*
 * Declares the two calls that create automated management payments, one for the Epcg payload type.
 * Each returns a Completable that reports only success or an error, with no response body.
 */
package pridevo.com.mhbklik.data.repositories.newdirectautoamtedpaymentoverview;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.AutomatedManagementPaymentCreateDT;
import pridevo.com.mhbklik.data.models.aa_dt.EpcgAutomatedManagementPaymentCreateDT;

public interface NewDirectPermanentPaymentOverviewRepository {
    Completable createEpcgPermanentPayment(EpcgAutomatedManagementPaymentCreateDT epcgAutomatedManagementPaymentCreateDT);

    Completable createPermanentPayment(AutomatedManagementPaymentCreateDT automatedManagementPaymentCreateDT);
}
