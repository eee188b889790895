/*
 * Lets the injector place the amount presenter into the bill activity's presenter field; nothing
 * else is set here.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput;

public abstract class PaymentDomesticInputAmountBillActivity_MembersInjector {
    public PaymentDomesticInputAmountBillActivity_MembersInjector() {
    }

    public static void injectPresenter(PaymentDomesticInputAmountBillActivity instance, PaymentDomesticInputAmountPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
