/*
 * Supplies a fresh MySavingsFragment through a static method that calls its no-argument
 * constructor.
 */
package pridevo.com.mhbklik.ui.screens.main.mysavings;

import javax.inject.Provider;

public abstract class MySavingsFragment_Factory implements Provider {
    public static MySavingsFragment newInstance() {
        return new MySavingsFragment();
    }
}
