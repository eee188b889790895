/*
 * Static setter that writes the given presenter into the currency-pick activity's presenter field,
 * so code in this package can supply the activity's dependency from outside it.
 */
package pridevo.com.mhbklik.ui.screens.paymentforeignexchangepickcurrency;

public abstract class PaymentForeignExchangePickCurrencyActivity_MembersInjector {
    public static void injectPresenter(PaymentForeignExchangePickCurrencyActivity paymentForeignExchangePickCurrencyActivity, PaymentForeignExchangePickCurrencyPresenterImpl paymentForeignExchangePickCurrencyPresenterImpl) {
        paymentForeignExchangePickCurrencyActivity.presenter = paymentForeignExchangePickCurrencyPresenterImpl;
    }
}
