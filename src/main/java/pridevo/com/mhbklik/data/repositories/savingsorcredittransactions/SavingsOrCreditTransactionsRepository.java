/*
 * Contract for a filtered, paged, sorted search of one account's transactions that yields a single
 * result.
 */
package pridevo.com.mhbklik.data.repositories.savingsorcredittransactions;

import io.reactivex.Single;

import java.util.List;

public interface SavingsOrCreditTransactionsRepository {
    public Single getTransactions(String accountId, String currency, String transactionType, String recipientName, String dateFrom, String dateTo, Double amountFrom, Double amountTo, String description, int page, int size, List sort);

}
