/*
 * Supplies the default SharedPreferences: each get() resolves the Application and passes it to
 * NetModule.createSharedPreferences.
 */
package pridevo.com.mhbklik.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final NetModule module;

  /**
   * The preferences come from the application, so they are the app-wide default file rather than
   * one tied to a single component.
   */
  private final Provider<Application> applicationProvider;

  public NetModule_ProvideSharedPreferencesFactory(NetModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static NetModule_ProvideSharedPreferencesFactory create(NetModule module,
      Provider<Application> applicationProvider) {
    return new NetModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(NetModule module,
      Application application) {
    // The module's result is checked for null, and a NullPointerException with this message is
    // thrown instead of returning null.
    return Preconditions.checkNotNull(module.createSharedPreferences(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
