/*
 * Supplies new CreditsFragment instances through a static create method that takes no
 * dependencies.
 */
package pridevo.com.mhbklik.ui.screens.main.credits;

import javax.inject.Provider;

public abstract class CreditsFragment_Factory implements Provider {
  public static CreditsFragment create() {
    return new CreditsFragment();
  }
}
