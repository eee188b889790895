/*
 * Gives a PermanentAccountDirectPaymentOverviewActivity its presenter by assigning the activity's
 * presenter field directly, so that field must be visible within this package.
 */
package pridevo.com.mhbklik.ui.screens.permanentaccountdirectpaymentoverview;

public abstract class PermanentAccountDirectPaymentOverviewActivity_MembersInjector {
    public static void injectPresenter(PermanentAccountDirectPaymentOverviewActivity instance, PermanentAccountDirectOverviewPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
