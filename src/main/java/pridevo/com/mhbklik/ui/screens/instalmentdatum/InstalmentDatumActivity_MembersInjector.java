/*
 * Sets InstalmentDatumActivity's package-visible presenter field directly from the same package.
 */
package pridevo.com.mhbklik.ui.screens.instalmentdatum;

public abstract class InstalmentDatumActivity_MembersInjector {

    public static void injectPresenter(InstalmentDatumActivity activity, InstalmentDatumContract.Presenter presenter) {
        activity.presenter = presenter;
    }

}
