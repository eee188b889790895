package pridevo.com.mhbklik.data.repositories.transactionoverview;

import io.reactivex.Single;

/**
 * Overview queries keyed by transaction id.
 */
public interface TransactionOverviewRepository {
    Single exportTransaction(String transactionId);

    Single getTransaction(String transactionId);
}
