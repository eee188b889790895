/*
 * Sends a language change to the server through UpdateLanguageDataSourceImpl. It subscribes on the
 * IO scheduler and reports completion or error on the Android main thread, passing the request
 * object through exactly as the caller built it.
 */
package pridevo.com.mhbklik.data.repositories.language;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.aa_dt.requests.UpdateLanguageRequestDT;
import pridevo.com.mhbklik.data.repositories.language.datasource.UpdateLanguageDataSourceImpl;

public class UpdateLanguageRepositoryImpl {
    UpdateLanguageDataSourceImpl dataSource;

    public UpdateLanguageRepositoryImpl(UpdateLanguageDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    public Completable updateLanguage(UpdateLanguageRequestDT requestDT) {
        return this.dataSource.updateLanguage(requestDT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
