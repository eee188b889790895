/*
 * The contract for transaction detail work. Submitting a transaction and loading a payment order
 * each yield one result, while applying an order action only reports completion or failure.
 */
package pridevo.com.mhbklik.data.repositories.transactiondetails;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.util.Constants;

public interface TransactionDetailsRepository {

    Single loadTransactionDetail(LMBTransaction transaction);

    Completable performOrderAction(LMBPaymentOrder order, Constants.TransactionDetailsActivityType action);

    Single loadPaymentOrder(LMBPaymentOrder order);
}
