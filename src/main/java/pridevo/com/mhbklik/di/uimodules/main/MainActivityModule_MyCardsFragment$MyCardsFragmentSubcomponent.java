/*
 * Dagger Android injector for MyCardsFragment under the main module; the nested Factory creates
 * one per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.mycards.MyCardsFragment;

public interface MainActivityModule_MyCardsFragment$MyCardsFragmentSubcomponent extends AndroidInjector<MyCardsFragment> {
  interface Factory extends AndroidInjector.Factory<MyCardsFragment> {}
}
