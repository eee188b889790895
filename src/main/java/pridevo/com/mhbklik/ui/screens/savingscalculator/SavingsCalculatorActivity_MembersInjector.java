/*
 * Writes the savings calculator presenter straight into the activity's field, which onCreate then
 * uses.
 */
package pridevo.com.mhbklik.ui.screens.savingscalculator;

public abstract class SavingsCalculatorActivity_MembersInjector {
  public static void injectPresenter(SavingsCalculatorActivity instance,
      SavingsCalculatorPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
