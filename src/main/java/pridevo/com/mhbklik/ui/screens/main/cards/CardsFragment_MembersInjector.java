/*
 * Assigns the given presenter straight to a CardsFragment's presenter field.
 */
package pridevo.com.mhbklik.ui.screens.main.cards;

public abstract class CardsFragment_MembersInjector {
    public static void injectPresenter(CardsFragment instance, CardsPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
