/*
 * Turns internal-transfer requests into GeneralEndpoints calls. Origin and destination go through
 * Utils.padAccountNumber before both validation and execution, while amount and description pass
 * unchanged. getTransferAccounts fetches the list with no arguments, and no scheduler is set here
 * because InternalPaymentTransferRepositoryImpl adds it.
 */
package pridevo.com.mhbklik.data.repositories.internalpaymenttransfer.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Utils;

public class RemoteInternalPaymentTransferDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteInternalPaymentTransferDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /**
     * The endpoint receives values in the order origin, destination, amount, description. Swapping
     * the two account strings at a call site still compiles but sends them reversed.
     */
    public Completable validateTransfer(String originAccount, String destinationAccount,
                                String amount, String description) {
        return this.endpoints.validatePaymentDetails(
                Utils.padAccountNumber(originAccount),
                Utils.padAccountNumber(destinationAccount),
                amount,
                description
        );
    }

    /**
     * Uses the same padding as validateTransfer so the validated and executed payment carry identical
     * account numbers.
     */
    public Single transferForResult(String originAccount, String destinationAccount,
                                    String amount, String description) {
        return this.endpoints.doTransferPayment(
                Utils.padAccountNumber(originAccount),
                Utils.padAccountNumber(destinationAccount),
                amount,
                description
        );
    }

    public Observable getTransferAccounts() {
        return this.endpoints.getInternalTransferAccounts();
    }
}
