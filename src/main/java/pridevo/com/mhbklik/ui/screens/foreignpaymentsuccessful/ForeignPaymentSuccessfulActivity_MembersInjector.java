/*
 * Static helper that writes the presenter into the foreign payment success activity's field. The
 * presenter's type is NewForeignTemplatePresenterImpl.
 */
package pridevo.com.mhbklik.ui.screens.foreignpaymentsuccessful;

import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplatePresenterImpl;

public abstract class ForeignPaymentSuccessfulActivity_MembersInjector {

    public static void injectPresenter(ForeignPaymentSuccessfulActivity instance, NewForeignTemplatePresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
