package pridevo.com.mhbklik.data.repositories.mypermanentsaccount.datasource;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.PermanentAccountAllIndividualPayments;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Wraps the automated-payments endpoint, either one status at a time or active and inactive
 * together.
 */
public class MyPermanentAccountsDataSourceImpl {

  GeneralEndpoints endpoints;

  public MyPermanentAccountsDataSourceImpl(GeneralEndpoints endpoints) {
    this.endpoints = endpoints;
  }

  // Loads the active and the inactive payments and combines both into one result;
  // the status argument is not used.
  public Observable fetchActiveAndInactiveAccounts(
      String aim,
      String recipientName,
      String status,
      Integer page,
      Integer size,
      List<String> sort) {
    // Both requests use the same page and size, so one combined result can hold up to two pages'
    // worth of entries. Both pass a null type, so neither is filtered by type.
    return Single.zip(
        endpoints.getAutomatedPayments(aim, recipientName,
                "ACTIVE", null, page, size, sort).firstOrError(),
        endpoints.getAutomatedPayments(aim, recipientName, "INACTIVE",
                null, page, size, sort).firstOrError(),
        (activePage, inactivePage) -> new PermanentAccountAllIndividualPayments(activePage, inactivePage)
    ).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable fetchPermanentAccountsPage(
      String aim,
      String recipientName,
      String status,
      String type,
      Integer page,
      Integer size,
      List sort) {
    // Returned without the scheduler calls used above; the repository adds them.
    return endpoints.getAutomatedPayments(aim, recipientName, status,
                type, page, size, sort);
  }

}
