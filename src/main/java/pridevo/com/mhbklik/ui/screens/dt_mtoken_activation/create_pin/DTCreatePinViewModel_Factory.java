/*
 * Supplies DTCreatePinViewModel instances. create always returns the one shared factory, and each
 * get call builds a new view model with no arguments.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_activation.create_pin;

import javax.inject.Provider;

public final class DTCreatePinViewModel_Factory implements Provider {
    private static final DTCreatePinViewModel_Factory INSTANCE = new DTCreatePinViewModel_Factory();

    public static DTCreatePinViewModel_Factory create() {
        return INSTANCE;
    }

    @Override
    public DTCreatePinViewModel get() {
        return new DTCreatePinViewModel();
    }
}
