/*
 * Dagger Android injector for MySavingsFragment under the main module; the nested Factory creates
 * one per fragment instance to fill its injected members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.mysavings.MySavingsFragment;

public interface MainActivityModule_MySavingsFragment$MySavingsFragmentSubcomponent extends AndroidInjector<MySavingsFragment> {
  interface Factory extends AndroidInjector.Factory<MySavingsFragment> {}
}
