/*
 * Exposes the internal-transfer flow to callers on the Android main thread. validateTransfer
 * checks origin, destination, amount and description, transferForResult sends the same four
 * values, and getTransferAccounts lists the accounts to choose from. Each method delegates to
 * RemoteInternalPaymentTransferDataSourceImpl and adds the same IO and main-thread schedulers. The
 * class keeps no state beyond that data source, so the order of validating before transferring is
 * left to the caller.
 */
package pridevo.com.mhbklik.data.repositories.internalpaymenttransfer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pridevo.com.mhbklik.data.repositories.internalpaymenttransfer.datasource.RemoteInternalPaymentTransferDataSourceImpl;

public class InternalPaymentTransferRepositoryImpl {
    RemoteInternalPaymentTransferDataSourceImpl dataSource;

    public InternalPaymentTransferRepositoryImpl(RemoteInternalPaymentTransferDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Amount and description are Strings passed through as given. Nothing in this layer parses or
     * formats them, so their form is whatever the caller supplies.
     */
    public Completable validateTransfer(String originAccount,
                                String destinationAccount,
                                String amount,
                                String description) {
        return this.dataSource.validateTransfer(
                originAccount,
                destinationAccount,
                amount,
                description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Performs the payment and emits the server's result once, unlike validateTransfer, which only
     * validates.
     */
    public Single transferForResult(String originAccount,
                                    String destinationAccount,
                                    String amount,
                                    String description) {
        return this.dataSource.transferForResult(
                originAccount,
                destinationAccount,
                amount,
                description)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The accounts list keeps the endpoint's raw Observable type, so subscribers must cast the
     * items it emits.
     */
    public Observable getTransferAccounts() {
        return this.dataSource.getTransferAccounts()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
