/*
 * Assigns a PaymentForeignExchangeOverviewPresenterImpl to the mPresenter field of the given
 * overview activity, without checks.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangeoverview;

public abstract class PaymentForeignExchangeOverviewActivity_MembersInjector {
    public static void injectPresenter(final PaymentForeignExchangeOverviewActivity instance, final PaymentForeignExchangeOverviewPresenterImpl mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
