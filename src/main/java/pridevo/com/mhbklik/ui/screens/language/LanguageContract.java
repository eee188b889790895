package pridevo.com.mhbklik.ui.screens.language;

import pridevo.com.mhbklik.ui.base.BaseView;

/**
 * Adds nothing to BaseView; the language presenter only stores it.
 */
public interface LanguageContract$View extends BaseView {
}
