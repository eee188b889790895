/*
 * Supplies the regular Retrofit by resolving a client and a Gson from its providers on every
 * get(). It hands them to NetModule.createRetrofit, which adds the plain-text and Gson converters
 * and the RxJava2 call adapter.
 */
package pridevo.com.mhbklik.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetModule_ProvideRetrofitFactory implements Provider {
  private final NetModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public NetModule_ProvideRetrofitFactory(NetModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static Retrofit provideRetrofit(NetModule module, OkHttpClient okHttpClient, Gson gson) {
    // A null from the module throws NullPointerException with this message, so no null Retrofit
    // enters the graph.
    return Preconditions.checkNotNull(module.createRetrofit(okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static NetModule_ProvideRetrofitFactory create(NetModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new NetModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }
}
