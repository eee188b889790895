package pridevo.com.mhbklik.data.repositories.paymentorderlist.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBIdsPostReq;
import pridevo.com.mhbklik.data.models.paymentorderlist.LMBPaymentOrder;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

/**
 * Payment orders waiting for an action (verification, signing, authorization, update), chosen by
 * the order type of the payments tab.
 */
public class RemotePaymentOrderListDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemotePaymentOrderListDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    /** Withdraws one order. */
    public Completable submitOrder(LMBPaymentOrder order) {
        return endpoints.cancelPaymentOrder(order);
    }

    /**
     * A type without its own case falls through to the update list. A null type throws a
     * NullPointerException from the switch.
     */
    public Observable listByType(PaymentOrder.PaymentOrderType type) {
        switch (type) {
            case SIGN_PAYMENT_ORDER:
                return endpoints.getPaymentOrdersForSigning();
            case AUTHORIZATION_ORDER:
                return endpoints.getPaymentOrdersForAuthorization();
            case VERIFICATION_ORDER:
                return endpoints.getPaymentOrdersForVerification();
            case CANCEL_VERIFICATION:
                return endpoints.getPaymentOrdersForCancellationOfVerification();
            case CANCEL_PAYMENT_SIGNING:
                return endpoints.getPaymentOrdersForCancellationOfSigning();
            default:
                return endpoints.getPaymentOrdersForUpdate();
        }
    }

    /** Starts the action on the chosen orders; the answer says where the OTP was sent. */
    public Single sendOrderIds(LMBIdsPostReq ids, PaymentOrder.PaymentOrderType type) {
        // Only signing and authorization have their own calls; every other type starts
        // verification. A null type throws, as in listByType.
        switch (type) {
            case SIGN_PAYMENT_ORDER:
                return endpoints.signPaymentOrders(ids);
            case AUTHORIZATION_ORDER:
                return endpoints.authorizePaymentOrders(ids);
            default:
                return endpoints.verifyPaymentOrders(ids);
        }
    }
}
