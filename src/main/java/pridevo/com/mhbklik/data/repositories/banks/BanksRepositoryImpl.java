package pridevo.com.mhbklik.data.repositories.banks;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.banks.datasource.BanksDataSourceImpl;

/**
 * Adds background execution and main-thread delivery to the bank requests.
 */
public class BanksRepositoryImpl implements BanksRepository {

    BanksDataSourceImpl dataSource;

    public BanksRepositoryImpl(BanksDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single getBankDetails(String id) {
        // One-shot lookup, so a failure ends the Single with an error.
        return dataSource.getBankDetails(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable getBankHistory(Integer page, Integer size, String sort, String accountId, String senderID, String transactionType, String status) {
        // the transaction type is always sent empty
        return dataSource.getBankHistory(page, size, sort, accountId, senderID, "", status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
