/*
 * Sets the presenter field of an existing MyCardsFragment, using the presenter class from the
 * cards screen package, so this screen shares that presenter type.
 */
package pridevo.com.mhbklik.ui.screens.main.mycards;

import pridevo.com.mhbklik.ui.screens.main.cards.CardsPresenterImpl;

public abstract class MyCardsFragment_MembersInjector {
  public static void injectPresenter(MyCardsFragment instance, CardsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
