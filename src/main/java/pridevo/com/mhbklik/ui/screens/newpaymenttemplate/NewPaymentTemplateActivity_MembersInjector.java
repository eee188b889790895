/*
 * Assigns the given presenter to the activity's package-visible presenter field, with no checks.
 */
package pridevo.com.mhbklik.ui.screens.newpaymenttemplate;

public abstract class NewPaymentTemplateActivity_MembersInjector {
    public static void injectPresenter(NewPaymentTemplateActivity activity, NewPaymentTemplatePresenterImpl impl) {
        activity.presenter = impl;
    }
}
