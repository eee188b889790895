/*
 * Stores the given DTLoanDetailsPresenterImpl in an AllLoanTransactionsActivity's presenter field.
 */
package pridevo.com.mhbklik.ui.screens.dtloansdetails;

public abstract class AllLoanTransactionsActivity_MembersInjector {
  public static void injectPresenter(AllLoanTransactionsActivity instance,
      DTLoanDetailsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
