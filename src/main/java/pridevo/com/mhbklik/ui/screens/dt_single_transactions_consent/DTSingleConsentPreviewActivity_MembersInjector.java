/*
 * Assigns the supplied ViewModelProviderFactory directly to a DTSingleConsentPreviewActivity's
 * viewModelFactory field; a null argument is stored as is.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_transactions_consent;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTSingleConsentPreviewActivity_MembersInjector {
  public static void injectFactory(DTSingleConsentPreviewActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
