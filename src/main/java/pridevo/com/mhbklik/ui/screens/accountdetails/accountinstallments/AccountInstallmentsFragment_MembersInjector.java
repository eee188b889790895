/*
 * Sets the instalments fragment's presenter field directly; the fragment checks that field for
 * null before loading.
 */
package pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments;

public abstract class AccountInstallmentsFragment_MembersInjector {

  public static void injectPresenter(AccountInstallmentsFragment instance, AccountInstallmentsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
