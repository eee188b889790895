/*
 * Maps a payment order type to one of two endpoint calls that list orders open for cancellation.
 */
package pridevo.com.mhbklik.data.repositories.cancelverifications.datasource;

import io.reactivex.Observable;

import pridevo.com.mhbklik.data.models.main.payments.PaymentOrder;
import pridevo.com.mhbklik.data.network.GeneralEndpoints;

public class RemoteCancelVerificationsOrSigningsDataSourceImpl {
    GeneralEndpoints endpoints;

    public RemoteCancelVerificationsOrSigningsDataSourceImpl(GeneralEndpoints endpoints) {
        this.endpoints = endpoints;
    }

    public Observable fetchVerifications(PaymentOrder.PaymentOrderType type) {
        // Only CANCEL_VERIFICATION selects the verification list; every other type falls to the
        // signing list, including null, since == on enum constants compares references and a null
        // type simply fails the test.
        if(type == PaymentOrder.PaymentOrderType.CANCEL_VERIFICATION) {
            return endpoints.getPaymentOrdersForCancellationOfVerification();
        } else {
            return endpoints.getPaymentOrdersForCancellationOfSigning();
        }
    }
}
