/*
 * Supplies a fresh MyCardsFragment through a static method that calls its no-argument constructor.
 */
package pridevo.com.mhbklik.ui.screens.main.mycards;

import javax.inject.Provider;

public abstract class MyCardsFragment_Factory implements Provider {
    public static MyCardsFragment newInstance() {
        return new MyCardsFragment();
    }
}
