/*
 * Contract for sending instalment details, returning a Completable that reports only success or
 * failure.
 */
package pridevo.com.mhbklik.data.repositories.instalmentdatum;

import io.reactivex.Completable;

import pridevo.com.mhbklik.data.models.accountdetails.LMBInstalmentsDetails;

public interface InstalmentDatumRepository {
    Completable submitInstalmentDetails(LMBInstalmentsDetails instalmentsDetails);
}
