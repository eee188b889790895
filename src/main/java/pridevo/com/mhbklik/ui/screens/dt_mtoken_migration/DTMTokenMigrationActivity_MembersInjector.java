/*
 * Puts the given ViewModelProviderFactory into the activity's viewModelFactory field, replacing
 * any earlier one, without checks.
 */
package pridevo.com.mhbklik.ui.screens.dt_mtoken_migration;

import pridevo.com.mhbklik.util.ViewModelProviderFactory;

public abstract class DTMTokenMigrationActivity_MembersInjector {
  public static void injectViewModelFactory(DTMTokenMigrationActivity instance,
      ViewModelProviderFactory factory) {
    instance.viewModelFactory = factory;
  }
}
