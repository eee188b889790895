/*
 * Dagger Android injector that fills in the dependencies of the MHBKlik application object.
 */
package pridevo.com.mhbklik.di;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.application.MHBKlik;

public interface ApplicationComponent extends AndroidInjector<MHBKlik> {
}
