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
      String sortBy,
      String sortAscDesc,
      String status,
      Integer page,
      Integer size,
      List<String> types) {
    // Both requests use the same page and size, so one combined result can hold up to two pages'
    // worth of entries. Both pass a null payer id, so neither is filtered by payer.
    return Single.zip(
        endpoints.getAutomatedPayments(sortBy, sortAscDesc,
                "ACTIVE", null, page, size, types).firstOrError(),
        endpoints.getAutomatedPayments(sortBy, sortAscDesc, "INACTIVE",
                null, page, size, types).firstOrError(),
        (response, response2) -> new PermanentAccountAllIndividualPayments(response, response2)
    ).toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable fetchPermanentAccountsPage(
      String sortBy,
      String sortAscDesc,
      String status,
      String payerId,
      Integer page,
      Integer size,
      List types) {
    // Returned without the scheduler calls used above; the repository adds them.
    return endpoints.getAutomatedPayments(sortBy, sortAscDesc, status,
                payerId, page, size, types);
  }

}
