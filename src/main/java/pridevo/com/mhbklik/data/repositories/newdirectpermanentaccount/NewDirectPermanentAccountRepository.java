/*
 * Declares a single no-argument query that returns a raw Observable.
 */
package pridevo.com.mhbklik.data.repositories.newdirectpermanentaccount;

import io.reactivex.Observable;

public interface NewDirectPermanentAccountRepository {
    Observable getPermanentAccount();
}
