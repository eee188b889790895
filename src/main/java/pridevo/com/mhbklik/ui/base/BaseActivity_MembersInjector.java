/*
 * Writes the DispatchingAndroidInjector into the activity's injector field, which androidInjector
 * later returns.
 */
package pridevo.com.mhbklik.ui.base;

import dagger.android.DispatchingAndroidInjector;

public abstract class BaseActivity_MembersInjector {

    public static void injectInjector(BaseActivity baseActivity, DispatchingAndroidInjector dispatchingAndroidInjector) {
        baseActivity.injector = dispatchingAndroidInjector;
    }
}
