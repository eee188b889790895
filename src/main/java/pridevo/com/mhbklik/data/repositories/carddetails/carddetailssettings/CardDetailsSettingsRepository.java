/*
 * Contract for switching a card, identified by its base id, on or off.
 */
package pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings;

import io.reactivex.Completable;

public interface CardDetailsSettingsRepository {
    Completable updateCardDetailsSettings(Integer cardBaseId, boolean active);
}
