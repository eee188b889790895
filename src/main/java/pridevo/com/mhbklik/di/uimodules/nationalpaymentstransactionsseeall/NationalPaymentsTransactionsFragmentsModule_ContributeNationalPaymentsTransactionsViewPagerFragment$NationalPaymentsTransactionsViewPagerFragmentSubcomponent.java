/*
 * Dagger Android injector for NationalPaymentsTransactionsViewPagerFragment; the nested Factory
 * creates one per fragment instance, and that injector fills the fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.nationalpaymentstransactionsseeall;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.nationalpaymentstransactions.NationalPaymentsTransactionsViewPagerFragment;

public interface NationalPaymentsTransactionsFragmentsModule_ContributeNationalPaymentsTransactionsViewPagerFragment$NationalPaymentsTransactionsViewPagerFragmentSubcomponent extends AndroidInjector<NationalPaymentsTransactionsViewPagerFragment> {
  interface Factory extends AndroidInjector.Factory<NationalPaymentsTransactionsViewPagerFragment> {}
}
