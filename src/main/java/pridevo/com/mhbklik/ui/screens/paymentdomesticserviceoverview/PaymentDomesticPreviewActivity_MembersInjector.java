/*
 * Sets the preview activity's presenter and user manager fields for the injector; each method
 * assigns one field only, so they can run in any order.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticserviceoverview;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class PaymentDomesticPreviewActivity_MembersInjector {
    public PaymentDomesticPreviewActivity_MembersInjector() {
    }

    public static void injectPresenter(PaymentDomesticPreviewActivity instance, PaymentDomesticPreviewPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserManager(PaymentDomesticPreviewActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
