package pridevo.com.mhbklik.data.repositories.savingsorcredittransactions;

import io.reactivex.Single;

import java.util.List;

/**
 * The caller passes page and size as plain ints, so they can never be null, unlike the other
 * transaction queries.
 */
public interface SavingsOrCreditTransactionsRepository {
    public Single getTransactions(String accountId, String customerId, String fromDate, String toDate, String currency, String amount, Double minRange, Double maxRange, String description, int page, int size, List sort);

}
