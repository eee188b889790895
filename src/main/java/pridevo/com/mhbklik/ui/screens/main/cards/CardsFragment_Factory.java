/*
 * Creates a new CardsFragment through its no-argument constructor.
 */
package pridevo.com.mhbklik.ui.screens.main.cards;

import javax.inject.Provider;

public abstract class CardsFragment_Factory implements Provider {
    public static CardsFragment newCardsFragment() {
        return new CardsFragment();
    }
}
