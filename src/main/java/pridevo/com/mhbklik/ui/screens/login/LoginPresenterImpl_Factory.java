/*
 * Builds LoginPresenterImpl instances as a javax.inject Provider. get constructs the presenter
 * with a repository from its provider, then fills the three @Inject fields through
 * LoginPresenterImpl_MembersInjector. Each get call asks every provider again, so whether
 * instances are shared depends on those providers.
 */
package pridevo.com.mhbklik.ui.screens.login;

import android.content.SharedPreferences;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.login.LoginRepository;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public final class LoginPresenterImpl_Factory implements Provider<LoginPresenterImpl> {
  /**
   * Supplies the constructor argument; the other three providers supply fields that are set after
   * construction.
   */
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AccountsOrderManager> accountsOrderManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPresenterImpl_Factory(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AccountsOrderManager> accountsOrderManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.accountsOrderManagerProvider = accountsOrderManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Field injection happens after construction, so the presenter's constructor cannot rely on
   * userManager, accountsOrderManager or preferences.
   */
  @Override
  public LoginPresenterImpl get() {
    LoginPresenterImpl instance = new LoginPresenterImpl(loginRepositoryProvider.get());
    LoginPresenterImpl_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    LoginPresenterImpl_MembersInjector.injectAccountsOrderManager(
        instance, accountsOrderManagerProvider.get());
    LoginPresenterImpl_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Static helper equivalent to the constructor, taking the same four providers in the same order.
   */
  public static LoginPresenterImpl_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AccountsOrderManager> accountsOrderManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPresenterImpl_Factory(
        loginRepositoryProvider,
        userManagerProvider,
        accountsOrderManagerProvider,
        sharedPreferencesProvider);
  }
}
