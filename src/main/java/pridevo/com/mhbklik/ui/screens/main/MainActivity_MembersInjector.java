/*
 * Static setters that fill MainActivity's injected fields: the screen's fragments, their
 * presenters, the main presenter and shared managers. Each method assigns one package-visible
 * field of the given instance and does nothing else, so the calls are independent and can run in
 * any order, but all must finish before MainActivity reads the fields. No argument is checked, so
 * a null passed in stays null in the field.
 */
package pridevo.com.mhbklik.ui.screens.main;

import pridevo.com.mhbklik.ui.screens.countries.CountriesPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.cards.CardsFragment;
import pridevo.com.mhbklik.ui.screens.main.cards.CardsPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.credits.CreditsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragmentPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.dtpayments.DTMyPaymentsFragment;
import pridevo.com.mhbklik.ui.screens.main.dtpayments.MyPaymentsFragmentPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.loans.LoansFragment;
import pridevo.com.mhbklik.ui.screens.main.loans.LoansPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.mycards.MyCardsFragment;
import pridevo.com.mhbklik.ui.screens.main.mysavings.DTSavingsPresenterImpl;
import pridevo.com.mhbklik.ui.screens.main.mysavings.MySavingsFragment;
import pridevo.com.mhbklik.ui.screens.main.payments.PaymentsFragment;
import pridevo.com.mhbklik.ui.screens.main.savings.SavingsFragment;
import pridevo.com.mhbklik.ui.screens.paymentdomesticpattern.GetAccountPresenterImpl;
import pridevo.com.mhbklik.util.managers.AccountsOrderManager;
import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class MainActivity_MembersInjector {

  /**
   * This account presenter comes from the domestic payment pattern screen package, not from the
   * main screen's packages.
   */
  public static void injectGetAccountPresenter(
      MainActivity instance, GetAccountPresenterImpl getAccountPresenter) {
    instance.getAccountPresenter = getAccountPresenter;
  }

  /**
   * The accounts fragment and its presenter arrive through separate setters; nothing here connects
   * them.
   */
  public static void injectAccountsFragment(MainActivity instance, AccountsFragment accountsFragment) {
    instance.accountsFragment = accountsFragment;
  }

  public static void injectAccountsFragmentPresenter(
      MainActivity instance, AccountsFragmentPresenterImpl accountsFragmentPresenter) {
    instance.accountsFragmentPresenter = accountsFragmentPresenter;
  }

  public static void injectAccountsOrderManager(
      MainActivity instance, AccountsOrderManager accountsOrderManager) {
    instance.accountsOrderManager = accountsOrderManager;
  }

  /**
   * Cards follow the same pattern: CardsFragment and CardsPresenterImpl are set separately and not
   * linked here.
   */
  public static void injectCardsFragment(MainActivity instance, CardsFragment cardsFragment) {
    instance.cardsFragment = cardsFragment;
  }

  public static void injectCardsPresenter(MainActivity instance, CardsPresenterImpl cardsPresenter) {
    instance.cardsPresenter = cardsPresenter;
  }

  public static void injectCountriesPresenter(
      MainActivity instance, CountriesPresenterImpl countriesPresenter) {
    instance.countriesPresenter = countriesPresenter;
  }

  /**
   * CreditsFragment, MyCardsFragment and PaymentsFragment get no presenter from this class.
   */
  public static void injectCreditsFragment(MainActivity instance, CreditsFragment creditsFragment) {
    instance.creditsFragment = creditsFragment;
  }

  /**
   * The field is named myPaymentsFragment but its type is DTMyPaymentsFragment; its presenter,
   * MyPaymentsFragmentPresenterImpl, comes through injectMyPaymentsPresenter.
   */
  public static void injectMyPaymentsFragment(
      MainActivity instance, DTMyPaymentsFragment myPaymentsFragment) {
    instance.myPaymentsFragment = myPaymentsFragment;
  }

  public static void injectLoansFragment(MainActivity instance, LoansFragment loansFragment) {
    instance.loansFragment = loansFragment;
  }

  public static void injectLoansPresenter(MainActivity instance, LoansPresenterImpl loansPresenter) {
    instance.loansPresenter = loansPresenter;
  }

  public static void injectMyCardsFragment(MainActivity instance, MyCardsFragment myCardsFragment) {
    instance.myCardsFragment = myCardsFragment;
  }

  public static void injectMyPaymentsPresenter(
      MainActivity instance, MyPaymentsFragmentPresenterImpl myPaymentsPresenter) {
    instance.myPaymentsPresenter = myPaymentsPresenter;
  }

  /**
   * MySavingsFragment and SavingsFragment are two distinct fields; the only savings presenter set
   * here is DTSavingsPresenterImpl, through injectSavingsPresenter.
   */
  public static void injectMySavingsFragment(
      MainActivity instance, MySavingsFragment mySavingsFragment) {
    instance.mySavingsFragment = mySavingsFragment;
  }

  public static void injectPaymentsFragment(
      MainActivity instance, PaymentsFragment paymentsFragment) {
    instance.paymentsFragment = paymentsFragment;
  }

  /**
   * mainPresenter is the activity's own presenter, separate from the per-fragment presenters
   * above.
   */
  public static void injectMainPresenter(MainActivity instance, MainPresenterImpl mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectSavingsFragment(MainActivity instance, SavingsFragment savingsFragment) {
    instance.savingsFragment = savingsFragment;
  }

  public static void injectSavingsPresenter(
      MainActivity instance, DTSavingsPresenterImpl savingsPresenter) {
    instance.savingsPresenter = savingsPresenter;
  }

  /**
   * UserManager and AccountsOrderManager are the same manager types that are injected into
   * LoginPresenterImpl.
   */
  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
