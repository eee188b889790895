/*
 * Dagger Android injector for CardDetailsSettingsFragment; the nested Factory creates one per
 * fragment instance, and that injector fills the fragment's injected members.
 */
package pridevo.com.mhbklik.di.uimodules.carddetails;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.carddetails.carddetailssettings.CardDetailsSettingsFragment;

public interface CardDetailsActivityModule_CardDetailsSettingsFragment$CardDetailsSettingsFragmentSubcomponent extends AndroidInjector<CardDetailsSettingsFragment> {
  interface Factory extends AndroidInjector.Factory<CardDetailsSettingsFragment> {}
}
