/*
 * Contract for logging in with a username and two credential strings, emitting one result or an
 * error.
 */
package pridevo.com.mhbklik.data.repositories.login;

import io.reactivex.Single;

public interface LoginRepository {
    Single login(String username, String md5Password, String md5Pin);
}
