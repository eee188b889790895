/*
 * Sets the presenter on an existing CreditsFragment; without it, onResume skips loading.
 */
package pridevo.com.mhbklik.ui.screens.main.credits;

public abstract class CreditsFragment_MembersInjector {
  public static void injectPresenter(CreditsFragment instance, CreditsPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
