/*
 * Assigns the given presenter straight to the activity's package-visible presenter field.
 */
package pridevo.com.mhbklik.ui.screens.internalpaymenttransfer;

public abstract class InternalPaymentTransferActivity_MembersInjector {
    public static void injectPresenter(InternalPaymentTransferActivity instance, InternalPaymentTransferPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
