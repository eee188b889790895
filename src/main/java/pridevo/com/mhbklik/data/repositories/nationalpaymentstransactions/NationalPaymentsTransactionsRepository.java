package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Paged national payments plus a total keyed by business code and service type.
 */
public interface NationalPaymentsTransactionsRepository {

  public Observable fetchNationalPayments(String status, String serviceType, String businessCode,
      String transactionCode, Integer page, Integer size, String sortableField);

  /**
   * Takes no status or paging, so the total does not follow the filters of fetchNationalPayments.
   */
  public Single fetchNationalPaymentsTotal(String businessCode, String serviceType);
}
