/*
 * Stores a NewDomesticTemplatePresenterImpl in the activity's presenter field, so a
 * domestic-template presenter drives this pattern-creation activity.
 */
package pridevo.com.mhbklik.ui.screens.createtemplatepattern;

import pridevo.com.mhbklik.ui.screens.newdomestictemplate.NewDomesticTemplatePresenterImpl;

public abstract class CreateTemplatePatternActivity_MembersInjector {
    public static void injectPresenter(
            CreateTemplatePatternActivity instance, NewDomesticTemplatePresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
