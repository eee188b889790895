/*
 * Lets the injector set the activity's presenter field directly, with no other setup done here.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomestic;

public abstract class PaymentNewDomesticActivity_MembersInjector {
    public PaymentNewDomesticActivity_MembersInjector() {
    }

    public static void injectPresenter(PaymentNewDomesticActivity instance, PaymentNewDomesticPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
