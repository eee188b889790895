/*
 * Sets the presenter field of an existing LoansFragment to the given presenter instance.
 */
package pridevo.com.mhbklik.ui.screens.main.loans;

public abstract class LoansFragment_MembersInjector {
  public static void injectPresenter(LoansFragment instance, LoansPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
