/*
 * Writes the given presenter straight into the activity's package-private presenter field, with no
 * checks.
 */
package pridevo.com.mhbklik.ui.screens.loantransactionoverview;

public abstract class LoanTransactionOverviewActivity_MembersInjector {
  public static void injectPresenter(LoanTransactionOverviewActivity instance,
      LoanTransactionOverviewPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
