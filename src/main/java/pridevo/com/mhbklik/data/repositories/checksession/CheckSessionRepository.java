/*
 * Contract for a session check that signals only completion or error.
 */
package pridevo.com.mhbklik.data.repositories.checksession;

import io.reactivex.Completable;

public interface CheckSessionRepository {
    Completable checkSession();
}
