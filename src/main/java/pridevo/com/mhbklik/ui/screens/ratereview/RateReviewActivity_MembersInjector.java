/*
 * Assigns the given presenter directly to a RateReviewActivity's presenter field.
 */
package pridevo.com.mhbklik.ui.screens.ratereview;

public abstract class RateReviewActivity_MembersInjector {
    public static void injectPresenter(RateReviewActivity instance, RateReviewPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
