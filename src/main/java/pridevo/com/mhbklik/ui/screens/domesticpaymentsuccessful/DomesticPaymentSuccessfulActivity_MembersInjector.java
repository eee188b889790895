/*
 * Injection hook that stores the given NewDomesticTemplatePresenterImpl in the activity's
 * presenter field. The class is abstract and offers only this static method.
 */
package pridevo.com.mhbklik.ui.screens.domesticpaymentsuccessful;

import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplatePresenterImpl;

public abstract class DomesticPaymentSuccessfulActivity_MembersInjector  {
    public static void injectPresenter(DomesticPaymentSuccessfulActivity instance, NewDomesticTemplatePresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
