package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Paged account transactions with instalment purchases, plus the account keyed by id and currency.
 */
public interface NationalPaymentsTransactionsRepository {

  public Observable getTransactionsAndInstalmentPurchases(String accountId, String currency, String dateFrom,
      String dateTo, Integer page, Integer size, String instalmentsDateFrom);

  /**
   * Takes no dates or paging, so the account does not follow the filters of
   * getTransactionsAndInstalmentPurchases.
   */
  public Single getAccount(String accountId, String currency);
}
