package pridevo.com.mhbklik.data.repositories.mypermanentsaccount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.mypermanentsaccount.datasource.MyPermanentAccountsDataSourceImpl;

/**
 * Delegates to the data source and applies the same two scheduler calls to every result before
 * returning it.
 */
public class MyPermanentAccountsRepositoryImpl implements MyPermanentAccountsRepository {

  MyPermanentAccountsDataSourceImpl dataSource;

  public MyPermanentAccountsRepositoryImpl(MyPermanentAccountsDataSourceImpl dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public Observable fetchPermanentAccounts(
      String sortBy,
      String sortAscDesc,
      String payerId,
      Integer page,
      Integer size,
      List types) {
    // The payerId received here goes into the data source parameter named status, which that
    // method does not use.
    return dataSource.fetchActiveAndInactiveAccounts(sortBy, sortAscDesc, payerId, page, size,
                types).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable fetchPermanentAccountsByStatus(
      String sortBy,
      String sortAscDesc,
      String status,
      String payerId,
      Integer page,
      Integer size,
      List types) {
    return dataSource.fetchPermanentAccountsPage(sortBy, sortAscDesc, status, payerId, page,
                size, types).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }
}
