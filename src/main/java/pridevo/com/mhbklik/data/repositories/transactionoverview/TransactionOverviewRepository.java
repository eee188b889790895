package pridevo.com.mhbklik.data.repositories.transactionoverview;

import io.reactivex.Single;

/**
 * Overview queries keyed by client id.
 */
public interface TransactionOverviewRepository {
    Single fetchTransactions(String clientId);

    Single fetchTransactionSummary(String clientId);
}
