/*
 * Sets the presenter field of an existing MySavingsFragment to the given savings presenter
 * instance.
 */
package pridevo.com.mhbklik.ui.screens.main.mysavings;

public abstract class MySavingsFragment_MembersInjector {
  public static void injectPresenter(MySavingsFragment instance, DTSavingsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
