package pridevo.com.mhbklik.data.repositories.planexport.datasource;

import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.aa_dt.FileTransferDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Exports a credit's repayment plan as a file; the caller chooses the threads.
 */
public class CreditsPaymentPlatExportDataSourceImpl {
    GeneralEndpoints endpoints;

    public CreditsPaymentPlatExportDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * The creditId is passed on unchecked. No subscribeOn or observeOn is applied here, so the
     * caller must add both.
     */
    public Single<FileTransferDT> exportCreditPaymentPlan(String creditId) {
        return endpoints.exportCreditPaymentPlan(creditId);
    }
}
