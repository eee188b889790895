/*
 * Static create builds the token deletion repository from a data source, reaching its
 * package-private constructor from within the same package.
 */
package pridevo.com.mhbklik.data.repositories.deletemtoken;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.deletemtoken.datasource.ScaDeleteTokenDataSourceImpl;

public abstract class ScaDeleteTokenRepositoryImpl_Factory implements Provider {
  public static ScaDeleteTokenRepositoryImpl create(ScaDeleteTokenDataSourceImpl dataSource) {
    return new ScaDeleteTokenRepositoryImpl(dataSource);
  }
}
