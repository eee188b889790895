/*
 * Stores the given presenter in the cancellation activity's package-visible presenter field,
 * replacing any earlier value.
 */
package pridevo.com.mhbklik.ui.screens.cancelverifications;

public abstract class CancelVerificationsOrSigningsActivity_MembersInjector {

	public static void injectPresenter(CancelVerificationsOrSigningsActivity instance, CancelVerificationsOrSigningsPresenterImpl presenter) {
		instance.presenter = presenter;
	}
}
