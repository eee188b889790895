package pridevo.com.mhbklik.data.repositories.banks;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Bank details come back as a Single, while the paged history comes back as an Observable.
 */
public interface BanksRepository {

    Single getBankDetails(String id);
    Observable getBankHistory(Integer page, Integer size, String sort, String accountId, String senderID, String transactionType, String status);
}
