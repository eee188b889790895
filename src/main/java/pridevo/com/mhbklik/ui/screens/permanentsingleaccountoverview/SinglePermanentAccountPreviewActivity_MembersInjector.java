/*
 * Sets a SinglePermanentAccountPreviewActivity's presenter field to the supplied presenter by
 * direct assignment within the same package.
 */
package pridevo.com.mhbklik.ui.screens.permanentsingleaccountoverview;

public abstract class SinglePermanentAccountPreviewActivity_MembersInjector {
    public static void injectPresenter(SinglePermanentAccountPreviewActivity instance, SinglePermanentAccountPreviewPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
