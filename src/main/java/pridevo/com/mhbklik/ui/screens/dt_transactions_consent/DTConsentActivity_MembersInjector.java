/*
 * Sets a DTConsentActivity's viewModelFactory field to the given ViewModelProviderFactory by
 * direct assignment.
 */
package pridevo.com.mhbklik.ui.screens.dt_transactions_consent;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTConsentActivity_MembersInjector {
  public static void injectFactory(DTConsentActivity instance, ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
