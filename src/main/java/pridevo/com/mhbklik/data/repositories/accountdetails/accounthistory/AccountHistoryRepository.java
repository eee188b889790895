package pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory;

import io.reactivex.Observable;

/**
 * Account and card history, fetched page by page.
 */
public interface AccountHistoryRepository {

    Observable getAccountTransactions(String accounId, int page, int size);
    Observable getCardTransactionsById(String cardId, Integer filter, int page, int size);
}
