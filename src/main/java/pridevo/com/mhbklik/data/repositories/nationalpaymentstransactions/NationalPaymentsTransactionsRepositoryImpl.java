/*
 * Wraps the national payments data source for the repository interface. Each method forwards its
 * arguments unchanged, subscribes on the io scheduler and delivers results on the Android main
 * thread.
 */
package pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.nationalpaymentstransactions.datasource.NationalPaymentsTransactionsDataSourceImpl;

public class NationalPaymentsTransactionsRepositoryImpl implements NationalPaymentsTransactionsRepository {

  NationalPaymentsTransactionsDataSourceImpl dataSource;

  public NationalPaymentsTransactionsRepositoryImpl(NationalPaymentsTransactionsDataSourceImpl dataSource){
    this.dataSource = dataSource;
  }

  @Override
  public Observable getTransactionsAndInstalmentPurchases(
      String accountId,
      String currency,
      String dateFrom,
      String dateTo,
      Integer page,
      Integer size,
      String instalmentsDateFrom) {
    // The seven arguments keep their order, and all three dates are Strings, so swapping dateFrom,
    // dateTo or instalmentsDateFrom still compiles. Paging is passed through without checks.
    return dataSource.loadTransactionsAndInstalmentPurchases(accountId, currency, dateFrom,
                dateTo, page, size, instalmentsDateFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single getAccount(String accountId, String currency) {
    // Takes only the account id and currency; the Single gives one account or an error.
    return dataSource.getAccount(accountId, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }
}
