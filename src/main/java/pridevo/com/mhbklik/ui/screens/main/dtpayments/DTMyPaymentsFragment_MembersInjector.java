/*
 * Sets the payments fragment's presenter and user manager by writing its fields directly, with one
 * static method per dependency.
 */
package pridevo.com.mhbklik.ui.screens.main.dtpayments;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class DTMyPaymentsFragment_MembersInjector {

    public static void injectPresenter(DTMyPaymentsFragment instance, MyPaymentsFragmentPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserManager(DTMyPaymentsFragment instance, UserManager userManager) {
        instance.userManager = userManager;
    }
}
