/*
 * Remote side of instalment submission. It passes the details unchanged to
 * GeneralEndpoints.payInstalments and returns that Completable without setting schedulers, which
 * InstalmentDatumRepositoryImpl adds.
 */
package pridevo.com.mhbklik.data.repositories.instalmentdatum.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteInstalmentDatumDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteInstalmentDatumDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable submitInstalmentDetails(LMBInstalmentsDetails instalmentsDetails) {
        return this.endpoints.payInstalments(instalmentsDetails);
    }
}
