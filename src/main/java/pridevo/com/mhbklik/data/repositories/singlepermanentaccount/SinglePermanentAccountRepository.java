package pridevo.com.mhbklik.data.repositories.singlepermanentaccount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * The methods take ids named after a debtor item and an automated payment, so callers must pass
 * the matching kind of id to each.
 */
public interface SinglePermanentAccountRepository {
    public Single getAccount(String debtorItemId);
    public Completable deleteAccount(String automatedPaymentId);
    public Observable getAccountTransactions (String debtorItemId, Integer page, Integer size, List sort);

}
