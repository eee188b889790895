/*
 * Supplies DTMTokenManualActivationViewModel instances backed by a repository provider. create
 * wraps the given provider in a new factory. Each get call asks that provider for an
 * AccountHistoryRepository and passes it to a new view model.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.manual_activation;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.accountdetails.accounthistory.AccountHistoryRepository;

public final class DTMTokenManualActivationViewModel_Factory implements Provider {
    private final Provider accountHistoryRepositoryProvider;

    public DTMTokenManualActivationViewModel_Factory(Provider accountHistoryRepositoryProvider) {
        this.accountHistoryRepositoryProvider = accountHistoryRepositoryProvider;
    }

    public static DTMTokenManualActivationViewModel_Factory create(Provider accountHistoryRepositoryProvider) {
        return new DTMTokenManualActivationViewModel_Factory(accountHistoryRepositoryProvider);
    }

    @Override
    public DTMTokenManualActivationViewModel get() {
        // The raw Provider returns Object, so this cast throws if the provider yields any other
        // type.
        return new DTMTokenManualActivationViewModel((AccountHistoryRepository) this.accountHistoryRepositoryProvider.get());
    }
}
