/*
 * Dagger Android injector for AccountReservationsFragment; the nested Factory creates one per
 * fragment instance, and that injector fills the fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.accountdetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.accountdetails.accountreservations.AccountReservationsFragment;

public interface AccountDetailsActivityModule_AccountReservationsFragment$AccountReservationsFragmentSubcomponent extends AndroidInjector<AccountReservationsFragment> {
  interface Factory extends AndroidInjector.Factory<AccountReservationsFragment> {}
}
