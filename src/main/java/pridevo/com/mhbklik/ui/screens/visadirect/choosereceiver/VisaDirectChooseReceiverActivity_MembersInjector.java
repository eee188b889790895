/*
 * Assigns the given presenter to the activity's presenter field; it creates nothing and checks
 * nothing.
 */
package pridevo.com.mhbklik.ui.screens.visadirect.choosereceiver;

public abstract class VisaDirectChooseReceiverActivity_MembersInjector {
    public static void injectPresenter(VisaDirectChooseReceiverActivity instance, VisaDirectChooseReceiverPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
