/*
 * Implements the empty user-alias repository interface and stores the data source it is given. It
 * exposes no operations of its own.
 */
package pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata;

import pridevo.com.mhbklik.data.repositories.visadirect.useraliasdata.datasource.VisaDirectUserAliasDataDataSourceImpl;

public class VisaDirectUserAliasDataRepositoryImpl implements VisaDirectUserAliasDataRepository {
    VisaDirectUserAliasDataDataSourceImpl dataSource;

    public VisaDirectUserAliasDataRepositoryImpl(VisaDirectUserAliasDataDataSourceImpl dataSource) {
        this.dataSource = dataSource;
    }
}
