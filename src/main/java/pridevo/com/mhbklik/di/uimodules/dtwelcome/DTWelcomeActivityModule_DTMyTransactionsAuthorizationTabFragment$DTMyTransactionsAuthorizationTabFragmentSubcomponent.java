/*
 * Dagger Android injector for DTMyTransactionsAuthorizationTabFragment in the dtwelcome module
 * package; the nested Factory creates one per fragment instance to fill its injected members.
 */
package pridevo.com.mhbklik.di.uimodules.dtwelcome;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationTabFragment;

public interface DTWelcomeActivityModule_DTMyTransactionsAuthorizationTabFragment$DTMyTransactionsAuthorizationTabFragmentSubcomponent extends AndroidInjector<DTMyTransactionsAuthorizationTabFragment> {
  interface Factory extends AndroidInjector.Factory<DTMyTransactionsAuthorizationTabFragment> {}
}
