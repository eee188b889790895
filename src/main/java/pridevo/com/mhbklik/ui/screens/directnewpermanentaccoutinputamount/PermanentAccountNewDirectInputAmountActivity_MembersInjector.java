/*
 * Injection hook that stores the given GetAccountPresenterImpl in the activity's presenter field.
 * The class is abstract and offers only this static method.
 */
package pridevo.com.mhbklik.ui.screens.directnewpermanentaccoutinputamount;

import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;

public abstract class PermanentAccountNewDirectInputAmountActivity_MembersInjector  {
    public static void injectPresenter(PermanentAccountNewDirectInputAmountActivity instance, GetAccountPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
