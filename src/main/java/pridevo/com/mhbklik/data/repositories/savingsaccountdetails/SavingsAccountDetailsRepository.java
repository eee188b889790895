/*
 * Contract for reading one account in one currency: a paged, filtered transaction stream and a
 * single account-info result.
 */
package pridevo.com.mhbklik.data.repositories.savingsaccountdetails;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface SavingsAccountDetailsRepository {
    public Observable getTransactions(String accountId, String currency, String fromDate, String toDate, Double minAmount, Double  maxAmount, Integer page, Integer size);
    public Single getAccountInfo(String accountId, String currency);
}
