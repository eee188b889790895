/*
 * Injects two presenters into a DTLoanDetailsActivity: a CreditsPaymentPlanExportPresenterImpl
 * goes into paymentPlanPresenter and a DTLoanDetailsPresenterImpl goes into presenter, each by
 * plain field assignment.
 */
package pridevo.com.mhbklik.ui.screens.dtloansdetails;

import pridevo.com.mhbklik.ui.screens.creditsplanexport.CreditsPaymentPlanExportPresenterImpl;

public abstract class DTLoanDetailsActivity_MembersInjector {
  public static void injectPaymentPlanExportPresenter(DTLoanDetailsActivity instance,
      CreditsPaymentPlanExportPresenterImpl paymentPlanPresenter) {
    instance.paymentPlanPresenter = paymentPlanPresenter;
  }

  public static void injectPresenter(DTLoanDetailsActivity instance,
      DTLoanDetailsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
