/*
 * Dagger Android injector for DTMyTransactionsAuthorizationTabFragment in the
 * dt_transactions_authorization module package; the nested Factory creates one per fragment
 * instance to fill that fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.dt_transactions_authorization;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationTabFragment;

public interface DTMyTransactionsAuthorizationActivityModule_ProvidesMyTransactionsAuthorizationFragmentTab$DTMyTransactionsAuthorizationTabFragmentSubcomponent extends AndroidInjector<DTMyTransactionsAuthorizationTabFragment> {
  interface Factory extends AndroidInjector.Factory<DTMyTransactionsAuthorizationTabFragment> {}
}
