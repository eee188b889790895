/*
 * Dagger Android injector for AccountHistoryFragment under the carddetails module; the nested
 * Factory creates one per fragment instance to fill its injected members.
 */
package pridevo.com.mhbklik.di.uimodules.carddetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.accountdetails.accounthistory.AccountHistoryFragment;

public interface CardDetailsActivityModule_AccountHistoryFragment$AccountHistoryFragmentSubcomponent extends AndroidInjector<AccountHistoryFragment> {
  interface Factory extends AndroidInjector.Factory<AccountHistoryFragment> {}
}
