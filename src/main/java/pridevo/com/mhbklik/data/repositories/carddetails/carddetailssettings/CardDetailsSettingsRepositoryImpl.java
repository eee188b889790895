/*
 * Implements the card settings contract by delegating to the remote data source, which picks the
 * activate or deactivate call. The request is subscribed on the io scheduler, and completion or
 * error is delivered on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.carddetails.carddetailssettings.datasource.RemoteCardDetailsSettingsDataSourceImpl;

public class CardDetailsSettingsRepositoryImpl implements CardDetailsSettingsRepository {
    RemoteCardDetailsSettingsDataSourceImpl dataSource;

    public CardDetailsSettingsRepositoryImpl(RemoteCardDetailsSettingsDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Completable updateCardDetailsSettings(Integer cardBaseId, boolean active) {
        return dataSource.updateCardDetailsSettings(cardBaseId, active).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
