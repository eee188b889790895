/*
 * Dagger Android injector for DTMyPaymentsFragment under the main module; the nested Factory
 * creates one per fragment instance to fill its members.
 */
package pridevo.com.mhbklik.di.uimodules.main;

import dagger.android.AndroidInjector;

import pridevo.com.mhbklik.ui.screens.main.dtpayments.DTMyPaymentsFragment;

public interface MainActivityModule_DtMyPaymentsFragment$DTMyPaymentsFragmentSubcomponent extends AndroidInjector<DTMyPaymentsFragment> {
  interface Factory extends AndroidInjector.Factory<DTMyPaymentsFragment> {}
}
