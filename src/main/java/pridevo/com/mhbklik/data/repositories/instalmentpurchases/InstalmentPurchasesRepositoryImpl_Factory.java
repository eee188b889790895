/*
 * Static entry point for building InstalmentPurchasesRepositoryImpl, whose constructor is
 * package-private. create returns a new repository on each call.
 */
package pridevo.com.mhbklik.data.repositories.instalmentpurchases;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.instalmentpurchases.datasource.InstalmentPurchasesDataSourceImpl;

public abstract class InstalmentPurchasesRepositoryImpl_Factory implements Provider {
    
    public static InstalmentPurchasesRepositoryImpl create(InstalmentPurchasesDataSourceImpl instalmentPurchasesDataSource) {
        return new InstalmentPurchasesRepositoryImpl(instalmentPurchasesDataSource);
    }
}
