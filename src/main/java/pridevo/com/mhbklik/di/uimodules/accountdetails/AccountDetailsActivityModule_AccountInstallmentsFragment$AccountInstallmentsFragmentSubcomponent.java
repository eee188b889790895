/*
 * Dagger Android injector for AccountInstallmentsFragment; the nested Factory creates one per
 * fragment instance, and that injector fills the fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.accountdetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments.AccountInstallmentsFragment;

public interface AccountDetailsActivityModule_AccountInstallmentsFragment$AccountInstallmentsFragmentSubcomponent extends AndroidInjector<AccountInstallmentsFragment> {
  interface Factory extends AndroidInjector.Factory<AccountInstallmentsFragment> {}
}
