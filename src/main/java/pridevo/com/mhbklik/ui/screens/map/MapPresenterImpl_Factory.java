/*
 * Supplies presenter instances for injection: each get builds a new MapPresenterImpl from a
 * repository taken from the wrapped provider.
 */
package pridevo.com.mhbklik.ui.screens.map;

import javax.inject.Provider;

import pridevo.com.mhbklik.data.repositories.map.MapRepositoryImpl;

public final class MapPresenterImpl_Factory implements Provider<MapPresenterImpl>
{
	private final Provider<MapRepositoryImpl> repositoryProvider;

	public MapPresenterImpl_Factory(Provider<MapRepositoryImpl> repositoryProvider)
	{
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public MapPresenterImpl get()
	{
		// Returns a new presenter on every call, because nothing is cached in this factory.
		return new MapPresenterImpl(repositoryProvider.get());
	}

	public static MapPresenterImpl_Factory create(Provider<MapRepositoryImpl> repositoryProvider)
	{
		return new MapPresenterImpl_Factory(repositoryProvider);
	}
}
