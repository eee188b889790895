/*
 * Dagger Android injector for AccountsFragment under the main module; the nested Factory creates
 * one per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.dtaccounts.AccountsFragment;

public interface MainActivityModule_AccountsFragment$AccountsFragmentSubcomponent extends AndroidInjector<AccountsFragment> {
  interface Factory extends AndroidInjector.Factory<AccountsFragment> {}
}
