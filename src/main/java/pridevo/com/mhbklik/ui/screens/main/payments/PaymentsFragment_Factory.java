/*
 * Supplies a fresh PaymentsFragment through a static method that calls its no-argument
 * constructor.
 */
package pridevo.com.mhbklik.ui.screens.main.payments;

import javax.inject.Provider;

public abstract class PaymentsFragment_Factory implements Provider {
    public static PaymentsFragment newInstance() {
        return new PaymentsFragment();
    }
}
