/*
 * Implements InstalmentDatumRepository by passing the details to
 * RemoteInstalmentDatumDataSourceImpl and fixing the threads. The request is subscribed on the
 * RxJava IO scheduler, and completion or error is delivered on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.instalmentdatum;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;
import pridevo.com.mhbklik.data.repositories.instalmentdatum.datasource.RemoteInstalmentDatumDataSourceImpl;

public class InstalmentDatumRepositoryImpl implements InstalmentDatumRepository{
    RemoteInstalmentDatumDataSourceImpl dataSource;

    public InstalmentDatumRepositoryImpl(RemoteInstalmentDatumDataSourceImpl remoteInstalmentDatumDataSource) {
        this.dataSource = remoteInstalmentDatumDataSource;
    }

    @Override
    public Completable submitInstalmentDetails(LMBInstalmentsDetails instalmentsDetails) {
        // subscribeOn moves the upstream work off the caller's thread. observeOn switches back, so
        // subscribers can update the UI directly when the Completable ends.
        return this.dataSource.submitInstalmentDetails(instalmentsDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
