/*
 * Supplies DTMTokenActivationCodeViewModel instances. create always returns the one shared
 * factory, and each get call builds a new view model with no constructor arguments.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.activation_code;

import javax.inject.Provider;

public final class DTMTokenActivationCodeViewModel_Factory implements Provider {
    private static final DTMTokenActivationCodeViewModel_Factory INSTANCE = new DTMTokenActivationCodeViewModel_Factory();

    public static DTMTokenActivationCodeViewModel_Factory create() {
        return INSTANCE;
    }

    @Override
    public DTMTokenActivationCodeViewModel get() {
        return new DTMTokenActivationCodeViewModel();
    }
}
