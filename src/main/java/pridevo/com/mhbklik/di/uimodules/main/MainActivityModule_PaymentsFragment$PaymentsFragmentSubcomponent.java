/*
 * Dagger Android injector for PaymentsFragment under the main module; the nested Factory creates
 * one per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.payments.PaymentsFragment;

public interface MainActivityModule_PaymentsFragment$PaymentsFragmentSubcomponent extends AndroidInjector<PaymentsFragment> {
  interface Factory extends AndroidInjector.Factory<PaymentsFragment> {}
}
