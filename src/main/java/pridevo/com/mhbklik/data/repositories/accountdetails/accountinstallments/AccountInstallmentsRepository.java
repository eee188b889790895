/*
 * Contract for loading the unpaid instalments of one account as an Observable.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountinstallments;

import io.reactivex.Observable;

public interface AccountInstallmentsRepository {

    Observable getUnpaidInstalments(String accountId);
}
