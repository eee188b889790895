/*
 * Supplies Gson from NetModule.createGson to the graph; each get() asks the module for a new
 * instance, and a null result throws NullPointerException.
 */
package pridevo.com.mhbklik.di;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetModule_ProvideGsonFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvideGsonFactory(NetModule module) {
    this.module = module;
  }

  public static Gson provideGson(NetModule module) {
    return Preconditions.checkNotNull(module.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static NetModule_ProvideGsonFactory create(NetModule module) {
    return new NetModule_ProvideGsonFactory(module);
  }
}
