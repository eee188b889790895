/*
 * Builds regex pattern rules that reject null or empty input outright. For SecureString input, a
 * rule matches against a temporary char copy that is zeroed afterwards. Invalid expressions fail
 * when the rule is created, because the constructor compiles the pattern.
 */
package com.fennevio.ia.internal;

import java.util.Arrays;
import java.util.regex.Pattern;

final class RegexPatternFactory implements PatternFactory {

    static final class RegexRule implements PatternRule {
        private final String regex;
        private final Pattern pattern;

        @Override
        public final String getPattern() {
            return this.regex;
        }

        RegexRule(String regex) {
            this.regex = regex;
            this.pattern = Pattern.compile(regex);
        }

        @Override
        public final boolean matches(CharSequence charSequence) {
            // Example: the pattern "a*" returns false for "" here, even though the expression
            // itself accepts it.
            if (charSequence != null && charSequence.length() > 0) {
                if (SecureString.class.isInstance(charSequence)) {
                    char[] chars = new char[0];
                    try {
                        // The finally block runs once the match result is computed, so the copy is
                        // zeroed whether matching returns or throws.
                        chars = Arrays.copyOf(((SecureString) charSequence).toCharArray(),
                                ((SecureString) charSequence).toCharArray().length);
                        return this.pattern.matcher(new String(chars)).matches();
                    } finally {
                        // Clear the temporary copy of the secure characters
                        if (chars != null && chars.length > 0) {
                            Arrays.fill(chars, '\0');
                        }
                    }
                }
                // Other sequences are matched directly, and the whole input has to fit the
                // pattern.
                return this.pattern.matcher(charSequence).matches();
            }
            return false;
        }
    }

    @Override
    public final PatternRule forPattern(String wildcard) {
        return new RegexRule(wildcard);
    }
}
