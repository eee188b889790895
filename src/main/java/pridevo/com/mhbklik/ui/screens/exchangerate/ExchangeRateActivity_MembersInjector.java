/*
 * Assigns an exchange rate presenter straight to the activity's presenter field.
 */
package pridevo.com.mhbklik.ui.screens.exchangerate;

public abstract class ExchangeRateActivity_MembersInjector {
  public static void injectPresenter(ExchangeRateActivity instance,
      ExchangeRateContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
