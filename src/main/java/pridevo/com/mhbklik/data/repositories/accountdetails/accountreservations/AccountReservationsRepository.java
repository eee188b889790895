/*
 * Contract for loading the reservations held on one account, returned as an Observable.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations;

import io.reactivex.Observable;

public interface AccountReservationsRepository {

    Observable getAccountReservations(String accountId);
}
