package pridevo.com.mhbklik.data.repositories.mypermanentsaccount;

import io.reactivex.Observable;

import java.util.List;

/**
 * Both methods take page and size, so results come one page at a time.
 */
public interface MyPermanentAccountsRepository {

  public Observable fetchPermanentAccounts(
      String sortBy,
      String sortAscDesc,
      String payerId,
      Integer page,
      Integer size,
      List types);

  /**
   * Differs from fetchPermanentAccounts only in taking an explicit status.
   */
  public Observable fetchPermanentAccountsByStatus(
      String sortBy,
      String sortAscDesc,
      String status,
      String payerId,
      Integer page,
      Integer size,
      List types);
}
