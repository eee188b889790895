/*
 * Static helpers that store a UserManager and a PredefinedTemplateSinglePresenterImpl into fields
 * of a PaymentDomesticServicePatternActivity; each one assigns the given object directly, with no
 * checks.
 */
package pridevo.com.mhbklik.ui.screens.paymentdomesticservicepattern;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class PaymentDomesticServicePatternActivity_MembersInjector {
    public static void injectUserManager(final PaymentDomesticServicePatternActivity instance, final UserManager mUserManager) {
        instance.userManager = mUserManager;
    }

    public static void injectPresenter(final PaymentDomesticServicePatternActivity instance, final PredefinedTemplateSinglePresenterImpl mPresenter) {
        instance.presenter = mPresenter;
    }
}
