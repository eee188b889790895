/*
 * Supplies the long-timeout Retrofit: each get() resolves a client and a Gson from its two
 * providers and passes them to NetModule.createLongTimeoutRetrofit.
 */
package pridevo.com.mhbklik.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideLongTimeoutRetrofitFactory implements Provider {
  private final NetModule module;

  /**
   * The graph wiring decides which client arrives here; the Retrofit uses whatever timeouts that
   * client carries.
   */
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideLongTimeoutRetrofitFactory(NetModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Retrofit provideLongTimeoutRetrofit(NetModule module, OkHttpClient okHttpClient,
      Gson gson) {
    // A null from the module throws NullPointerException with this message, so no null Retrofit
    // enters the graph.
    return Preconditions.checkNotNull(module.createLongTimeoutRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideLongTimeoutRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideLongTimeoutRetrofitFactory create(NetModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideLongTimeoutRetrofitFactory(module, clientProvider, gsonProvider);
  }
}
