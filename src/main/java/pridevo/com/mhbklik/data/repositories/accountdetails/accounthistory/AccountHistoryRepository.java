/*
 * Contract for paged lookups of account transactions and card transactions. Both take a limit and
 * an offset and return an untyped Observable.
 */
package pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory;

import io.reactivex.Observable;

public interface AccountHistoryRepository {

    Observable getAccountTransactions(String accountId, int limit, int offset);
    Observable getCardTransactionsById(String accountNumber, Integer mbuKartStatBaseId, int limit, int offset);
}
