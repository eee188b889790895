/*
 * Writes the supplied ViewModelProviderFactory into a DTSingleBulkOverviewActivity's
 * viewModelFactory field, replacing whatever value the field held before.
 */
package pridevo.com.mhbklik.ui.screens.dt_single_bulk_transaction_authorization;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTSingleBulkOverviewActivity_MembersInjector {
  public static void injectFactory(DTSingleBulkOverviewActivity instance, ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
