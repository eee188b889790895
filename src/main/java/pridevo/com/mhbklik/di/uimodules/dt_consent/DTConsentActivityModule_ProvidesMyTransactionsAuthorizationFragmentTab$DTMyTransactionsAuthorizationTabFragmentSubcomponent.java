/*
 * Dagger Android injector for DTMyTransactionsAuthorizationTabFragment in the dt_consent module
 * package; the nested Factory creates one per fragment instance to fill its injected members.
 */
package pridevo.com.mhbklik.di.uimodules.dt_consent;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.dt_transactions_authorization.DTMyTransactionsAuthorizationTabFragment;

public interface DTConsentActivityModule_ProvidesMyTransactionsAuthorizationFragmentTab$DTMyTransactionsAuthorizationTabFragmentSubcomponent extends AndroidInjector<DTMyTransactionsAuthorizationTabFragment> {
  interface Factory extends AndroidInjector.Factory<DTMyTransactionsAuthorizationTabFragment> {}
}
