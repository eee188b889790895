/*
 * Sets the activity's presenter field directly, so that field must be package-visible rather than
 * private.
 */
package pridevo.com.mhbklik.ui.screens.map;

public abstract class MapActivity_MembersInjector {
	public static void injectPresenter(MapActivity mapActivity, MapContract.Presenter presenter) {
		mapActivity.presenter = presenter;
	}
}
