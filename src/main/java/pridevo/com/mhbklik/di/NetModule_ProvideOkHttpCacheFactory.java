/*
 * Supplies the disk cache for the main HTTP client: get() resolves the Application and passes it
 * to NetModule.createOkHttpCache, which places a 10 MB cache in the app cache directory.
 */
package pridevo.com.mhbklik.di;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetModule_ProvideOkHttpCacheFactory implements Provider {
  private final NetModule module;

  private final Provider<Application> applicationProvider;

  public NetModule_ProvideOkHttpCacheFactory(NetModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Cache provideOkHttpCache(NetModule module, Application application) {
    return Preconditions.checkNotNull(module.createOkHttpCache(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Cache get() {
    // Each call creates a new Cache object over the same directory, because this factory stores
    // nothing between calls.
    return provideOkHttpCache(module, applicationProvider.get());
  }

  public static NetModule_ProvideOkHttpCacheFactory create(NetModule module,
      Provider<Application> applicationProvider) {
    return new NetModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }
}
