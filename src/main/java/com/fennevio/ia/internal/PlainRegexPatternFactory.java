/*
 * Builds pattern rules by compiling the given string as a Java regular expression. A rule matches
 * only when the whole input fits. Unlike RegexPatternFactory, it gives empty input no special
 * handling, so the pattern "a*" matches "" here.
 */
package com.fennevio.ia.internal;

import java.util.regex.Pattern;

final class PlainRegexPatternFactory implements PatternFactory {

    static final class PlainRegexRule implements PatternRule {
        private final Pattern pattern;

        @Override
        public final boolean matches(CharSequence charSequence) {
            return this.pattern.matcher(charSequence).matches();
        }

        @Override
        public final String getPattern() {
            return this.pattern.pattern();
        }

        PlainRegexRule(String regex) {
            this.pattern = Pattern.compile(regex);
        }
    }

    @Override
    public final PatternRule forPattern(String wildcard) {
        return new PlainRegexRule(wildcard);
    }
}
