package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.datasource.NationalPaymentsTransactionsDataSourceImpl;

/**
 * Forwards to the data source and applies scheduler calls to each result before returning it.
 */
public class NationalPaymentsTransactionsRepositoryImpl implements NationalPaymentsTransactionsRepository {

  NationalPaymentsTransactionsDataSourceImpl dataSource;

  public NationalPaymentsTransactionsRepositoryImpl(NationalPaymentsTransactionsDataSourceImpl dataSource){
    this.dataSource = dataSource;
  }

  @Override
  public Observable fetchNationalPayments(
      String status,
      String serviceType,
      String businessCode,
      String transactionCode,
      Integer page,
      Integer size,
      String sortableField) {
    // Argument order matches the interface exactly and is passed through unchanged.
    return dataSource.loadAccountTransactions(status, serviceType, businessCode,
                transactionCode, page, size, sortableField)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single fetchNationalPaymentsTotal(String businessCode, String serviceType) {
    // Single is used here, so different operator names apply than on the Observable path above.
    return dataSource.getPaymentSummary(businessCode, serviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }
}
