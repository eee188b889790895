/*
 * Sets the presenter field; onCreate uses it straight away, so this must run before onCreate.
 */
package pridevo.com.mhbklik.ui.screens.creditcalculator;

public abstract class CreditCalculatorActivity_MembersInjector {
    public static void injectPresenter(
            CreditCalculatorActivity instance, CreditCalculatorPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
