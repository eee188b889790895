/*
 * Supplies the main OkHttpClient. get() resolves a cache and a user manager and passes them to
 * NetModule.createOkHttpClient. That method sets up the pinned trust, client certificate, headers
 * and 401 retry, or returns a bare client if that setup fails.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.util.managers.UserManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class NetModule_ProvideOkHttpClientFactory implements Provider {
  private final NetModule module;

  private final Provider<Cache> cacheProvider;

  /**
   * The header interceptor captures the user manager and reads it on every request, so header
   * values follow its current state rather than its state at build time.
   */
  private final Provider<UserManager> userManagerProvider;

  public NetModule_ProvideOkHttpClientFactory(NetModule module, Provider<Cache> cacheProvider,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static OkHttpClient provideOkHttpClient(NetModule module, Cache cache,
      UserManager userManager) {
    return Preconditions.checkNotNull(module.createOkHttpClient(cache, userManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, cacheProvider.get(), userManagerProvider.get());
  }

  public static NetModule_ProvideOkHttpClientFactory create(NetModule module,
      Provider<Cache> cacheProvider, Provider<UserManager> userManagerProvider) {
    return new NetModule_ProvideOkHttpClientFactory(module, cacheProvider, userManagerProvider);
  }
}
