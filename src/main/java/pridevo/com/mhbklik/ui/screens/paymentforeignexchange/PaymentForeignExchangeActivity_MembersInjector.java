/*
 * A single static helper assigns the given pick-currency presenter to the activity's field named
 * presenter, with no checks and no other side effects.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchange;

import pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency.PaymentForeignExchangePickCurrencyPresenterImpl;

public abstract class PaymentForeignExchangeActivity_MembersInjector {
    public static void injectPickCurrencyPresenter(final PaymentForeignExchangeActivity instance, final PaymentForeignExchangePickCurrencyPresenterImpl mPickCurrencyPresenter) {
        instance.presenter = mPickCurrencyPresenter;
    }
}
