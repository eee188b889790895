/*
 * Injection hook that stores the given ViewModelProviderFactory in the activity's viewModelFactory
 * field. The class is abstract and static-only.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTConfirmPinActivity_MembersInjector  {
    public static void injectFactory(DTConfirmPinActivity instance, ViewModelProviderFactory factory) {
        instance.viewModelFactory = factory;
    }
}
