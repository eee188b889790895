/*
 * Supplies the long-timeout OkHttpClient: get() pulls a client from the injected provider, then
 * passes it to NetModule.createLongTimeoutClient, which copies it with 300 second timeouts.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvideLongTimeoutClientFactory implements Provider {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvideLongTimeoutClientFactory(NetModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static OkHttpClient provideLongTimeoutClient(NetModule module, OkHttpClient client) {
    return Preconditions.checkNotNull(module.createLongTimeoutClient(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Nothing is stored here; every call resolves the provider again and builds another copy, and
    // a null result throws NullPointerException.
    return provideLongTimeoutClient(module, clientProvider.get());
  }

  public static NetModule_ProvideLongTimeoutClientFactory create(NetModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvideLongTimeoutClientFactory(module, clientProvider);
  }
}
