/*
 * Static helper that writes the presenter into the foreign payment overview activity's
 * package-visible field.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentoverview;

public abstract class ForeignPaymentOverviewActivity_MembersInjector {

    public static void injectPresenter(ForeignPaymentOverviewActivity instance, ForeignPaymentOverviewPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
