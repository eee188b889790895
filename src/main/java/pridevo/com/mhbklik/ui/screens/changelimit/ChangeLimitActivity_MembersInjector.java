/*
 * Sets the activity's presenter field directly, which onCreate relies on being non-null.
 */
package pridevo.com.mhbklik.ui.screens.changelimit;

public abstract class ChangeLimitActivity_MembersInjector {

    public static void injectPresenter(ChangeLimitActivity instance, ChangeLimitPresenterImpl presenter) {
        instance.presenter = presenter;
    }

}
