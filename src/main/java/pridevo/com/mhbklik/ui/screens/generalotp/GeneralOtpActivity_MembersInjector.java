/*
 * Static helper that writes the presenter into GeneralOtpActivity's package-visible field.
 */
package pridevo.com.mhbklik.ui.screens.generalotp;

public abstract class GeneralOtpActivity_MembersInjector {

    public static void injectPresenter(GeneralOtpActivity instance, GeneralOtpPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
