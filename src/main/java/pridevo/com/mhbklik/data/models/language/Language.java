/*
 * Pairs a display label with a Constants.LanguageEnum and keeps the locale name that
 * Constants.languageLocale derives from that enum.
 */
package pridevo.com.mhbklik.data.models.language;

import pridevo.com.mhbklik.util.Constants;

public class Language {
    String language;
    Constants.LanguageEnum languageEnum;
    String languageSystemName;

    public Language(String language, Constants.LanguageEnum languageEnum) {
        this.language = language;
        this.languageEnum = languageEnum;
        // The locale name is computed once in the constructor and is not recomputed if
        // languageEnum is later changed through package access.
        this.languageSystemName = Constants.languageLocale(languageEnum);
    }

    public String getLanguage() {
        return language;
    }

    public Constants.LanguageEnum getLanguageEnum() {
        return languageEnum;
    }

    public String getLanguageSystemName() {
        return languageSystemName;
    }
}
