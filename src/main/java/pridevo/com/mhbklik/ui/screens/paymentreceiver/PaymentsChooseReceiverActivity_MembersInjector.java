/*
 * Static helpers that write a presenter and a user manager straight into fields of a
 * PaymentsChooseReceiverActivity instance. They assign the fields directly, so those fields must
 * be visible within this package.
 */
package pridevo.com.mhbklik.ui.screens.paymentreceiver;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class PaymentsChooseReceiverActivity_MembersInjector {
    public static void injectPresenter(PaymentsChooseReceiverActivity instance, PaymentsChooseReceiverPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserManager(PaymentsChooseReceiverActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
