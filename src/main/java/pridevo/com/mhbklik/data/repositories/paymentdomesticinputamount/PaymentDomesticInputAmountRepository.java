/*
 * Declares the two operations the domestic amount step needs: a paged, filtered account list and
 * an amount calculation.
 */
package pridevo.com.mhbklik.data.repositories.paymentdomesticinputamount;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import pridevo.com.mhbklik.data.models.aa_dt.DomesticPaymentDT;

public interface PaymentDomesticInputAmountRepository {
    Observable getAccounts(List types, String status, Integer page, Integer size, List sort);
    Single calculateDomesticAmount(DomesticPaymentDT paymentDT);
}
