/*
 * Abstraction for where login requests go: it takes a username and two credential strings and
 * returns a Single.
 */
package pridevo.com.mhbklik.data.repositories.login.dataSource;

import io.reactivex.Single;

public interface LoginDataSource {
    Single login(String username, String md5Password, String md5SecretWord);
}
