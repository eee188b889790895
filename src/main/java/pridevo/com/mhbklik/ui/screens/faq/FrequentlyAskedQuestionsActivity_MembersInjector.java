/*
 * Static helpers that write the presenter and user manager straight into the FAQ activity's
 * package-visible fields. They must run before the activity uses those fields.
 */
package pridevo.com.mhbklik.ui.screens.faq;

import pridevo.com.mhbklik.util.managers.UserManager;

public abstract class FrequentlyAskedQuestionsActivity_MembersInjector {

    public static void injectPresenter(FrequentlyAskedQuestionsActivity instance, FrequentlyAskedQuestionsActivityPresenterImpl presenter) {
        instance.presenter = presenter;
    }

    public static void injectUserManager(FrequentlyAskedQuestionsActivity instance, UserManager userManager) {
        instance.userManager = userManager;
    }

}
