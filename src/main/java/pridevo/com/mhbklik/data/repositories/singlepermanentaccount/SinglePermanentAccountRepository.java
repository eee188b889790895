/*
 * Defines fetching, discarding and obligation search for one automated payment, each returning the
 * Rx type that fits its result: one value, completion only, or a stream.
 */
package pridevo.com.mhbklik.data.repositories.singlepermanentaccount;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Every method takes the id of one automated payment.
 */
public interface SinglePermanentAccountRepository {
    public Single getAutomatedPayment(String paymentId);
    public Completable discardAutomatedPayment(String paymentId);
    public Observable searchClassicObligations(String paymentId, Integer page, Integer size, List sort);

}
