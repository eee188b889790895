/*
 * Supplies the LongTimeoutEndpoints implementation: get() resolves a Retrofit from its provider
 * and hands it to NetModule.createLongTimeoutService, where Retrofit builds the interface.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.LongTimeoutEndpoints;

import retrofit2.Retrofit;

public final class NetModule_ProvideLongTimeoutServiceFactory implements Provider {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideLongTimeoutServiceFactory(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static LongTimeoutEndpoints provideLongTimeoutService(NetModule module,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createLongTimeoutService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LongTimeoutEndpoints get() {
    // Each call builds a new implementation through retrofit.create; callers that already hold a
    // Retrofit can call the static provide method directly.
    return provideLongTimeoutService(module, retrofitProvider.get());
  }

  public static NetModule_ProvideLongTimeoutServiceFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideLongTimeoutServiceFactory(module, retrofitProvider);
  }
}
