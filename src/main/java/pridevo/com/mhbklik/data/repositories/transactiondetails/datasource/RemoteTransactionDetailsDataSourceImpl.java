/*
 * Maps transaction-detail requests onto remote endpoint calls. An order action is routed by its
 * type to one of two cancel endpoints, a payment order is fetched by its id, and a transaction is
 * flattened into the positional arguments of the payment call. No scheduler is applied here, so
 * the calling repository decides threading.
 */
package pridevo.com.mhbklik.data.repositories.transactiondetails.datasource;

import io.reactivex.Completable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.accountdetails.LMBTransaction;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;
import pridevo.com.mhbklik.util.Constants;
import pridevo.com.mhbklik.util.Utils;

public class RemoteTransactionDetailsDataSourceImpl {

    GeneralEndpoints endpoints;

    public RemoteTransactionDetailsDataSourceImpl(GeneralEndpoints endpoints){
        this.endpoints = endpoints;
    }

    public Completable performOrderAction(LMBPaymentOrder order, Constants.TransactionDetailsActivityType action){
        // CANCEL_PAYMENT_ORDER sends the whole order, while CANCEL_VERIFICATION sends only the
        // order's id.
        switch (action){
            case CANCEL_PAYMENT_ORDER:
                return endpoints.cancelPaymentOrder(order);
            case CANCEL_VERIFICATION:
                return endpoints.cancelPaymentVerification(order.getId());
        }
        return null;
    }

    public Single fetchPaymentOrder(LMBPaymentOrder order){
        return endpoints.getPayment(order.getId());
    }

    public Single submitTransaction(LMBTransaction transaction){
        // The currency is fixed to "EUR", and both account numbers go through
        // Utils.padAccountNumber before sending. The argument order must match the endpoint's
        // parameter list.
        return endpoints.doPayment("EUR",
                transaction.getUrgencyCode(),
                transaction.getAmount(),
                transaction.getCreditsModelNumber(),
                transaction.getCreditsNumber(),
                transaction.getDateFormatForApi(),
                transaction.getBillingUser(),
                Utils.padAccountNumber(transaction.getAccountFrom()),
                Utils.padAccountNumber(transaction.getAccountTo()),
                transaction.getPaymentPurpose(),
                transaction.getDebitsModelNumber(),
                transaction.getDebitsNumber(),
                transaction.getId());
    }
}
