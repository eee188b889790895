/*
 * Supplies a fresh LoansFragment through a static method that calls its no-argument constructor.
 */
package pridevo.com.mhbklik.ui.screens.main.loans;

import javax.inject.Provider;

public abstract class LoansFragment_Factory implements Provider {
    public static LoansFragment newInstance() {
        return new LoansFragment();
    }
}
