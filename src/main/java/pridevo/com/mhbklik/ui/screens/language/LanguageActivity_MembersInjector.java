/*
 * Writes the presenter straight into LanguageActivity's package-private field, before onCreate
 * uses it.
 */
package pridevo.com.mhbklik.ui.screens.language;

public abstract class LanguageActivity_MembersInjector {
  public static void injectPresenter(LanguageActivity instance, LanguagePresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
