/*
 * Dagger Android injector for LoansFragment under the main module; the nested Factory creates one
 * per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.loans.LoansFragment;

public interface MainActivityModule_LoansFragment$LoansFragmentSubcomponent extends AndroidInjector<LoansFragment> {
  interface Factory extends AndroidInjector.Factory<LoansFragment> {}
}
