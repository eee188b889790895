/*
 * Static helper that asks DataLayerModule for the LMBApplicationObserver, passing the Context,
 * UserManager and CheckSessionRepositoryImpl straight through in that order.
 */
package pridevo.com.mhbklik.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import pridevo.com.mhbklik.application.LMBApplicationObserver;
import pridevo.com.mhbklik.data.repositories.checksession.CheckSessionRepositoryImpl;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class DataLayerModule_ProvideApplicationObserverFactory implements Provider {
    public static LMBApplicationObserver provideApplicationObserver(DataLayerModule instance,
                                                                    Context context, UserManager userManager,
                                                                    CheckSessionRepositoryImpl checkSessionRepositoryImpl) {
        // No argument is checked here, only the module's result; a null result throws a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideLMBApplicationObserver(context, userManager, checkSessionRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
