package pridevo.com.mhbklik.data.repositories.paymentforeigninputamount;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.InternationalPaymentDT;

public interface PaymentForeignInputAmountRepository {

    /**
     * Arguments go unchanged to the accounts endpoint, so an empty or null list is whatever the
     * endpoint makes of it.
     */
    Observable getAccounts(List types, String status, Integer page, Integer size, List sort);

    /**
     * The returned Single comes from the international payment validation endpoint.
     */
    Single validatePayment(InternationalPaymentDT payment);
}
