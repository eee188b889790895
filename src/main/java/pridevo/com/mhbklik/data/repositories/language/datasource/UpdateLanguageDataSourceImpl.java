/*
 * Forwards an UpdateLanguageRequestDT unchanged to GeneralEndpoints.updateLanguage and returns the
 * resulting Completable without setting schedulers.
 */
package pridevo.com.mhbklik.data.repositories.language.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class UpdateLanguageDataSourceImpl {
    GeneralEndpoints endpoints;

    public UpdateLanguageDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable updateLanguage(UpdateLanguageRequestDT requestDT) {
        return this.endpoints.updateLanguage(requestDT);
    }
}
