/*
 * Validates input by first canonicalizing it with the injected EncryptionAlgorithm. It then checks
 * emptiness, the length bounds and the PatternRule in that order. It throws ValidatorException at
 * the first failure and otherwise returns the canonical form.
 */
package com.fennevio.ia.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PatternValidator<P extends PatternFactory> {

    private final static Logger LOG = LoggerFactory.getLogger(PatternValidator.class);

    private final PatternRule pattern;
    private final EncryptionAlgorithm encryptionAlgorithm;

    public PatternValidator(PatternRule  pattern, EncryptionAlgorithm encryptionAlgorithm) {
    	LOG.debug("-->");

    	this.pattern=pattern;
        this.encryptionAlgorithm = encryptionAlgorithm;

        LOG.debug("--<");
    }

    /**
     * The result may be null or empty only when allowNull is true.
     */
    public final CharSequence validate(CharSequence input, int minLength, int maxLength, boolean allowNull) throws ValidatorException {
        LOG.debug("--> input = {} chars (allowNull: {})", (input != null ? input.length() : -1), allowNull);

        CharSequence canonical = encryptionAlgorithm.apply(input);

        Integer length;
        if (canonical == null || canonical.length() == 0) {
            if (allowNull) {
                // Empty input that is allowed skips the length and pattern checks. Here length is
                // only logged, with -1 standing for null.
                length = (canonical != null ? canonical.length() : -1);
            } else {
                LOG.error("<-- ValidatorException: Input required");
                throw new ValidatorException(null, "Input required");
            }
        } else if (canonical.length() > maxLength) {
            LOG.error("<-- ValidatorException: Exceeds maximum length");
            throw new ValidatorException(null, "Input is not valid. Exceeds maximum length ".concat(String.valueOf(canonical.length())).concat(" > ").concat(String.valueOf(maxLength)));
        } else if (canonical.length() < minLength) {
            LOG.error("<-- ValidatorException: Does not meet minimum length");
            throw new ValidatorException(null, "Input is not valid. Does not meet minimum length ".concat(String.valueOf(canonical
                    .length())).concat(" > ").concat(String.valueOf(minLength)));
        } else if (!pattern.matches(input)) {
            LOG.error("<-- ValidatorException: Input invalid");
            throw new ValidatorException(pattern.getPattern(), "Input is not valid. Does not conform with expected pattern.");
        } else {
            length = canonical.length();
        }
        LOG.debug("<-- returned output {} chars", length);
        return canonical;
    }
}
