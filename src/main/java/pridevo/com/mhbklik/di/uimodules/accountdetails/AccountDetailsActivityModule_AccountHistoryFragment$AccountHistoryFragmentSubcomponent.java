/*
 * Dagger Android injector for AccountHistoryFragment; the nested Factory creates one for a given
 * fragment instance, and that injector then fills the fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.accountdetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.accountdetails.accounthistory.AccountHistoryFragment;

public interface AccountDetailsActivityModule_AccountHistoryFragment$AccountHistoryFragmentSubcomponent extends AndroidInjector<AccountHistoryFragment> {
  interface Factory extends AndroidInjector.Factory<AccountHistoryFragment> {}
}
