/*
 * Dagger Provider for AccountsOrderManager. It keeps the DataLayerModule plus providers for
 * SharedPreferences and Gson, and each get call reads both providers and passes the values to the
 * module. The static create method wires up the factory, and the static provide method accepts
 * values that are already resolved.
 */
package pridevo.com.mhbklik.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.util.managers.AccountsOrderManager;

public final class DataLayerModule_ProvideAccountsManagerFactory implements
        Provider<AccountsOrderManager> {
    private final DataLayerModule module;

    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    public DataLayerModule_ProvideAccountsManagerFactory(DataLayerModule module,
                                                         Provider<SharedPreferences> preferencesProvider,
                                                         Provider<Gson> gsonProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AccountsOrderManager get() {
        // SharedPreferences is fetched before Gson, matching the parameter order of
        // provideAccountsManager, and both are requested again on each call.
        return provideAccountsManager(module, preferencesProvider.get(), gsonProvider.get());
    }

    public static DataLayerModule_ProvideAccountsManagerFactory create(DataLayerModule module,
                                                                       Provider<SharedPreferences> preferencesProvider,
                                                                       Provider<Gson> gsonProvider) {
        return new DataLayerModule_ProvideAccountsManagerFactory(module, preferencesProvider, gsonProvider);
    }

    public static AccountsOrderManager provideAccountsManager(DataLayerModule instance,
                                                              SharedPreferences sharedPreferences, Gson gson) {
        // The module method called here is provideAccountsOrderManager; a null from it throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideAccountsOrderManager(sharedPreferences, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
