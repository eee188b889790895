/*
 * Dagger Android injector for AccountInstallmentsFragment under the carddetails module; the nested
 * Factory creates one per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.carddetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.accountdetails.accountinstallments.AccountInstallmentsFragment;

public interface CardDetailsActivityModule_AccountInstallmentsFragment$AccountInstallmentsFragmentSubcomponent extends AndroidInjector<AccountInstallmentsFragment> {
  interface Factory extends AndroidInjector.Factory<AccountInstallmentsFragment> {}
}
