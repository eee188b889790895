/*
 * Maps the instalment-purchase operations one to one onto GeneralEndpoints calls. The account
 * number and payment details pass through unchanged, and choosing threads is left to
 * InstalmentPurchasesRepositoryImpl.
 */
package pridevo.com.mhbklik.data.repositories.instalmentpurchases.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import pridevo.com.mhbklik.data.models.aa_dt.InstalmentPayDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class InstalmentPurchasesDataSourceImpl {
    GeneralEndpoints endpoints;

    public InstalmentPurchasesDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable getPurchases(String accountNumber) {
        return this.endpoints.getInstalmentPurchase(accountNumber);
    }

    public Completable payInstalment(String accountNumber, InstalmentPayDT details) {
        return this.endpoints.payInstalmentPurchase(accountNumber, details);
    }
}
