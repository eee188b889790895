package pridevo.com.mhbklik.data.repositories.mypermanentsaccount;

import io.reactivex.Observable;

import java.util.List;

/**
 * Both methods take page and size, so results come one page at a time.
 */
public interface MyPermanentAccountsRepository {

  public Observable fetchPermanentAccounts(
      String aim,
      String recipientName,
      String status,
      Integer page,
      Integer size,
      List sort);

  /**
   * Differs from fetchPermanentAccounts in querying only the given status, filtered by type.
   */
  public Observable fetchPermanentAccountsByStatus(
      String aim,
      String recipientName,
      String status,
      String type,
      Integer page,
      Integer size,
      List sort);
}
