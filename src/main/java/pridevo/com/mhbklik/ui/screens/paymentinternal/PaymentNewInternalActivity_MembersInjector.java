/*
 * Sets the presenter field of the new-internal-payment activity. The presenter type comes from the
 * domestic input-amount package, so that presenter also serves this screen.
 */
package pridevo.com.mhbklik.ui.screens.paymentinternal;

import pridevo.com.mhbklik.ui.screens.paymentdomesticpatterninput.PaymentDomesticInputAmountPresenterImpl;

public abstract class PaymentNewInternalActivity_MembersInjector {
    public static void injectPresenter(PaymentNewInternalActivity paymentNewInternalActivity, PaymentDomesticInputAmountPresenterImpl paymentDomesticInputAmountPresenterImpl) {
        paymentNewInternalActivity.presenter = paymentDomesticInputAmountPresenterImpl;
    }
}
