/*
 * Declares the domestic template read as an RxJava Observable.
 */
package pridevo.com.mhbklik.data.repositories.main.payments;

import io.reactivex.Observable;

public interface PaymentsRepository {

    Observable getDomesticTemplates();

}
