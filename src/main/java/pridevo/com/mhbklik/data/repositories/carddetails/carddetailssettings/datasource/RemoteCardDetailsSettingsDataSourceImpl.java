/*
 * Turns a card on or off request into one of two endpoint calls.
 */
package pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.datasource;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteCardDetailsSettingsDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteCardDetailsSettingsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Completable updateCardDetailsSettings(Integer cardBaseId, boolean active) {
        // True maps to the activate endpoint and false to deactivate, so one Completable contract
        // covers both directions.
        if(active) {
            return endpoints.activateCardByBaseId(cardBaseId);
        } else {
            return endpoints.deactivateCardByBaseId(cardBaseId);
        }
    }
}
