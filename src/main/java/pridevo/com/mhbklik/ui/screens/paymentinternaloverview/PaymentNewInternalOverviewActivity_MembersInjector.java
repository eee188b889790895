/*
 * Static setter that assigns the given presenter to the internal-payment overview activity's
 * presenter field.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternaloverview;

public abstract class PaymentNewInternalOverviewActivity_MembersInjector {
    public static void injectPresenter(PaymentNewInternalOverviewActivity paymentNewInternalOverviewActivity, PaymentNewInternalOverviewPresenterImpl paymentNewInternalOverviewPresenterImpl) {
        paymentNewInternalOverviewActivity.presenter = paymentNewInternalOverviewPresenterImpl;
    }
}
