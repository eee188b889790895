/*
 * Creates VisaDirectChooseReceiverRepositoryImpl through its package-private constructor, which
 * only code in this package can reach. The given data source is passed straight through.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.visadirect.choosereceiver.datasource.VisaDirectChooseReceiverDataSourceImpl;

public abstract class VisaDirectChooseReceiverRepositoryImpl_Factory implements Provider{
    public static VisaDirectChooseReceiverRepositoryImpl create(VisaDirectChooseReceiverDataSourceImpl dataSource){
        return new VisaDirectChooseReceiverRepositoryImpl(dataSource);
    }
}
