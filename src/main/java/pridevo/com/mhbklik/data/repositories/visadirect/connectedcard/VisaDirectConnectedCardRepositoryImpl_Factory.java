/*
 * Supplies VisaDirectConnectedCardRepositoryImpl instances through a static create. This is needed
 * because the repository constructor is package-private and this class shares its package.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.connectedcard;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.visadirect.connectedcard.datasource.VisaDirectConnectedCardDataSourceImpl;

public abstract class VisaDirectConnectedCardRepositoryImpl_Factory implements Provider{

    public static VisaDirectConnectedCardRepositoryImpl create(VisaDirectConnectedCardDataSourceImpl dataSource){
        return new VisaDirectConnectedCardRepositoryImpl(dataSource);
    }
}
