/*
 * Loads payment instructions for one account and currency by delegating to its data source, moving
 * the work onto Schedulers.io() and delivering the Single's result on the Android main thread.
 */
package pridevo.com.mhbklik.data.repositories.paymentinstruction;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.paymentinstruction.datasource.AccountPaymentPaymentInstructionDataSourceImpl;

public class AccountPaymentInstructionRepositoryImpl implements AccountPaymentInstructionRepository {

    AccountPaymentPaymentInstructionDataSourceImpl dataSource;

    public AccountPaymentInstructionRepositoryImpl(AccountPaymentPaymentInstructionDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single loadPaymentInstruction(String accountNumber, String currency) {

        // Arguments go through in the same order, account number first and currency second.
        return dataSource.loadPaymentInstruction(accountNumber, currency)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
