/*
 * Exposes the permanent-account data source through the repository interface. It adds schedulers
 * so the work is subscribed on the RxJava io scheduler and results are delivered on the Android
 * main thread.
 */
package pridevo.com.mhbklik.data.repositories.mypermanentsaccount;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.repositories.mypermanentsaccount.datasource.MyPermanentAccountsDataSourceImpl;

public class MyPermanentAccountsRepositoryImpl implements MyPermanentAccountsRepository {

  /**
   * Set only by the constructor; both methods read it.
   */
  MyPermanentAccountsDataSourceImpl dataSource;

  public MyPermanentAccountsRepositoryImpl(MyPermanentAccountsDataSourceImpl dataSource) {
    this.dataSource = dataSource;
  }

  @Override
  public Observable fetchPermanentAccounts(
      String aim,
      String recipientName,
      String status,
      Integer page,
      Integer size,
      List sort) {
    // The status received here goes into the data source parameter of the same name, which that
    // method does not use.
    return dataSource.fetchActiveAndInactiveAccounts(aim, recipientName, status, page, size,
                sort).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * fetchPermanentAccountsPage sets no schedulers itself, so the io and main-thread schedulers
   * applied here are the ones that take effect. status and type are forwarded as given.
   */
  @Override
  public Observable fetchPermanentAccountsByStatus(
      String aim,
      String recipientName,
      String status,
      String type,
      Integer page,
      Integer size,
      List sort) {
    return dataSource.fetchPermanentAccountsPage(aim, recipientName, status, type, page,
                size, sort).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }
}
