/*
 * Provider that builds a new InstalmentDatumRepositoryImpl on each get call, taking its data
 * source from another Provider.
 */
package pridevo.com.mhbklik.data.repositories.instalmentdatum;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.instalmentdatum.datasource.RemoteInstalmentDatumDataSourceImpl;

public final class InstalmentDatumRepositoryImpl_Factory implements Provider {
    private final Provider provider;

    public InstalmentDatumRepositoryImpl_Factory(Provider provider) {
        this.provider = provider;
    }

    public static InstalmentDatumRepositoryImpl_Factory create(Provider provider) {
        return new InstalmentDatumRepositoryImpl_Factory(provider);
    }

    @Override
    public InstalmentDatumRepositoryImpl get() {
        // The raw Provider needs a cast, so a wrapped provider that returns anything else makes
        // get throw ClassCastException. Whether instances share one data source depends on that
        // provider.
        return new InstalmentDatumRepositoryImpl((RemoteInstalmentDatumDataSourceImpl) provider.get());
    }
}
