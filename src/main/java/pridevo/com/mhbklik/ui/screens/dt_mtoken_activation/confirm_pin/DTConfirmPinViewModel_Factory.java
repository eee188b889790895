/*
 * Supplies DTConfirmPinViewModel instances. create always returns the one shared factory, and each
 * get call builds a new view model with no arguments.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.confirm_pin;

import javax.inject.Provider;

public final class DTConfirmPinViewModel_Factory implements Provider {
    private static final DTConfirmPinViewModel_Factory INSTANCE = new DTConfirmPinViewModel_Factory();

    public static DTConfirmPinViewModel_Factory create() {
        return INSTANCE;
    }

    @Override
    public DTConfirmPinViewModel get() {
        return new DTConfirmPinViewModel();
    }
}
