/*
 * Injection hook that stores the given ViewModelProviderFactory in the activity's viewModelFactory
 * field. The class is abstract, with only this static method.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMTokenActivationCodeActivity_MembersInjector  {
    public static void injectFactory(DTMTokenActivationCodeActivity instance, ViewModelProviderFactory factory) {
        instance.viewModelFactory = factory;
    }
}
