/*
 * Supplies the GeneralEndpoints implementation: each get() resolves a Retrofit from its provider
 * and passes it to NetModule.createService.
 */
package pridevo.com.mhbklik.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.network.GeneralEndpoints;

import retrofit2.Retrofit;

public final class NetModule_ProvideServiceFactory implements Provider {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideServiceFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static GeneralEndpoints provideService(NetModule module, Retrofit retrofit) {
    return Preconditions.checkNotNull(module.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GeneralEndpoints get() {
    // Each call builds a new implementation; requests through it use the base URL, converters and
    // client of the resolved Retrofit.
    return provideService(module, retrofitProvider.get());
  }

  public static NetModule_ProvideServiceFactory create(NetModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideServiceFactory(module, retrofitProvider);
  }
}
