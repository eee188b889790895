/*
 * Passes card limit changes and limit lookups straight through to GeneralEndpoints; the change
 * yields only completion while the lookup yields an Observable of the limits available for the
 * card.
 */
package pridevo.com.mhbklik.data.repositories.changelimit.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteChangeLimitDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteChangeLimitDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable changeLimit(String cardId, String limitId) {
        return endpoints.changeCardLimit(cardId, limitId);
    }

    public Observable getAvailableLimits(String id, String iin, Integer mbuKartStatBaseId) {
        return endpoints.getAvailableLimits(id, iin, mbuKartStatBaseId);
    }
}
