/*
 * Abstraction over where account reservations come from; the repository depends on it rather than
 * on a concrete source.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accountreservations.datasource;

import io.reactivex.Observable;

public interface AccountReservationsDataSource {

    Observable getAccountReservations(String accountId);
}
