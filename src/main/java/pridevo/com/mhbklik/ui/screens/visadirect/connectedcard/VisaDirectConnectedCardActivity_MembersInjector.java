/*
 * Assigns the given presenter to the activity's presenter field; it creates nothing and checks
 * nothing.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.connectedcard;

public abstract class VisaDirectConnectedCardActivity_MembersInjector {
    public static void injectPresenter(VisaDirectConnectedCardActivity instance, VisaDirectConnectedCardPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
