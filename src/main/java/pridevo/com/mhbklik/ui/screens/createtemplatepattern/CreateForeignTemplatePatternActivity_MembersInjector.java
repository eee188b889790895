/*
 * Stores a NewForeignTemplatePresenterImpl in the activity's presenter field, so a
 * foreign-template presenter drives this pattern-creation activity.
 */
package pridevo.com.mhbklik.ui.screens.createtemplatepattern;

import pridevo.com.mhbklik.ui.screens.newforeigntemplate.NewForeignTemplatePresenterImpl;

public abstract class CreateForeignTemplatePatternActivity_MembersInjector {
    public static void injectPresenter(
            CreateForeignTemplatePatternActivity instance, NewForeignTemplatePresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
