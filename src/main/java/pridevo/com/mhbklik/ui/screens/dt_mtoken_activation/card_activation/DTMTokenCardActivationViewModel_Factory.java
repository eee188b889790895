/*
 * Supplies DTMTokenCardActivationViewModel instances backed by a repository provider. create wraps
 * the given provider in a new factory. Each get call asks that provider for a
 * DTAuthCardMigrateRepository and passes it to a new view model.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.card_activation;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.dt_repositories.dt_migrate_card.DTAuthCardMigrateRepository;

public final class DTMTokenCardActivationViewModel_Factory implements Provider {
    private final Provider dtAuthCardMigrateRepositoryProvider;

    public DTMTokenCardActivationViewModel_Factory(Provider dtAuthCardMigrateRepositoryProvider) {
        this.dtAuthCardMigrateRepositoryProvider = dtAuthCardMigrateRepositoryProvider;
    }

    public static DTMTokenCardActivationViewModel_Factory create(Provider dtAuthCardMigrateRepositoryProvider) {
        return new DTMTokenCardActivationViewModel_Factory(dtAuthCardMigrateRepositoryProvider);
    }

    @Override
    public DTMTokenCardActivationViewModel get() {
        // The raw Provider returns Object, so this cast throws if the provider yields any other
        // type.
        return new DTMTokenCardActivationViewModel((DTAuthCardMigrateRepository) this.dtAuthCardMigrateRepositoryProvider.get());
    }
}
