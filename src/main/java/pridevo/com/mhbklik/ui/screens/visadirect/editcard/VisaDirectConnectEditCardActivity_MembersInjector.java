/*
 * Assigns the given presenter to the activity's presenter field; it creates nothing and checks
 * nothing.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.editcard;

public abstract class VisaDirectConnectEditCardActivity_MembersInjector {
    public static void injectPresenter(VisaDirectConnectEditCardActivity instance, VisaDirectConnectedEditCardPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
